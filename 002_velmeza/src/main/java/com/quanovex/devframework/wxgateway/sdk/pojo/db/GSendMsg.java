/*
 * Record of one mass-send message, kept per business system and account: message type, content, an
 * audience given by tag or by an explicit openId list, the msgId and the creation time. Every
 * setter returns this, so a record can be built in one chain.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.db;

import java.util.Date;
import java.util.List;

/**
 * 群发消息记录；tagId 与 openIds 都为空表示发给全部用户
 */
public class GSendMsg {
    /**
     * A Long, so id stays null until a value is set.
     */
    private Long id;
    /**
     * 业务系统标识
     */
    private String bsId;
    /**
     * 公众号原始ID
     */
    private String wxId;
    private String msgType;
    /**
     * 消息内容（文本、素材ID或图文ID）
     */
    private String content;
    /**
     * tagId and openIds can both be set at once; nothing here makes them exclusive.
     */
    private Long tagId;
    /**
     * The list is stored and returned by reference, so changes to the caller's list after
     * setOpenIds show up in this record; an empty list remains distinct from null.
     */
    private List<String> openIds;
    /**
     * msgId is a String kept apart from the numeric id.
     */
    private String msgId;
    /**
     * createTime is kept by reference, not copied.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public GSendMsg setId(Long id) {
        this.id = id;
        return this;
    }

    public String getBsId() {
        return bsId;
    }

    public GSendMsg setBsId(String bsId) {
        this.bsId = bsId;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public GSendMsg setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public String getMsgType() {
        return msgType;
    }

    public GSendMsg setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getContent() {
        return content;
    }

    public GSendMsg setContent(String content) {
        this.content = content;
        return this;
    }

    public Long getTagId() {
        return tagId;
    }

    public GSendMsg setTagId(Long tagId) {
        this.tagId = tagId;
        return this;
    }

    public List<String> getOpenIds() {
        return openIds;
    }

    public GSendMsg setOpenIds(List<String> openIds) {
        this.openIds = openIds;
        return this;
    }

    public String getMsgId() {
        return msgId;
    }

    public GSendMsg setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public GSendMsg setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }
}
