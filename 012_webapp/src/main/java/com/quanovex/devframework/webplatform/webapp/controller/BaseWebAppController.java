/*
 * Serves the front-end shell page and a small workbench script. For any GET, index reads
 * react/index.html, points its relative asset paths at the context path and renders it through
 * Velocity with the context paths, a signing helper and subclass data. workbenchJs sends a script
 * that defines _workbench, holding a padded API key, subclass data and the logged-in user.
 * Subclasses add values by overriding the two init hooks, whose default is null.
 */
package com.quanovex.devframework.webplatform.webapp.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.webapp.conf.api.IUrlSignature;
import com.quanovex.devframework.webplatform.webapp.utils.WorkbenchUtil;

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

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

public abstract class BaseWebAppController extends BaseWebController {

    @Autowired(required = false)
    protected IUrlSignature urlSignature;

    @ResponseBody
    @RequestMapping(value = "/**", method = RequestMethod.GET)
    public CommonResult<Void> index(HttpServletRequest request, HttpServletResponse response) throws IOException {
        ServletContext servletContext = request.getServletContext();
        String CTX = (String) servletContext.getAttribute("CTX");
        String CTX_RES = (String) servletContext.getAttribute("CTX_RES");

        File file = new File(servletContext.getRealPath("react/index.html"));
        if (!file.exists()) {
            return returnFailsWrapper("找不到首页");
        }
        List<String> lines = FileUtils.readLines(file, "UTF-8");
        // Lines are joined with no separator, so the page's line breaks are dropped before
        // rendering.
        String content = StringUtils.join(lines, "");
        // Each run of leading "../" becomes a quiet Velocity reference to the context path; for
        // example "../../static/a.js" becomes "$!{CTX}/react/static/a.js", and a null CTX renders
        // as empty text.
        content = content.replaceAll("(\\.\\./)+", "\\$!\\{CTX\\}/react/");

        Map<String, Object> data = new HashMap<>();
        data.put("_tools", new Tools());
        data.put("CTX", CTX);
        data.put("CTX_API", WorkbenchUtil.getUriRootPath(request));
        data.put("CTX_RES", CTX_RES);

        Map<String, Object> otherData = initWorkbenchIndexData(request);
        if (otherData != null) {
            // Subclass entries are added last, so they replace built-in keys with the same name.
            data.putAll(otherData);
        }

        writerHtmlToBody(response, velocityEvaluate(content, data));
        return null;
    }

    /**
     * Templates reach this as _tools. It returns a ready query string such as
     * "_timestamp=...&_nonce=...&_signature=..." with each name and value URL-encoded.
     */
    public class Tools {
        public String getApiSignature() {
            if (urlSignature == null) {
                return "";
            }
            List<Map.Entry<String, String>> list = urlSignature.urlSignatureArgs(null);
            List<String> sign = new ArrayList<>();
            for (Map.Entry<String, String> d : list) {
                try {
                    sign.add(String.format("%s=%s", URLEncoder.encode(d.getKey(), "UTF-8"), URLEncoder.encode(d.getValue(), "UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return StringUtils.join(sign, "&");
        }
    }

    @ResponseBody
    @RequestMapping(value = "/api/_js/workbench", method = RequestMethod.GET)
    public String workbenchJs(HttpServletRequest request, HttpServletResponse response) {
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
        // Turns off caching so each load gets a fresh key padding and the current user.
        response.setDateHeader("Expires", -1);

        Map<String, Object> workbenchMap = new HashMap<>();

        //put apikey
        String _apiKey = "";
        if (urlSignature != null) {
            _apiKey = urlSignature.getKey();
            // The key is sent padded with 5 random characters before it and 6 after, so a reader
            // must strip those to recover it.
            _apiKey = wrapperApiKey(_apiKey);
        }
        workbenchMap.put("_apiKey", _apiKey);

        Map<String, Object> initData = initWorkbenchJsData(request);
        if (initData != null) {
            // Added after _apiKey, so subclass data can replace it. The _user entry is added later
            // and replaces any _user from the subclass.
            workbenchMap.putAll(initData);
        }

        User user = getLoginUserInfo(request);
        if (user != null) {
            Map<String, Object> _user = new HashMap<>();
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
        // Builds a single statement, "var _workbench={...};", from the JSON form of the map.
        js.append(String.format("var _workbench=%s;", JsonUtils.toJson(workbenchMap)));
        return js.toString();
    }

    protected Map<String, Object> initWorkbenchIndexData(HttpServletRequest request) {
        return null;
    }

    protected Map<String, Object> initWorkbenchJsData(HttpServletRequest request) {
        return null;
    }

    protected String wrapperApiKey(String key) {
        return String.format("%s%s%s", RandomStringUtils.randomAlphanumeric(5), key, RandomStringUtils.randomAlphanumeric(6));
    }
}
