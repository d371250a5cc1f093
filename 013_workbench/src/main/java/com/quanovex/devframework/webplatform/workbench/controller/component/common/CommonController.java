/*
 * Serves the logged-in user's menu list to the workbench. The single endpoint reads the session
 * user from the request through the base controller. It copies that user's id, menu id, platform
 * fields, admin and root flags and role ids into a PermissionArg.User query, and returns
 * PermissionSdk's result unchanged. Through WorkbenchConf, the class also reports the controller
 * package the workbench scans.
 */
package com.quanovex.devframework.webplatform.workbench.controller.component.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.workbench.conf.WorkbenchConf;
import com.quanovex.devframework.webplatform.workbench.controller.component.BaseWebController;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("com.quanovex.devframework.webplatform.workbench.controller.component.common.CommonController")
@RequestMapping("/api/_webplatform_workbench/common")
public class CommonController extends BaseWebController implements WorkbenchConf {

    /**
     * Injected by Spring and used only for the role-menu lookup.
     */
    @Autowired
    PermissionSdk permissionSdk ;

    @ResponseBody
    @RequestMapping(value = "/user/menu", method = RequestMethod.POST)
    public CommonResult<List<RoleMenu>> findUserMenu(HttpServletRequest request,
            @RequestParam(value = "sortToTree", defaultValue = "false") boolean sortToTree,
            @RequestParam(value = "parentMenuId", required = false) String parentMenuId) {
        // Every identity field in the query comes from this user, never from request parameters,
        // so a caller can only ask about their own menus. Only sortToTree (default false) and the
        // optional parentMenuId (null when absent) are caller-controlled, and the query always
        // asks for enabled menus.
        User user = this.getLoginUserInfo(request);
        return this.permissionSdk.findRoleMenuList(new PermissionArg.User()
                .setUserId(user.getUserId())
                .setMenuId(user.getMenuId())
                .setPlatform(user.getPlatform())
                .setUserPlatform(user.getUserPlatform())
                .setAdmin(user.isAdmin())
                .setRoot(user.isRoot())
                .setRoleIds(user.getRoleIdList())
                .setMenuEnabled(true)
                .setMenuSortToTree(sortToTree)
                .setMenuParentMenuId(parentMenuId)
        );
    }

    @Override
    public List<String> getControllerScanPackage() {
        // Collections.singletonList gives a one-element immutable list, so a caller that wants to
        // add packages must copy it first.
        return Collections.singletonList("com.quanovex.devframework.webplatform.workbench.controller.component");
    }
}
