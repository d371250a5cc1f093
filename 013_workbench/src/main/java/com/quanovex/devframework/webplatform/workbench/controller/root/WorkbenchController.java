package com.quanovex.devframework.webplatform.workbench.controller.root;

import com.google.common.collect.ImmutableMap;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.workbench.conf.WorkbenchConf;
import com.quanovex.devframework.webplatform.workbench.conf.api.IUrlSignature;
import com.quanovex.devframework.webplatform.workbench.controller.BaseController;
import com.quanovex.devframework.webplatform.workbench.pojo.Menu;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.HandlerMapping;

/**
 * <p>描述：系统配置</p>
 */
@Controller(value = "com.quanovex.devframework.webplatform.workbench.controller.root.WorkbenchController")
public final class WorkbenchController extends BaseController implements WorkbenchConf {

    @Autowired
    PlatformSdk platformSdk;

    @Autowired(required = false)
    List<WorkbenchConf> workbenchConfList;

    /**
     * Optional bean; when it is absent, the rendered page gets an empty CTX_API_KEY.
     */
    @Autowired(required = false)
    IUrlSignature signature;

    /**
     * Classpath prefix for every served file, for index.html and for the .build_time stamp.
     */
    private final String WORK_BENCH_PATH = "webplatform-workbench-root";

