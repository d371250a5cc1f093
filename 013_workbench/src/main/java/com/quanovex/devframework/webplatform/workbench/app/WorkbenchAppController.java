package com.quanovex.devframework.webplatform.workbench.app;

import com.quanovex.devframework.webplatform.workbench.controller.component.WorkbenchController;

import org.springframework.stereotype.Controller;

/**
 * 工作台页面控制器：页面外壳 /** 与 /api/_js/workbench
 */
@Controller("com.quanovex.devframework.webplatform.workbench.app.WorkbenchAppController")
public class WorkbenchAppController extends WorkbenchController {

}
