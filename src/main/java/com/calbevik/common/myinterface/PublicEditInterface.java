/*
 * Callback pair for an edit prompt: the confirmed text, or cancle.
 */
package com.calbevik.common.myinterface;

public interface PublicEditInterface {

    void enter(String text);

    void cancle();
}
