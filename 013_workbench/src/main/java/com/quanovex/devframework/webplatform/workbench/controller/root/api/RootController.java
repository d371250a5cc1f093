/*
 * Assembles the developer workbench's top-level menu from the WorkbenchConf beans, each of which
 * may contribute one root menu entry; nothing is cached, so the list is rebuilt on each request.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root.api;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.spring.mvc.BaseController;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.workbench.conf.WorkbenchConf;
import com.quanovex.devframework.webplatform.workbench.pojo.Menu;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("com.quanovex.devframework.webplatform.workbench.controller.root.api.RootController")
@RequestMapping("/api/_rootlab_api/core")
public class RootController extends BaseController {

    /**
     * Spring injects all WorkbenchConf beans as a list; required=false leaves the field null when
     * there are none instead of failing startup.
     */
    @Autowired(required = false)
    List<WorkbenchConf> workbenchConfList;
    @Autowired
    FunSdk funSdk;

    /**
     * 开发者工作台获取功能点菜单接口
     */
    @ResponseBody
    @RequestMapping(value = "/mainMenu", method = RequestMethod.POST)
    public CommonResult<List<Menu>> findWorkbenchMenu(HttpServletRequest request){
        // A null or empty configuration list returns a success result built without data rather
        // than an empty list.
        if(CollectionUtils.isEmpty(workbenchConfList))
            return returnSuccessWrapper();
        List<Menu> menuList = new ArrayList<>();
        // Null entries and null menus are skipped, so three confs where one returns no menu yield
        // a two-entry list in the injected order.
        for(WorkbenchConf conf : workbenchConfList){
            if(conf == null)
                continue;
            Menu menu = conf.getRootWorkbenchMenu();
            if(menu == null)
                continue;
            menuList.add(menu);
        }
        return returnSuccessWrapper(menuList);
    }
}
