/*
 * Click event received from the gateway, built from an existing Receiver through the parent
 * constructor and carrying the clicked key.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.receive;

public class EventClick extends Receiver {
    private String key;

    public EventClick(){}

    public EventClick(Receiver receiver) {
        super(receiver);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
