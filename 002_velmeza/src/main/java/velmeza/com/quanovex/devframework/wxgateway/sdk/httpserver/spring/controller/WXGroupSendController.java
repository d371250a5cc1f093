/*
 * Maps a paged history query and five group-send POST endpoints under /WXGroupSendController onto
 * WXGroupSendSdk. Text uses GSendText and mpnews uses GSendNews. Image, voice and video all share
 * GSendMaterial, so for those three only the request path decides which SDK method runs. Every
 * handler returns the SDK's CommonResult unchanged.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXGroupSendSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.GSendSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.GSendMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendMaterial;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendNews;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendText;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信群发
 */
@Controller(value = WXGroupSendController.beanName)
@RequestMapping("/WXGroupSendController")
public class WXGroupSendController {
    public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXGroupSendController";

    /**
     * Injected by field; with no matching bean the application context fails to start.
     */
    @Autowired
    WXGroupSendSdk wXGroupSendSdk;

    /**
     * 查找群发信息分页
     *
     * @param form     群发的搜索条件
     * @param curPage  当前页，默认为第一页
     * @param pageSize 每页显示个数，默认20
     * @return Page<GSendMsg> 查找群发信息分页
     */
    @ResponseBody
    @RequestMapping(value = "/findGSendMsgPage", method = RequestMethod.POST)
    public CommonResult<Page<GSendMsg>> findGSendMsgPage(@RequestBody GSendSearchForm form,
                                                         @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                         @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // With no query parameters this forwards curPage 1 and pageSize 20. Each default applies
        // on its own, so ?curPage=2 forwards 2 and 20.
        return wXGroupSendSdk.findGSendMsgPage(form, curPage, pageSize);
    }

    /**
     * 发送文本消息
     *
     * @param form 发送文本消息的参数
     */
    @ResponseBody
    @RequestMapping(value = "/sendTextMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendTextMsg(@RequestBody GSendText form) {
        // Besides mpnews, text is the only send here with a body type of its own, GSendText.
        return wXGroupSendSdk.sendTextMsg(form);
    }

    /**
     * 发送图片消息
     *
     * @param form 发送图片消息的参数
     */
    @ResponseBody
    @RequestMapping(value = "/sendImageMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendImageMsg(@RequestBody GSendMaterial form) {
        // Shares GSendMaterial with the voice and video handlers. A body meant for one of those,
        // posted to this path, still binds and is handed to sendImageMsg.
        return wXGroupSendSdk.sendImageMsg(form);
    }

    /**
     * 发送语音消息
     *
     * @param form 发送语音消息的参数
     */
    @ResponseBody
    @RequestMapping(value = "/sendVoiceMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendVoiceMsg(@RequestBody GSendMaterial form) {
        return wXGroupSendSdk.sendVoiceMsg(form);
    }

    /**
     * 发送视频消息
     *
     * @param form 发送视频消息的参数
     */
    @ResponseBody
    @RequestMapping(value = "/sendVideoMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendVideoMsg(@RequestBody GSendMaterial form) {
        return wXGroupSendSdk.sendVideoMsg(form);
    }

    /**
     * 发送图文消息（点击跳转到图文消息页面）
     *
     * @param form 发送图文消息的参数
     */
    @ResponseBody
    @RequestMapping(value = "/sendMpNewsMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendMpNewsMsg(@RequestBody GSendNews form) {
        return wXGroupSendSdk.sendMpNewsMsg(form);
    }
}
