/*
 * Concrete ResultBase type whose payload is a List of AliyunTime.
 */
package com.calbevik.common.model.aliyun;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class AliyunTimeModel extends ResultBase<List<AliyunTime>> {
}
