/*
 * Describes one push request: the title and body sent to devices, a required Target choosing who
 * receives it, optional Android and Ios blocks of platform-specific options, extra parameters for
 * all targets, and a sync flag. The nested Target, Android and Ios classes are plain holders with
 * chaining setters and are attached through setTarget, setAndroid and setIos. Bean Validation
 * constraints cover title, body and target; because target carries @Valid, validating a PushArg
 * also checks Target's own fields, while the android and ios fields have no @Valid. It extends
 * BaseArg, so the system code and id ride along.
 */
package com.quanovex.devframework.apppush.sdk.pojo.arg;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * APP推送服务推送Arg
 */
public class PushArg extends BaseArg {

    /**
     * 消息标题（长度不超过20）
     */
    @NotBlank(message = "标题不能为空")
    @Length(max = 20, message = "标题不能超过20个字符")
    private String title;

    /**
     * 通知栏内容（长度不超过1000）<br />
     * 消息内容（长度不超过200）<br />
     */
    @NotBlank(message = "body不能为空")
    private String body;

    /**
     * 推送目标控制
     */
    @Valid
    @NotNull(message = "发送目标不能为空")
    private Target target;

    /**
     * Android专属控制
     */
    private Android android;

    /**
     * IOS专属控制
     */
    private Ios ios;

    /**
     * 扩展参数{向所有推送目标发送}
     */
    private Map<String, Object> extParams;

    /**
     * 是否是同步推送
     */
    private boolean sync;

    /**
     * target names the kind of recipient and targetValues lists the recipients. targetValues has
     * no constraint, so a null or empty list passes validation, and the per-type maxima in the
     * field comments are not checked in this class.
     */
    public static class Target {
        /**
         * 推送设备目标类型<br />
         * Device：推送给设备；推送目标：device，推送值：设备标识符，多个值使用逗号分隔（最多100个）<br />
         * Account：推送给指定帐号；推送目标：account，推送值：帐号标识名。最多100个<br />
         * Alias：推送给指定别名；推送目标：alias，推送值：别名，同时支持多个别名推送 最多100<br />
         * Tag：推送给指定标签；推送目标：tag，推送值：标签名。最多标签10个<br />
         * All：推送给全部；推送目标：all，推送值：all<br />
         */
        @NotBlank(message = "推送目标不能为空")
        private String target;
        /**
         * 目标值<br />
         * 此值根据 target 来判断<br />
         * target=device 则为：设备标识符，多个值使用逗号分隔（最多100个）<br />
         * target=account 则为：帐号标识名。最多100个<br />
         * target=alias 则为：别名，同时支持多个别名推送 最多100<br />
         * target=tag 则为：标签名。最多标签10个<br />
         * target=all 此值为：all<br />
         */
        private List<String> targetValues;
        /**
         * 多目标之间，是否以 and 的逻辑处理； 若为true，则只推送到同时包含多个目标的设备；若为false则推送到任一目标的设备（默认）<br />
         * 比如 targetValues=[A,B] ，targetValuesAnd=true 时，将推送到同时包含标签 A和标签 B 的设备。
         */
        private boolean targetValuesAnd;
        /**
         * 设备类型[取值为：android、ios]（默认都推送）
         */
        private String deviceType;

        public String getTarget() {
            return target;
        }

        public Target setTarget(String target) {
            this.target = target;
            return this;
        }

        public List<String> getTargetValues() {
            return targetValues;
        }

        /**
         * Stores the caller's list itself, so adding to that list afterwards changes the
         * recipients of this argument.
         */
        public Target setTargetValues(List<String> targetValues) {
            this.targetValues = targetValues;
            return this;
        }

        public boolean isTargetValuesAnd() {
            return targetValuesAnd;
        }

        public Target setTargetValuesAnd(boolean targetValuesAnd) {
            this.targetValuesAnd = targetValuesAnd;
            return this;
        }

        public String getDeviceType() {
            return deviceType;
        }

