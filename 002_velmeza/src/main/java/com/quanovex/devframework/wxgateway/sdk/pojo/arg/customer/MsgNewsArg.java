/*
 * Message argument holding a list of MsgNews items on top of MsgArg; setNews stores the caller's
 * list itself and returns void, so it cannot be chained.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer;

import com.quanovex.devframework.wxgateway.sdk.pojo.customer.MsgNews;

import java.util.List;

public class MsgNewsArg extends MsgArg {
    private List<MsgNews> news;

    public MsgNewsArg() {
        super();
    }

    public MsgNewsArg(String wxId, String toUser) {
        super(wxId, toUser);
    }

    public List<MsgNews> getNews() {
        return news;
    }

    public void setNews(List<MsgNews> news) {
        this.news = news;
    }
}
