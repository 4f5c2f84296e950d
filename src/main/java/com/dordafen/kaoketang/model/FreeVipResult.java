package com.dordafen.kaoketang.model;

import com.calbevik.common.net.ResultBase;
import com.dralalia.saomiaow.model.FreeVipData;

import java.util.List;

public class FreeVipResult extends ResultBase<List<FreeVipData>> {
}
