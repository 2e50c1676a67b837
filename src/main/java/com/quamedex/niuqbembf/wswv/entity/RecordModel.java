package com.quamedex.niuqbembf.wswv.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/** A calendar memo; date is yyyy-MM-dd. */
public class RecordModel extends LitePalSupport implements Serializable {
    private String title;
    private String place;
    private String time;
    private String man;
    private String content;
    private String dateLunar;
    private String timeToday;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateLunar() {
        return dateLunar;
    }

    public void setDateLunar(String dateLunar) {
        this.dateLunar = dateLunar;
    }

    public String getTimeToday() {
        return timeToday;
    }

    public void setTimeToday(String timeToday) {
        this.timeToday = timeToday;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
