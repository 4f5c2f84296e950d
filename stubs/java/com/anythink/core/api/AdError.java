/* Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: every load ends in its no-fill callback. */
package com.anythink.core.api;

import android.util.Log;

public class AdError {
    /** The answer to every load here; logged under "AnyThink", as the SDK logs its loads. */
    public static AdError noFill(String format, String placementId) {
        Log.i("AnyThink", format + " " + placementId + ": no fill");
        return new AdError();
    }
}
