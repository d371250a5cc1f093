/*
 * News variant of a group-send payload: it adds a news material id and a list of
 * NewsMaterialArg.Info article entries to GSend, and both setters return this so a message can be
 * built in one chained expression.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.gsend;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;

import java.util.List;

public class GSendNews extends GSend {
    /**
     * 图文id
     */
    private String newsId;

    /**
     * 微信图文新闻信息
     */
    private List<NewsMaterialArg.Info> newsList;

    public String getNewsId() {
        return newsId;
    }

    public GSendNews setNewsId(String newsId) {
        this.newsId = newsId;
        return this;
    }

    public List<NewsMaterialArg.Info> getNewsList() {
        return newsList;
    }

    public GSendNews setNewsList(List<NewsMaterialArg.Info> newsList) {
        this.newsList = newsList;
        return this;
    }
}
