package com.quamedex.niuqbembf.wswv.activity;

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

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import shige.ijayu.gmoc.R;

/**
 * List of poems from the "古诗三百" set. Tapping one stores it, shows an ad, and opens the detail
 * screen once the ad closes.
 */
public final class GushiListActivity extends AdBaseActivity {
    /**
     * Maps view IDs to views so findViewById runs only once per ID.
     */
    private HashMap viewCache;

    private GushiAdapter adapter;

    private GushiEntity selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gushi_list;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GushiListActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("古诗鉴赏");

        adapter = new GushiAdapter();
        RecyclerView list = (RecyclerView) findViewCached(R.id.list);
        Intrinsics.checkNotNullExpressionValue(list, "list");
        list.setLayoutManager(new GridLayoutManager(context, 1));
        RecyclerView list2 = (RecyclerView) findViewCached(R.id.list);
        list2.addItemDecoration(new GridSpaceDecoration(1, QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 14)));
        RecyclerView list3 = (RecyclerView) findViewCached(R.id.list);
        Intrinsics.checkNotNullExpressionValue(list3, "list");
        GushiAdapter listAdapter = adapter;
        // adapter was assigned just above. Each null check throws through Intrinsics.throwUninitializedPropertyAccessException, naming the field,
        // before the throw statement is reached.
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        list3.setAdapter(listAdapter);
        listAdapter = adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        listAdapter.setNewInstance(MusicRepository.getGushiList("古诗三百"));
        listAdapter = adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                Intrinsics.checkNotNullParameter(baseAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                GushiListActivity activity = GushiListActivity.this;
                GushiEntity item = (GushiEntity) GushiListActivity.getAdapter(activity).getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "adapter.getItem(position)");
                // The selection is recorded before the ad shows, because onAdClosed reads it to
                // open the detail page.
                setSelectedItem(activity, item);
                openDetail(GushiListActivity.this);
            }
        });
         showBannerAd((FrameLayout) findViewCached(R.id.adContainer), (FrameLayout) findViewCached(R.id.adContainerSecond));
    }

    /**
     * Opens GushiDetailActivity with the selected poem under the "entity" extra. It throws if no
     * poem was selected before an ad closed.
     */
    @Override
    protected void onAdClosed() {
        GushiEntity item = selectedItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        if (item != null) {
            kotlin.Pair[] pairs = new kotlin.Pair[1];
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            pairs[0] = TuplesKt.to("entity", item);
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, GushiDetailActivity.class, pairs);
        }

    }

    /**
     * A view that is missing from the layout is cached as null, so it is looked up again on the
     * next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public static final GushiAdapter getAdapter(GushiListActivity activity) {
        GushiAdapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        return adapter;
    }

    public static final void setSelectedItem(GushiListActivity activity, GushiEntity item) {
        activity.selectedItem = item;
    }

    /**
     * Opening the detail page goes through the ad. The actual navigation happens in onAdClosed.
     */
    public static final void openDetail(GushiListActivity activity) {
        activity.showAd();
    }
}
