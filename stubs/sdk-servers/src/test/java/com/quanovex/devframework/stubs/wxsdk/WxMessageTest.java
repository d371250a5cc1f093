package com.quanovex.devframework.stubs.wxsdk;

import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.account;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.follow;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.ok;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.refused;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXCustomerMsgSdk;
import com.quanovex.devframework.wxgateway.sdk.WXGroupSendSdk;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialMediaSdk;
import com.quanovex.devframework.wxgateway.sdk.WXMenuSdk;
import com.quanovex.devframework.wxgateway.sdk.WXQRCodeSdk;
import com.quanovex.devframework.wxgateway.sdk.WXTemplateMsgSdk;
import com.quanovex.devframework.wxgateway.sdk.WXUserSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.GSendSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MessageForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.TemplateMsgForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgImageArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMpNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMusicArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgTextArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVideoArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVoiceArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.MediaMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeAddForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.customer.MsgNews;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.GSendMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Menu;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Message;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.QRCode;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsgSend;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendMaterial;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendNews;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendText;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Menus, customer messages, mass sends, template messages and QR codes: 002's HTTP client against the stand-in.
 */
public class WxMessageTest {

    private static MenuForm menu(String name, Long groupId) {
        return (MenuForm) new MenuForm().setGroupId(groupId).setName(name).setType("click").setKey(name).setBsId("acc-menu");
    }

    private static List<Menu> menus(Long groupId, Boolean publish) throws Exception {
        MenuSearchForm form = new MenuSearchForm();
        form.setBsId("acc-menu");
        form.setGroupId(groupId);
        form.setPublish(publish);
        return sdk(WXMenuSdk.class).findMenuList(form).getData();
    }

    @Test
    public void menusAreEditedRegroupedSortedAndPublished() throws Exception {
        WXMenuSdk menuSdk = sdk(WXMenuSdk.class);
        account("acc-menu");
        ok(menuSdk.addMenu(menu("首页", null)));
        ok(menuSdk.addMenu(menu("服务", null)));
        ok(menuSdk.addMenu(menu("关于", null)));
        refused(menuSdk.addMenu(menu("更多", null)), "一级菜单最多3个");
        refused(menuSdk.addMenu(menu("", null)), "请传入菜单名称");
        List<Menu> top = menus(null, null);
        long home = top.get(0).getId();
        long service = top.get(1).getId();
        long about = top.get(2).getId();
        ok(menuSdk.addMenu(menu("预约", service)));
        ok(menuSdk.changeMenuItemGroup("acc-menu", about, service));
        refused(menuSdk.changeMenuItemGroup("acc-menu", service, home), "含有二级菜单的菜单不能移入其他菜单");
        assertEquals(Arrays.asList("预约", "关于"), Arrays.asList(menus(service, null).get(0).getName(), menus(service, null).get(1).getName()));

        MenuForm edit = menu("首页2", null).setId(home).setType("view").setUrl("http://app.example/");
        ok(menuSdk.updateMenu(edit));
        assertEquals("http://app.example/", menuSdk.getMenu("acc-menu", home).getData().getUrl());
        ok(menuSdk.sortMenuAsc("acc-menu", new Long[]{service, home}));
        assertEquals(Arrays.asList(service, home), Arrays.asList(menus(null, null).get(0).getId(), menus(null, null).get(1).getId()));

        ok(menuSdk.publishMenu("acc-menu", new Long[]{home}));
        assertEquals(1, menus(null, true).size());
        ok(menuSdk.publishMenu("acc-menu", null));
        assertEquals(2, menus(null, true).size());
        ok(menuSdk.destroyMenu("acc-menu"));
        assertTrue(menus(null, true).isEmpty());

        ok(menuSdk.deleteMenu("acc-menu", service));
        assertEquals(1, menus(null, null).size());
        refused(menuSdk.getMenu("acc-menu", about), "菜单不存在");
    }

