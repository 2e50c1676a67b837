package com.quamedex.niuqbembf.wswv.entity;

/** One idiom, music track or wallpaper; img and path are asset paths. */
public class DataModel {
    private static final String ASSET = "file:///android_asset/";
    private final String title;
    private final String des;
    private final String img;
    private final String content;
    private final String path;

    public DataModel(String title, String des, String img, String content, String path) {
        this.title = title;
        this.des = des;
        this.img = img;
        this.content = content;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return ASSET + img;
    }

    /** The audio URL of a track. */
    public String getContent() {
        return content;
    }

    public String getPath() {
        return ASSET + path;
    }
}
