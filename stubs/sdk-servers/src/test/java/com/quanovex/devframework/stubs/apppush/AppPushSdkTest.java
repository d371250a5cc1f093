package com.quanovex.devframework.stubs.apppush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanovex.devframework.apppush.sdk.AppPushSdk;
import com.quanovex.devframework.apppush.sdk.BsSystemSdk;
import com.quanovex.devframework.apppush.sdk.DeviceInfoSdk;
import com.quanovex.devframework.apppush.sdk.pojo.AppPushInfo;
import com.quanovex.devframework.apppush.sdk.pojo.BsSystem;
import com.quanovex.devframework.apppush.sdk.pojo.DeviceInfo;
import com.quanovex.devframework.apppush.sdk.pojo.PushMessageState;
import com.quanovex.devframework.apppush.sdk.pojo.arg.BsSystemArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.DeviceArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushInfoArg;
import com.quanovex.devframework.apppush.sdk.utils.Constant;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.SdkServersJetty;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.HttpClientConfig;

/**
 * 001_com's SDK, through its HTTP client, against the app-push stand-in at /apppush/.
 */
public class AppPushSdkTest {

    private static AnnotationConfigApplicationContext client;
    private static BsSystemSdk bsSystemSdk;
    private static DeviceInfoSdk deviceInfoSdk;
    private static AppPushSdk appPushSdk;

    @BeforeClass
    public static void startClient() throws Exception {
        HttpClientConfig config = new HttpClientConfig().setUrl(SdkServersJetty.baseUrl() + "/apppush/").setUrlKey("apppush-key");
        config.afterPropertiesSet();
        client = new AnnotationConfigApplicationContext();
        client.getBeanFactory().registerSingleton("httpClientConfig", config);
        client.scan("velmeza.com.quanovex.devframework.apppush.sdk.httpclient.sdkimpl");
        client.refresh();
        bsSystemSdk = client.getBean(BsSystemSdk.class);
        deviceInfoSdk = client.getBean(DeviceInfoSdk.class);
        appPushSdk = client.getBean(AppPushSdk.class);
    }

    @AfterClass
    public static void stopClient() {
        client.close();
    }

