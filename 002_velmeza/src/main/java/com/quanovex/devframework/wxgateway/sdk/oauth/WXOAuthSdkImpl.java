/*
 * Runs the client side of a signed OAuth round trip with a gateway. redirectToOAuthUrl sends the
 * browser to the gateway with the encoded back URL, a timestamp, a nonce and a SHA-1 signature.
 * checkOAuthBack later checks the gateway's _code, _msg, _userId, _time and _oauth_sign against
 * oauthKey and a 20 second age limit, then looks up the user through WXUserSdk.
 * returnBackUrlSourceParams removes those callback parameters so the caller can redirect to the
 * plain URL.
 */
package com.quanovex.devframework.wxgateway.sdk.oauth;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.wxgateway.sdk.WXOAuthSdk;
import com.quanovex.devframework.wxgateway.sdk.WXUserSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.quanovex.devframework.wxgateway.sdk.impl.WXOAuthSdkImpl")
public class WXOAuthSdkImpl implements WXOAuthSdk {

    Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    WXUserSdk userSdk;
    @Autowired
    OAuthConfig config;


    @Override
    public User getWxUserFromSession(HttpServletRequest request) {
        return (User) request.getSession().getAttribute("WX_GATEWAY_CLIENT_SESSION_WEI_XIN_USER");
    }

    @Override
    public String getWxUserOpenIdFromSession(HttpServletRequest request) {
        User user = getWxUserFromSession(request);
        // Returns an empty string rather than null when no user is in the session.
        return user == null ? "" : user.getOpenId();
    }

    @Override
    public CommonResult<User> checkOAuthBack(HttpServletRequest request, String bsId) {
        String code = request.getParameter("_code");
        String msg = request.getParameter("_msg");
        String time = request.getParameter("_time");
        if (StringUtils.isBlank(msg)) {
            msg = "";
        }
        String userId = request.getParameter("_userId");
        if (StringUtils.isBlank(userId)) {
            userId = "";
        }
        String oauthSign = request.getParameter("_oauth_sign");
        logger.debug(String.format("oauth back info[_code:%s,_msg:%s,_userId:%s,_time:%s,_oauth_sign:%s]", code, msg, userId, time, oauthSign));
        // An ordinary first visit has no _oauth_sign, so it fails here and the interceptor starts
        // a fresh redirect.
        if (StringUtils.isBlank(oauthSign)) {
            return CommonResult.returnFailsWrapper("缺少签名信息");
        }
        if (StringUtils.isBlank(code)) {
            return CommonResult.returnFailsWrapper("code参数错误");
        }
        // A non-zero _code reports a gateway failure, and its _msg becomes the error without any
        // signature check.
        if (!"0".equals(code)) {
            return CommonResult.returnFailsWrapper(msg);
        }

        if (StringUtils.isBlank(userId)) {
            return CommonResult.returnFailsWrapper("userId参数错误");
        }
        if (StringUtils.isBlank(time)) {
            return CommonResult.returnFailsWrapper("time参数错误");
        }
        // The five values are sorted, then joined with commas before MD5, so their order does not
        // matter. For example code "0", msg "", userId "u1", time "1000" and key "k" sort and join
        // to ",0,1000,k,u1".
        List<String> signList = new ArrayList<String>();
        signList.add(code);
        signList.add(msg);
        signList.add(userId);
        signList.add(time);
        signList.add(config.getOauthKey());

        Collections.sort(signList);

        String sign = DigestUtils.md5Hex(StringUtils.join(signList, ","));
        if (!sign.equals(oauthSign)) {
            return CommonResult.returnFailsWrapper("签名参数校验失败");
        }

        //判断认证过期时间
        long authTime = NumberUtils.toLong(time);
        //时间相隔
        long now = System.currentTimeMillis();
        // _time is in milliseconds and integer division truncates, so 20,999 ms gives diff 20 and
        // still passes.
        long diff = (now - authTime) / 1000L;
        if (diff > 20L) {
            return CommonResult.returnFailsWrapper("认证时间过期");
        }


        // When the lookup gives no data, a User holding only the openId from _userId is returned,
        // so this path always reports success.
        User user = userSdk.getUserDetail(bsId, userId).getData();
        if (user == null) {
            user = new User();
            user.setOpenId(userId);

            return CommonResult.returnSuccessWrapper(user);
        } else {
            return CommonResult.returnSuccessWrapper(user);
        }
    }

    @Override
    public String returnBackUrlSourceParams(HttpServletRequest request) {
        String query = request.getQueryString();
        if (StringUtils.isBlank(query)) {
            return "";
        }
        // Drops each pair whose text starts with a callback name plus "=", so
        // "a=1&_code=0&_time=5" yields "a=1" while "_codex=1" is kept.
        String[] params = query.split("&");
        List<String> paramsList = new ArrayList<>();
        for (String param : params) {
            if (param.startsWith("_code=") || param.startsWith("_msg=") || param.startsWith("_userId=") || param.startsWith("_oauth_sign=") || param.startsWith("_time=")) {
                continue;
            }
            paramsList.add(param);
        }
        if (paramsList.isEmpty()) {
            return "";
        } else {
            return StringUtils.join(paramsList, "&");
        }

    }

    @Override
    public void redirectToOAuthUrl(HttpServletResponse response, String bsId, boolean detailUser, String backUrl) throws IOException {
        try {
            // Percent-encoding keeps the back URL's own query inside the single backUrl parameter;
            // if encoding fails, the raw URL is used.
            backUrl = URLEncoder.encode(backUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error("Error", e);
        }
        String timestamp = String.valueOf(new Date().getTime());
        // A new ObjectId gives each redirect its own nonce alongside the millisecond timestamp.
        String nonce = new ObjectId().toString();
        ArrayList<String> tmpList = new ArrayList<String>();
        tmpList.add(config.getUrlKey());
        tmpList.add(timestamp);
        tmpList.add(nonce);
        // Sorted, then concatenated with no separator before SHA-1, unlike the comma-joined MD5
        // check on the callback.
        Collections.sort(tmpList);
        String tmpStr = StringUtils.join(tmpList.toArray());

        String signature = DigestUtils.sha1Hex(tmpStr);

        // The target is webUrl + "/oauth/" + bsId, and details carries detailUser as "true" or
        // "false".
        String url = String.format("%s/oauth/%s?backUrl=%s&details=%s&_timestamp=%s&_nonce=%s&_signature=%s", config.getWebUrl(), bsId, backUrl, detailUser ? "true" : "false", timestamp, nonce, signature);
        logger.debug(String.format("redirect author url:%s", url));
        response.sendRedirect(url);
    }
}
