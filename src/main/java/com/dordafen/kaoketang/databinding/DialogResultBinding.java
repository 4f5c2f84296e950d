package com.dordafen.kaoketang.databinding;

import android.view.View;
import android.widget.ImageView;

import com.dordafen.kaoketang.R;

/** Binding of dialog_result. */
public class DialogResultBinding {
    private final View root;
    public final ImageView iv;

    private DialogResultBinding(View root) {
        this.root = root;
        iv = root.findViewById(R.id.iv);
    }

    public static DialogResultBinding bind(View view) {
        return new DialogResultBinding(view);
    }

    public View getRoot() {
        return root;
    }
}
