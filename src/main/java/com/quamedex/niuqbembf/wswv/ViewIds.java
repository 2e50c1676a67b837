package com.quamedex.niuqbembf.wswv;

import shige.ijayu.gmoc.R;

/** The view ids the screens look up by these names (each the R.id of that view in its layout). */
public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int adContainerSecond = R.id.adContainerSecond;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int camera_focus_view = R.id.camera_focus_view;
    public static final int cl_new = R.id.cl_new;
    public static final int emptyView = R.id.emptyView;
    public static final int foot = R.id.foot;
    public static final int iv_qrcode = R.id.iv_qrcode;
    public static final int list = R.id.list;
    public static final int ll_waiting_connection = R.id.ll_waiting_connection;
    public static final int permissionButton = R.id.permissionButton;
    public static final int previewView = R.id.previewView;
    public static final int qib_album = R.id.qib_album;
    public static final int qib_close = R.id.qib_close;
    public static final int qib_flash = R.id.qib_flash;
    public static final int qib_hide = R.id.qib_hide;
    public static final int qib_new = R.id.qib_new;
    public static final int qib_old = R.id.qib_old;
    public static final int qib_shutter = R.id.qib_shutter;
    public static final int qib_start = R.id.qib_start;
    public static final int qib_switch = R.id.qib_switch;
    public static final int rv = R.id.rv;
    public static final int sl_waiting_connection = R.id.sl_waiting_connection;
    public static final int texture_view = R.id.texture_view;
    public static final int topBar = R.id.topBar;
    public static final int topbar = R.id.topbar;
    public static final int tv_bullet = R.id.tv_bullet;
    public static final int tv_permission = R.id.tv_permission;
    public static final int tv_waiting_connection = R.id.tv_waiting_connection;
    public static final int etInputBarrage = R.id.et_input_barrage;
    public static final int slWaitingConnection = R.id.sl_waiting_connection;
    public static final int llWaitingConnection = R.id.ll_waiting_connection;
    public static final int tvWaitingConnection = R.id.tv_waiting_connection;
    public static final int qrImage = R.id.iv_qrcode;
}
