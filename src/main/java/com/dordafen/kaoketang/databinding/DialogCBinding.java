package com.dordafen.kaoketang.databinding;

import android.view.View;

import com.dordafen.kaoketang.R;

/** Binding of dialog_c. */
public class DialogCBinding {
    private final View root;
    public final View confirm, cancel;

    private DialogCBinding(View root) {
        this.root = root;
        confirm = root.findViewById(R.id.confirm);
        cancel = root.findViewById(R.id.cancel);
    }

    public static DialogCBinding bind(View view) {
        return new DialogCBinding(view);
    }

    public View getRoot() {
        return root;
    }
}
