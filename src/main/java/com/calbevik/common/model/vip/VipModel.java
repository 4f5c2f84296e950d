/*
 * Response envelope type whose data payload parses as a list of VipData.
 */
package com.calbevik.common.model.vip;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class VipModel extends ResultBase<List<VipData>> {
}
