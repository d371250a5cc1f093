/*
 * Lets a workbench supply its root menu and the packages scanned for controllers; both return null
 * unless an implementer overrides them.
 */
package com.quanovex.devframework.webplatform.workbench.conf;

import com.quanovex.devframework.webplatform.workbench.pojo.Menu;

import java.util.List;

/**
 * 配置并定义工作台。
 */
public interface WorkbenchConf {

    /**
     * 工作台根菜单
     */
    default Menu getRootWorkbenchMenu() {
        return null;
    }

    /**
     * 控制器扫描包
     */
    default List<String> getControllerScanPackage() {
        return null;
    }

}