    private static void addSystem(String code) {
        CommonResult<Void> added = bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode(code).setName(code + " app"));
        assertTrue(added.getMessage(), added.isSuccess());
    }

    private static void saveDevice(String sysCode, String deviceId, String deviceOs) {
        CommonResult<Void> saved = deviceInfoSdk.saveDeviceInfo((DeviceArg.Save) new DeviceArg.Save()
                .setDeviceId(deviceId).setDeviceOs(deviceOs).setDeviceBrand("brand-" + deviceId).setSysCode(sysCode));
        assertTrue(saved.getMessage(), saved.isSuccess());
    }

    private static PushArg pushArg(String sysCode, String title, String target, String deviceType, String... values) {
        return (PushArg) new PushArg().setTitle(title).setBody(title + " body")
                .setTarget(new PushArg.Target().setTarget(target).setDeviceType(deviceType).setTargetValues(Arrays.asList(values)))
                .setSysCode(sysCode);
    }

    @Test
    public void businessSystemsAreAddedModifiedFoundAndDeleted() {
        addSystem("ap-sys-a");
        addSystem("ap-sys-b");
        CommonResult<Void> duplicate = bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode("ap-sys-a").setName("again"));
        assertFalse(duplicate.isSuccess());
        assertEquals("系统编码已存在", duplicate.getMessage());
        assertEquals("请传入系统名称", bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode("ap-sys-c")).getMessage());

        BsSystem a = bsSystemSdk.getBsSystem(new BsSystemArg.Get().setCode("ap-sys-a")).getData();
        assertEquals("ap-sys-a app", a.getName());
        assertTrue(bsSystemSdk.modifyBsSystem(new BsSystemArg.Modify().setId(a.getId()).setName("renamed").setAndroidKey("ak")).isSuccess());
        BsSystem modified = bsSystemSdk.getBsSystem(new BsSystemArg.Get().setId(a.getId())).getData();
        assertEquals("renamed", modified.getName());
        assertEquals("ak", modified.getAndroidKey());
        assertEquals("ap-sys-a", modified.getCode());
        assertEquals("系统编码已存在", bsSystemSdk.modifyBsSystem(new BsSystemArg.Modify().setId(a.getId()).setCode("ap-sys-b")).getMessage());

        List<BsSystem> found = bsSystemSdk.findBsSystemList(new BsSystemArg.Search().setKey("ap-sys-")).getData();
        assertEquals(2, found.size());
        assertEquals(1, bsSystemSdk.findBsSystemList(new BsSystemArg.Search().setCode("ap-sys-b")).getData().size());
        Page<BsSystem> page = bsSystemSdk.findBsSystemPage(new BsSystemArg.Search().setKey("ap-sys-"), 2, 1).getData();
        assertEquals(2, page.getTotalCount());
        assertEquals("ap-sys-b", page.getResult().get(0).getCode());
        assertEquals(1, bsSystemSdk.findBsSystemList(new BsSystemArg.Search().setKey("ap-sys-"), 1, 1).getData().size());

        assertTrue(bsSystemSdk.delBsSystem(new BsSystemArg.Del().setId(a.getId())).isSuccess());
        assertEquals("系统不存在", bsSystemSdk.getBsSystem(new BsSystemArg.Get().setId(a.getId())).getMessage());
        assertEquals("请传入ID", bsSystemSdk.delBsSystem(new BsSystemArg.Del()).getMessage());
    }

    @Test
    public void devicesAreSavedUpdatedAndFound() {
        addSystem("ap-dev");
        saveDevice("ap-dev", "phone-1", "android");
        saveDevice("ap-dev", "phone-2", "ios");
        saveDevice("ap-dev", "phone-1", "android");
        assertEquals("设备系统不能为空", deviceInfoSdk.saveDeviceInfo((DeviceArg.Save) new DeviceArg.Save().setDeviceId("x").setSysCode("ap-dev")).getMessage());
        assertEquals("系统不存在", deviceInfoSdk.saveDeviceInfo((DeviceArg.Save) new DeviceArg.Save().setDeviceId("x").setDeviceOs("ios").setSysCode("nowhere")).getMessage());

        List<DeviceInfo> all = deviceInfoSdk.findDeviceInfoList((DeviceArg.Search) new DeviceArg.Search().setSysCode("ap-dev")).getData();
        assertEquals(2, all.size());
        List<DeviceInfo> ios = deviceInfoSdk.findDeviceInfoList((DeviceArg.Search) new DeviceArg.Search().setDeviceOs("IOS").setSysCode("ap-dev"), 1, 10).getData();
        assertEquals(1, ios.size());
        assertEquals("phone-2", ios.get(0).getDeviceId());
        Page<DeviceInfo> page = deviceInfoSdk.findDeviceInfoPage((DeviceArg.Search) new DeviceArg.Search().setKey("brand-phone").setSysCode("ap-dev"), 1, 1).getData();
        assertEquals(2, page.getTotalCount());
        assertEquals(1, page.getResult().size());

        DeviceInfo plain = deviceInfoSdk.getDeviceInfo((DeviceArg.Get) new DeviceArg.Get().setDeviceId("phone-1").setSysCode("ap-dev")).getData();
        assertEquals("brand-phone-1", plain.getDeviceBrand());
        assertNull(plain.getRegisterInfo());
        DeviceInfo registered = deviceInfoSdk.getDeviceInfo((DeviceArg.Get) new DeviceArg.Get().setId(plain.getId()).setIncRegisterInfo(true).setSysCode("ap-dev")).getData();
        assertEquals("phone-1", registered.getRegisterInfo().getDeviceId());
        assertEquals("ANDROID", registered.getRegisterInfo().getDeviceType());
        assertEquals("设备不存在", deviceInfoSdk.getDeviceInfo((DeviceArg.Get) new DeviceArg.Get().setDeviceId("phone-9").setSysCode("ap-dev")).getMessage());
    }

    @Test
    public void messagesAndNoticesArePushedRecordedAndDeleted() {
        addSystem("ap-push");
        saveDevice("ap-push", "p-android-1", "android");
        saveDevice("ap-push", "p-android-2", "android");
        saveDevice("ap-push", "p-ios-1", "ios");

        assertTrue(appPushSdk.pushMessage(pushArg("ap-push", "to devices", "device", "android", "p-android-1", "p-ios-1")).isSuccess());
        assertTrue(appPushSdk.pushNotice(pushArg("ap-push", "to all", Constant.Target.ALL, null)).isSuccess());
        for (String target : Arrays.asList(Constant.Target.ACCOUNT, Constant.Target.ALIAS, Constant.Target.TAG)) {
            assertTrue(appPushSdk.pushNotice(pushArg("ap-push", "to " + target, target, "ios", "someone")).isSuccess());
        }

        PushInfoArg.Search search = (PushInfoArg.Search) new PushInfoArg.Search().setSysCode("ap-push");
        List<AppPushInfo> pushes = appPushSdk.findPushInfoList(search).getData();
        assertEquals(5, pushes.size());
        assertEquals(4, appPushSdk.findPushInfoList(((PushInfoArg.Search) new PushInfoArg.Search().setType("notice").setSysCode("ap-push"))).getData().size());
        assertEquals(1, appPushSdk.findPushInfoList(search, 2, 4).getData().size());
        Page<AppPushInfo> page = appPushSdk.findPushInfoPage((PushInfoArg.Search) new PushInfoArg.Search().setKey("to devices").setSysCode("ap-push"), 1, 10).getData();
        assertEquals(1, page.getTotalCount());

        AppPushInfo message = appPushSdk.getPushInfo((PushInfoArg.Get) new PushInfoArg.Get().setId(page.getResult().get(0).getId()).setSysCode("ap-push")).getData();
        assertEquals("MESSAGE", message.getType());
        assertEquals("DEVICE", message.getDeviceTarget());
        assertEquals("ANDROID", message.getDeviceType());
        assertNull(message.getIosMessageId());
        assertTrue(message.getSubmitArg().contains("p-android-1"));
        PushMessageState sent = appPushSdk.getPushMessageStateInfo(new PushInfoArg.MessageState().setMessageId(message.getAndroidMessageId())).getData();
        assertEquals(Long.valueOf(1), sent.getSentCount());

        AppPushInfo notice = appPushSdk.findPushInfoList((PushInfoArg.Search) new PushInfoArg.Search().setDeviceTarget("ALL").setSysCode("ap-push")).getData().get(0);
        assertEquals(Long.valueOf(2), appPushSdk.getPushMessageStateInfo(new PushInfoArg.MessageState().setMessageId(notice.getAndroidMessageId())).getData().getReceivedCount());
        assertEquals(Long.valueOf(1), appPushSdk.getPushMessageStateInfo(new PushInfoArg.MessageState().setMessageId(notice.getIosMessageId())).getData().getAcceptCount());

        assertTrue(appPushSdk.delPushInfo((PushInfoArg.Del) new PushInfoArg.Del().setId(message.getId()).setSysCode("ap-push")).isSuccess());
        assertEquals("推送记录不存在", appPushSdk.getPushInfo((PushInfoArg.Get) new PushInfoArg.Get().setId(message.getId()).setSysCode("ap-push")).getMessage());
        assertEquals("消息不存在", appPushSdk.getPushMessageStateInfo(new PushInfoArg.MessageState().setMessageId(message.getAndroidMessageId())).getMessage());
        assertEquals(4, appPushSdk.findPushInfoList(search).getData().size());
    }

    @Test
    public void invalidPushArgumentsAreRefused() {
        addSystem("ap-bad");
        assertEquals("标题不能为空", appPushSdk.pushMessage(pushArg("ap-bad", " ", "ALL", null)).getMessage());
        assertEquals("推送目标不正确", appPushSdk.pushMessage(pushArg("ap-bad", "t", "planet", null, "mars")).getMessage());
        assertEquals(Collections.emptyList(), appPushSdk.findPushInfoList((PushInfoArg.Search) new PushInfoArg.Search().setSysCode("ap-bad")).getData());
    }
}
