package com.dordafen.kaoketang.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordafen.kaoketang.R;

/** Binding of dialog_tips. */
public class DialogTipsBinding {
    private final View root;
    public final FrameLayout banner;
    public final TextView iv;

    private DialogTipsBinding(View root) {
        this.root = root;
        banner = root.findViewById(R.id.banner);
        iv = root.findViewById(R.id.iv);
    }

    public static DialogTipsBinding bind(View view) {
        return new DialogTipsBinding(view);
    }

    public View getRoot() {
        return root;
    }
}
