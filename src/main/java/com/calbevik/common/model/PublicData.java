package com.calbevik.common.model;

import com.calbevik.common.net.ResultBase;

public class PublicData extends ResultBase<Object> {
}
