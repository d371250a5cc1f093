package com.quanovex.devframework.stubs.smsgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.LevelTreeQuery;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.BsSystemSdk;
import com.quanovex.devframework.smsgateway.sdk.SmsPlatformSdk;
import com.quanovex.devframework.smsgateway.sdk.SmsReplySdk;
import com.quanovex.devframework.smsgateway.sdk.SmsSendSdk;
import com.quanovex.devframework.smsgateway.sdk.SmsTemplateClassifySdk;
import com.quanovex.devframework.smsgateway.sdk.SmsTemplateSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.BsSystem;
import com.quanovex.devframework.smsgateway.sdk.pojo.SendResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsReply;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSend;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSendDetail;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplate;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplateClassify;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.BsSystemArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsPlatformArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsReplyArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendDetailArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateClassifyArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateConfArg;
import com.quanovex.devframework.smsgateway.sdk.utils.Constant;
import com.quanovex.devframework.stubs.SdkServersJetty;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.HttpClientConfig;

/**
 * 005_velmeza's SDK, through its HTTP client, against the SMS gateway stand-in at /smsgateway/.
 */
public class SmsGatewaySdkTest {

    private static AnnotationConfigApplicationContext client;
    private static BsSystemSdk bsSystemSdk;
    private static SmsPlatformSdk smsPlatformSdk;
    private static SmsTemplateClassifySdk classifySdk;
    private static SmsTemplateSdk templateSdk;
    private static SmsSendSdk sendSdk;
    private static SmsReplySdk replySdk;

    @BeforeClass
    public static void startClient() throws Exception {
        HttpClientConfig config = new HttpClientConfig().setUrl(SdkServersJetty.baseUrl() + "/smsgateway/").setUrlKey("smsgateway-key");
        config.afterPropertiesSet();
        client = new AnnotationConfigApplicationContext();
        client.getBeanFactory().registerSingleton("httpClientConfig", config);
        client.scan("velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl");
        client.refresh();
        bsSystemSdk = client.getBean(BsSystemSdk.class);
        smsPlatformSdk = client.getBean(SmsPlatformSdk.class);
        classifySdk = client.getBean(SmsTemplateClassifySdk.class);
        templateSdk = client.getBean(SmsTemplateSdk.class);
        sendSdk = client.getBean(SmsSendSdk.class);
        replySdk = client.getBean(SmsReplySdk.class);
    }

    @AfterClass
    public static void stopClient() {
        client.close();
    }

    private static <T> T ok(CommonResult<T> result) {
        assertTrue(result.getMessage(), result.isSuccess());
        return result.getData();
    }

    private static void fails(String message, CommonResult<?> result) {
        assertFalse(result.isSuccess());
        assertEquals(message, result.getMessage());
    }

