/*
 * Callback that receives an integer result code from device initialization.
 */
package com.calbevik.common.myinterface;

public interface AliyunDeviceListener {

    void initDevice(int code);
}
