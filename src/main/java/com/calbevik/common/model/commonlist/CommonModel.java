/*
 * Concrete ResultBase type whose payload is a List of CommonData.
 */
package com.calbevik.common.model.commonlist;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class CommonModel extends ResultBase<List<CommonData>> {
}
