/*
 * Makes each workbench controller scan its own package by default; a subclass in com.example.web
 * yields a one-element list holding com.example.web.
 */
package com.quanovex.devframework.webplatform.workbench.controller.component;

import com.quanovex.devframework.webplatform.workbench.conf.WorkbenchConf;

import java.util.Collections;
import java.util.List;

/**
 * 基础控制器，默认扫描控制器所在包
 */
public abstract class BaseWorkbenchController extends BaseWebController implements WorkbenchConf {

    @Override
    public List<String> getControllerScanPackage() {
        return Collections.singletonList(this.getClass().getPackage().getName());
    }

}