    private static BsSystem addSystem(String code, String defaultPlatform, String defaultSign) {
        ok(bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode(code).setName(code + " system")
                .setDefaultSmsPlatform(defaultPlatform).setDefaultSmsSign(defaultSign)));
        return ok(bsSystemSdk.getBsSystem(new BsSystemArg.Get().setCode(code)));
    }

    private static void saveSharedPlatform(String platform) {
        ok(smsPlatformSdk.saveSmsPlatform(new SmsPlatformArg.Save().setPlatform(platform).setPlatformConf("{\"key\":\"" + platform + "\"}")));
    }

    private static SmsTemplateClassify addClassify(String name, Long parentId) {
        ok(classifySdk.addClassify(new TemplateClassifyArg.Add().setName(name).setParentId(parentId)));
        SmsTemplateClassify added = null;
        for (SmsTemplateClassify one : ok(classifySdk.findClassifyList(new TemplateClassifyArg.Search().setParentId(parentId)))) {
            added = added == null || one.getId() > added.getId() ? one : added;
        }
        return added;
    }

    private static SmsTemplate addTemplate(String code, String content, Long classifyId) {
        ok(templateSdk.addTemplate(new TemplateArg.Add().setCode(code).setName(code + " name").setContent(content).setClassifyId(classifyId)
                .setConfList(Collections.singletonList(new TemplateConfArg.Info().setPlatform(Constant.SmsPlatform.ALIYUN).setPlatformTemplateId("SMS_" + code)))));
        return ok(templateSdk.getTemplate(new TemplateArg.Get().setCode(code)));
    }

    private static SmsSendArg.Send send(String sysCode, String... mobiles) {
        return (SmsSendArg.Send) new SmsSendArg.Send().setMobile(Arrays.asList(mobiles)).setSync(true).setSysCode(sysCode);
    }

    private static String callback(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(SdkServersJetty.baseUrl() + "/smsgateway/platform/" + path).post(form.build()).build()).execute()) {
            return response.code() + " " + response.body().string();
        }
    }

    @Test
    public void businessSystemsAreAddedFoundModifiedAndDeleted() {
        BsSystem system = addSystem("bs-crm", Constant.SmsPlatform.TENCENT, "CRM");
        assertEquals("CRM", system.getDefaultSmsSign());
        addSystem("bs-erp", null, null);
        fails("系统编码已存在", bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode("bs-crm").setName("again")));
        fails("请传入系统名称", bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode("bs-x")));
        fails("不支持的短信平台", bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode("bs-x").setName("x").setDefaultSmsPlatform("carrier-x")));

        Page<BsSystem> page = ok(bsSystemSdk.findBsSystemPage(new BsSystemArg.Search().setKey("bs-"), 1, 1));
        assertEquals(2, page.getTotalCount());
        assertEquals("bs-crm", page.getResult().get(0).getCode());
        assertEquals("bs-erp", ok(bsSystemSdk.findBsSystemList(new BsSystemArg.Search().setKey("bs-"), 2, 1)).get(0).getCode());
        assertEquals(1, ok(bsSystemSdk.findBsSystemList(new BsSystemArg.Search().setCode("bs-erp"))).size());

        ok(bsSystemSdk.modifyBsSystem(new BsSystemArg.Modify().setId(system.getId()).setName("CRM system").setDefaultSmsSign("CRM2")));
        BsSystem modified = ok(bsSystemSdk.getBsSystem(new BsSystemArg.Get().setId(system.getId())));
        assertEquals("CRM system", modified.getName());
        assertEquals("CRM2", modified.getDefaultSmsSign());
        assertEquals(Constant.SmsPlatform.TENCENT, modified.getDefaultSmsPlatform());
        fails("系统编码已存在", bsSystemSdk.modifyBsSystem(new BsSystemArg.Modify().setId(system.getId()).setCode("bs-erp")));

        ok(bsSystemSdk.delBsSystem(new BsSystemArg.Del().setId(system.getId())));
        fails("系统不存在", bsSystemSdk.getBsSystem(new BsSystemArg.Get().setCode("bs-crm")));
        fails("系统不存在", bsSystemSdk.delBsSystem(new BsSystemArg.Del().setId(system.getId())));
    }

    @Test
    public void carrierConfigsAreSharedReferredToEnabledAndDeleted() {
        addSystem("pf-sys", null, null);
        ok(smsPlatformSdk.saveSmsPlatform(new SmsPlatformArg.Save().setPlatform(Constant.SmsPlatform.TENCENT).setPlatformConf("{\"appId\":\"1\"}")));
        SmsPlatform shared = ok(smsPlatformSdk.getSmsPlatform(new SmsPlatformArg.Get().setPlatform(Constant.SmsPlatform.TENCENT)));
        assertNull(shared.getSysId());
        fails("不支持的短信平台", smsPlatformSdk.saveSmsPlatform(new SmsPlatformArg.Save().setPlatform("carrier-x")));
        fails("引用的短信平台不存在", smsPlatformSdk.saveSmsPlatform((SmsPlatformArg.Save) new SmsPlatformArg.Save()
                .setPlatform(Constant.SmsPlatform.TENCENT).setRefId(9999L).setSysCode("pf-sys")));

        // the system's own config refers to the shared one; saving again replaces it
        ok(smsPlatformSdk.saveSmsPlatform((SmsPlatformArg.Save) new SmsPlatformArg.Save().setPlatform(Constant.SmsPlatform.TENCENT)
                .setRefId(shared.getId()).setEnabled(false).setSysCode("pf-sys")));
        ok(smsPlatformSdk.saveSmsPlatform((SmsPlatformArg.Save) new SmsPlatformArg.Save().setPlatform(Constant.SmsPlatform.TENCENT)
                .setRefId(shared.getId()).setSysCode("pf-sys")));
        List<SmsPlatform> own = ok(smsPlatformSdk.findSmsPlatformList((SmsPlatformArg.Search) new SmsPlatformArg.Search().setSysCode("pf-sys")));
        assertEquals(1, own.size());
        assertEquals(shared.getId(), (long) own.get(0).getRefId());
        assertFalse(own.get(0).isEnabled());

        List<SmsPlatform> joined = ok(smsPlatformSdk.findSmsPlatformList(new SmsPlatformArg.Search().setId(shared.getId())
                .setRef(true).setRefSysCode("pf-sys")));
        assertEquals(1, joined.size());
        assertEquals(own.get(0).getId(), (long) joined.get(0).getRefId());
        assertEquals(Boolean.FALSE, joined.get(0).getRefEnabled());

        ok(smsPlatformSdk.enabledSmsPlatform(new SmsPlatformArg.Enabled().setId(own.get(0).getId()).setEnabled(true)));
        Page<SmsPlatform> enabled = ok(smsPlatformSdk.findSmsPlatformPage((SmsPlatformArg.Search) new SmsPlatformArg.Search()
                .setEnabled(true).setSysCode("pf-sys"), 1, 10));
        assertEquals(1, enabled.getTotalCount());
        ok(smsPlatformSdk.delSmsPlatform(new SmsPlatformArg.Del().setId(own.get(0).getId())));
        assertTrue(ok(smsPlatformSdk.findSmsPlatformList((SmsPlatformArg.Search) new SmsPlatformArg.Search().setSysCode("pf-sys"), 1, 10)).isEmpty());
    }

    @Test
    public void templateClassesFormATreeThatIsMovedSortedAndDeleted() {
        SmsTemplateClassify root = addClassify("tree-root", null);
        SmsTemplateClassify a = addClassify("tree-a", root.getId());
        SmsTemplateClassify b = addClassify("tree-b", root.getId());
        SmsTemplateClassify a1 = addClassify("tree-a1", a.getId());
        fails("父级分类不存在", classifySdk.addClassify(new TemplateClassifyArg.Add().setName("orphan").setParentId(9999L)));

        List<SmsTemplateClassify> tree = ok(classifySdk.findClassifyList(new TemplateClassifyArg.Search()
                .setLevelSearch(new LevelTreeQuery().setLevelId(root.getId()).setSortToTree(true))));
        assertEquals(1, tree.size());
        assertEquals(Arrays.asList("tree-a", "tree-b"), names(tree.get(0).getChildList()));
        assertEquals("tree-a1", tree.get(0).getChildList().get(0).getChildList().get(0).getName());

        // a node cannot go under itself or its own subtree
        fails("不能移动到自身或下级分类", classifySdk.moveClassify(new TemplateClassifyArg.Move().setId(a.getId()).setParentId(a1.getId())));
        ok(classifySdk.moveClassify(new TemplateClassifyArg.Move().setId(a1.getId()).setParentId(b.getId())));
        ok(classifySdk.sortClassify(new TemplateClassifyArg.Sort().setId(b.getId()).setUp(true)));
        ok(classifySdk.modifyClassify(new TemplateClassifyArg.Modify().setId(a.getId()).setName("tree-a*")));
        List<SmsTemplateClassify> flat = ok(classifySdk.findClassifyList(new TemplateClassifyArg.Search()
                .setLevelSearch(new LevelTreeQuery().setLevelId(root.getId()))));
        assertEquals(Arrays.asList("tree-root", "tree-b", "tree-a1", "tree-a*"), names(flat));
        assertEquals(2L, (long) ok(classifySdk.getClassifyCount(new TemplateClassifyArg.Search().setParentId(root.getId()))));
        assertEquals(1, ok(classifySdk.findClassifyPage(new TemplateClassifyArg.Search().setParentId(root.getId()), 2, 1)).getResult().size());
        assertEquals("tree-a1", ok(classifySdk.findClassifyList(new TemplateClassifyArg.Search().setParentId(b.getId()), 1, 10)).get(0).getName());

        fails("请先删除下级分类", classifySdk.delClassify(new TemplateClassifyArg.Del().setId(b.getId())));
        addTemplate("tree-tpl", "text", a1.getId());
        fails("分类下存在短信模板", classifySdk.delClassify(new TemplateClassifyArg.Del().setId(a1.getId())));
        ok(classifySdk.delClassify(new TemplateClassifyArg.Del().setId(a.getId())));
        fails("分类不存在", classifySdk.getClassify(new TemplateClassifyArg.Get().setId(a.getId())));
        assertEquals("tree-b", ok(classifySdk.getClassify(new TemplateClassifyArg.Get().setId(b.getId()))).getName());
    }

    private static List<String> names(List<SmsTemplateClassify> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        return Arrays.asList(names);
    }

    @Test
    public void templatesAreAddedModifiedMovedBetweenClassesAndFound() {
        SmsTemplateClassify parent = addClassify("tpl-parent", null);
        SmsTemplateClassify child = addClassify("tpl-child", parent.getId());
        SmsTemplateClassify other = addClassify("tpl-other", null);
        SmsTemplate login = addTemplate("tpl-login", "login code ${code}", child.getId());
        SmsTemplate notice = addTemplate("tpl-notice", "notice ${text}", other.getId());
        fails("模板code已存在", templateSdk.addTemplate(new TemplateArg.Add().setCode("tpl-login").setName("n").setContent("c")));
        fails("分类不存在", templateSdk.addTemplate(new TemplateArg.Add().setCode("tpl-x").setName("n").setContent("c").setClassifyId(9999L)));
        assertNull(login.getConfList());
        assertEquals("SMS_tpl-login", ok(templateSdk.getTemplate(new TemplateArg.Get().setId(login.getId()).setIncConf(true)))
                .getConfList().get(0).getPlatformTemplateId());

        ok(templateSdk.modifyTemplate(new TemplateArg.Modify().setId(login.getId()).setName("Login").setContent("your code ${code}")));
        SmsTemplate modified = ok(templateSdk.getTemplate(new TemplateArg.Get().setId(login.getId())));
        assertEquals("Login", modified.getName());
        assertEquals("your code ${code}", modified.getContent());

        // everything under the parent class, by a level search
        TemplateArg.Search underParent = new TemplateArg.Search().setClassifyLevelSearch(new LevelTreeQuery().setLevelId(parent.getId()));
        assertEquals(Collections.singletonList("tpl-login"), codes(ok(templateSdk.findTemplateList(underParent))));
        ok(templateSdk.moveClassify(new TemplateArg.Move().setWhere(new TemplateArg.Move.Where().setIds(Collections.singletonList(notice.getId())))
                .setClassifyId(child.getId())));
        assertEquals(Arrays.asList("tpl-login", "tpl-notice"), codes(ok(templateSdk.findTemplateList(underParent))));
        ok(templateSdk.moveClassify(new TemplateArg.Move().setWhere(new TemplateArg.Move.Where().setClassifyId(child.getId()))
                .setClassifyId(other.getId())));
        assertEquals(2L, (long) ok(templateSdk.getTemplateCount(new TemplateArg.Search().setClassifyId(String.valueOf(other.getId())))));
        fails("请传入修改条件", templateSdk.moveClassify(new TemplateArg.Move().setClassifyId(other.getId())));

        ok(templateSdk.enabled(new TemplateArg.Enabled().setIds(Collections.singletonList(notice.getId())).setEnabled(false)));
        assertEquals(Collections.singletonList("tpl-notice"), codes(ok(templateSdk.findTemplatePage(new TemplateArg.Search()
                .setKey("tpl-").setEnabled(false), 1, 10)).getResult()));
        assertEquals(1, ok(templateSdk.findTemplateList(new TemplateArg.Search().setKey("notice"), 1, 1)).size());
        fails("短信模板不存在", templateSdk.getTemplate(new TemplateArg.Get().setCode("tpl-notice").setEnabled(true)));
        ok(templateSdk.delTemplate(new TemplateArg.Del().setId(notice.getId())));
        fails("短信模板不存在", templateSdk.getTemplate(new TemplateArg.Get().setId(notice.getId())));
    }

    private static List<String> codes(List<SmsTemplate> list) {
        String[] codes = new String[list.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = list.get(i).getCode();
        }
        return Arrays.asList(codes);
    }

    @Test
    public void sendsFromTemplatesAreSubmittedPerNumberAndFound() throws Exception {
        addSystem("send-sys", Constant.SmsPlatform.ALIYUN, "Shop");
        saveSharedPlatform(Constant.SmsPlatform.ALIYUN);
        SmsTemplate template = addTemplate("send-code", "code ${code}, valid ${minutes} minutes", null);
        Map<String, String> args = new HashMap<>();
        args.put("code", "1234");
        args.put("minutes", "5");

        // a preview fills the template and stores nothing
        SendResult preview = ok(sendSdk.sendSms(send("send-sys", "13800000001").setTemplateCode("send-code").setTemplateArgs(args).setPreview(true)));
        assertEquals("code 1234, valid 5 minutes", preview.getContent());
        assertEquals("Shop", preview.getSmsSign());
        assertNull(preview.getSendId());

        // by id: the system's default platform and signature; a malformed number fails alone
        SendResult byId = ok(sendSdk.sendSms(send("send-sys", "13800000001", "12345").setTemplateId(template.getId()).setTemplateArgs(args)));
        assertEquals(Constant.SmsPlatform.ALIYUN, byId.getSmsPlatform());
        assertEquals(Constant.SmsSend.Status.SUBMIT, byId.getStatus());
        assertEquals(Arrays.asList(Constant.SmsSend.Status.SUBMIT, Constant.SmsSend.Status.FAILED),
                Arrays.asList(byId.getDetailList().get(0).getStatus(), byId.getDetailList().get(1).getStatus()));

        // by code, asynchronously, with its own signature
        SendResult byCode = ok(sendSdk.sendSms(send("send-sys", "13800000002").setTemplateCode("send-code").setTemplateArgs(args)
                .setSmsSign("VIP").setSync(false)));
        SmsSendArg.Get get = new SmsSendArg.Get().setId(byCode.getSendId());
        for (int i = 0; i < 100 && Constant.SmsSend.Status.WAIT.equals(ok(sendSdk.getSend(get)).getStatus()); i++) {
            Thread.sleep(50);
        }
        SmsSend sent = ok(sendSdk.getSend(get));
        assertEquals(Constant.SmsSend.Status.SUBMIT, sent.getStatus());
        assertEquals("VIP", sent.getSmsSign());
        assertEquals(Collections.singletonList("13800000002"), sent.getMobile());

        SmsSendArg.Search search = new SmsSendArg.Search().setSmsSysCode("send-sys");
        assertEquals(2, ok(sendSdk.findSendPage(search, 1, 10)).getTotalCount());
        assertEquals(1, ok(sendSdk.findSendList(search, 2, 1)).size());
        assertEquals(byCode.getSendId(), (Long) ok(sendSdk.findSendList(search.setType("async").setTemplateCode("send-code"))).get(0).getId());

        SmsSendDetailArg.Search details = new SmsSendDetailArg.Search().setSendId(byId.getSendId());
        assertEquals(2, ok(sendSdk.findSendDetailPage(details, 1, 10)).getTotalCount());
        assertEquals(1, ok(sendSdk.findSendDetailList(details, 1, 1)).size());
        SmsSendDetail failed = ok(sendSdk.findSendDetailList(details.setStatus(Constant.SmsSend.Status.FAILED))).get(0);
        assertEquals("12345", failed.getMobile());
        assertEquals("手机号码格式错误", failed.getSubmitMsg());
        SmsSendDetail submitted = ok(sendSdk.getSendDetail(new SmsSendDetailArg.Get().setId(byId.getDetailList().get(0).getId())));
        assertNotNull(submitted.getSmsPlatformSid());
        assertEquals(1L, (long) submitted.getFee());
    }

    @Test
    public void sendsThatCannotBeMadeAreRefused() {
        addSystem("refuse-sys", Constant.SmsPlatform.TENCENT, null);
        SmsTemplate template = addTemplate("refuse-tpl", "hello ${name}", null);
        fails("短信模板不存在", sendSdk.sendSms(send("refuse-sys", "13800000003").setTemplateCode("no-such-template")));
        fails("手机号码不能为空", sendSdk.sendSms(send("refuse-sys").setTemplateId(template.getId())));
        assertTrue(ok(sendSdk.findSendList(new SmsSendArg.Search().setSmsSysCode("refuse-sys"))).isEmpty());
    }

    @Test
    public void deliveryReportsAndRepliesFromTheCarrierAreKeptAndFound() throws Exception {
        BsSystem system = addSystem("reply-sys", Constant.SmsPlatform.ALIYUN, "Survey");
        saveSharedPlatform(Constant.SmsPlatform.ALIYUN);
        addTemplate("reply-tpl", "reply Y or N", null);
        SendResult sent = ok(sendSdk.sendSms(send("reply-sys", "13900000009").setTemplateCode("reply-tpl")));
        String sid = sent.getDetailList().get(0).getSmsPlatformSid();

        assertEquals("200 success", callback("aliyun/report", "smsPlatformSid", sid, "mobile", "13900000009", "success", "true", "msg", "DELIVRD"));
        assertEquals(Constant.SmsSend.Status.FINISH, ok(sendSdk.getSend(new SmsSendArg.Get().setId(sent.getSendId()))).getStatus());
        assertEquals("DELIVRD", ok(sendSdk.findSendDetailList(new SmsSendDetailArg.Search().setSmsPlatformSid(sid))).get(0).getSendMsg());

        assertEquals("200 success", callback("aliyun/reply", "mobile", "13900000009", "content", "Y"));
        Page<SmsReply> replies = ok(replySdk.findReplyPage((SmsReplyArg.Search) new SmsReplyArg.Search().setMobile("13900000009")
                .setSysCode("reply-sys"), 1, 10));
        assertEquals(1, replies.getTotalCount());
        SmsReply reply = ok(replySdk.getReply(new SmsReplyArg.Get().setId(replies.getResult().get(0).getId())));
        assertEquals("Y", reply.getContent());
        assertEquals(sent.getSendId(), reply.getSendId());
        assertEquals(system.getId(), (long) reply.getSmsSysId());
        fails("短信回复不存在", replySdk.getReply(new SmsReplyArg.Get().setId(9999L)));
    }
}
