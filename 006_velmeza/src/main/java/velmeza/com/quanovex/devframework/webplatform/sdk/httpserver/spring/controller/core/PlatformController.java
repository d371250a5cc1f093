/*
 * Exposes platform administration over HTTP, all routed under /PlatformController: login, plus
 * create, edit, delete and query for platforms, their menus and their roles. Each handler binds
 * the POST body to a form from PlatformArg, PlatformMenuArg or PlatformRoleArg. It then calls the
 * matching method on the single injected PlatformSdk and returns the SDK's CommonResult as the
 * JSON response, unchanged. Each entity can be listed in four ways: a Long count, a Page, one page
 * as a plain List, and an unpaged List. curPage and pageSize come from the query string,
 * defaulting to 1 and 20. Paths such as /findMenuCount also exist on MenuController, and only the
 * class-level prefix tells them apart.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 系统
 */
@Controller(value = PlatformController.beanName)
@RequestMapping(value = "/PlatformController")
public class PlatformController {
    /**
     * Bean name set to the fully qualified class name, so it will not clash with another bean
     * whose class is also named PlatformController.
     */
    public final static String beanName ="velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core.PlatformController";


    /**
     * Field-injected by Spring. It is the only collaborator and is shared by every handler, so it
     * must be present before any request arrives.
     */
    @Autowired
    PlatformSdk platformSdk;

    /**
     * 登录系统
     */
    @ResponseBody
    @RequestMapping(value = "/loginPlatform", method = RequestMethod.POST)
    public CommonResult<User> loginPlatform(
            @RequestBody PlatformArg.Login form
    ) {
        // The Login form travels in the JSON body of a POST, not in the query string. The User
        // returned by the SDK is written straight to the response.
        return platformSdk.loginPlatform(form);
    }


    /**
     * 系统 总数
     */
    @ResponseBody
    @RequestMapping(value = "/getPlatformCount", method = RequestMethod.POST)
    public CommonResult<Long> getPlatformCount(
            @RequestBody PlatformArg.Search form
    ) {
        // Named getPlatformCount, unlike the find...Count style used for menus below, so callers
        // must use this exact path.
        return platformSdk.getPlatformCount(form);
    }

    /**
     * 系统 分页列表
     */
    @ResponseBody
    @RequestMapping(value = "/findPlatformPage", method = RequestMethod.POST)
    public CommonResult<Page<Platform>> findPlatformPage(
            @RequestBody PlatformArg.Search form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // Example: POST /PlatformController/findPlatformPage?pageSize=50 uses curPage 1 and
        // pageSize 50. Both values are passed on without any range check.
        return platformSdk.findPlatformPage(form, curPage, pageSize);
    }

    /**
     * 系统 列表1(支持指定页码)
     */
    @ResponseBody
    @RequestMapping(value = "/findPlatformList1", method = RequestMethod.POST)
    public CommonResult<List<Platform>> findPlatformList(
            @RequestBody PlatformArg.Search form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // Plain list for one page, without the Page wrapper, using the same defaults of 1 and 20.
        return platformSdk.findPlatformList(form, curPage, pageSize);
    }

    /**
     * 系统 列表2
     */
    @ResponseBody
    @RequestMapping(value = "/findPlatformList2", method = RequestMethod.POST)
    public CommonResult<List<Platform>> findPlatformList(
            @RequestBody PlatformArg.Search form
    ) {
        // Unpaged overload, chosen by the /findPlatformList2 path rather than by the Java name.
        return platformSdk.findPlatformList(form);
    }


    /**
     * 系统 查询某个系统
     */
    @ResponseBody
    @RequestMapping(value = "/getPlatform", method = RequestMethod.POST)
    public CommonResult<Platform> getPlatform(
            @RequestBody PlatformArg.Get form
    ) {
        // The body is required, so a request without one is rejected by Spring before the SDK is
        // reached.
        return platformSdk.getPlatform(form);
    }

