/*
 * Concrete ResultBase type whose payload is a single LoginWXData.
 */
package com.calbevik.common.model.loginwx;

import com.calbevik.common.net.ResultBase;

public class LoginWXModel extends ResultBase<LoginWXData> {
}
