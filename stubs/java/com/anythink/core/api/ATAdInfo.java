/* Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: every load ends in its no-fill callback. */
package com.anythink.core.api;

public class ATAdInfo {
    public String getNetworkName() {
        return "";
    }

    public double getEcpm() {
        return 0;
    }
}
