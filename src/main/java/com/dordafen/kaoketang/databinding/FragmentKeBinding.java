package com.dordafen.kaoketang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.fragment.KeFragment;

/** Binding of fragment_ke: the C1/C2 labels call page.clickCheck. */
public class FragmentKeBinding {
    private final View root;
    public final RecyclerView rv;
    public final TextView tvC1, tvC2, tv1, tv2, tv3, tv4, vipvip;
    public final TextView tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30, tv31, tv32, tv33, tv34, tv35;
    public final ImageView ivKe3;
    public final LinearLayout llKe21, llKe22, llKe31;
    private KeFragment page;

    private FragmentKeBinding(View root) {
        this.root = root;
        rv = root.findViewById(R.id.rv);
        tvC1 = root.findViewById(R.id.tv_c1);
        tvC2 = root.findViewById(R.id.tv_c2);
        tv1 = root.findViewById(R.id.tv1);
        tv2 = root.findViewById(R.id.tv2);
        tv3 = root.findViewById(R.id.tv3);
        tv4 = root.findViewById(R.id.tv4);
        vipvip = root.findViewById(R.id.vipvip);
        tv21 = root.findViewById(R.id.tv21);
        tv22 = root.findViewById(R.id.tv22);
        tv23 = root.findViewById(R.id.tv23);
        tv24 = root.findViewById(R.id.tv24);
        tv25 = root.findViewById(R.id.tv25);
        tv26 = root.findViewById(R.id.tv26);
        tv27 = root.findViewById(R.id.tv27);
        tv28 = root.findViewById(R.id.tv28);
        tv29 = root.findViewById(R.id.tv29);
        tv30 = root.findViewById(R.id.tv30);
        tv31 = root.findViewById(R.id.tv31);
        tv32 = root.findViewById(R.id.tv32);
        tv33 = root.findViewById(R.id.tv33);
        tv34 = root.findViewById(R.id.tv34);
        tv35 = root.findViewById(R.id.tv35);
        ivKe3 = root.findViewById(R.id.iv_ke3);
        llKe21 = root.findViewById(R.id.ll_ke21);
        llKe22 = root.findViewById(R.id.ll_ke22);
        llKe31 = root.findViewById(R.id.ll_ke31);
    }

    public static FragmentKeBinding bind(View view) {
        return new FragmentKeBinding(view);
    }

    public View getRoot() {
        return root;
    }

    public KeFragment getPage() {
        return page;
    }

    public void setPage(KeFragment page) {
        this.page = page;
        tvC1.setOnClickListener(v -> page.clickCheck(true));
        tvC2.setOnClickListener(v -> page.clickCheck(false));
    }
}
