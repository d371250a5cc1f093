/*
 * Read-only menu queries for the workbench: one paged endpoint and one list endpoint, both
 * forwarding a MenuArg.Search body to MenuSdk. Before forwarding, each endpoint overwrites the
 * form's platform with the logged-in user's platform unless the request comes from the root
 * platform. As a result, only root requests can pick the platform to search by putting it in the
 * body. The injected PlatformSdk is not called by any method here.
 */
package com.quanovex.devframework.webplatform.workbench.controller.component.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.workbench.controller.component.BaseWebController;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("com.quanovex.devframework.webplatform.workbench.controller.component.core.MenuController")
@RequestMapping("/api/_webplatform_workbench")
public class MenuController extends BaseWebController {

    @Autowired
    MenuSdk menuSdk ;

    @Autowired
    PlatformSdk platformSdk ;

    @ResponseBody
    @RequestMapping(value = "/menu/page", method = RequestMethod.POST)
    public CommonResult<Page<Menu>> findMenuPage(HttpServletRequest request,
                                                 @RequestBody MenuArg.Search form,
                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // The body is changed in place, and this must happen before the SDK call. Otherwise a
        // non-root caller's own platform value from the JSON body would be searched as sent.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform()) ;
        }

        // curPage and pageSize default to 1 and 20 and are passed on unchecked, so any range
        // handling belongs to MenuSdk.
        return this.menuSdk.findMenuPage(form, curPage, pageSize) ;
    }

    @ResponseBody
    @RequestMapping(value = "/menu/list", method = RequestMethod.POST)
    public CommonResult<List<Menu>> findMenuList(HttpServletRequest request,
                                                 @RequestBody MenuArg.Search form,
                                                 @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // Same platform stamping as findMenuPage; root-platform requests keep whatever platform
        // the body carried, including none.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform()) ;
        }

        // returnAll=true calls the unpaged overload and ignores curPage and pageSize entirely.
        // With returnAll=false and no other parameters, page 1 of 20 rows is fetched.
        if(returnAll){
            return this.menuSdk.findMenuList(form) ;
        }else{
            return this.menuSdk.findMenuList(form, curPage, pageSize) ;
        }
    }

}
