/*
 * Unsubscribe event received from the gateway, built from an existing Receiver through the parent
 * constructor, with an attached User that stays null until set.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.receive;

import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;

public class EventUnSubscribe extends Receiver {
    private User user;

    public EventUnSubscribe() {
    }

    public EventUnSubscribe(Receiver receiver) {
        super(receiver);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
