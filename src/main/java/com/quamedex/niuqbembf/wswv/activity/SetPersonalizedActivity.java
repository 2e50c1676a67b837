/*
 * Settings screen with a single toggle for personalized ads. The stored value is kept in
 * PersonalizedAdPrefs. At start the icon shows the stored state, and each click flips both the
 * stored value and the icon. The click is delivered to viewClick by
 * SetPersonalizedActivity_ViewBinding.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.ad.PersonalizedAdPrefs;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shige.ijayu.gmoc.R;

public class SetPersonalizedActivity extends AdBaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("设置")
                .setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClicked(view));

        // The icon is chosen from the stored value, so it matches what was saved on an earlier
        // visit.
        if (PersonalizedAdPrefs.isEnabled()) {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick(R.id.qib_personalized_ad)
    public void viewClick(View view) {
        if (view.getId() == R.id.qib_personalized_ad) {
            boolean value;
            // The current stored value is read again on each click, and its opposite is both shown
            // and saved. For example, a stored true becomes the close icon and false.
            if (PersonalizedAdPrefs.isEnabled()) {
                qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
                value = false;
            } else {
                qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
                value = true;
            }
            PersonalizedAdPrefs.setEnabled(value);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