    @Test
    public void customerMessagesOfEveryKindAreSentAndKeptAsHistory() throws Exception {
        WXCustomerMsgSdk msgSdk = sdk(WXCustomerMsgSdk.class);
        account("acc-msg");
        follow("acc-msg", "o-m1", "Grace");
        MsgTextArg text = new MsgTextArg("gh_acc-msg", "o-m1");
        text.setContent("你好");
        ok(msgSdk.sendTextMsg(text));
        text.setContent(" ");
        refused(msgSdk.sendTextMsg(text), "请传入消息内容");
        MsgTextArg stranger = new MsgTextArg("gh_acc-msg", "o-none");
        stranger.setContent("你好");
        refused(msgSdk.sendTextMsg(stranger), "接收用户未关注公众号");

        MsgImageArg image = new MsgImageArg("gh_acc-msg", "o-m1");
        image.setUri("http://files.example/a.jpg");
        ok(msgSdk.sendImageMsg(image));
        MsgVoiceArg voice = new MsgVoiceArg("gh_acc-msg", "o-m1");
        voice.setUri("http://files.example/a.amr");
        voice.setForever(false);
        ok(msgSdk.sendVoiceMsg(voice));
        MsgVideoArg video = new MsgVideoArg("gh_acc-msg", "o-m1");
        video.setMediaId("media-v1");
        video.setTitle("视频");
        ok(msgSdk.sendVideoMsg(video));
        MsgMusicArg music = new MsgMusicArg("gh_acc-msg", "o-m1");
        music.setMusicUrl("http://files.example/a.mp3");
        ok(msgSdk.sendMusicMsg(music));
        MsgNews article = new MsgNews().setTitle("新闻").setUrl("http://app.example/n1").setPicUrl("http://files.example/n1.jpg");
        MsgNewsArg news = new MsgNewsArg("gh_acc-msg", "o-m1");
        news.setNews(Collections.singletonList(article));
        ok(msgSdk.sendNewsMsg(news));
        ok(msgSdk.sendMpNewsMsg(new MsgMpNewsArg("gh_acc-msg", "o-m1").setNewsList(Collections.singletonList(newsInfo("图文")))));
        refused(msgSdk.sendMpNewsMsg(new MsgMpNewsArg("gh_acc-msg", "o-m1").setNewsId("news-none")), "消息内容不能为空");

        MessageForm form = new MessageForm().setOpenId("o-m1");
        form.setBsId("acc-msg");
        Page<Message> history = msgSdk.findMessagePage(form, 1, 20).getData();
        assertEquals(7, history.getTotalCount());
        assertEquals(Arrays.asList("text", "image", "voice", "video", "music", "news", "mpnews"), Arrays.asList(history.getResult().stream()
                .map(Message::getMsgType).toArray()));
        assertEquals("你好", history.getResult().get(0).getContent());
        // the image was uploaded as a permanent material, the voice (forever false) was not
        assertEquals(1, sdk(WXMaterialMediaSdk.class).findMediaMaterialList((MediaMaterialArg.Search) new MediaMaterialArg.Search()
                .setBsId("acc-msg")).getData().size());
        form.setMsgType("music");
        assertEquals(1, msgSdk.findMessagePage(form, 1, 20).getData().getTotalCount());
    }

    static NewsMaterialArg.Info newsInfo(String title) {
        return new NewsMaterialArg.Info().setTitle(title).setImgUrl("http://files.example/cover.jpg").setContent("<p>正文</p>")
                .setLink("http://app.example/" + title);
    }

    @Test
    public void massSendsGoToTagsOrEveryoneAndAreKeptAsHistory() throws Exception {
        WXGroupSendSdk sendSdk = sdk(WXGroupSendSdk.class);
        account("acc-mass");
        ok(sdk(WXUserSdk.class).addTag("acc-mass", "会员"));
        long tagId = sdk(WXUserSdk.class).findUserTagList("acc-mass").getData().get(0).getId();
        GSendText text = new GSendText().setContent("周末活动");
        text.setTagId(tagId).setBsId("acc-mass");
        ok(sendSdk.sendTextMsg(text));
        text.setTagId(tagId + 100);
        refused(sendSdk.sendTextMsg(text), "标签不存在");

        String mediaId = sdk(WXMaterialMediaSdk.class).addImageMedia(new MediaMaterialArg.Upload("acc-mass", "http://files.example/p.jpg"))
                .getData().getMediaId();
        GSendMaterial image = new GSendMaterial().setMediaId(mediaId);
        image.setOpenIds(Arrays.asList("o-1", "o-2")).setBsId("acc-mass");
        ok(sendSdk.sendImageMsg(image));
        image.setMediaId("media-none");
        refused(sendSdk.sendVideoMsg(image), "群发内容不存在");
        GSendMaterial voice = new GSendMaterial().setUri("http://files.example/v.amr");
        voice.setBsId("acc-mass");
        ok(sendSdk.sendVoiceMsg(voice));
        GSendNews news = new GSendNews().setNewsList(Collections.singletonList(newsInfo("通知")));
        news.setBsId("acc-mass");
        ok(sendSdk.sendMpNewsMsg(news));

        GSendSearchForm form = new GSendSearchForm();
        form.setBsId("acc-mass");
        Page<GSendMsg> history = sendSdk.findGSendMsgPage(form, 1, 20).getData();
        assertEquals(4, history.getTotalCount());
        assertEquals(Long.valueOf(tagId), history.getResult().get(0).getTagId());
        assertEquals(mediaId, history.getResult().get(1).getContent());
        assertEquals(Arrays.asList("o-1", "o-2"), history.getResult().get(1).getOpenIds());
        form.setMsgType("mpnews");
        assertEquals(1, sendSdk.findGSendMsgPage(form, 1, 20).getData().getTotalCount());
    }

