package com.quamedex.niuqbembf.wswv.entity;

import org.litepal.crud.LitePalSupport;

/** A countdown type; imageRes is an asset path under book_icon/. */
public class TypeBean extends LitePalSupport {
    private String name;
    private String imageRes;

    /**
     * LitePal builds rows through the no-argument constructor, so it has to stay.
     */
    public TypeBean() {
    }

    public TypeBean(String name, String imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public String getImageRes() {
        return imageRes;
    }
}
