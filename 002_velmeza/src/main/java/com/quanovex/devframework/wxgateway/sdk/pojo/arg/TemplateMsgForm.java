/*
 * Request shapes for template message calls, grouped as nested classes: Search, Get and Del
 * address stored templates, AddForm and EditForm carry a template's fields, Send, Arg and
 * AddSendForm carry a message to send, and SendMsgSearch and SendStatusForm query or update send
 * records. All but Arg extend BaseArg and so inherit bsId and wxId. Setters store the given value
 * or reference as is and return this, but inherited setters return the parent type, so chains must
 * call the most specific setters first.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TemplateMsgForm {

    /**
     * Single free-text key on top of the inherited identifiers; null when unset.
     */
    public static class Search extends BaseArg {
        private String key;

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }
    }

    /**
     * Both id and templateCode can be set; nothing here chooses between them or requires either.
     */
    public static class Get extends BaseArg {
        private Long id;
        private String templateCode;

        public String getTemplateCode() {
            return templateCode;
        }

        public Get setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
            return this;
        }

        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }
    }

    /**
     * Delete request addressed only by numeric id, which stays null until set.
     */
    public static class Del extends BaseArg {
        private Long id;

        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }

    /**
     * Declared before AddForm, which Java allows for nested classes. It adds only id, so an edit
     * carries every AddForm field plus the id. Order matters in chains: new
     * EditForm().setId(5L).setName(n) compiles because setId returns EditForm, while new
     * EditForm().setName(n).setId(5L) does not, since setName returns AddForm.
     */
    public static class EditForm extends AddForm {
        private Long id;

        public Long getId() {
            return id;
        }

        public EditForm setId(Long id) {
            this.id = id;
            return this;
        }
    }

    /**
     * Seven plain string fields with no defaults; templateCode, templateId and templateNo are
     * separate values and nothing here keeps them consistent.
     */
    public static class AddForm extends BaseArg {
        private String templateCode;
        private String templateId;
        private String templateNo;
        private String name;
        private String trade;
        private String content;
        private String example;

        public String getTemplateCode() {
            return templateCode;
        }

        public AddForm setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
            return this;
        }

        public String getTemplateId() {
            return templateId;
        }

        public AddForm setTemplateId(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public String getTemplateNo() {
            return templateNo;
        }

        public AddForm setTemplateNo(String templateNo) {
            this.templateNo = templateNo;
            return this;
        }

        public String getName() {
            return name;
        }

        public AddForm setName(String name) {
            this.name = name;
            return this;
        }

        public String getTrade() {
            return trade;
        }

        public AddForm setTrade(String trade) {
            this.trade = trade;
            return this;
        }

        public String getContent() {
            return content;
        }

        public AddForm setContent(String content) {
            this.content = content;
            return this;
        }

        public String getExample() {
            return example;
        }

        public AddForm setExample(String example) {
            this.example = example;
            return this;
        }
    }

    /**
     * status is boxed and can be null, unlike the primitive status of SendStatusForm. beginTime
     * and endTime are stored as given, with no check that begin comes before end, and since Date
     * is mutable, later changes to a passed Date show through the getters.
     */
    public static class SendMsgSearch extends BaseArg {
        private Integer status;
        private String key;
        private Date beginTime;
        private Date endTime;

        public String getKey() {
            return key;
        }

        public SendMsgSearch setKey(String key) {
            this.key = key;
            return this;
        }

        public Date getBeginTime() {
            return beginTime;
        }

        public SendMsgSearch setBeginTime(Date beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public Date getEndTime() {
            return endTime;
        }

        public SendMsgSearch setEndTime(Date endTime) {
            this.endTime = endTime;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public SendMsgSearch setStatus(Integer status) {
            this.status = status;
            return this;
        }
    }

    /**
     * status is a primitive int, so an unset form reports 0 rather than null; msgId and id are
     * independent and either may be null.
     */
    public static class SendStatusForm extends BaseArg {
        private String msgId;
        private Long id;
        private int status;
        private String statusMsg;

        public String getMsgId() {
            return msgId;
        }

        public SendStatusForm setMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public Long getId() {
            return id;
        }

        public SendStatusForm setId(Long id) {
            this.id = id;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public SendStatusForm setStatus(int status) {
            this.status = status;
            return this;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public SendStatusForm setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
            return this;
        }
    }


    /**
     * One value with an optional color, the only nested class not based on BaseArg. The
     * one-argument constructor leaves color null, so new Arg("x") has value "x" and color null;
     * the no-argument constructor leaves both null.
     */
    public static class Arg {
        private String value;
        private String color;

        public Arg() {
        }

        public Arg(String value) {
            this.value = value;
        }


        public Arg(String value, String color) {
            this.value = value;
            this.color = color;
        }

        public String getValue() {
            return value;
        }

        public Arg setValue(String value) {
            this.value = value;
            return this;
        }

        public String getColor() {
            return color;
        }

        public Arg setColor(String color) {
            this.color = color;
            return this;
        }
    }

    public static class Send extends BaseArg {
        /**
         * Kept alongside openIds; both can be set together and this class neither merges them nor
         * prefers one.
         */
        @Deprecated
        private String openId;
        private List<String> openIds;
        private String templateCode;
        /**
         * Map from a name to its Arg; setArgs keeps the caller's map itself, so entries the caller
         * adds or removes afterwards change this request too.
         */
        private Map<String, Arg> args;
        private String url;

        public String getOpenId() {
            return openId;
        }

        public Send setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public Send setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
            return this;
        }

        public Map<String, Arg> getArgs() {
            return args;
        }

        public Send setArgs(Map<String, Arg> args) {
            this.args = args;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Send setUrl(String url) {
            this.url = url;
            return this;
        }

        public List<String> getOpenIds() {
            return openIds;
        }

        public Send setOpenIds(List<String> openIds) {
            this.openIds = openIds;
            return this;
        }
    }

    /**
     * Record of one sent message holding a single openId, a template code and name, and the
     * content as a plain string.
     */
    public static class AddSendForm extends BaseArg {
        private String openId;
        private String templateCode;
        private String templateName;
        private String content;

        public String getOpenId() {
            return openId;
        }

        public AddSendForm setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public AddSendForm setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
            return this;
        }

        public String getTemplateName() {
            return templateName;
        }

        public AddSendForm setTemplateName(String templateName) {
            this.templateName = templateName;
            return this;
        }

        public String getContent() {
            return content;
        }

        public AddSendForm setContent(String content) {
            this.content = content;
            return this;
        }
    }

}