    @Test
    public void templatesAreAddedAndMessagesSentFromThemAreKept() throws Exception {
        WXTemplateMsgSdk templateSdk = sdk(WXTemplateMsgSdk.class);
        account("acc-tpl");
        follow("acc-tpl", "o-p1", "Heidi");
        TemplateMsgForm.AddForm add = (TemplateMsgForm.AddForm) new TemplateMsgForm.AddForm().setTemplateCode("order").setTemplateId("tpl-1")
                .setName("订单通知").setContent("{{first.DATA}}，订单号：{{order.DATA}}").setBsId("acc-tpl");
        ok(templateSdk.addTemplate(add));
        refused(templateSdk.addTemplate(add), "模板编码已存在");
        TemplateMsg template = templateSdk.getTemplate((TemplateMsgForm.Get) new TemplateMsgForm.Get().setTemplateCode("order").setBsId("acc-tpl"))
                .getData();
        TemplateMsgForm.EditForm edit = new TemplateMsgForm.EditForm().setId(template.getId());
        edit.setTemplateCode("order").setTemplateId("tpl-1").setName("订单状态通知").setContent(template.getContent()).setBsId("acc-tpl");
        ok(templateSdk.updateTemplate(edit));
        assertEquals("订单状态通知", templateSdk.findTemplatePage((TemplateMsgForm.Search) new TemplateMsgForm.Search().setKey("订单")
                .setBsId("acc-tpl"), 1, 20).getData().getResult().get(0).getName());

        Map<String, TemplateMsgForm.Arg> args = new HashMap<>();
        args.put("first", new TemplateMsgForm.Arg("您的订单已发货"));
        args.put("order", new TemplateMsgForm.Arg("A001", "#173177"));
        TemplateMsgForm.Send send = new TemplateMsgForm.Send().setTemplateCode("order").setOpenIds(Arrays.asList("o-p1", "o-p2")).setArgs(args);
        send.setBsId("acc-tpl");
        String msgIds = templateSdk.sendTemplateMsg(send).getData();
        assertEquals(2, msgIds.split(",").length);
        send.setTemplateCode("none");
        refused(templateSdk.sendTemplateMsg(send), "模板不存在");

        TemplateMsgForm.SendMsgSearch search = new TemplateMsgForm.SendMsgSearch().setKey("A001");
        search.setBsId("acc-tpl");
        Page<TemplateMsgSend> sent = templateSdk.findTemplateMsgSendPage(search, 1, 20).getData();
        assertEquals(2, sent.getTotalCount());
        assertEquals("您的订单已发货，订单号：A001", sent.getResult().get(0).getContent());
        assertEquals(msgIds.split(",")[0], sent.getResult().get(0).getMsgId());
        search.setStatus(1);
        assertEquals("o-p1", templateSdk.findTemplateMsgSendPage(search, 1, 20).getData().getResult().get(0).getOpenId());

        ok(templateSdk.deleteTemplate((TemplateMsgForm.Del) new TemplateMsgForm.Del().setId(template.getId()).setBsId("acc-tpl")));
        assertFalse(templateSdk.getTemplate((TemplateMsgForm.Get) new TemplateMsgForm.Get().setId(template.getId()).setBsId("acc-tpl")).isSuccess());
    }

    @Test
    public void qrCodesAreCreatedFoundAndDeleted() throws Exception {
        WXQRCodeSdk codeSdk = sdk(WXQRCodeSdk.class);
        account("acc-qr");
        QRCodeAddForm form = new QRCodeAddForm().setName("门店A").setSceneStr("shop-a").setExpireSeconds(3600);
        form.setBsId("acc-qr");
        ok(codeSdk.createQRCode(form));
        refused(codeSdk.createQRCode(form), "场景值已存在");
        refused(codeSdk.createQRCode((QRCodeAddForm) new QRCodeAddForm().setName("门店B").setSceneStr("shop-b").setExpireSeconds(2592001)
                .setBsId("acc-qr")), "二维码有效期不能超过30天");
        refused(codeSdk.createQRCode((QRCodeAddForm) new QRCodeAddForm().setName("门店B").setBsId("acc-qr")), "请传入场景值");
        ok(codeSdk.createQRCode((QRCodeAddForm) new QRCodeAddForm().setName("门店B").setSceneStr("shop-b").setBsId("acc-qr")));

        Page<QRCode> page = codeSdk.findQRCodePage((QRCodeSearchForm) new QRCodeSearchForm().setKey("shop-a").setBsId("acc-qr"), 1, 20).getData();
        assertEquals(1, page.getTotalCount());
        QRCode code = codeSdk.getQRCode("acc-qr", page.getResult().get(0).getId()).getData();
        assertEquals(3600, code.getExpireSeconds());
        assertTrue(code.getUrl().endsWith(code.getTicket()));
        ok(codeSdk.deleteQRCode("acc-qr", code.getId()));
        refused(codeSdk.getQRCode("acc-qr", code.getId()), "二维码不存在");
        assertEquals(1, codeSdk.findQRCodePage((QRCodeSearchForm) new QRCodeSearchForm().setBsId("acc-qr"), 1, 20).getData().getTotalCount());
    }
}
