/*
 * Three callbacks for an update prompt: update, exit or dismiss.
 */
package com.calbevik.common.myinterface;

public interface UpdateListener {

    void update();

    void exit();

    void dismiss();
}
