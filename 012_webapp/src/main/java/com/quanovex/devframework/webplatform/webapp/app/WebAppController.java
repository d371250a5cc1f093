package com.quanovex.devframework.webplatform.webapp.app;

import com.quanovex.devframework.webplatform.webapp.controller.BaseWebAppController;

import org.springframework.stereotype.Controller;

/**
 * 示例应用的页面控制器：页面外壳 /** 与 /api/_js/workbench
 */
@Controller("com.quanovex.devframework.webplatform.webapp.app.WebAppController")
public class WebAppController extends BaseWebAppController {

}
