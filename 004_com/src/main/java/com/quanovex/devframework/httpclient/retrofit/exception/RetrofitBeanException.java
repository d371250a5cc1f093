/*
 * Unchecked exception that carries only a message, so it can be thrown without being declared.
 */
package com.quanovex.devframework.httpclient.retrofit.exception;

public class RetrofitBeanException extends RuntimeException {

    public RetrofitBeanException(String msg){
        super(msg);
    }
}
