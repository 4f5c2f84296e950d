package com.dordafen.kaoketang.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class MemberInfoResult extends ResultBase<List<MemberInfo>> {
}
