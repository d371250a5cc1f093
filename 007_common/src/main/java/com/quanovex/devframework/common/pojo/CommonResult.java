/*
 * Builds the map-shaped result that the system turns into JSON: it is a HashMap whose "code",
 * "message" and "data" entries the setters keep in step with matching fields, while the
 * transientData fields stay as plain fields that are never put into the map. The static wrappers
 * all end in returnWrapper, which fills message, data and code on a fresh instance. Callers
 * therefore usually use returnSuccessWrapper, returnFailsWrapper or returnBoolWrapper rather than
 * chaining setters. Success is judged only by the code entry being SUCCESS (0).
 */
package com.quanovex.devframework.common.pojo;

import java.util.HashMap;

/**
 * 和系统用的json结构数据，具备很多统一的处理逻辑
 *
 * @param <T>
 */
public class CommonResult<T> extends HashMap {
    /**
     * isSuccess compares only against SUCCESS, so any other code, FAILS and SERVER_ERROR included,
     * makes a result not successful.
     */
    public static final int SUCCESS = 0;
    public static final int FAILS = 1;
    public static final int SERVER_ERROR = -1;

    /**
     * Each setter writes both the field and the map entry, because getCode and getMessage read the
     * map while getData reads the field.
     */
    private int code;
    private String message;
    private T data;

    //瞬时数据存储，不会写入json里
    private Object transientData;
    private Object transientData0;
    private Object transientData1;
    private Object transientData2;
    private Object transientData3;
    private Object transientData4;
    private Object transientData5;
    private Object transientData6;
    private Object transientData7;
    private Object transientData8;
    private Object transientData9;

    /**
     * A new result starts as a failure holding only the code entry; the message and data keys
     * appear only once their setters run.
     */
    public CommonResult() {
        code = FAILS;
        put("code", code);
    }

    public CommonResult(int code, String message) {
        this.code = code;
        this.message = message;
        put("code", this.code);
        put("message", this.message);
    }

    public int getCode() {
        // Reads the map entry, not the field, so a value stored directly with put("code", ...)
        // takes effect here; that entry must hold an Integer for the cast and unboxing.
        return (Integer) this.get("code");
    }

    public CommonResult<T> setCode(int code) {
        this.code = code;
        this.put("code", this.code);
        return this;
    }

    public String getMessage() {
        return (String) this.get("message");
    }

    public CommonResult setMessage(String message) {
        this.message = message;
        this.put("message", this.message);
        return this;
    }

    public T getData() {
        // Reads the field, so a value stored directly under the "data" key without setData is not
        // returned here.
        return data;
    }

    public CommonResult<T> setData(T data) {
        this.data = data;
        this.put("data", this.data);
        return this;
    }

    public boolean isSuccess() {
        return getCode() == SUCCESS;
    }

    public boolean isNotSuccess() {
        return !isSuccess();
    }

    /**
     * The transientData accessors touch only their fields, never the map, and the setters return
     * this for chaining.
     */
    public Object getTransientData() {
        return transientData;
    }

    public CommonResult setTransientData(Object transientData) {
        this.transientData = transientData;
        return this;
    }

    public Object getTransientData0() {
        return transientData0;
    }

    public CommonResult setTransientData0(Object transientData0) {
        this.transientData0 = transientData0;
        return this;
    }

    public Object getTransientData1() {
        return transientData1;
    }

    public CommonResult setTransientData1(Object transientData1) {
        this.transientData1 = transientData1;
        return this;
    }

    public Object getTransientData2() {
        return transientData2;
    }

    public CommonResult setTransientData2(Object transientData2) {
        this.transientData2 = transientData2;
        return this;
    }

    public Object getTransientData3() {
        return transientData3;
    }

    public CommonResult setTransientData3(Object transientData3) {
        this.transientData3 = transientData3;
        return this;
    }

    public Object getTransientData4() {
        return transientData4;
    }

    public CommonResult setTransientData4(Object transientData4) {
        this.transientData4 = transientData4;
        return this;
    }

    public Object getTransientData5() {
        return transientData5;
    }

    public CommonResult setTransientData5(Object transientData5) {
        this.transientData5 = transientData5;
        return this;
    }

    public Object getTransientData6() {
        return transientData6;
    }

    public CommonResult setTransientData6(Object transientData6) {
        this.transientData6 = transientData6;
        return this;
    }

    public Object getTransientData7() {
        return transientData7;
    }

    public CommonResult setTransientData7(Object transientData7) {
        this.transientData7 = transientData7;
        return this;
    }

    public Object getTransientData8() {
        return transientData8;
    }

    public CommonResult setTransientData8(Object transientData8) {
        this.transientData8 = transientData8;
        return this;
    }

    public Object getTransientData9() {
        return transientData9;
    }

    public CommonResult setTransientData9(Object transientData9) {
        this.transientData9 = transientData9;
        return this;
    }

    public static CommonResult returnDataWrapper(Object... obj) {
        // The varargs array is passed straight through, so this behaves exactly like
        // returnSuccessWrapper.
        return returnSuccessWrapper(obj);
    }

    public static CommonResult returnWrapper(int code, String message, Object... obj) {
        // The data entry depends on how many arguments arrive: none or a null array stores null,
        // one stores that object as is, and several store the whole Object[]. For example,
        // returnWrapper(0, "ok", a, b) gives data {a, b}. The code is set last and replaces the
        // FAILS value from the constructor.
        CommonResult result = new CommonResult();
        result.setMessage(message);
        if (obj == null || obj.length == 0) {
            result.setData(null);
        } else if (obj.length == 1) {
            result.setData(obj[0]);
        } else {
            result.setData(obj);
        }
        result.setCode(code);
        return result;
    }

    public static CommonResult returnBoolWrapper(boolean bool, String fails, Object... dataInfo) {
        // Both branches pass the same dataInfo, so a failure result still carries the data; only
        // the message ("success" or fails) and the code differ.
        if (bool) {
            return returnSuccessWrapper(dataInfo);
        } else {
            return returnFailsWrapper(fails, dataInfo);
        }
    }

    public static CommonResult returnSuccessWrapper(Object... obj) {
        return returnWrapper(SUCCESS, "success", obj);
    }

    public static CommonResult returnFailsWrapper(String msg, Object... obj) {
        return returnWrapper(FAILS, msg, obj);
    }

}
