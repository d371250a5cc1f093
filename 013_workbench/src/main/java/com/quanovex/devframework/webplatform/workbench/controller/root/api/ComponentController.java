/*
 * Serves component data for the workbench through POST endpoints under one base path. The lookup
 * endpoints pass their forms straight to the injected ComponentSdk and return its CommonResult
 * unchanged. The sync endpoint finds a WebPageMap.json file on disk, next to the deployed webapp's
 * real path. It turns each page entry into a Component and sends the whole list to the SDK's
 * replace call in one request, along with the caller's allCover flag. Requests share no state
 * beyond the SDK bean.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root.api;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.spring.mvc.BaseController;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.common.utils.jackson.TypeReference;
import com.quanovex.devframework.webplatform.sdk.core.ComponentSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;
import com.quanovex.devframework.webplatform.workbench.pojo.WebPageMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 组件控制器
 * </P>
 *
 */

@Controller("com.quanovex.devframework.webplatform.workbench.controller.root.api.ComponentController")
@RequestMapping(value = "/api/_rootlab_api/core")
public class ComponentController extends BaseController {
    /**
     * The SDK bean that every handler in this controller delegates to.
     */
    @Autowired
    ComponentSdk componentSdk;

    /**
     * 查询层次结构（也就是树形结构的）组件分类
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/component/classify/list", method = RequestMethod.POST)
    public CommonResult<List<Component.Classify>> findClassifyLevelList(HttpServletRequest request, ComponentArg.Classify form)  {
        // Unlike the search endpoints, this form has no @RequestBody, so Spring binds it from
        // request parameters, not from a JSON body.
        return componentSdk.findClassifyLevelList(form);
    }

    /**
     * 查询组件模块列表
     * @param request
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/component/module/list", method = RequestMethod.POST)
    public CommonResult<List<Component.Module>> findModuleList(HttpServletRequest request)  {
        return componentSdk.findModuleList();
    }

    /**
     * 分页查询组件
     * @param request
     * @param form
     * @param curPage
     * @param pageSize
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/component/page", method = RequestMethod.POST)
    public CommonResult<Page<Component>> findComponentPage(HttpServletRequest request,
                                                           @RequestBody ComponentArg.Search form,
                                                           @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                           @RequestParam(value = "pageSize", defaultValue = "20") int pageSize)  {
        // Without query parameters the page defaults to page 1 with 20 rows.
        return componentSdk.findComponentPage(form, curPage, pageSize);
    }

    /**
     * 不分页查询组件
     * @param request
     * @param form
     * @param returnAll
     * @param curPage
     * @param pageSize
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/component/list", method = RequestMethod.POST)
    public CommonResult<List<Component>> findComponentList(HttpServletRequest request,
                                                           @RequestBody ComponentArg.Search form,
                                                           @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                           @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                           @RequestParam(value = "pageSize", defaultValue = "20") int pageSize)  {
        // When returnAll is true, curPage and pageSize are ignored and the unpaged overload
        // returns every match. Otherwise the same defaults as the paged endpoint apply.
        if (returnAll) {
            return componentSdk.findComponentList(form);
        }

        return componentSdk.findComponentList(form, curPage, pageSize);
    }

    /**
     * 查询单个组件的信息
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/component/detail", method = RequestMethod.POST)
    public CommonResult<Component> getComponent(HttpServletRequest request,
                                                @RequestBody ComponentArg.Get form)  {
        return componentSdk.getComponent(form);
    }

    /**
     * 读取web页面列表，并同步进组件信息表
     * @param request
     * @param allCover
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/component/sync", method = RequestMethod.POST)
    public CommonResult<Void> syncWorkbenchComponent(HttpServletRequest request,
                                                     @RequestParam(value = "allCover", defaultValue = "false") boolean allCover) {
        // The first candidate drops everything from the last separator in the real path. For
        // example, a real path of /srv/app/web gives /srv/app/webappsrc/public/WebPageMap.json.
        String path = request.getServletContext().getRealPath("");
        File jsonFile = new File(String.format("%s/webappsrc/public/WebPageMap.json", path.substring(0, path.lastIndexOf(File.separator))));
        if (!jsonFile.exists()) {
            // Falls back to a react folder inside the webapp's own real path.
            jsonFile = new File(String.format("%s/react/WebPageMap.json", path));
        }

        // If neither location exists, the request fails before any read.
        if (!jsonFile.exists()) {
            return returnFailsWrapper("无法检测到WebPageMap.json文件");
        }

        String json = null;
        try {
            // This FileUtils overload decodes the file with the platform default charset.
            json = FileUtils.readFileToString(jsonFile);
        }
        catch (IOException e) {
            e.printStackTrace();
            return returnFailsWrapper("读取Json文件失败");
        }

        // CollectionUtils.isEmpty is null-safe, so a null parse result and an empty array both end
        // as the same failure.
        List<WebPageMap> list = JsonUtils.parseJson(json, new TypeReference<List<WebPageMap>>() {});
        if (CollectionUtils.isEmpty(list)) {
            return returnFailsWrapper("json文件错误");
        }

        List<Component> componentList = new ArrayList<Component>();
        list.forEach(page -> {
            // Stays null when the entry has no web paths, so the component is saved without one.
            String webPath = null;
            if (StringUtils.isNotBlank(page.getWebPaths())) {
                // Each comma-separated path is split on "/" and rejoined behind one leading slash.
                // Commons split drops empty tokens, so "a//b/,/c" becomes "/a/b,/c".
                String[] webPaths = StringUtils.split(page.getWebPaths(), ",");
                for (int i = 0; i < webPaths.length; i++) {
                    webPaths[i] = String.format("/%s", StringUtils.join(StringUtils.split(webPaths[i], "/"), "/"));
                }
                webPath = StringUtils.join(webPaths, ",");
            }

            // The page id becomes the component's classId. The props object is serialised back
            // into a JSON string for storage.
            Component component = new Component()
                    .setClassId(page.getId())
                    .setName(page.getName())
                    .setModule(page.getModule())
                    .setClassifyLevel(page.getClassify())
                    .setDes(page.getDes())
                    .setWebPath(webPath)
                    .setProps(JsonUtils.toJson(page.getProps()));

            // The id list is set only when the text is non-blank. Empty tokens between commas are
            // dropped by the split.
            if (StringUtils.isNotBlank(page.getWebFunIds())) {
                component.setWebFunIdList(Arrays.asList(StringUtils.split(page.getWebFunIds(), ",")));
            }

            componentList.add(component);
        });

        // All entries go to the SDK in one replace call. The allCover flag is passed through
        // unchanged, so its effect is decided there.
        return componentSdk.replaceComponent(new ComponentArg.Replace()
                .setComponentList(componentList)
                .setAllCover(allCover));
    }
}
