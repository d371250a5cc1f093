package com.quanovex.devframework.stubs.wxsdk;

import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.account;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.follow;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.ok;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.refused;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXAccessTokenSdk;
import com.quanovex.devframework.wxgateway.sdk.WXAccountSdk;
import com.quanovex.devframework.wxgateway.sdk.WXJsSdk;
import com.quanovex.devframework.wxgateway.sdk.WXUserSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.JsConfig;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.AccountArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserEditForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.UserTag;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

/**
 * Accounts, access tokens and the JS-SDK config, users, tags and the blacklist: 002's HTTP client against the stand-in.
 */
public class WxAccountUserTest {

    @Test
    public void accountsAreSavedUpdatedFoundAndPaged() throws Exception {
        WXAccountSdk accountSdk = sdk(WXAccountSdk.class);
        account("acc-a1");
        account("acc-a2");
        ok(accountSdk.saveAccount(new AccountArg.Info().setBsId("acc-a1").setWxId("gh_acc-a1").setName("改名后的公众号").setType("subscribe")));
        refused(accountSdk.saveAccount(new AccountArg.Info().setName("无标识")), "请传入业务系统标识和公众号原始ID");

        Account account = accountSdk.getAccount(new AccountArg.Get().setWxId("gh_acc-a1")).getData();
        assertEquals("acc-a1", account.getBsId());
        assertEquals("改名后的公众号", account.getName());
        refused(accountSdk.getAccount(new AccountArg.Get().setBsId("acc-none")), "公众号不存在");

        Page<Account> page = accountSdk.findAccountPage(new AccountArg.Search().setKey("acc-a"), 1, 1).getData();
        assertEquals(2, page.getTotalCount());
        assertEquals(1, page.getResult().size());
        assertEquals("acc-a2", accountSdk.findAccountList(new AccountArg.Search().setKey("acc-a"), 2, 1).getData().get(0).getBsId());
        assertEquals(1, accountSdk.findAccountList(new AccountArg.Search().setKey("acc-a").setType("subscribe")).getData().size());
    }

    @Test
    public void accessTokenAndJsTicketAreKeptAndTheJsConfigIsSignedWithTheTicket() throws Exception {
        account("acc-js");
        WXAccessTokenSdk tokenSdk = sdk(WXAccessTokenSdk.class);
        String token = tokenSdk.getAccessToken(new BaseArg().setBsId("acc-js")).getData();
        assertEquals(token, tokenSdk.getAccessToken(new BaseArg().setWxId("gh_acc-js")).getData());
        String ticket = tokenSdk.getJsTicket(new BaseArg().setBsId("acc-js")).getData();
        assertNotEquals(token, ticket);

        JsConfig config = sdk(WXJsSdk.class).generateJsConfig("acc-js", "http://app.example/page?a=1#top").getData();
        assertEquals("wxacc-js", config.getAppId());
        assertEquals(DigestUtils.sha1Hex(String.format("jsapi_ticket=%s&noncestr=%s&timestamp=%d&url=%s", ticket, config.getNonceStr(),
                config.getTimestamp(), "http://app.example/page?a=1")), config.getSignature());
        // a page URL left out reaches the gateway as no URL (not as placeholder text to sign)
        refused(sdk(WXJsSdk.class).generateJsConfig("acc-js", null), "请传入页面地址");

        ok(sdk(WXAccountSdk.class).saveAccount(new AccountArg.Info().setBsId("acc-nokey").setWxId("gh_nokey")));
        refused(tokenSdk.getAccessToken(new BaseArg().setBsId("acc-nokey")), "公众号未配置appId或appSecret");
    }

