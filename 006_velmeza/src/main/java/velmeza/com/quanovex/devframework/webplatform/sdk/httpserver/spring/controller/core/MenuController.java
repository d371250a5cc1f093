/*
 * Exposes menu operations over HTTP. Every handler takes a POST whose JSON body Spring binds to a
 * MenuArg form, passes it unchanged to the injected MenuSdk, and writes the SDK's CommonResult
 * back as the response body. Routes are /MenuController plus a per-method path, so the numbered
 * suffixes (not the Java names) select among the overloaded methods. Paged handlers also read
 * curPage and pageSize from the query string. Apart from the injected SDK the class holds no state
 * and adds no checks or transformation.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 菜单控制器
 */
@Controller(value = MenuController.beanName)
@RequestMapping(value = "/MenuController")

public class MenuController {
    public final static String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core.MenuController";

    /**
     * Spring sets this field after construction. An instance made with new outside the container
     * keeps it null, and every handler then throws NullPointerException.
     */
    @Autowired
    MenuSdk menuSdk;

    /**
     * 角色权限菜单 分页列表
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleMenuPage", method = RequestMethod.POST)
    public CommonResult<Page<RoleMenu>> findRoleMenuPage(
            @RequestBody MenuArg.RoleSearch form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // curPage and pageSize come from the query string with defaults 1 and 20, so POST
        // /MenuController/findRoleMenuPage?curPage=3 uses pageSize 20. A non-numeric value fails
        // Spring's int conversion and the request is rejected before this line runs.
        return menuSdk.findRoleMenuPage(form, curPage, pageSize);
    }

    /**
     * 角色权限菜单 列表1(支持指定页码)
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleMenuList1", method = RequestMethod.POST)
    public CommonResult<List<RoleMenu>> findRoleMenuList(
            @RequestBody MenuArg.RoleSearch form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // Takes the same inputs as findRoleMenuPage, but the SDK returns only that page's list
        // without the Page wrapper.
        return menuSdk.findRoleMenuList(form, curPage, pageSize);
    }

    /**
     * 角色权限菜单 列表2
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleMenuList2", method = RequestMethod.POST)
    public CommonResult<List<RoleMenu>> findRoleMenuList(
            @RequestBody MenuArg.RoleSearch form
    ) {
        // This overload is reached through /findRoleMenuList2, and the SDK receives only the
        // search form, with no page values.
        return menuSdk.findRoleMenuList(form);
    }

    /**
     * 菜单 总数
     */
    @ResponseBody
    @RequestMapping(value = "/findMenuCount", method = RequestMethod.POST)
    public CommonResult<Long> findMenuCount(
            @RequestBody MenuArg.Search form
    ) {
        // Returns a Long count for the same Search form that the menu list endpoints take.
        return menuSdk.findMenuCount(form);
    }

    /**
     * 菜单 分页列表
     */
    @ResponseBody
    @RequestMapping(value = "/findMenuPage", method = RequestMethod.POST)
    public CommonResult<Page<Menu>> findMenuPage(
            @RequestBody MenuArg.Search form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // No range check here: curPage 0 or a negative pageSize reach the SDK exactly as sent.
        return menuSdk.findMenuPage(form, curPage, pageSize);
    }

    /**
     * 菜单 列表1(支持指定页码)
     */
    @ResponseBody
    @RequestMapping(value = "/findMenuList1", method = RequestMethod.POST)
    public CommonResult<List<Menu>> findMenuList(
            @RequestBody MenuArg.Search form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // List-only counterpart of findMenuPage, with the same defaults of page 1 and size 20.
        return menuSdk.findMenuList(form, curPage, pageSize);
    }

    /**
     * 菜单 列表2
     */
    @ResponseBody
    @RequestMapping(value = "/findMenuList2", method = RequestMethod.POST)
    public CommonResult<List<Menu>> findMenuList(
            @RequestBody MenuArg.Search form
    ) {
        // Unpaged list; the SDK sees no page parameters.
        return menuSdk.findMenuList(form);
    }

    /**
     * 菜单 查询某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/getMenu", method = RequestMethod.POST)
    public CommonResult<Menu> getMenu(
            @RequestBody MenuArg.Get form
    ) {
        // @RequestBody is required by default, so a request without a body is rejected by Spring
        // before the SDK is called.
        return menuSdk.getMenu(form);
    }

    /**
     * 菜单 启用/停用 某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/enabledMenu", method = RequestMethod.POST)
    public CommonResult<Void> enabledMenu(
            @RequestBody MenuArg.Enabled form
    ) {
        // The payload type is Void, so the outcome is carried only by the CommonResult the SDK
        // returns.
        return menuSdk.enabledMenu(form);
    }

    /**
     * 菜单 添加某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/addMenu", method = RequestMethod.POST)
    public CommonResult<Void> addMenu(
            @RequestBody MenuArg.Add form
    ) {
        return menuSdk.addMenu(form);
    }

    /**
     * 菜单 修改某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/editMenu", method = RequestMethod.POST)
    public CommonResult<Void> editMenu(
            @RequestBody MenuArg.Edit form

    ) {
        return menuSdk.editMenu(form);
    }

    /**
     * 菜单 修改菜单FunBlackList字段
     */
    @ResponseBody
    @RequestMapping(value = "/modifyMenuFunBlankList", method = RequestMethod.POST)
    public CommonResult<Void> modifyMenuFunBlankList(
            @RequestBody MenuArg.FunBlackList form
    ) {
        // Clients must call the path exactly as mapped, /MenuController/modifyMenuFunBlankList,
        // with a FunBlackList form in the body.
        return menuSdk.modifyMenuFunBlankList(form);
    }


    /**
     * 菜单 删除某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/delMenu", method = RequestMethod.POST)
    public CommonResult<Void> delMenu(
            @RequestBody MenuArg.Del form
    ) {
        return menuSdk.delMenu(form);
    }

    /**
     * 菜单 移动某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/moveMenu", method = RequestMethod.POST)
    public CommonResult<Void> moveMenu(
            @RequestBody MenuArg.Move form
    ) {
        return menuSdk.moveMenu(form);
    }

    /**
     * 菜单 排序某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/sortMenu", method = RequestMethod.POST)
    public CommonResult<Void> sortMenu(
            @RequestBody MenuArg.Sort form
    ) {
        return menuSdk.sortMenu(form);
    }


    /**
     * 菜单 导入某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/importMenu", method = RequestMethod.POST)
    public CommonResult<Void> importMenu(
            @RequestBody MenuArg.Import form
    ) {
        // The result passes through untouched; any error reporting comes from the SDK's
        // CommonResult.
        return menuSdk.importMenu(form);
    }


}
