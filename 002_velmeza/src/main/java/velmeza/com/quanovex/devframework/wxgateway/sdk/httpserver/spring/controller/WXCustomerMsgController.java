/*
 * Maps seven message-sending POST endpoints and one paged query under /WXCustomerMsgController
 * onto WXCustomerMsgSdk. Each send handler binds its own argument class from the request body
 * (text, image, voice, video, music, news or mpnews). It hands that object to the SDK method of
 * the same name and returns the SDK's CommonResult<Void> as the response body. The query handler
 * also reads curPage and pageSize from the query string. The only state held is the injected SDK.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXCustomerMsgSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MessageForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgImageArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMpNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMusicArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgTextArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVideoArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVoiceArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信客服消息
 */
@Controller(value = WXCustomerMsgController.beanName)
@RequestMapping("/WXCustomerMsgController")
public class WXCustomerMsgController {
    public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXCustomerMsgController";

    @Autowired
    WXCustomerMsgSdk wXCustomerMsgSdk;

    /**
     * 发送文本消息
     *
     * @param form     发送文本消息
     */
    @ResponseBody
    @RequestMapping(value = "/sendTextMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendTextMsg(@RequestBody MsgTextArg form) {
        // The sub-path sendTextMsg also appears in the group-send controller. The different
        // class-level prefix keeps the two mappings from clashing.
        return wXCustomerMsgSdk.sendTextMsg(form);
    }

    /**
     * 发送图片消息
     *
     * @param form     发送图片消息
     */
    @ResponseBody
    @RequestMapping(value = "/sendImageMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendImageMsg(@RequestBody MsgImageArg form) {
        // If Spring cannot convert the body into MsgImageArg, it rejects the request before this
        // method runs, so the SDK never sees it.
        return wXCustomerMsgSdk.sendImageMsg(form);
    }

    /**
     * 发送语音消息
     *
     * @param form     发送语音消息
     */
    @ResponseBody
    @RequestMapping(value = "/sendVoiceMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendVoiceMsg(@RequestBody MsgVoiceArg form) {
        return wXCustomerMsgSdk.sendVoiceMsg(form);
    }

    /**
     * 发送视频消息
     *
     * @param form     发送视频消息
     */
    @ResponseBody
    @RequestMapping(value = "/sendVideoMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendVideoMsg(@RequestBody MsgVideoArg form) {
        return wXCustomerMsgSdk.sendVideoMsg(form);
    }

    /**
     * 发送音乐消息
     *
     * @param form     发送音乐消息
     */
    @ResponseBody
    @RequestMapping(value = "/sendMusicMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendMusicMsg(@RequestBody MsgMusicArg form) {
        // Like the other send handlers, this returns no payload, so success or failure shows only
        // in the CommonResult the SDK returns.
        return wXCustomerMsgSdk.sendMusicMsg(form);
    }

    /**
     * 发送图文消息
     *
     * @param form     发送图文消息
     */
    @ResponseBody
    @RequestMapping(value = "/sendNewsMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendNewsMsg(@RequestBody MsgNewsArg form) {
        return wXCustomerMsgSdk.sendNewsMsg(form);
    }

    /**
     * 发送图文消息（点击跳转到图文消息页面）
     *
     * @param form     发送图文消息（点击跳转到图文消息页面）
     */
    @ResponseBody
    @RequestMapping(value = "/sendMpNewsMsg", method = RequestMethod.POST)
    public CommonResult<Void> sendMpNewsMsg(@RequestBody MsgMpNewsArg form) {
        return wXCustomerMsgSdk.sendMpNewsMsg(form);
    }

    /**
     * 客服消息查询分页
     *
     * @param form     客服消息查询
     * @param curPage  查询分页，当前页，默认为第一页
     * @param pageSize 查询分页，每页显示个数，默认20
     * @return Page<Message> 客服消息查询分页
     */
    @ResponseBody
    @RequestMapping(value = "/findMessagePage", method = RequestMethod.POST)
    public CommonResult<Page<Message>> findMessagePage(@RequestBody MessageForm form,
                                                       @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                       @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // Each paging default applies on its own: ?pageSize=50 alone binds curPage 1 and pageSize
        // 50. The MessageForm body and the two ints reach the SDK in that order.
        return wXCustomerMsgSdk.findMessagePage(form, curPage, pageSize);
    }

}
