/*
 * Lists poems from MusicRepository.getGushiList in a single-column grid with a banner ad below. A
 * tap stores the chosen entry in selectedItem and shows an ad; GushiDetailActivity is opened from
 * onAdClosed, which passes selectedItem as the "entity" extra. selectedItem must therefore be set
 * before showAd runs.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.GushiAdapter;
import com.quamedex.niuqbembf.wswv.decoration.GridSpaceDecoration;
import com.quamedex.niuqbembf.wswv.entity.GushiEntity;
import com.quamedex.niuqbembf.wswv.util.MusicRepository;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;

import shige.ijayu.gmoc.R;

public final class GushiListActivity extends AdBaseActivity {
    /**
     * Lazily created lookup from view id to view, used by findCachedView.
     */
    private HashMap<Integer, View> viewCache;

    private GushiAdapter adapter;

    private GushiEntity selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gushi_list;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("古诗鉴赏");

        adapter = new GushiAdapter();
        RecyclerView list = (RecyclerView) findCachedView(R.id.list);
        list.setLayoutManager(new GridLayoutManager(context, 1));
        // One column with 14dp spacing, converted to pixels through QMUIDisplayHelper.dp2px.
        list.addItemDecoration(new GridSpaceDecoration(1, QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 14)));
        list.setAdapter(adapter);
        adapter.setNewInstance(MusicRepository.getGushiList("古诗三百"));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Stored in a field because the detail screen opens later, from onAdClosed, not
                // from this handler.
                selectedItem = adapter.getItem(position);
                openDetail();
            }
        });
        showBannerAd((FrameLayout) findCachedView(R.id.adContainer), (FrameLayout) findCachedView(R.id.adContainerSecond));
    }

    /**
     * Opens GushiDetailActivity with the selected poem under the "entity" extra.
     */
    @Override
    protected void onAdClosed() {
        startActivity(new Intent(this, GushiDetailActivity.class).putExtra("entity", selectedItem));
    }

    /**
     * Returns the cached view for an id and calls findViewById only on a miss. A null result is
     * cached as null, which counts as a miss, so the next call looks the id up again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Shows an ad only; the detail screen opens from onAdClosed.
     */
    private void openDetail() {
        showAd();
    }
}
