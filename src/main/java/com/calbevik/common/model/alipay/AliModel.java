/*
 * Concrete ResultBase type whose payload is a single AliData.
 */
package com.calbevik.common.model.alipay;

import com.calbevik.common.net.ResultBase;

public class AliModel extends ResultBase<AliData> {
}