    /**
     * 系统 启用/停用 某个系统
     */
    @ResponseBody
    @RequestMapping(value = "/enabledPlatform", method = RequestMethod.POST)
    public CommonResult<Void> enabledPlatform(
            @RequestBody PlatformArg.Enabled form
    ) {
        // Void result; success or failure is whatever the SDK sets on the CommonResult.
        return platformSdk.enabledPlatform(form);
    }

    /**
     * 系统 添加某个系统
     */
    @ResponseBody
    @RequestMapping(value = "/addPlatform", method = RequestMethod.POST)
    public CommonResult<Void> addPlatform(
            @RequestBody PlatformArg.Add form
    ) {
        return platformSdk.addPlatform(form);
    }

    /**
     * 系统 修改某个系统
     */
    @ResponseBody
    @RequestMapping(value = "/editPlatform", method = RequestMethod.POST)
    public CommonResult<Void> editPlatform(
            @RequestBody PlatformArg.Edit form

    ) {
        // The Edit form is handed over as received, with no field checks in the controller.
        return platformSdk.editPlatform(form);
    }


    /**
     * 系统 删除某个系统
     */
    @ResponseBody
    @RequestMapping(value = "/delPlatform", method = RequestMethod.POST)
    public CommonResult<Void> delPlatform(
            @RequestBody PlatformArg.Del form
    ) {
        // Deletes using the Del form only; the controller does nothing with the platform's menus
        // or roles.
        return platformSdk.delPlatform(form);
    }

    /**
     * 系统 菜单 总数
     */
    @ResponseBody
    @RequestMapping(value = "/findMenuCount", method = RequestMethod.POST)
    public CommonResult<Long> findMenuCount(
            @RequestBody PlatformMenuArg.Search form
    ) {
        // Menu handlers from here on use PlatformMenuArg forms and return PlatformMenu, a
        // different type from MenuController's Menu.
        return platformSdk.findMenuCount(form);
    }

    /**
     * 系统 菜单 分页列表
     */
    @ResponseBody
    @RequestMapping(value = "/findMenuPage", method = RequestMethod.POST)
    public CommonResult<Page<PlatformMenu>> findMenuPage(
            @RequestBody PlatformMenuArg.Search form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // Page of PlatformMenu; if the query parameters are absent, page 1 of size 20 is
        // requested.
        return platformSdk.findMenuPage(form, curPage, pageSize);
    }

    /**
     * 系统 菜单 列表1(支持指定页码)
     */
    @ResponseBody
    @RequestMapping(value = "/findMenuList1", method = RequestMethod.POST)
    public CommonResult<List<PlatformMenu>> findMenuList(
            @RequestBody PlatformMenuArg.Search form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // Selects the same page as findMenuPage, but returns only the list.
        return platformSdk.findMenuList(form, curPage, pageSize);
    }

    /**
     * 系统 菜单 列表2
     */
    @ResponseBody
    @RequestMapping(value = "/findMenuList2", method = RequestMethod.POST)
    public CommonResult<List<PlatformMenu>> findMenuList(
            @RequestBody PlatformMenuArg.Search form
    ) {
        // Unpaged menu list, reached through /findMenuList2.
        return platformSdk.findMenuList(form);
    }

    /**
     * 系统 菜单 查询某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/getMenu", method = RequestMethod.POST)
    public CommonResult<PlatformMenu> getMenu(
            @RequestBody PlatformMenuArg.Get form
    ) {
        // Returns one PlatformMenu chosen by the Get form.
        return platformSdk.getMenu(form);
    }

    /**
     * 系统 菜单 添加某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/addMenu", method = RequestMethod.POST)
    public CommonResult<Void> addMenu(
            @RequestBody PlatformMenuArg.Add form
    ) {
        return platformSdk.addMenu(form);
    }

    /**
     * 系统 菜单 修改某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/editMenu", method = RequestMethod.POST)
    public CommonResult<Void> editMenu(
            @RequestBody PlatformMenuArg.Edit form

    ) {
        return platformSdk.editMenu(form);
    }

    /**
     * 系统 菜单 启用/停用 某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/enabledMenu", method = RequestMethod.POST)
    public CommonResult<Void> enabledMenu(
            @RequestBody PlatformMenuArg.Enabled form
    ) {
        // Enable or disable for a platform menu, with a Void result like the other writes.
        return platformSdk.enabledMenu(form);
    }

    /**
     * 系统 菜单 删除某个菜单
     */
    @ResponseBody
    @RequestMapping(value = "/delMenu", method = RequestMethod.POST)
    public CommonResult<Void> delMenu(
            @RequestBody PlatformMenuArg.Del form
    ) {
        return platformSdk.delMenu(form);
    }

