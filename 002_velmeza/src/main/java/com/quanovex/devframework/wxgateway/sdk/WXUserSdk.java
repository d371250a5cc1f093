package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserEditForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.UserTag;

import java.util.List;

/**
 * <p>微信用户标签用户管理接口</p>
 *
 */

public interface WXUserSdk {

    /**
     * 添加微信标签
     * @param accountId 公众号ID
     * @param tagName 标签名称
     * @return CommonResult
     */
    CommonResult<Void> addTag(String accountId, String tagName);

    /**
     * 更新微信标签
     * @param accountId 公众号ID
     * @param tagId 标签ID
     * @param newName 标签名称
     * @return CommonResult
     */
    CommonResult<Void> updateTag(String accountId, long tagId, String newName);
    /**
     * 删除微信标签
     * @param accountId 公众号ID
     * @param tagId 标签ID
     * @return CommonResult
     */
    CommonResult<Void> deleteTag(String accountId, long tagId);

    /**
     * 获取微信标签
     * @param accountId 公众号ID
     * @param tagId 标签ID
     * @return CommonResult
     */
    CommonResult<UserTag> getTag(String accountId, long tagId);

    /**
     * 获取微信标签列表
     * @param accountId 公众号ID
     * @return CommonResult
     */
    CommonResult<List<UserTag>> findUserTagList(String accountId);

    /**
     * 获取微信标签列表
     * @param accountId 公众号ID
     * @param searchName 搜索名称
     * @return CommonResult
     */
    CommonResult<List<UserTag>> findUserTagList(String accountId, String searchName);

    /**
     * 同步微信标签
     * @param accountId 公众号ID
     * @return CommonResult
     */
    CommonResult<Void> syncUserTag(String accountId);

    /**
     * 添加微信标签到用户
     * @param accountId 公众号ID
     * @param openIds 用户openid列表
     * @param tagId 标签ID
     * @return CommonResult
     */
    CommonResult<Void> addTagToUser(String accountId, List<String> openIds, long tagId);

    /**
     * 删除微信标签到用户
     * @param accountId 公众号ID
     * @param openIds 用户openid列表
     * @param tagId 标签ID
     * @return CommonResult
     */
    CommonResult<Void> deleteTagFromUser(String accountId, List<String> openIds, long tagId);

    /**
     * 同步公众号的所有用户
     * @param accountId 公众号ID
     * @return CommonResult
     */
    CommonResult<Void> syncUser(String accountId);

    /**
     * 同步公众号的单个用户
     * @param accountId 公众号ID
     * @param openId 用户openid
     * @return CommonResult
     */
    CommonResult<Void> syncUser(String accountId, String openId);

    /**
     * 分页查询微信用户列表
     * @param userForm 表单数据
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<User>> findUserPage(UserSearchForm userForm, int page, int pageSize);

    /**
     * 获取用户详情
     * @param openId 用户openid
     * @param accountId 公众号ID
     * @return CommonResult
     */
    CommonResult<User> getUserDetail(String accountId, String openId);

    /**
     * 从微信中获取用户详情
     * @param openId 用户openid
     * @param accountId 公众号ID
     * @return CommonResult
     */
    CommonResult<User> getUserDetailFromWeiXin(String accountId, String openId);

    /**
     * 更新用户备注
     * @param userEditForm 用户表单
     * @return CommonResult
     */
    CommonResult<Void> updateUserInfo(UserEditForm userEditForm);

    /**
     * 根据条件分页查询黑名单列表
     * @param userForm 查询条件
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<User>> findUserBlackPage(UserSearchForm userForm, int page, int pageSize);

    /**
     * 同步公众号的黑名单用户
     * @param accountId 公众号ID
     * @return CommonResult
     */
    CommonResult<Void> syncUserBlackList(String accountId);

    /**
     * 将用户加入黑名单
     * @param accountId 公众号ID
     * @param openidList 用户openid列表
     * @return CommonResult
     */
    CommonResult<Void> addUserToBlackList(String accountId, List<String> openidList);

    /**
     * 将用户移除黑名单
     * @param accountId 公众号ID
     * @param openIds 移除黑名单用户列表
     * @return CommonResult
     */
    CommonResult<Void> removeUserFromBlackList(String accountId, List<String> openIds);
}
