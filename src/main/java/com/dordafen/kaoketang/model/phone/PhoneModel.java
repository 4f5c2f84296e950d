package com.dordafen.kaoketang.model.phone;

import com.calbevik.common.net.ResultBase;

public class PhoneModel extends ResultBase<PhoneData> {
}
