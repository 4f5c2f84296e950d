/*
 * Single no-argument callback through which a back action is reported.
 */
package com.calbevik.common.myinterface;

public interface BackListener {

    void backListener();
}
