package com.quamedex.niuqbembf.wswv.entity;

import java.io.Serializable;

/** A classical poem; content is simple HTML. */
public class GushiEntity implements Serializable {
    private final String title;
    private final String chaodai;
    private final String zuozhe;
    private final String content;

    public GushiEntity(String title, String chaodai, String zuozhe, String content) {
        this.title = title;
        this.chaodai = chaodai;
        this.zuozhe = zuozhe;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getChaodai() {
        return chaodai;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public String getContent() {
        return content;
    }
}
