package com.dordafen.kaoketang.fragment;

import androidx.fragment.app.Fragment;

/** 练车: 科目二, 科目三 and 排行 pages, built as the 考试 tab is. */
public class PracticeCarFragment extends ThirdFragment {

    @Override
    protected String[] getTitles() {
        return new String[]{"科目二", "科目三", "排行"};
    }

    @Override
    protected Fragment getPage(int position) {
        return position == 2 ? new RankFragment() : new KeFragment(position + 2);
    }

    @Override
    protected void initData() {
        // all pages stay created, so 排行 is attached before it is first shown
        viewPager.setOffscreenPageLimit(2);
        super.initData();
    }
}