    /**
     * 静态资源
     *
     * @param request
     * @param response
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/_rootlab/**", method = RequestMethod.GET)
    public CommonResult<Void> index(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String contextPath = request.getServletContext().getContextPath();
        String servletPath = request.getServletPath();
        String matchPath = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
        String matchPattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
        AntPathMatcher apm = new AntPathMatcher();
        String path = apm.extractPathWithinPattern(matchPattern, matchPath);
        String extName = FilenameUtils.getExtension(path);
        // A path with an extension, such as app.js, is served as a file. One without, such as
        // index or login, renders the page template.
        if (StringUtils.isNotBlank(extName)) {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            long modifyTime = 0;
            try {
                // Only the first line is read, as a long. A missing file, empty content,
                // non-numeric text or any read error all leave modifyTime at 0.
                InputStream inputStream = classLoader.getResourceAsStream(String.format("%s/.build_time", WORK_BENCH_PATH));
                if (inputStream != null) {
                    List<String> lines = IOUtils.readLines(inputStream, "UTF-8");
                    if (CollectionUtils.isNotEmpty(lines)) {
                        modifyTime = NumberUtils.toLong(lines.get(0), 0);
                    }
                }
            } catch (Exception e) {
                modifyTime = 0;
            }
            // If the requested file is not on the classpath, nothing is written here and null is
            // returned.
            InputStream inputStream = classLoader.getResourceAsStream(String.format("%s/%s", WORK_BENCH_PATH, path));
            if (inputStream == null) {
                return null;
            }
            // When resource304 returns true, the handler stops before setting any header or
            // writing the body.
            if (resource304(modifyTime, request, response)) {
                return null;
            }
            // css and js get a public cache of 31536000 seconds (365 × 86400, one year). Images
            // and ico get only a content type, and other extensions get neither.
            if ("css".equalsIgnoreCase(extName)) {
                response.setHeader("Cache-Control", "public,max-age=31536000");
                response.setContentType("text/css");
            } else if ("png".equalsIgnoreCase(extName)
                    || "jpg".equalsIgnoreCase(extName)
                    || "jpeg".equalsIgnoreCase(extName)
                    ) {
                response.setContentType("image/*");
            } else if ("js".equalsIgnoreCase(extName)) {
                response.setHeader("Cache-Control", "public,max-age=31536000");
                response.setContentType("application/x-javascript");
            } else if ("ico".equalsIgnoreCase(extName)) {
                response.setContentType("image/*");
            }
            // Sent only when a build time was read; the number from .build_time is written as is.
            if (modifyTime > 0) {
                response.addHeader("Last-Modified", String.valueOf(modifyTime));
            }
            writeFile(inputStream, response);
            return null;
        } else {
            // The check is skipped when the path ends in login or login/, or when ROOT_CONF_USER
            // is already set. Otherwise the workbench user must have id 0 and the root flag.
            if (!(path.endsWith("login") || path.endsWith("login/") || request.getSession().getAttribute("ROOT_CONF_USER") != null)) {
                User user = (User) request.getSession().getAttribute("WEB_WORKBENCH_LOGIN_USER_INFO");
                if (user == null || user.getId() != 0 || !user.isRoot()) {
                    List<String> url = new ArrayList<>();
                    url.add(contextPath);
                    url.add(servletPath);
                    url.add("_rootlab");
                    url.add("login");
                    // The pieces are joined, split on / to drop empty segments, then rejoined. For
                    // example, context /app and an empty servlet path give /app//_rootlab/login,
                    // which becomes /app/_rootlab/login.
                    response.sendRedirect(String.format("/%s", StringUtils.join(StringUtils.split(StringUtils.join(url, "/"), "/"), "/")));
                    return null;
                }
            }
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            InputStream inputStream = classLoader.getResourceAsStream(String.format("%s/index.html", WORK_BENCH_PATH));
            if (inputStream == null) {
                return null;
            }
            List<String> lines = IOUtils.readLines(inputStream, "UTF-8");
            // Lines are joined with no separator, so the template loses its line breaks before
            // evaluation.
            String content = StringUtils.join(lines, "");
            List<String> ctx = new ArrayList<>();
            if (StringUtils.isNotBlank(contextPath)) {
                ctx.addAll(Arrays.asList(StringUtils.split(contextPath, "/")));
            }
            if (StringUtils.isNotBlank(servletPath)) {
                ctx.addAll(Arrays.asList(StringUtils.split(servletPath, "/")));
            }
            // For example, context /app and servlet path /web give /app/web; when both are blank,
            // CTX is the empty string.
            String CTX = ctx.isEmpty() ? "" : String.format("/%s", StringUtils.join(ctx, "/"));
            String key = "";
            if (signature != null) {
                // The key is wrapped in 5 random alphanumeric characters in front and 6 behind, so
                // it differs on every page load.
                key = String.format("%s%s%s", RandomStringUtils.randomAlphanumeric(5), signature.getKey(), RandomStringUtils.randomAlphanumeric(6));
            }
            // CTX_API gets the same value as CTX, and CTX_RES is always empty.
            writerHtmlToBody(response, velocityEvaluate(content, ImmutableMap.of("CTX", CTX, "CTX_API", CTX, "CTX_API_KEY", key, "CTX_RES", "")));
            return null;
        }
    }

    /**
     * 登陆
     *
     * @param account 账号
     * @param pwd     密码
     * @param request
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/api/_rootlab_api/login", method = RequestMethod.POST)
    public CommonResult<Void> login(@RequestParam(value = "account", required = false) String account, @RequestParam(value = "pwd", required = false) String pwd, HttpServletRequest request) {
        // Only the account root, compared case-insensitively, reaches the SDK. Other accounts get
        // the same message as a wrong password.
        if (!"root".equalsIgnoreCase(account)) {
            return returnFailsWrapper("账号或密码错误");
        }
        CommonResult<User> result = platformSdk.loginPlatform(new PlatformArg.Login().setAccount(account).setPwd(pwd));
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }
        User user = result.getData();
        // Even after the SDK accepts the credentials, the login is refused unless the returned
        // user has id 0.
        if (user.getId() != 0) {
            return returnFailsWrapper("账号或密码错误");
        }
        // This is the attribute that index and LoginValidate look for to allow access.
        request.getSession().setAttribute("ROOT_CONF_USER", user);
        return returnSuccessWrapper();
    }

    /**
     * 登出
     *
     * @param request
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/api/_rootlab_api/loginOut", method = RequestMethod.POST)
    public CommonResult<Void> loginOut(HttpServletRequest request) {
        request.getSession().removeAttribute("ROOT_CONF_USER");
        // Invalidating the session drops every attribute, including WEB_WORKBENCH_LOGIN_USER_INFO,
        // not only the root entry removed above.
        request.getSession().invalidate();
        return returnSuccessWrapper();
    }

    @Override
    public Menu getRootWorkbenchMenu() {
        Menu menu = new Menu();
        menu.setName("系统管理");
        // Points at a page route that index renders, behind the same root-login check.
        menu.setPath("/_rootlab/index");
        return menu;
    }

}
