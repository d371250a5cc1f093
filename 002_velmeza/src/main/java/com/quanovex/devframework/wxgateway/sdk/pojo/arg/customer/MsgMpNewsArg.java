/*
 * Message argument on top of MsgArg carrying a newsId and a list of NewsMaterialArg.Info entries,
 * either of which may be left null. Unlike the image and voice arguments, its setters return this
 * for chaining. setNewsList keeps the caller's list itself rather than a copy.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;

import java.util.List;

public class MsgMpNewsArg extends MsgArg {
    private String newsId;
    private List<NewsMaterialArg.Info> newsList;

    public MsgMpNewsArg() {
        super();
    }

    public MsgMpNewsArg(String wxId, String toUser) {
        super(wxId, toUser);
    }

    public String getNewsId() {
        return newsId;
    }

    public MsgMpNewsArg setNewsId(String newsId) {
        this.newsId = newsId;
        return this;
    }

    public List<NewsMaterialArg.Info> getNewsList() {
        return newsList;
    }

    public MsgMpNewsArg setNewsList(List<NewsMaterialArg.Info> newsList) {
        this.newsList = newsList;
        return this;
    }
}