    @Test
    public void usersAreSyncedFromWeChatPagedShownAndRemarked() throws Exception {
        WXUserSdk userSdk = sdk(WXUserSdk.class);
        account("acc-u");
        follow("acc-u", "o-u1", "Alice");
        follow("acc-u", "o-u2", "Bob");
        assertEquals(0, userSdk.findUserPage((UserSearchForm) new UserSearchForm().setBsId("acc-u"), 1, 20).getData().getTotalCount());
        assertEquals("Alice", userSdk.getUserDetailFromWeiXin("acc-u", "o-u1").getData().getNickName());

        ok(userSdk.syncUser("acc-u", "o-u1"));
        assertEquals(1, userSdk.findUserPage((UserSearchForm) new UserSearchForm().setBsId("acc-u"), 1, 20).getData().getTotalCount());
        refused(userSdk.syncUser("acc-u", "o-none"), "微信用户不存在");
        ok(userSdk.syncUser("acc-u"));
        assertEquals(2, userSdk.findUserPage((UserSearchForm) new UserSearchForm().setBsId("acc-u"), 1, 20).getData().getTotalCount());

        ok(userSdk.updateUserInfo((UserEditForm) new UserEditForm().setOpenId("o-u2").setRemark("vip").setBsId("acc-u")));
        refused(userSdk.updateUserInfo((UserEditForm) new UserEditForm().setRemark("vip").setBsId("acc-u")), "请传入用户openId");
        User user = userSdk.getUserDetail("acc-u", "o-u2").getData();
        assertEquals("Bob", user.getNickName());
        assertEquals("vip", user.getRemark());
        List<User> found = userSdk.findUserPage((UserSearchForm) new UserSearchForm().setKey("vip").setBsId("acc-u"), 1, 20).getData().getResult();
        assertEquals(1, found.size());
        assertEquals("o-u2", found.get(0).getOpenId());
        refused(userSdk.getUserDetail("acc-u", "o-none"), "用户不存在");
    }

    @Test
    public void tagsAreAddedGivenToUsersAndFoundPerUser() throws Exception {
        WXUserSdk userSdk = sdk(WXUserSdk.class);
        account("acc-t");
        follow("acc-t", "o-t1", "Carol");
        follow("acc-t", "o-t2", "Dave");
        ok(userSdk.syncUser("acc-t"));
        ok(userSdk.addTag("acc-t", "星标"));
        ok(userSdk.addTag("acc-t", "新用户"));
        refused(userSdk.addTag("acc-t", "星标"), "标签名称已存在");
        List<UserTag> tags = userSdk.findUserTagList("acc-t").getData();
        assertEquals(2, tags.size());
        long star = tags.get(0).getId();
        long fresh = tags.get(1).getId();

        ok(userSdk.addTagToUser("acc-t", Arrays.asList("o-t1", "o-t2"), star));
        ok(userSdk.addTagToUser("acc-t", Collections.singletonList("o-t1"), fresh));
        refused(userSdk.addTagToUser("acc-t", Collections.singletonList("o-none"), star), "用户不存在:o-none");
        assertEquals(2, userSdk.getTag("acc-t", star).getData().getCount());
        assertEquals(2, userSdk.findUserTagList("acc-t", "o-t1").getData().size());
        assertEquals(2, userSdk.findUserPage((UserSearchForm) new UserSearchForm().setTagId(star).setBsId("acc-t"), 1, 20).getData().getTotalCount());

        ok(userSdk.deleteTagFromUser("acc-t", Collections.singletonList("o-t2"), star));
        assertTrue(userSdk.findUserTagList("acc-t", "o-t2").getData().isEmpty());
        ok(userSdk.updateTag("acc-t", star, "重点"));
        ok(userSdk.syncUserTag("acc-t"));
        UserTag renamed = userSdk.getTag("acc-t", star).getData();
        assertEquals("重点", renamed.getName());
        assertEquals(1, renamed.getCount());
        ok(userSdk.deleteTag("acc-t", star));
        assertEquals(1, userSdk.findUserTagList("acc-t", "o-t1").getData().size());
        refused(userSdk.getTag("acc-t", star), "标签不存在");
    }

    @Test
    public void blacklistedUsersAreListedRemovedAndSynced() throws Exception {
        WXUserSdk userSdk = sdk(WXUserSdk.class);
        account("acc-b");
        follow("acc-b", "o-b1", "Eve");
        follow("acc-b", "o-b2", "Frank");
        ok(userSdk.syncUser("acc-b"));
        ok(userSdk.addUserToBlackList("acc-b", Arrays.asList("o-b1", "o-b2")));
        refused(userSdk.addUserToBlackList("acc-b", Collections.singletonList("o-none")), "微信用户不存在:o-none");
        assertEquals(2, userSdk.findUserBlackPage((UserSearchForm) new UserSearchForm().setBsId("acc-b"), 1, 20).getData().getTotalCount());

        ok(userSdk.removeUserFromBlackList("acc-b", Collections.singletonList("o-b1")));
        CommonResult<Page<User>> black = userSdk.findUserBlackPage((UserSearchForm) new UserSearchForm().setBsId("acc-b"), 1, 20);
        assertEquals("o-b2", black.getData().getResult().get(0).getOpenId());
        assertEquals(1, black.getData().getTotalCount());
        ok(userSdk.syncUserBlackList("acc-b"));
        assertFalse(userSdk.getUserDetail("acc-b", "o-b1").getData().isBlack());
        assertTrue(userSdk.getUserDetail("acc-b", "o-b2").getData().isBlack());
    }
}
