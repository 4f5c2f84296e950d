package com.dordafen.kaoketang.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.base.BaseFragment;
import com.dordafen.kaoketang.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 考试: 科目一 and 科目四 pages under a tab strip. The pager's adapter keeps each page's
 * userVisibleHint in step with the page shown.
 */
public class ThirdFragment extends BaseFragment {
    private SlidingTabLayout tabLayout;
    protected ViewPager viewPager;

    @Override
    protected int setLayout() {
        return R.layout.fragment_third;
    }

    protected String[] getTitles() {
        return new String[]{"科目一", "科目四"};
    }

    protected Fragment getPage(int position) {
        return new SubjectFragment(position == 0 ? 1 : 4);
    }

    @Override
    protected void initView() {
        tabLayout = fvbi(R.id.tabLayout);
        viewPager = fvbi(R.id.viewPager);
    }

    @Override
    protected void initData() {
        String[] titles = getTitles();
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return getPage(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initClick() {
    }
}