    /**
     * 系统 角色 总数
     */
    @ResponseBody
    @RequestMapping(value = "/getRoleCount", method = RequestMethod.POST)
    public CommonResult<Long> getRoleCount(
            @RequestBody PlatformRoleArg.Search form
    ) {
        // Role handlers use PlatformRoleArg forms; the count comes back as a Long.
        return platformSdk.getRoleCount(form);
    }

    /**
     * 系统 角色 分页列表
     */
    @ResponseBody
    @RequestMapping(value = "/findRolePage", method = RequestMethod.POST)
    public CommonResult<Page<PlatformRole>> findRolePage(
            @RequestBody PlatformRoleArg.Search form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // Paged role query with the usual defaults of page 1 and size 20.
        return platformSdk.findRolePage(form, curPage, pageSize);
    }

    /**
     * 系统 角色 列表1(支持指定页码)
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleList1", method = RequestMethod.POST)
    public CommonResult<List<PlatformRole>> findRoleList(
            @RequestBody PlatformRoleArg.Search form,

            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        // One page of roles as a plain list.
        return platformSdk.findRoleList(form, curPage, pageSize);
    }

    /**
     * 系统 角色 列表2
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleList2", method = RequestMethod.POST)
    public CommonResult<List<PlatformRole>> findRoleList(
            @RequestBody PlatformRoleArg.Search form
    ) {
        // Unpaged role list for a Search form.
        return platformSdk.findRoleList(form);
    }

    /**
     * 系统 角色 列表3
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleList3", method = RequestMethod.POST)
    public CommonResult<List<PlatformRole>> findRoleList(
            @RequestBody PlatformRoleArg.Platform form
    ) {
        // Third overload, taking a PlatformRoleArg.Platform form instead of Search. Spring selects
        // it only through the /findRoleList3 path, and the SDK overload is chosen by the form's
        // static type.
        return platformSdk.findRoleList(form);
    }

    /**
     * 系统 角色 查询某个角色
     */
    @ResponseBody
    @RequestMapping(value = "/getRole", method = RequestMethod.POST)
    public CommonResult<PlatformRole> getRole(
            @RequestBody PlatformRoleArg.Get form
    ) {
        // Returns a single PlatformRole chosen by the Get form.
        return platformSdk.getRole(form);
    }

    /**
     * 系统 角色 添加某个角色
     */
    @ResponseBody
    @RequestMapping(value = "/addRole", method = RequestMethod.POST)
    public CommonResult<Void> addRole(
            @RequestBody PlatformRoleArg.Add form
    ) {
        // Creates a role from the Add form, with no checks in the controller.
        return platformSdk.addRole(form);
    }

    /**
     * 系统 角色 修改某个角色
     */
    @ResponseBody
    @RequestMapping(value = "/editRole", method = RequestMethod.POST)
    public CommonResult<Void> editRole(
            @RequestBody PlatformRoleArg.Edit form

    ) {
        return platformSdk.editRole(form);
    }

    /**
     * 系统 角色 删除某个角色
     */
    @ResponseBody
    @RequestMapping(value = "/delRole", method = RequestMethod.POST)
    public CommonResult<Void> delRole(
            @RequestBody PlatformRoleArg.Del form
    ) {
        // Passes the Del form through and returns CommonResult<Void>, like the other writes.
        return platformSdk.delRole(form);
    }


}
