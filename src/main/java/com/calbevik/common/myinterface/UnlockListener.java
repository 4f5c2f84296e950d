/*
 * Single no-argument callback invoked through enterListener to confirm an unlock.
 */
package com.calbevik.common.myinterface;

public interface UnlockListener {

    void enterListener();
}
