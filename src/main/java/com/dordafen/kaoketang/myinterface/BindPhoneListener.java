package com.dordafen.kaoketang.myinterface;

public interface BindPhoneListener {

    void bindPhone();

    void cancel();
}
