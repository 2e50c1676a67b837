package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.ViewIds;
import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.GushiAdapter;
import com.quamedex.niuqbembf.wswv.decoration.GridSpaceDecoration;
import com.quamedex.niuqbembf.wswv.entity.GushiEntity;
import com.quamedex.niuqbembf.wswv.util.MusicRepository;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import f.e.a.a.a.c.d_2;
import f.j.a.p.e_2;

import h.n;
import h.y.d.j_2;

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
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).h().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GushiListActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).t("古诗鉴赏");

        adapter = new GushiAdapter();
        RecyclerView list = (RecyclerView) findViewCached(ViewIds.list);
        j_2.d(list, "list");
        list.setLayoutManager(new GridLayoutManager(context, 1));
        RecyclerView list2 = (RecyclerView) findViewCached(ViewIds.list);
        list2.addItemDecoration(new GridSpaceDecoration(1, e_2.a(context, 14), e_2.a(context, 14)));
        RecyclerView list3 = (RecyclerView) findViewCached(ViewIds.list);
        j_2.d(list3, "list");
        GushiAdapter listAdapter = adapter;
        // adapter was assigned just above. Each null check throws through j_2.t, naming the field,
        // before the throw statement is reached.
        if (listAdapter == null) {
            j_2.t("adapter");
            throw null;
        }
        list3.setAdapter(listAdapter);
        listAdapter = adapter;
        if (listAdapter == null) {
            j_2.t("adapter");
            throw null;
        }
        listAdapter.N(MusicRepository.getGushiList("古诗三百"));
        listAdapter = adapter;
        if (listAdapter == null) {
            j_2.t("adapter");
            throw null;
        }
        listAdapter.S(new d_2() {
            @Override
            public final void a(f.e.a.a.a.a<?, ?> baseAdapter, View view, int position) {
                j_2.e(baseAdapter, "<anonymous parameter 0>");
                j_2.e(view, "<anonymous parameter 1>");
                GushiListActivity activity = GushiListActivity.this;
                GushiEntity item = (GushiEntity) GushiListActivity.getAdapter(activity).x(position);
                j_2.d(item, "adapter.getItem(position)");
                // The selection is recorded before the ad shows, because onAdClosed reads it to
                // open the detail page.
                setSelectedItem(activity, item);
                openDetail(GushiListActivity.this);
            }
        });
         loadBannerAds((FrameLayout) findViewCached(ViewIds.adContainer), (FrameLayout) findViewCached(ViewIds.adContainerSecond));
    }

    /**
     * Opens GushiDetailActivity with the selected poem under the "entity" extra. It throws if no
     * poem was selected before an ad closed.
     */
    @Override
    protected void onAdClosed() {
        GushiEntity item = selectedItem;
        if (item == null) {
            j_2.t("item");
            throw null;
        }
        if (item != null) {
            h.j_2[] pairs = new h.j_2[1];
            if (item == null) {
                j_2.t("item");
                throw null;
            }
            pairs[0] = n.a("entity", item);
            org.jetbrains.anko.b.a.c(this, GushiDetailActivity.class, pairs);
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
            j_2.t("adapter");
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
