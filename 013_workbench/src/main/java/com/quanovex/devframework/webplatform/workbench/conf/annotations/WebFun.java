package com.quanovex.devframework.webplatform.workbench.conf.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记web工作台接口对应的功能信息。
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface WebFun {

    /**
     * 模块名称
     */
    public String moduleName() default "";

    /**
     * 分类名称，支持多级
     */
    public String[] classifyName() default {""};

    /**
     * 功能标识
     */
    public String id();

    /**
     * 功能名称
     */
    public String name();

    /**
     * 功能序号
     */
    public int sort() default 0;

}
