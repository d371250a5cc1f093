// Stand-in for the WeChat gateway's web sign-in page /oauth/{bsId}: WeChat is not asked who the browser's user is;
// the stand-in trusts the openId that the sign-in front end names in the X-Wx-Open-Id header (and the nickname
// and photo in X-Wx-Nick-Name / X-Wx-Photo for snsapi_userinfo), records that user as a follower as WeChat would
// know them, and sends the browser back with the answer signed as WXOAuthSdkImpl.checkOAuthBack verifies it.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class WxOAuthController {
    @Autowired
    WxGatewayData data;

    @Value("${wxgateway.oauthKey}")
    String oauthKey;

    @RequestMapping(value = "/oauth/{bsId}", method = RequestMethod.GET)
    public void oauth(@PathVariable("bsId") String bsId, @RequestParam("backUrl") String backUrl,
                      @RequestParam(value = "details", defaultValue = "false") boolean details,
                      HttpServletRequest request, HttpServletResponse response) throws IOException {
        Account account = data.account(bsId, null);
        String openId = request.getHeader("X-Wx-Open-Id");
        String code = "1";
        String msg;
        if (account == null) {
            msg = "公众号不存在";
        } else if (StringUtils.isBlank(openId)) {
            msg = "用户未授权";
        } else {
            synchronized (data) {
                User follower = data.follower(account, openId);
                if (follower == null) {
                    follower = data.followers.put(data.followers.nextId(), new User().setBsId(account.getBsId()).setWxId(account.getWxId())
                            .setOpenId(openId));
                }
                if (details) {
                    follower.setNickName(request.getHeader("X-Wx-Nick-Name")).setPhoto(request.getHeader("X-Wx-Photo"));
                }
            }
            code = "0";
            msg = "";
        }
        String userId = "0".equals(code) ? openId : "";
        String time = String.valueOf(System.currentTimeMillis());
        List<String> signList = new ArrayList<>();
        Collections.addAll(signList, code, msg, userId, time, oauthKey);
        Collections.sort(signList);
        String sign = DigestUtils.md5Hex(StringUtils.join(signList, ","));
        response.sendRedirect(String.format("%s%s_code=%s&_msg=%s&_userId=%s&_time=%s&_oauth_sign=%s", backUrl, backUrl.contains("?") ? "&" : "?",
                code, encode(msg), encode(userId), time, sign));
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
