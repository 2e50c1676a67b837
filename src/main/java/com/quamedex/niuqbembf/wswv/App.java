/*
 * Application subclass that stores itself in a static field in onCreate, then sets up the local
 * database, swipe-back tracking, the app's own initializers and analytics pre-init. It also gives
 * the rest of the app shared storage paths and a toast helper. getInstance returns null until
 * onCreate has run.
 */
package com.quamedex.niuqbembf.wswv;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.quamedex.niuqbembf.wswv.ad.AdConfig;
import com.quamedex.niuqbembf.wswv.util.AppInitializer;
import com.quamedex.niuqbembf.wswv.util.SdkInitializer;
import com.quamedex.niuqbembf.wswv.util.MusicRepository;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.PathUtils;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;
import shige.ijayu.gmoc.R;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes kept in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    public String getDatabasesPath() {
        return this.getExternalCacheDir().getParent() + "/databases";
    }

    public String getDownloadPath() {
        // Builds a per-app folder under the shared Downloads directory, named after the app_name
        // string; the result of PathUtils.checkDir is only printed, and the path is returned
        // either way.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(PathUtils.checkDir(path));
        return path;
    }

    public String getPicturesPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(PathUtils.checkDir(path));
        return path;

    }

    public void showToast(final String text) {
        // Posting an empty message to a handler on the main looper lets callers on any thread show
        // the toast on the UI thread.
        new Handler(this.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        }.sendEmptyMessage(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before the initializers below, so they receive a non-null
        // reference.
        instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);

        SdkInitializer.init(this);
        new AppInitializer().init(instance);
        new MusicRepository().init(instance);

        UMConfigure.preInit(this, AdConfig.umengKey, getString(shige.ijayu.gmoc.R.string.channel));

    }

}
