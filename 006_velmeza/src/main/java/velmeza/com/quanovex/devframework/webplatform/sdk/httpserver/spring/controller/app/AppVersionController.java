/*
 * Publishes the AppVersionSdk operations over HTTP under the /AppVersionController path, with
 * every endpoint accepting POST only. Spring binds the JSON request body to the matching
 * AppVersionArg form, and paging values come from query parameters. Each handler passes these
 * straight to the injected SDK and returns its CommonResult unchanged as the response body.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.app;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.app.AppVersionSdk;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(AppVersionController.beanName)
@RequestMapping("/AppVersionController")
public class AppVersionController {

    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.app.AppVersionController";

    /**
     * Injected by type, so the application context must provide exactly one AppVersionSdk bean, or
     * startup fails.
     */
    @Autowired
    AppVersionSdk appVersionSdk;

    /**
     * When curPage or pageSize is missing, Spring supplies 1 and 20; a request with no query
     * string therefore asks the SDK for page 1 with 20 entries. A value that is not an integer
     * fails conversion before the method runs.
     */
    @ResponseBody
    @RequestMapping(value="/findVersionPage", method= RequestMethod.POST)
    public CommonResult<Page<AppVersion>> findVersionPage(@RequestBody AppVersionArg.Search form,
                                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                                 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        return appVersionSdk.findVersionPage(form,curPage,pageSize);
    }

    /**
     * Uses the same defaults as findVersionPage and also returns a Page, not a List.
     */
    @ResponseBody
    @RequestMapping(value="/findVersionList", method=RequestMethod.POST)
    public CommonResult<Page<AppVersion>> findVersionList(@RequestBody AppVersionArg.Search form,
                                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                                 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        return appVersionSdk.findVersionList(form,curPage,pageSize);
    }

    /**
     * Both getVersion overloads need separate paths, because the HTTP mapping cannot tell them
     * apart by parameter type; the path picks which form type the body is read into.
     */
    @ResponseBody
    @RequestMapping(value="/getVersion1", method=RequestMethod.POST)
    public CommonResult<AppVersion> getVersion(@RequestBody AppVersionArg.Get form){
        return appVersionSdk.getVersion(form);
    }

    /**
     * Reads the body as AppVersionArg.GetNewest, so the SDK's getVersion overload for that type is
     * the one called.
     */
    @ResponseBody
    @RequestMapping(value="/getVersion2", method=RequestMethod.POST)
    public CommonResult<AppVersion> getVersion(@RequestBody AppVersionArg.GetNewest form){
        return appVersionSdk.getVersion(form);
    }

    @ResponseBody
    @RequestMapping(value="/addVersion", method=RequestMethod.POST)
    public CommonResult<Void> addVersion(@RequestBody AppVersionArg.Add form){
        return appVersionSdk.addVersion(form);
    }

    @ResponseBody
    @RequestMapping(value="/editVersion", method=RequestMethod.POST)
    public CommonResult<Void> editVersion(@RequestBody AppVersionArg.Edit form){
        return appVersionSdk.editVersion(form);
    }

    @ResponseBody
    @RequestMapping(value="/deleteAppVersion", method=RequestMethod.POST)
    public CommonResult<Void> deleteAppVersion(@RequestBody AppVersionArg.Del form){
        return appVersionSdk.deleteAppVersion(form);
    }

    /**
     * The new status comes from the AppVersionArg.Status body; this controller does not check it
     * before passing it on.
     */
    @ResponseBody
    @RequestMapping(value="/changeAppVersionStatus", method=RequestMethod.POST)
    public CommonResult<Void> changeAppVersionStatus(@RequestBody AppVersionArg.Status form){
        return appVersionSdk.changeAppVersionStatus(form);
    }
}
