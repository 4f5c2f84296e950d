/*
 * Response envelope type whose data payload parses as a UserVipData object.
 */
package com.calbevik.common.model.vip;

import com.calbevik.common.net.ResultBase;

public class UserVipModel extends ResultBase<UserVipData> {
}
