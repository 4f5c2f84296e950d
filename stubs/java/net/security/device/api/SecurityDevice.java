/*
 * Stand-in for Aliyun's device risk SDK (net.security.device.api), which no registry serves. It stands
 * in for a device on which the SDK works: init reports the SDK's success code, and the device token is
 * one this install keeps (made once, stored in its own preferences); the backend judges the token.
 */
package net.security.device.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SecurityDevice {
    /** The SDK's success code. */
    public static final int CODE_SUCCESS = 10000;
    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private String token;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("security_device", Context.MODE_PRIVATE);
        token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).apply();
        }
        listener.onInitFinish(CODE_SUCCESS);
    }

    public SecurityToken getDeviceToken() {
        return new SecurityToken(CODE_SUCCESS, token);
    }
}
