/*
 * Message-only exception placed in Spring's unchecked BeansException hierarchy, so callers need
 * not declare it.
 */
package com.quanovex.devframework.httpclient.retrofit.exception;

import org.springframework.beans.BeansException;

public class RetrofitSpringBeanException  extends BeansException {

    public RetrofitSpringBeanException(String msg) {
        super(msg);
    }
}
