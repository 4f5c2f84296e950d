/*
 * Stand-in for Aliyun's device risk SDK (net.security.device.api), which no registry serves: the
 * device check cannot run here, so init reports a failure code and no valid token is issued.
 */
package net.security.device.api;

import android.content.Context;

public class SecurityDevice {
    /** The SDK's "network error" code: anything but 10000 means the check did not run. */
    public static final int CODE_NOT_AVAILABLE = 10002;
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        listener.onInitFinish(CODE_NOT_AVAILABLE);
    }

    public SecurityToken getDeviceToken() {
        return new SecurityToken(CODE_NOT_AVAILABLE, "");
    }
}
