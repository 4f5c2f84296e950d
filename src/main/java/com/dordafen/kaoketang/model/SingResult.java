package com.dordafen.kaoketang.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class SingResult extends ResultBase<List<SingData>> {
}
