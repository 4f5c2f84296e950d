/* Stand-in for Aliyun's device risk SDK: the init callback. */
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
