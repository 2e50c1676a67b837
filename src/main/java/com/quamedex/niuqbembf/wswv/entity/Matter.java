package com.quamedex.niuqbembf.wswv.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.Date;

/** A countdown matter; typeId is the id of its TypeBean. */
public class Matter extends LitePalSupport implements Serializable {
    private String matterContent;
    private Date targetDate;
    private Date createDate;
    private long typeId;

    public String getMatterContent() {
        return matterContent;
    }

    public void setMatterContent(String matterContent) {
        this.matterContent = matterContent;
    }

    public Date getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(Date targetDate) {
        this.targetDate = targetDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
