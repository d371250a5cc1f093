/*
 * Serves the workbench single-page app and its bootstrap script. index renders react/index.html
 * through Velocity with context paths and a signing helper, while workbenchJs returns a JavaScript
 * variable holding the API key, the login user and that user's function names. Subclasses
 * customise both through protected hooks the handlers call, and both use the same injected signer,
 * which may be absent.
 */
package com.quanovex.devframework.webplatform.workbench.controller.component;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.workbench.conf.api.IUrlSignature;
import com.quanovex.devframework.webplatform.workbench.utils.WorkbenchUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 基础控制器，所有前台页面控制器继承后页面和js自动上传上下文
 */
public abstract class WorkbenchController extends BaseWorkbenchController {

    @Autowired
    protected PermissionSdk permissionSdk;

    /**
     * Optional; with no signer bean the page gets an empty key and an empty signature.
     */
    @Autowired(required = false)
    protected IUrlSignature urlSignature;

    @ResponseBody
    @RequestMapping(value = "/**", method = RequestMethod.GET)
    public CommonResult<Void> index(HttpServletRequest request, HttpServletResponse response) throws IOException {
        ServletContext servletContext = request.getServletContext();
        String CTX = (String) servletContext.getAttribute("CTX");
        String CTX_RES = (String) servletContext.getAttribute("CTX_RES");
        String path = "react/index.html";
        // Resolved inside the deployed web app; a missing file gives a failure result instead of a
        // page.
        File file = new File(servletContext.getRealPath(path));
        if (!file.exists()) {
            return this.returnFailsWrapper("找不到首页");
        }

        List<String> lines = FileUtils.readLines(file, "UTF-8");
        String content = StringUtils.join(lines, "");
        // 处理文件静态资源路径为绝对路径
        content = content.replaceAll("(\\.\\./)+", "\\$!\\{CTX\\}/react/");

        Map<String, Object> data = new HashMap<>();
        data.put("_tools", new Tools());
        data.put("CTX", CTX);
        data.put("CTX_API", WorkbenchUtil.getUriRootPath(request));
        data.put("CTX_RES", CTX_RES);

        // Hook data is added last, so a subclass can replace any key set above.
        Map<String, Object> otherData = initWorkbenchIndexData(request);
        if (otherData != null) {
            data.putAll(otherData);
        }

        // 替换生成内容
        writerHtmlToBody(response, velocityEvaluate(content, data));
        // The body is already written, so null leaves nothing more for the framework to write.
        return null;
    }

    @ResponseBody
    @RequestMapping(value = "/api/_js/workbench", method = RequestMethod.GET)
    public String workbenchJs(HttpServletRequest request, HttpServletResponse response) {
        // No caching, so every load sees the current user and a newly padded key.
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", -1L);

        Map<String, Object> workbenchMap = new HashMap<>();

        String _apiKey = "";
        if (urlSignature != null) {
            _apiKey = urlSignature.getKey();
            _apiKey = wrapperApiKey(_apiKey);
        }
        workbenchMap.put("_apiKey", _apiKey);

        Map<String, Object> initData = initWorkbenchJsData(request);
        if (initData != null) {
            workbenchMap.putAll(initData);
        }

        // 加载用户信息、功能权限
        User user = this.getLoginUserInfo(request);
        if (user != null) {
            // Override initWorkbenchFunMap to skip the permission lookup; the user details below
            // are still sent.
            if (this.initWorkbenchFunMap()) {
                Map<String, String> funMap = new HashMap<>();
                List<Fun> funList = permissionSdk.findFunList(new PermissionArg.User()
                        .setUserId(user.getUserId())
                        .setAdmin(user.isAdmin())
                        .setRoot(user.isRoot())
                        .setUserPlatform(user.getUserPlatform())
                        .setPlatform(user.getPlatform())
                        .setRoleIds(user.getRoleIdList())
                        .setMenuId(user.getMenuId())
                ).getData();
                if (CollectionUtils.isNotEmpty(funList)) {
                    // Function ids map to names; a repeated id keeps the last name seen.
                    funList.forEach(fun -> {
                        String s = funMap.put(fun.getId(), fun.getName());
                    });
                }
                workbenchMap.put("_funMap", funMap);
            }

            Map<String, Object> _user = new HashMap<>();
            // Inserted before it is filled, but it is the same object, so the filled values appear
            // in the JSON.
            workbenchMap.put("_user", _user);
            _user.put("account", user.getAccount());
            _user.put("userId", user.getUserId());
            _user.put("name", user.getName());
            _user.put("admin", user.isAdmin());
            _user.put("root", user.isRoot());
            _user.put("roleNames", user.getRoleNames());
            _user.put("platform", user.getPlatform());
            _user.put("platformName", user.getPlatformName());
            _user.put("userPlatform", user.getUserPlatform());
        }

        StringBuilder js = new StringBuilder();
        {
            // Yields a script such as var _workbench={"_apiKey":"..."}; for the page to include.
            js.append(String.format("var _workbench=%s;", JsonUtils.toJson(workbenchMap)));
        }

        return js.toString();
    }

    /**
     * 初始化工作台数据
     */
    protected Map<String, Object> initWorkbenchIndexData(HttpServletRequest request) {
        return null;
    }

    /**
     * 初始化js工作台数据
     */
    protected Map<String, Object> initWorkbenchJsData(HttpServletRequest request) {
        return null;
    }

    /**
     * 包装ApiKey
     */
    protected String wrapperApiKey(String key) {
        // Pads the key with 5 random letters or digits before and 6 after, so a 3-character key
        // becomes 14 characters.
        return String.format("%s%s%s", RandomStringUtils.randomAlphanumeric(5), key, RandomStringUtils.randomAlphanumeric(6));
    }

    /**
     * 是否初始化工作台功能权限列表
     */
    protected boolean initWorkbenchFunMap() {
        // True by default, so every request with a logged-in user triggers a permission lookup.
        return true;
    }

    /**
     * 工具类，用于模板文件调用
     */
    public class Tools {
        /**
         * Tools is an inner class, so it reads the enclosing controller's signer; a template
         * calling $_tools.apiSignature gets fresh _timestamp, _nonce and _signature pairs joined
         * by &.
         */
        public String getApiSignature() {
            if (urlSignature == null) return "";
            List<Map.Entry<String, String>> list = urlSignature.urlSignatureArgs(null);
            List<String> sign = new ArrayList<>();
            for (Map.Entry<String, String> d : list) {
                try {
                    sign.add(String.format("%s=%s", URLEncoder.encode(d.getKey(), "UTF-8"), URLEncoder.encode(d.getValue(), "UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    // An entry that fails to encode is left out of the result.
                    e.printStackTrace();
                }
            }
            return StringUtils.join(sign, "&");
        }
    }

}
