/* Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: every load ends in its no-fill callback. */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
