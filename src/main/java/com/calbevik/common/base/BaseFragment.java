package com.calbevik.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** The fragment template of the app's screens; hosted by a BaseActivity, whose helpers it shares. */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initClick();
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initClick();

    public <T extends View> T fvbi(int id) {
        return rootView.findViewById(id);
    }

    private BaseActivity host() {
        return (BaseActivity) requireActivity();
    }

    public void toClass(Class<?> cls) {
        host().toClass(cls);
    }

    public void toClass(Class<?> cls, Bundle bundle) {
        host().toClass(cls, bundle);
    }

    /** The progress dialog helpers do nothing once the fragment's screen is gone. */
    public void showDialog(String title, String text) {
        if (isAdded()) host().showDialog(title, text);
    }

    public void dissmiss() {
        if (isAdded()) host().dissmiss();
    }
}
