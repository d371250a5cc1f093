// Stand-in for the WeChat gateway's user, tag and blacklist services; the users WeChat knows are the followers
// that signed in through the stand-in's OAuth page.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXUserSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserEditForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.UserTag;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxUserStandIn implements WXUserSdk {
    @Autowired
    WxGatewayData data;

    private UserTag tag(Account account, long tagId) {
        UserTag tag = data.tags.get(tagId);
        return tag != null && account.getBsId().equals(tag.getBsId()) ? tag : null;
    }

    private void countTags(Account account) {
        for (UserTag tag : data.tags.find(t -> account.getBsId().equals(t.getBsId()))) {
            tag.setCount(data.users.find(u -> account.getBsId().equals(u.getBsId()) && u.getTagIds().contains(tag.getId())).size());
        }
    }

    @Override
    public synchronized CommonResult<Void> addTag(String accountId, String tagName) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (StringUtils.isBlank(tagName)) {
            return CommonResult.returnFailsWrapper("请传入标签名称");
        }
        if (data.tags.first(t -> account.getBsId().equals(t.getBsId()) && tagName.equals(t.getName())) != null) {
            return CommonResult.returnFailsWrapper("标签名称已存在");
        }
        long id = data.tags.nextId();
        data.tags.put(id, new UserTag().setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setName(tagName));
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public CommonResult<Void> updateTag(String accountId, long tagId, String newName) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        UserTag tag = tag(account, tagId);
        if (tag == null || StringUtils.isBlank(newName)) {
            return CommonResult.returnFailsWrapper(tag == null ? "标签不存在" : "请传入标签名称");
        }
        tag.setName(newName);
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public CommonResult<Void> deleteTag(String accountId, long tagId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (tag(account, tagId) == null) {
            return CommonResult.returnFailsWrapper("标签不存在");
        }
        data.tags.delete(t -> t.getId() == tagId);
        for (User user : data.users.find(u -> account.getBsId().equals(u.getBsId()))) {
            user.getTagIds().remove(tagId);
        }
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public CommonResult<UserTag> getTag(String accountId, long tagId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        UserTag tag = tag(account, tagId);
        return tag == null ? CommonResult.returnFailsWrapper("标签不存在") : CommonResult.returnSuccessWrapper(tag);
    }

    @Override
    public CommonResult<List<UserTag>> findUserTagList(String accountId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(data.tags.find(t -> account.getBsId().equals(t.getBsId())));
    }

    /**
     * The tags of the user with this openId (the controller and the HTTP client send it as openId).
     */
    @Override
    public CommonResult<List<UserTag>> findUserTagList(String accountId, String openId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        User user = StringUtils.isBlank(openId) ? null : data.user(account, openId);
        if (user == null) {
            return CommonResult.returnFailsWrapper("用户不存在");
        }
        return CommonResult.returnSuccessWrapper(data.tags.find(t -> user.getTagIds().contains(t.getId())));
    }

    /**
     * The tags are held by the gateway itself; syncing brings their user counts up to date.
     */
    @Override
    public CommonResult<Void> syncUserTag(String accountId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        countTags(account);
        return CommonResult.returnSuccessWrapper();
    }

    private CommonResult<Void> tagUsers(String accountId, List<String> openIds, long tagId, boolean add) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (tag(account, tagId) == null) {
            return CommonResult.returnFailsWrapper("标签不存在");
        }
        if (openIds == null || openIds.isEmpty()) {
            return CommonResult.returnFailsWrapper("请传入用户openId");
        }
        List<User> list = new ArrayList<>();
        for (String openId : openIds) {
            User user = data.user(account, openId);
            if (user == null) {
                return CommonResult.returnFailsWrapper("用户不存在:" + openId);
            }
            list.add(user);
        }
        for (User user : list) {
            user.getTagIds().remove(tagId);
            if (add) {
                user.getTagIds().add(tagId);
            }
        }
        countTags(account);
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> addTagToUser(String accountId, List<String> openIds, long tagId) {
        return tagUsers(accountId, openIds, tagId, true);
    }

    @Override
    public synchronized CommonResult<Void> deleteTagFromUser(String accountId, List<String> openIds, long tagId) {
        return tagUsers(accountId, openIds, tagId, false);
    }

    /**
     * Copies what WeChat knows of the follower into the gateway's user record, keeping the gateway's remark and tags.
     */
    private void copy(Account account, User follower) {
        User user = data.user(account, follower.getOpenId());
        if (user == null) {
            user = data.users.put(data.users.nextId(), new User().setBsId(account.getBsId()).setWxId(account.getWxId())
                    .setOpenId(follower.getOpenId()).setTagIds(new ArrayList<>()));
        }
        user.setNickName(follower.getNickName()).setPhoto(follower.getPhoto()).setBlack(follower.isBlack());
    }

    @Override
    public synchronized CommonResult<Void> syncUser(String accountId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        for (User follower : data.followers.find(u -> account.getBsId().equals(u.getBsId()))) {
            copy(account, follower);
        }
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> syncUser(String accountId, String openId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        User follower = StringUtils.isBlank(openId) ? null : data.follower(account, openId);
        if (follower == null) {
            return CommonResult.returnFailsWrapper("微信用户不存在");
        }
        copy(account, follower);
        return CommonResult.returnSuccessWrapper();
    }

    private CommonResult<Page<User>> page(UserSearchForm form, int page, int pageSize, boolean onlyBlack) {
        Account account = data.account(form.getBsId(), form.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(data.users.find(u -> account.getBsId().equals(u.getBsId())
                && (!onlyBlack || u.isBlack()) && (form.getTagId() == null || u.getTagIds().contains(form.getTagId()))
                && (WxGatewayData.contains(u.getNickName(), form.getKey()) || WxGatewayData.contains(u.getRemark(), form.getKey()))),
                page, pageSize));
    }

    @Override
    public CommonResult<Page<User>> findUserPage(UserSearchForm userForm, int page, int pageSize) {
        return page(userForm, page, pageSize, false);
    }

    @Override
    public CommonResult<User> getUserDetail(String accountId, String openId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        User user = StringUtils.isBlank(openId) ? null : data.user(account, openId);
        return user == null ? CommonResult.returnFailsWrapper("用户不存在") : CommonResult.returnSuccessWrapper(user);
    }

    @Override
    public CommonResult<User> getUserDetailFromWeiXin(String accountId, String openId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        User follower = StringUtils.isBlank(openId) ? null : data.follower(account, openId);
        return follower == null ? CommonResult.returnFailsWrapper("微信用户不存在") : CommonResult.returnSuccessWrapper(follower);
    }

    @Override
    public CommonResult<Void> updateUserInfo(UserEditForm userEditForm) {
        CommonResult<Void> valid = WxGatewayData.validate(userEditForm);
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(userEditForm.getBsId(), userEditForm.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        User user = data.user(account, userEditForm.getOpenId());
        if (user == null) {
            return CommonResult.returnFailsWrapper("用户不存在");
        }
        user.setRemark(userEditForm.getRemark());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public CommonResult<Page<User>> findUserBlackPage(UserSearchForm userForm, int page, int pageSize) {
        return page(userForm, page, pageSize, true);
    }

    /**
     * Brings the gateway's black flags in line with WeChat's blacklist.
     */
    @Override
    public synchronized CommonResult<Void> syncUserBlackList(String accountId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        for (User user : data.users.find(u -> account.getBsId().equals(u.getBsId()))) {
            User follower = data.follower(account, user.getOpenId());
            user.setBlack(follower != null && follower.isBlack());
        }
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Puts the followers on (or takes them off) WeChat's blacklist and marks the gateway's copies the same way.
     */
    private CommonResult<Void> black(String accountId, List<String> openIds, boolean black) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (openIds == null || openIds.isEmpty()) {
            return CommonResult.returnFailsWrapper("请传入用户openId");
        }
        for (String openId : openIds) {
            if (data.follower(account, openId) == null) {
                return CommonResult.returnFailsWrapper("微信用户不存在:" + openId);
            }
        }
        for (String openId : openIds) {
            data.follower(account, openId).setBlack(black);
            User user = data.user(account, openId);
            if (user != null) {
                user.setBlack(black);
            }
        }
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> addUserToBlackList(String accountId, List<String> openidList) {
        return black(accountId, openidList, true);
    }

    @Override
    public synchronized CommonResult<Void> removeUserFromBlackList(String accountId, List<String> openIds) {
        return black(accountId, openIds, false);
    }
}
