/* Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: every load ends in its no-fill callback. */
package com.anythink.core.api;

public class AdError {
    public String getFullErrorInfo() {
        return "no fill";
    }
}
