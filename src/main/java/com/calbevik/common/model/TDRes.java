package com.calbevik.common.model;

import com.calbevik.common.net.ResultBase;

public class TDRes extends ResultBase<TeamDetailResult> {
}
