// Stand-in for the WeChat gateway's storage and for the WeChat servers behind it: every record lives in memory.
package com.quanovex.devframework.stubs.wxgateway;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.GSendMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Material;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Media;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Menu;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Message;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.News;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.QRCode;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsgSend;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.UserTag;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

/**
 * All tables of the stand-in gateway. followers is the WeChat side (who follows an account, as WeChat
 * knows it; filled by OAuth sign-ins), users is the gateway's copy that the sync calls bring up to date.
 */
@Component
public class WxGatewayData {
    public final WxTable<Account> accounts = new WxTable<>();
    public final WxTable<User> followers = new WxTable<>();
    public final WxTable<User> users = new WxTable<>();
    public final WxTable<UserTag> tags = new WxTable<>();
    public final WxTable<Menu> menus = new WxTable<>();
    public final WxTable<Message> messages = new WxTable<>();
    public final WxTable<GSendMsg> groupSends = new WxTable<>();
    public final WxTable<TemplateMsg> templates = new WxTable<>();
    public final WxTable<TemplateMsgSend> templateSends = new WxTable<>();
    public final WxTable<QRCode> qrCodes = new WxTable<>();
    public final WxTable<Media> medias = new WxTable<>();
    public final WxTable<Material> materials = new WxTable<>();
    public final WxTable<News> news = new WxTable<>();
    /**
     * Access tokens and JS tickets per account: key "token:bsId" or "ticket:bsId", value {text, expiry millis}.
     */
    public final Map<String, Object[]> credentials = new ConcurrentHashMap<>();

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * The account named by bsId, or by wxId when bsId is blank; null when there is none.
     */
    public Account account(String bsId, String wxId) {
        if (StringUtils.isNotBlank(bsId)) {
            return accounts.first(a -> bsId.equals(a.getBsId()));
        }
        if (StringUtils.isNotBlank(wxId)) {
            return accounts.first(a -> wxId.equals(a.getWxId()));
        }
        return null;
    }

    public static <T> CommonResult<T> noAccount() {
        return CommonResult.returnFailsWrapper("公众号不存在");
    }

    @SuppressWarnings("unchecked")
    public static <T> CommonResult<T> validate(Object form) {
        return ValidationUtils.simpleValidate(form);
    }

    public static String newId() {
        return new ObjectId().toString();
    }

    public String json(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The account's valid access token or JS ticket, issued anew when missing or expired (7200 s, as WeChat
     * does); WeChat grants them only to an account with appId and appSecret.
     */
    public CommonResult<String> credential(Account account, String kind) {
        if (StringUtils.isBlank(account.getAppId()) || StringUtils.isBlank(account.getAppSecret())) {
            return CommonResult.returnFailsWrapper("公众号未配置appId或appSecret");
        }
        String key = kind + ":" + account.getBsId();
        Object[] held = credentials.get(key);
        // Any non-blank appId and appSecret get a token or ticket here, made of random text,
        // whereas WeChat checks the pair and refuses a wrong secret.
        if (held == null || (Long) held[1] < System.currentTimeMillis()) {
            held = new Object[]{newId() + newId(), System.currentTimeMillis() + 7200_000L};
            credentials.put(key, held);
        }
        return CommonResult.returnSuccessWrapper((String) held[0]);
    }

    /**
     * Uploads the file at uri as a permanent material (or as a temporary media) of the account and gives
     * its new media id.
     */
    public String upload(Account account, String type, String uri, boolean forever) {
        // Nothing at uri is read or checked here, so any uri gets a media id, whereas WeChat
        // refuses a file of the wrong format or size.
        String mediaId = newId();
        if (forever) {
            long id = materials.nextId();
            materials.put(id, new Material().setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setType(type)
                    .setMediaId(mediaId).setUrl(uri).setUploaded(true).setCreateTime(new Date()));
        } else {
            long id = medias.nextId();
            medias.put(id, new Media().setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setType(type)
                    .setUri(uri).setMediaId(mediaId).setUrl(uri).setCreateTime(new Date()));
        }
        return mediaId;
    }

    public User follower(Account account, String openId) {
        return followers.first(u -> account.getBsId().equals(u.getBsId()) && openId.equals(u.getOpenId()));
    }

    public User user(Account account, String openId) {
        return users.first(u -> account.getBsId().equals(u.getBsId()) && openId.equals(u.getOpenId()));
    }

    public static boolean contains(String text, String key) {
        return StringUtils.isBlank(key) || (text != null && text.contains(key));
    }

    public static boolean same(Object value, Object filter) {
        return filter == null || (filter instanceof String && StringUtils.isBlank((String) filter)) || filter.equals(value);
    }
}
