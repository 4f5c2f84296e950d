package com.dordafen.kaoketang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.fragment.RankFragment;

/** Binding of fragment_rank: the top three in the header, the rest in rv. */
public class FragmentRankBinding {
    private final View root;
    public final TextView tvName1, tvName2, tvName3, tvScore1, tvScore2, tvScore3;
    public final ImageView ava1, ava2, ava3;
    public final RecyclerView rv;
    private RankFragment page;

    private FragmentRankBinding(View root) {
        this.root = root;
        tvName1 = root.findViewById(R.id.tv_name_1);
        tvName2 = root.findViewById(R.id.tv_name_2);
        tvName3 = root.findViewById(R.id.tv_name_3);
        tvScore1 = root.findViewById(R.id.tv_score_1);
        tvScore2 = root.findViewById(R.id.tv_score_2);
        tvScore3 = root.findViewById(R.id.tv_score_3);
        ava1 = root.findViewById(R.id.ava_1);
        ava2 = root.findViewById(R.id.ava_2);
        ava3 = root.findViewById(R.id.ava_3);
        rv = root.findViewById(R.id.rv);
    }

    public static FragmentRankBinding bind(View view) {
        return new FragmentRankBinding(view);
    }

    public View getRoot() {
        return root;
    }

    public RankFragment getPage() {
        return page;
    }

    public void setPage(RankFragment page) {
        this.page = page;
    }
}
