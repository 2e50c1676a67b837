/*
 * Main screen with five pages in a non-swipeable pager, a hand-built tab bar, a banner ad and a
 * one-time seeding of default database rows. getLayoutId and initViews override hooks of the ad
 * base activity, and initViews runs the steps in a fixed order: tabs, fragments and pager, ads,
 * then default data. Tabs and fragments are paired by position only, so the tab list and the
 * fragment list must keep the same order and length.
 */
package com.quamedex.niuqbembf.wswv;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.ad.AdConfig;
import com.quamedex.niuqbembf.wswv.ad.AdHelper;
import com.quamedex.niuqbembf.wswv.base.BaseFragment;
import com.quamedex.niuqbembf.wswv.entity.Matter;
import com.quamedex.niuqbembf.wswv.entity.TypeBean;
import com.quamedex.niuqbembf.wswv.util.PreferenceHelper;
import com.quamedex.niuqbembf.wswv.fragment.BijiFragment;
import com.quamedex.niuqbembf.wswv.fragment.HomeFragment;
import com.quamedex.niuqbembf.wswv.fragment.MineFragment;
import com.quamedex.niuqbembf.wswv.fragment.Tab2Fragment;
import com.quamedex.niuqbembf.wswv.fragment.Tab3Fragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

import shige.ijayu.gmoc.R;

public class MainActivity extends AdBaseActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private HashMap<Long, List<Matter>> map = new HashMap<>();

    private ArrayList<BaseFragment> fragments;

    /**
     * Seeds one Matter for this year's February 14 the first time it runs, guarded by the
     * isInitDaysMatter flag in the qx preferences. The flag is written only after the save, so if
     * the save does not finish, seeding is tried again on the next launch.
     */
    private void initDefaultMatter() {
        PreferenceHelper app_pre = new PreferenceHelper(this, "qx");
        boolean isInitDaysMatter = app_pre.getBoolean("isInitDaysMatter", false);
        if (!isInitDaysMatter) {
            // Types are seeded first so that the query for the 节日 type below finds a row on a
            // fresh install, which types.get(0) depends on.
            initDefaultTypes();
            List<TypeBean> types = LitePal.where("name=?", "节日").find(TypeBean.class);
            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(Calendar.YEAR);

            //情人节
            Matter valentine = new Matter();
            valentine.setMatterContent("情人节");
            try {
                // The string is the current year followed by -02-14, parsed in the default time
                // zone as midnight local time.
                valentine.setTargetDate(new SimpleDateFormat("yyyy-MM-dd").parse("" + currentYear + "-02-14"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The creation date is the moment of seeding, taken from the same Calendar used for
            // the year.
            valentine.setCreateDate(cal.getTime());
            valentine.setTypeId(types.get(0).getId());
            valentine.save();
            app_pre.putBoolean("isInitDaysMatter", true);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new Tab2Fragment());
        fragments.add(new Tab3Fragment());
        fragments.add(new BijiFragment());
        fragments.add(new HomeFragment());
        fragments.add(new MineFragment());
        // Swiping is turned off so pages change only through the tab bar.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of having the segment make tabs
        // from adapter titles; initViews calls initTabs before this.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        // One builder is reused for all five tabs: the font, icon scale and text size set here
        // stay on it for every build, and each tab only changes its icons and text.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f);
        // Normal and selected text both use 12sp converted to pixels, so labels keep their size
        // when selected.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        builder.setDynamicChangeIconColor(false);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("猜成语");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("读书记录");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        // The fourth tab uses the tab5 icons and the fifth uses tab4; each tab still pairs with
        // the fragment at the same index in initFragments.
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.setText("音乐赏析");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab5 = builder.build(this);

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab5);
        // Tells the segment to lay out the tabs added above.
        tabSegment.notifyDataChanged();
    }

    /**
     * 默认的事项类型
     */
    private void initDefaultTypes() {
        // Adds the four default types only when the table is empty; if any type already exists,
        // none is added.
        List<TypeBean> result = LitePal.findAll(TypeBean.class);
        if (result.size() == 0) {
            TypeBean life = new TypeBean("生活", "book_icon/ico_0@3x.png");
            life.save();
            TypeBean study = new TypeBean("学习", "book_icon/ico_32@3x.png");
            study.save();
            TypeBean remember = new TypeBean("纪念日", "book_icon/ico_6@3x.png");
            remember.save();
            TypeBean festival = new TypeBean("节日", "book_icon/ico_1@3x.png");
            festival.save();
        }
    }

    private void initAd() {
        // closeAd skips every ad. Mode 2 also preloads an AdHelper ad with auto-show off, and in
        // every mode that reaches here the banner is shown in bannerView.
        if (AdConfig.closeAd) return;
        if (AdConfig.adMode == 2) {
            AdHelper adHelper = AdHelper.getInstance();
            adHelper.load(this);
            adHelper.setAutoShow(false);
        }
        showBanner(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initAd();
        initDefaultMatter();
    }


    /**
     * Pager adapter over the fixed fragment list; getItem returns the prebuilt instance at that
     * position instead of creating a new one.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