        /**
         * A null deviceType leaves it unset; the field comment names android and ios, and nothing
         * here checks the string.
         */
        public Target setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }
    }

    /**
     * Android-specific options, all optional. openType decides how openValue is read, and the
     * popup fields describe an Activity opened directly when the notification arrives, with a
     * fallback notification using popupTitle and popupBody.
     */
    public static class Android {
        /**
         * 点击通知后的动作<br />
         * Activity：打开应用内页（不包括启动页）<br />
         * URL：打开 URL <br />
         * None： 无跳转<br />
         */
        private String openType;
        /**
         * 打开后的具体 URL 或 页面<br />
         * 若 openType 为 Activity ，此只需填最后一级Activity的类名（需全路径）<br />
         * 若 openType 为 URL ，则填打开具体的URL（必须是浏览器可以访问的URL）<br />
         * 若 openType 为 None ，忽略此参数<br />
         */
        private String openValue;
        /**
         * 本条通知需要在客户端设置属于哪个消息通道；谨慎修改<br />
         * 提交的值为：1-5 ，对应如下：<br />
         * PUSH_NOTIFICATION_CHANNEL_SYSTEM<br />
         * PUSH_NOTIFICATION_CHANNEL_CONTENT_MARKETING<br />
         * PUSH_NOTIFICATION_CHANNEL_TRAVEL_INFORMATION<br />
         * PUSH_NOTIFICATION_CHANNEL_MARKETING_ACTIVITY<br />
         * PUSH_NOTIFICATION_CHANNEL_ACCOUNT_REMINDER<br />
         * <p>
         * 若提交的值不在1-5之间，则为并按“其他”属性<br />
         */
        private String notificationChannel;
        /**
         * 自定义弹窗打开的Activity<br />
         * 当通知到达时直接弹出客户端Activity，当无权执行后台弹出时此参数无效<br />
         * 请提交页面的全路径<br />
         */
        private String popupActivity;
        /**
         * 当不触发弹窗时，自定义的body值透传消息内容
         */
        private boolean messageToPopupActivity;
        /**
         * 自定义弹窗标题（不填则使用通知的title）<br />
         * 应用场景当无权执行后台弹出时自动发送一条推送通知<br />
         */
        @Length(max = 20, message = "标题不能超过20个字符")
        private String popupTitle;
        /**
         * 自定义弹窗内容（不填则使用通知的body）<br />
         * 应用场景当无权执行后台弹出时自动发送一条推送通知<br />
         */
        private String popupBody;
        /**
         * 扩展参数
         */
        private Map<String, Object> extParams;

        public String getOpenType() {
            return openType;
        }

        public Android setOpenType(String openType) {
            this.openType = openType;
            return this;
        }

        public String getOpenValue() {
            return openValue;
        }

        public Android setOpenValue(String openValue) {
            this.openValue = openValue;
            return this;
        }

        public String getNotificationChannel() {
            return notificationChannel;
        }

        /**
         * The channel is text, so pass "3" rather than the number 3; per the field comment "1" to
         * "5" select a channel and anything else, such as "7", counts as other.
         */
        public Android setNotificationChannel(String notificationChannel) {
            this.notificationChannel = notificationChannel;
            return this;
        }

        public String getPopupActivity() {
            return popupActivity;
        }

        public Android setPopupActivity(String popupActivity) {
            this.popupActivity = popupActivity;
            return this;
        }

        public boolean isMessageToPopupActivity() {
            return messageToPopupActivity;
        }

        public Android setMessageToPopupActivity(boolean messageToPopupActivity) {
            this.messageToPopupActivity = messageToPopupActivity;
            return this;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public Android setPopupTitle(String popupTitle) {
            this.popupTitle = popupTitle;
            return this;
        }

        public String getPopupBody() {
            return popupBody;
        }

        public Android setPopupBody(String popupBody) {
            this.popupBody = popupBody;
            return this;
        }

        public Map<String, Object> getExtParams() {
            return extParams;
        }

        /**
         * Stores the map reference; these are Android-only extras, kept apart from the top-level
         * extParams that go to every target.
         */
        public Android setExtParams(Map<String, Object> extParams) {
            this.extParams = extParams;
            return this;
        }
    }

    /**
     * iOS-specific options. The booleans are primitives that start false, so a new Ios aims at the
     * development APNs environment and sends a normal, non-silent notification until
     * setProduct(true) or setSilentNotification(true) is called.
     */
    public static class Ios {
        /**
         * ios角标<br />
         * 值含义：<br />
         * -1：自动增加角标数字（配合角标功能配置使用效果）<br />
         * -2：不改变原始值<br />
         * -3：不改变原始值并结合以后的推送同步<br />
         * ≥0（如果有）：设置为指定的值<br />
         * 角标修改结合苹果的静默推送特性的主要特点：<br />
         * 1、不弹窗、不震动、无提示音、无角标（默认角标为-1）<br />
         * 2、可在客户端监听接收到此参数后进行特殊处理，如：动态修改聊天内容，消息保持与服务器同步<br />
         * 3、与角标功能配合使用，客户端可见的同时角标也进行同步<br />
         * 4、可批量操作。<br />
         */
        private Integer badge;
        /**
         * 设置APNs的环境属性（如：正式环境、开发环境）<br />
         * 【false：开发环境；true：正式环境】<br />
         */
        private boolean product;
        /**
         * 设置为true时，为iOS静默推送，默认为false<br />
         * 静默推送不显示在提醒中心无标题、无内容、无提示音，但可通过应用获取数据，需设置“content-available 字段为1，且匹配推送周期为【仅该时刻】”，否则只会推送在线设备<br />
         */
        private boolean silentNotification;
        /**
         * 播放推送默认音效或指定音效（WAV <=30s）<br />
         * default：播放默认推送音效 none：静音<br />
         */
        private String music;
        /**
         * 通知栏副标题<br />
         */
        private String subtitle;
        /**
         * 通知分组<br />
         * 通过此参数相同组别的通知于通知栏聚合显示<br />
         */
        private String notificationCategory;
        /**
         * <font color=red>iOS10以上<br />
         * 使通知栏在设备锁屏界面可显示标头图片，开启后无法显示副标题、应用名称、时间<br />
         * 必须提供图片文件链接，支持格式（.png、.jpg、.gif）<br />
         * 不建议图片小于1M，否则较大图片存在被系统自动裁剪的可能，或造成内存压力<br />
         * 注：开启后若图片链接错误，则iOS10以上推送被系统屏蔽
         */
        private boolean mutableContent;
        /**
         * 扩展参数
         */
        private Map<String, Object> extParams;
        /**
         * 是否透传消息内容到通知体
         */
        private boolean messageToNotice;
        /**
         * 透传消息内容作为通知体时的消息内容
         */
        private String messageToNoticeBody;

        public Integer getBadge() {
            return badge;
        }

        /**
         * badge is an Integer, so null leaves it unset, which differs from 0; the negative values
         * -1, -2 and -3 carry the special meanings listed in the field comment.
         */
        public Ios setBadge(Integer badge) {
            this.badge = badge;
            return this;
        }

        public boolean isProduct() {
            return product;
        }

        public Ios setProduct(boolean product) {
            this.product = product;
            return this;
        }

        public boolean isSilentNotification() {
            return silentNotification;
        }

        public Ios setSilentNotification(boolean silentNotification) {
            this.silentNotification = silentNotification;
            return this;
        }

        public String getMusic() {
            return music;
        }

        /**
         * Plain string: "default" and "none" are the values the field comment names, and any other
         * text is stored unchecked.
         */
        public Ios setMusic(String music) {
            this.music = music;
            return this;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public Ios setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public String getNotificationCategory() {
            return notificationCategory;
        }

        public Ios setNotificationCategory(String notificationCategory) {
            this.notificationCategory = notificationCategory;
            return this;
        }

        public boolean isMutableContent() {
            return mutableContent;
        }

        /**
         * Primitive flag, so it stays false unless set; per the field comment, turning it on needs
         * a working image link.
         */
        public Ios setMutableContent(boolean mutableContent) {
            this.mutableContent = mutableContent;
            return this;
        }

        public Map<String, Object> getExtParams() {
            return extParams;
        }

        public Ios setExtParams(Map<String, Object> extParams) {
            this.extParams = extParams;
            return this;
        }

        public boolean isMessageToNotice() {
            return messageToNotice;
        }

        public Ios setMessageToNotice(boolean messageToNotice) {
            this.messageToNotice = messageToNotice;
            return this;
        }

        public String getMessageToNoticeBody() {
            return messageToNoticeBody;
        }

        /**
         * Paired with messageToNotice; setting the body alone leaves that flag false.
         */
        public Ios setMessageToNoticeBody(String messageToNoticeBody) {
            this.messageToNoticeBody = messageToNoticeBody;
            return this;
        }
    }

    public String getTitle() {
        return title;
    }

    public PushArg setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getBody() {
        return body;
    }

    /**
     * Only non-blank is checked here; the 1000 and 200 limits in the field comment carry no
     * annotation.
     */
    public PushArg setBody(String body) {
        this.body = body;
        return this;
    }

    public Target getTarget() {
        return target;
    }

    public PushArg setTarget(Target target) {
        this.target = target;
        return this;
    }

    public Android getAndroid() {
        return android;
    }

    public PushArg setAndroid(Android android) {
        this.android = android;
        return this;
    }

    public Ios getIos() {
        return ios;
    }

    public PushArg setIos(Ios ios) {
        this.ios = ios;
        return this;
    }

    public Map<String, Object> getExtParams() {
        return extParams;
    }

    /**
     * Stores the map reference itself; these extras are meant for every target, alongside any
     * android or ios extParams.
     */
    public PushArg setExtParams(Map<String, Object> extParams) {
        this.extParams = extParams;
        return this;
    }

    public boolean isSync() {
        return sync;
    }

    /**
     * Primitive flag, so an argument built without this call reads false.
     */
    public PushArg setSync(boolean sync) {
        this.sync = sync;
        return this;
    }
}
