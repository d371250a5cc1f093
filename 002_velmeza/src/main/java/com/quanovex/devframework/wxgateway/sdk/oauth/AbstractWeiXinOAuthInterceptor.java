/*
 * Puts path-based OAuth login in front of request handlers. buildPattern compiles two
 * comma-separated path lists into regexes. Paths in the OAuth list need a session user in any
 * client, while paths in the plain URL list need one only when the User-Agent names the WeiXin
 * client. preHandle lets through unmatched paths and sessions that already hold a user, and builds
 * a fake user in mock mode. Otherwise it either completes a verified callback (store the user,
 * call loadWeiXinUser, redirect without the callback parameters) or sends the browser to the
 * gateway.
 */
package com.quanovex.devframework.wxgateway.sdk.oauth;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.spring.interceptor.BaseInterceptor;
import com.quanovex.devframework.wxgateway.sdk.WXOAuthSdk;
import com.quanovex.devframework.wxgateway.sdk.WXUserSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractWeiXinOAuthInterceptor extends BaseInterceptor {

    @Autowired
    WXOAuthSdk oAuthSdk;
    @Autowired
    WXUserSdk userSdk;
    private String webRootUrl;

    /**
     * Stays null until setOauthUrl runs, and a null list matches no path, so without either setter
     * every request passes.
     */
    private List<Pattern> oAuthPattern;

    /**
     * Checked after oAuthPattern, so a path matched by both lists counts as WEIXIN.
     */
    private List<Pattern> urlPattern;

    /**
     * When true, preHandle skips the gateway round trip and stores a user built from the three
     * mock fields.
     */
    private boolean mock = false;
    private String mockOpenId;
    private String mockNickName;
    private String mockPhoto;

    /**
     * Takes a comma-separated list of path patterns, and each call replaces the earlier list.
     */
    public AbstractWeiXinOAuthInterceptor setOauthUrl(String url) {
        oAuthPattern = buildPattern(url);
        return this;
    }

    public AbstractWeiXinOAuthInterceptor setUrl(String url) {
        urlPattern = buildPattern(url);
        return this;
    }

    public AbstractWeiXinOAuthInterceptor setMockOpenId(String mockOpenId) {
        this.mockOpenId = mockOpenId;
        return this;
    }

    public AbstractWeiXinOAuthInterceptor setMockNickName(String mockNickName) {
        this.mockNickName = mockNickName;
        return this;
    }

    public AbstractWeiXinOAuthInterceptor setMockPhoto(String mockPhoto) {
        this.mockPhoto = mockPhoto;
        return this;
    }

    public AbstractWeiXinOAuthInterceptor setMock(boolean mock) {
        this.mock = mock;
        return this;
    }

    /**
     * When set, the back URL is this root followed directly by getRequestURI(request), with no
     * slash inserted, instead of the container's request URL.
     */
    public AbstractWeiXinOAuthInterceptor setWebRootUrl(String webRootUrl) {
        this.webRootUrl = webRootUrl;
        return this;
    }

    private static List<Pattern> buildPattern(String urls) {
        //构建正则
        List<Pattern> list = new ArrayList<>();
        if (StringUtils.isNotBlank(urls)) {
            String[] paths = urls.split(",");
            for (String path : paths) {
                if (StringUtils.isNotBlank(path)) {
                    path = path.replaceAll("/\\*\\*", "[/].*");
                    path = path.replaceAll("/\\*", "[/][^/]*[/]?");
                    // Patterns are applied with matches(), so each must cover the whole path.
                    list.add(Pattern.compile(path));
                }
            }
        }
        return list;
    }

    enum UrlModule {
        WEIXIN, URL;
    }

    /**
     * Returns WEIXIN on the first OAuth-list match, else URL on a plain-list match, else null,
     * meaning the interceptor does not apply.
     */
    private UrlModule getUrlModule(String url) {
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (this.oAuthPattern != null) {
            for (Pattern p : this.oAuthPattern) {
                if (p.matcher(url).matches()) {
                    return UrlModule.WEIXIN;
                }
            }
        }

        if (this.urlPattern != null) {
            for (Pattern p : this.urlPattern) {
                if (p.matcher(url).matches()) {
                    return UrlModule.URL;
                }
            }
        }

        return null;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        //判断是否符合URL要求拦截
        UrlModule urlModule = this.getUrlModule(request.getPathInfo());
        if (urlModule == null) {
            return true;
        }

        // WXOAuthSdkImpl.getWxUserFromSession reads this same session key.
        User wxUser = (User) request.getSession().getAttribute("WX_GATEWAY_CLIENT_SESSION_WEI_XIN_USER");
        if (wxUser != null) {
            return true;
        }
        if (mock) {
            //如果是开启调试模式,则编制一个用户信息
            wxUser = new User();
            wxUser.setOpenId(mockOpenId);
            wxUser.setNickName(mockNickName);
            wxUser.setPhoto(mockPhoto);

            // The user is in the session before loadWeiXinUser runs.
            request.getSession().setAttribute("WX_GATEWAY_CLIENT_SESSION_WEI_XIN_USER", wxUser);
            //重置用户信息 调用方法
            loadWeiXinUser(wxUser, request);
            return true;
        }


        boolean inWeiXin = false;
        String userAgent = request.getHeader("User-Agent");
        if (StringUtils.isNotBlank(userAgent)) {
            userAgent = userAgent.toLowerCase();
            // The header is lower-cased first, so the match ignores case; a missing header leaves
            // inWeiXin false.
            inWeiXin = userAgent.contains("micromessenger") || userAgent.contains("wechatdevtools");
        }

        // Plain-list paths opened outside the WeiXin client pass without a user.
        if (!inWeiXin && urlModule == UrlModule.URL) {
            return true;
        }

        //判断是否ajax 请求
        String xmlRequest = request.getHeader("x-requested-with");
        // A FetchRequest call gets a WeiXinOAuth: false header and an error body instead of a
        // redirect, and preHandle returns whatever returnWrapper gives.
        if (StringUtils.isNotBlank(xmlRequest) && "FetchRequest".equalsIgnoreCase(xmlRequest)) {
            response.addHeader("WeiXinOAuth", "false");
            return returnWrapper(response, -1, "需要微信认证");
        }


        String backUrl;
        if (StringUtils.isBlank(this.webRootUrl)) {
            backUrl = request.getRequestURL().toString();
        } else {
            backUrl = String.format("%s%s", this.webRootUrl, getRequestURI(request));
        }

        //尝试判断是否认证返回
        String bsId = getBsId(request);
        // The request counts as a callback only if checkOAuthBack verifies its signed parameters;
        // any failure falls through to a new redirect.
        CommonResult<User> result = oAuthSdk.checkOAuthBack(request, bsId);
        if (result.isSuccess()) {
            wxUser = result.getData();
            //加入session
            request.getSession().setAttribute("WX_GATEWAY_CLIENT_SESSION_WEI_XIN_USER", wxUser);
            //重置用户信息
            loadWeiXinUser(wxUser, request);
            // The callback parameters are dropped, so the browser returns to the original URL with
            // its own query, and the next request finds the user in the session.
            String query = oAuthSdk.returnBackUrlSourceParams(request);
            if (StringUtils.isNotBlank(query)) {
                backUrl = String.format("%s?%s", backUrl, query);
            }
            response.sendRedirect(backUrl);
            return false;
        }

        //判断参数
        String query = request.getQueryString();
        if (StringUtils.isNotBlank(query)) {
            backUrl = String.format("%s?%s", backUrl, query);
        }
        //进入跳转
        oAuthSdk.redirectToOAuthUrl(response, bsId, true, backUrl);

        return false;
    }

    /**
     * 根据request 返回bsId 标识
     */
    protected abstract String getBsId(HttpServletRequest request);

    /**
     * Runs after a user is stored in mock mode or after a verified callback, but not when the
     * session already holds a user.
     */
    protected abstract void loadWeiXinUser(User user, HttpServletRequest request);

}
