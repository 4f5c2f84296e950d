/*
 * Response envelope type whose data payload parses as a WXPayData object.
 */
package com.calbevik.common.model.wxpay;

import com.calbevik.common.net.ResultBase;

public class WXPayModel extends ResultBase<WXPayData> {

}
