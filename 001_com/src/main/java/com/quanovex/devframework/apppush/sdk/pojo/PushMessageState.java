/*
 * Holds delivery counters for one push message, keyed by messageId: accept, sent, received, opened
 * and deleted counts, followed by five sms counters for skip, failed, sent, receive-success and
 * receive-failed. Every setter returns this for chaining.
 */
package com.quanovex.devframework.apppush.sdk.pojo;

public class PushMessageState {
    private String messageId;
    /**
     * Counters are Long wrappers, not primitives, so null means no value was given rather than
     * zero; an expression such as getAcceptCount() + getSentCount() throws NullPointerException
     * when either is null.
     */
    private Long acceptCount;
    private Long sentCount;
    private Long receivedCount;
    private Long openedCount;
    private Long deletedCount;
    /**
     * The five sms counters are separate fields from the push counters above, and this class makes
     * no sum or consistency check between any of them.
     */
    private Long smsSkipCount;
    private Long smsFailedCount;
    private Long smsSentCount;
    private Long smsReceiveSuccessCount;
    private Long smsReceiveFailedCount;

    public String getMessageId() {
        return messageId;
    }

    public PushMessageState setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public Long getAcceptCount() {
        return acceptCount;
    }

    public PushMessageState setAcceptCount(Long acceptCount) {
        this.acceptCount = acceptCount;
        return this;
    }

    public Long getSentCount() {
        return sentCount;
    }

    public PushMessageState setSentCount(Long sentCount) {
        this.sentCount = sentCount;
        return this;
    }

    public Long getReceivedCount() {
        return receivedCount;
    }

    public PushMessageState setReceivedCount(Long receivedCount) {
        this.receivedCount = receivedCount;
        return this;
    }

    public Long getOpenedCount() {
        return openedCount;
    }

    public PushMessageState setOpenedCount(Long openedCount) {
        this.openedCount = openedCount;
        return this;
    }

    public Long getDeletedCount() {
        return deletedCount;
    }

    public PushMessageState setDeletedCount(Long deletedCount) {
        this.deletedCount = deletedCount;
        return this;
    }

    public Long getSmsSkipCount() {
        return smsSkipCount;
    }

    public PushMessageState setSmsSkipCount(Long smsSkipCount) {
        this.smsSkipCount = smsSkipCount;
        return this;
    }

    public Long getSmsFailedCount() {
        return smsFailedCount;
    }

    public PushMessageState setSmsFailedCount(Long smsFailedCount) {
        this.smsFailedCount = smsFailedCount;
        return this;
    }

    public Long getSmsSentCount() {
        return smsSentCount;
    }

    public PushMessageState setSmsSentCount(Long smsSentCount) {
        this.smsSentCount = smsSentCount;
        return this;
    }

    public Long getSmsReceiveSuccessCount() {
        return smsReceiveSuccessCount;
    }

    public PushMessageState setSmsReceiveSuccessCount(Long smsReceiveSuccessCount) {
        this.smsReceiveSuccessCount = smsReceiveSuccessCount;
        return this;
    }

    public Long getSmsReceiveFailedCount() {
        return smsReceiveFailedCount;
    }

    /**
     * Accepts null, which leaves this counter unset instead of zero.
     */
    public PushMessageState setSmsReceiveFailedCount(Long smsReceiveFailedCount) {
        this.smsReceiveFailedCount = smsReceiveFailedCount;
        return this;
    }
}
