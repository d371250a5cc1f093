/*
 * Serves the function (Fun) catalogue. Query and modify endpoints forward their forms to FunSdk. A
 * sync endpoint rebuilds the catalogue from @WebFun annotations on controller methods, in the
 * packages named by the WorkbenchConf beans. The private scan findWebFunList runs twice in the
 * bean's life. It runs once at startup through afterPropertiesSet, where a bad annotation throws
 * and stops the bean being created. It runs again on each sync request, where its result becomes
 * the list passed to FunSdk.replaceFun. The scan joins class-level and method-level RequestMapping
 * paths into a normalised URL for each annotated method.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root.api;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.spring.mvc.BaseController;
import com.quanovex.devframework.common.utils.ClassUtils;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.workbench.conf.WorkbenchConf;
import com.quanovex.devframework.webplatform.workbench.conf.annotations.WebFun;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 功能的控制器
 * </P>
 *
 */
@Controller(value = "com.quanovex.devframework.webplatform.workbench.controller.root.api.FunController")
@RequestMapping(value = "/api/_rootlab_api/core")
public class FunController extends BaseController implements InitializingBean {
    /**
     * Optional injection. With no WorkbenchConf beans the list stays null, and the scan treats
     * that as nothing to scan.
     */
    @Autowired(required = false)
    List<WorkbenchConf> workbenchConfList;

    @Autowired
    FunSdk funSdk;

