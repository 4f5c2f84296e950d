/*
 * Callback pair that reports whether a login attempt succeeded or failed.
 */
package com.calbevik.common.myinterface;

public interface LoginListener {

    void LoginSuccess();

    void LoginFail();
}
