/*
 * Shows a two-page tab screen whose pages are CardFragment instances, each built from one image
 * resource, with tab titles taken from titles by position. setData fills the fragment list,
 * attaches a pager adapter and links the tab strip to the pager, so it needs setView to have
 * looked up both views first. It opens the second tab when the launching intent asks for it.
 */
package com.dordafen.kaoketang.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.fragment.CardFragment;
import com.dordafen.kaoketang.jy.AdJyUtils;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity {


    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Indexed by page position, so it must hold at least as many entries as fragments, or
     * getPageTitle throws.
     */
    private String[] titles = {"手机查询", "如何约考"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean isSelect1 = false;


    @Override
    protected void setView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void setData() {
        AdJyUtils.INSTANCE.showInsert(HelpActivity.this,"插屏");

        // Defaults to false when the extra is absent, which leaves the first tab selected.
        isSelect1 = getIntent().getBooleanExtra("typeString", false);
        // Cleared first so a repeated setData still leaves exactly two pages.
        fragments.clear();
        fragments.add(new CardFragment(R.mipmap.icon_card_1));
        fragments.add(new CardFragment(R.mipmap.icon_card_2));
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setViewPager(viewPager);
        if (isSelect1) {
            // Index 1 is the second page, the icon_card_2 card titled titles[1].
            tabLayout.setCurrentTab(1);
        }

    }

    @Override
    protected void setClick() {
        fvbi(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }
}