    /**
     * 查找调用分类级别
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/fun/classify/list", method = RequestMethod.POST)
    public CommonResult<List<Fun.Classify>> findClassifyLevelList(HttpServletRequest request, FunArg.Classify form)  {
        // This form has no @RequestBody, so it is bound from request parameters.
        return funSdk.findClassifyLevelList(form);
    }

    /**
     * 查找调用模块
     * @param request
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/fun/module/list", method = RequestMethod.POST)
    public CommonResult<List<Fun.Module>> findModuleList(HttpServletRequest request)  {
        return funSdk.findModuleList();
    }

    /**
     * 分页查询调用
     * @param request
     * @param form
     * @param curPage
     * @param pageSize
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/fun/page", method = RequestMethod.POST)
    public CommonResult<Page<Fun>> findFunPage(HttpServletRequest request,
                                               @RequestBody FunArg.Search form,
                                               @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                               @RequestParam(value = "pageSize", defaultValue = "20") int pageSize)  {
        // Without query parameters the page defaults to page 1 with 20 rows.
        return funSdk.findFunPage(form, curPage, pageSize);
    }

    /**
     * 不分页查询调用list
     * @param request
     * @param form
     * @param returnAll
     * @param curPage
     * @param pageSize
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/fun/list", method = RequestMethod.POST)
    public CommonResult<List<Fun>> findFunList(HttpServletRequest request,
                                               @RequestBody FunArg.Search form,
                                               @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                               @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                               @RequestParam(value = "pageSize", defaultValue = "20") int pageSize)  {
        // When returnAll is true, paging parameters are ignored and every match is returned.
        if (returnAll) {
            return funSdk.findFunList(form);
        }

        return funSdk.findFunList(form, curPage, pageSize);
    }

    /**
     * 修改调用
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/fun/modify", method = RequestMethod.POST)
    public CommonResult<Void> modifyFun(HttpServletRequest request, @RequestBody FunArg.Modify form) {
        // The modify form is forwarded unchanged; checks and persistence happen in the SDK.
        return funSdk.modifyFun(form);
    }

    /**
     * 同步本地WebFun状态
     * @param request
     * @param allCover
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/fun/sync", method = RequestMethod.POST)
    public CommonResult<Void> syncWorkbenchFun(HttpServletRequest request, @RequestParam(value = "allCover", defaultValue = "false") boolean allCover) {
        // The scan returns null in several cases, and isEmpty also catches an empty list. Either
        // way the SDK replace call is never made with nothing to store.
        List<Fun> list = findWebFunList();
        if (CollectionUtils.isEmpty(list)) {
            return returnFailsWrapper("查无WebFun配置");
        }

        // Sends the whole scanned list in one call, with the caller's allCover flag.
        return funSdk.replaceFun(new FunArg.Replace()
                .setFunList(list)
                .setAllCover(allCover));
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs the scan at startup only for its checks, so a blank or duplicate WebFun id, a blank
        // name, or a wildcard URL, stops the bean from being created; the result is discarded.
        findWebFunList();
    }

    /**
     * 从根据本地的配置找出所有的WebFun
     * @return
     */
    private List<Fun> findWebFunList() {
        // Returns null rather than an empty list, so callers must check for null.
        if (CollectionUtils.isEmpty(workbenchConfList)) {
            return null;
        }

        // Packages from all configurations are merged into one list. Null configurations and
        // configurations without packages are skipped.
        List<String> scanPackageList = new ArrayList<String>();
        for (WorkbenchConf conf : workbenchConfList) {
            if (conf == null) {
                continue;
            }

            List<String> scanPackage = conf.getControllerScanPackage();
            if (CollectionUtils.isEmpty(scanPackage)) {
                continue;
            }

            scanPackageList.addAll(scanPackage);
        }

        if (scanPackageList.isEmpty()) {
            return null;
        }

        // If the merged packages yield no classes, the scan ends with null.
        List<Class<?>> classList = ClassUtils.findClassByScanPackage(scanPackageList);
        if (CollectionUtils.isEmpty(classList)) {
            return null;
        }

        // Maps each WebFun id to the "Class.method" that claimed it first. The map detects
        // duplicates across every scanned class and names the earlier owner in the error.
        Map<String, String> webFunIdMap = new HashMap<>();
        List<Fun> webFunList = new ArrayList<>();

        for (Class<?> type : classList) {
            // Only classes carrying Spring's @Controller annotation are scanned for WebFun
            // methods.
            Controller controller = type.getAnnotation(Controller.class);
            if (controller == null) {
                continue;
            }

            RequestMapping parentMapping = type.getAnnotation(RequestMapping.class);
            String parentPath = null;
            if (parentMapping != null) {
                String[] parentPaths = parentMapping.value();
                if (ArrayUtils.isNotEmpty(parentPaths)) {
                    // Only the first class-level path is used as the prefix.
                    parentPath = parentPaths[0];
                }
            }

            // getDeclaredMethods includes non-public methods of the class itself but not inherited
            // ones.
            Method[] methods = type.getDeclaredMethods();
            if (ArrayUtils.isEmpty(methods)) {
                continue;
            }

            for (Method method : methods) {
                WebFun webFun = method.getAnnotation(WebFun.class);
                if (webFun == null) {
                    continue;
                }

                String id = webFun.id();
                String name = webFun.name();

                // The checks run in this order: blank id, then duplicate id, then blank name. Any
                // failure throws and aborts the whole scan, which at startup fails bean creation.
                if (StringUtils.isBlank(id)) {
                    throw new RuntimeException(String.format("[%s.%s]的WebFun的id不能为空", type.getName(), method.getName()));
                }

                if (webFunIdMap.containsKey(id)) {
                    throw new RuntimeException(String.format("[%s.%s]的WebFun的id与[%s]的WebFun的id冲突", type.getName(), method.getName(), webFunIdMap.get(id)));
                }

                if (StringUtils.isBlank(name)) {
                    throw new RuntimeException(String.format("[%s.%s]的WebFun的name不能为空", type.getName(), method.getName()));
                }

                // The id is recorded before the RequestMapping check. A WebFun method without
                // @RequestMapping still reserves its id but produces no Fun.
                webFunIdMap.put(id, String.format("%s.%s", type.getName(), method.getName()));

                RequestMapping urlMapping = method.getAnnotation(RequestMapping.class);
                if (urlMapping == null) {
                    continue;
                }

                String[] urls = urlMapping.value();
                if (ArrayUtils.isEmpty(urls)) {
                    throw new RuntimeException(String.format("[%s.%s]的RequestMapping的value不能为空", type.getName(), method.getName()));
                }

                // Only the first method-level path is used. It is joined to the class prefix with
                // a slash, and the doubled slashes are cleaned up below.
                String url = urls[0];
                if (StringUtils.isNotBlank(parentPath)) {
                    url = String.format("%s/%s", parentPath, url);
                }

                // Wildcards and path variables are rejected, so each stored URL is one literal
                // path.
                if (url.contains("*") || url.contains("{")) {
                    throw new RuntimeException(String.format("[%s.%s]的RequestMapping的value不能包含*或{字符", type.getName(), method.getName()));
                }

                Fun fun = new Fun();
                // The URL is split on "/" and rejoined to collapse doubled slashes. For example,
                // prefix /api/_rootlab_api/core plus /fun/list gives
                // "/api/_rootlab_api/core//fun/list", which becomes
                // /api/_rootlab_api/core/fun/list. The classify names are joined with commas, and
                // every scanned function is marked as needing permission.
                fun.setId(id).setModule(webFun.moduleName())
                        .setClassifyLevel(StringUtils.join(webFun.classifyName(), ","))
                        .setName(name)
                        .setUrl(String.format("/%s", StringUtils.join(StringUtils.split(url, "/"), "/")))
                        .setNeedPermission(true);
                webFunList.add(fun);
            }
        }

        // Empty, not null, when controllers exist but no method carries @WebFun. The sync endpoint
        // treats that as a failure too.
        return webFunList;
    }
}
