/*
 * Callback pair for a text dialog's enter and cancle clicks.
 */
package com.calbevik.common.myinterface;

public interface PublicTextDialogInterface {

    void enterClick();

    void cancleClick();
}
