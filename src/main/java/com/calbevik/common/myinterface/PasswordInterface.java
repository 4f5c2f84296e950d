/*
 * Callback that receives the password string the user entered.
 */
package com.calbevik.common.myinterface;

public interface PasswordInterface {

    void enterListener(String password);
}
