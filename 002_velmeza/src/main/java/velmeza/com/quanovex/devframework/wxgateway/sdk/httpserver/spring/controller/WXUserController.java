/*
 * Exposes user, tag and blacklist operations over HTTP POST, and each handler passes its bound
 * arguments straight to the injected WXUserSdk and returns its CommonResult unchanged. Most
 * handlers take the business id as the raw request body and the remaining arguments as request
 * parameters. The two paging handlers and the edit handler instead bind a form object from the
 * body. The only shared state is the injected SDK, so handlers can be called in any order.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXUserSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserEditForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.UserTag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The bean name comes from the constant below, so lookups by that string resolve to this
 * controller rather than to the default name Spring derives from the simple class name.
 */
@Controller(WXUserController.beanName)
@RequestMapping("/WXUserController")
public class WXUserController {
    public static final String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXUserController";
    
    /**
     * Field injection means the SDK is set by Spring after construction, so an instance created
     * with new has a null field and every handler would throw a NullPointerException.
     */
    @Autowired
    WXUserSdk wXUserSdk;
    
    @ResponseBody
    @RequestMapping(value = "/addTag", method = RequestMethod.POST)
    public CommonResult<Void> addTag(
            @RequestBody String bsId,
            @RequestParam(value = "name", required = false) String name) {
        return wXUserSdk.addTag(bsId, name);
    }
    
    /**
     * tagId has no default and is required, so a missing or non-numeric value fails binding with a
     * client error before the SDK is reached, whereas a missing name arrives as null.
     */
    @ResponseBody
    @RequestMapping(value = "/updateTag", method = RequestMethod.POST)
    public CommonResult<Void> updateTag(
            @RequestBody String bsId,
            @RequestParam(value = "tagId") long tagId,
            @RequestParam(value = "name", required = false) String name) {
        return wXUserSdk.updateTag(bsId, tagId, name);
    }
    
    @ResponseBody
    @RequestMapping(value = "/deleteTag", method = RequestMethod.POST)
    public CommonResult<Void> deleteTag(
            @RequestBody String bsId,
            @RequestParam(value = "tagId") long tagId) {
        return wXUserSdk.deleteTag(bsId, tagId);
    }
    
    @ResponseBody
    @RequestMapping(value = "/getTag", method = RequestMethod.POST)
    public CommonResult<UserTag> getTag(
            @RequestBody String bsId,
            @RequestParam(value = "tagId") long tagId) {
        return wXUserSdk.getTag(bsId, tagId);
    }
    
    /**
     * The two findUserTagList overloads share a Java name, so the distinct paths ending in 1 and 2
     * are what tell them apart; the same applies to the two syncUser handlers further down.
     */
    @ResponseBody
    @RequestMapping(value = "/findUserTagList1", method = RequestMethod.POST)
    public CommonResult<List<UserTag>> findUserTagList(
            @RequestBody  String bsId) {
        return wXUserSdk.findUserTagList(bsId);
    }
    
    @ResponseBody
    @RequestMapping(value = "/findUserTagList2", method = RequestMethod.POST)
    public CommonResult<List<UserTag>> findUserTagList(
            @RequestBody String bsId,
            @RequestParam(value = "openId", required = false) String openId) {
        return wXUserSdk.findUserTagList(bsId, openId);
    }
    
    @ResponseBody
    @RequestMapping(value = "/syncUserTag", method = RequestMethod.POST)
    public CommonResult<Void> syncUserTag(
            @RequestBody String bsId) {
        return wXUserSdk.syncUserTag(bsId);
    }
    
    /**
     * openIdList binds either repeated openIdList parameters or one comma-separated value into the
     * list, and because it is optional, a request without it passes null to the SDK.
     */
    @ResponseBody
    @RequestMapping(value = "/addTagToUser", method = RequestMethod.POST)
    public CommonResult<Void> addTagToUser(
            @RequestBody String bsId,
            @RequestParam(value = "openIdList", required = false) List<String> openIdList, 
            @RequestParam(value = "tagId") long tagId) {
        return wXUserSdk.addTagToUser(bsId, openIdList, tagId);
    }
    
    @ResponseBody
    @RequestMapping(value = "/deleteTagFromUser", method = RequestMethod.POST)
    public CommonResult<Void> deleteTagFromUser(
            @RequestBody String bsId,
            @RequestParam(value = "openIdList", required = false) List<String> openIdList, 
            @RequestParam(value = "tagId") long tagId) {
        return wXUserSdk.deleteTagFromUser(bsId, openIdList, tagId);
    }
    
    @ResponseBody
    @RequestMapping(value = "/syncUser1", method = RequestMethod.POST)
    public CommonResult<Void> syncUser(@RequestBody String bsId) {
        return wXUserSdk.syncUser(bsId);
    }
    
    @ResponseBody
    @RequestMapping(value = "/syncUser2", method = RequestMethod.POST)
    public CommonResult<Void> syncUser(
            @RequestBody String bsId,
            @RequestParam(value = "openId", required = false) String openId) {
        return wXUserSdk.syncUser(bsId, openId);
    }
    
    /**
     * When curPage or pageSize is absent, the call uses page 1 and 20 rows; a request with only
     * curPage=3 therefore asks for page 3 of 20. The search criteria travel as a deserialized body
     * object, not as a bare id.
     */
    @ResponseBody
    @RequestMapping(value = "/findUserPage", method = RequestMethod.POST)
    public CommonResult<Page<User>> findUserPage(
            @RequestBody UserSearchForm form,
            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return wXUserSdk.findUserPage(form, curPage, pageSize);
    }
    
    @ResponseBody
    @RequestMapping(value = "/getUserDetail", method = RequestMethod.POST)
    public CommonResult<User> getUserDetail(
            @RequestBody String bsId,
            @RequestParam(value = "openId", required = false) String openId) {
        return wXUserSdk.getUserDetail(bsId, openId);
    }
    
    @ResponseBody
    @RequestMapping(value = "/getUserDetailFromWeiXin", method = RequestMethod.POST)
    public CommonResult<User> getUserDetailFromWeiXin(
            @RequestBody String bsId,
            @RequestParam(value = "openId", required = false) String openId) {
        return wXUserSdk.getUserDetailFromWeiXin(bsId, openId);
    }
    
    /**
     * All input, including whatever identifies the user, arrives in the body form; no request
     * parameters are read.
     */
    @ResponseBody
    @RequestMapping(value = "/updateUserInfo", method = RequestMethod.POST)
    public CommonResult<Void> updateUserInfo(@RequestBody UserEditForm form) {
        return wXUserSdk.updateUserInfo(form);
    }
    
    @ResponseBody
    @RequestMapping(value = "/findUserBlackPage", method = RequestMethod.POST)
    public CommonResult<Page<User>> findUserBlackPage(
            @RequestBody UserSearchForm form,
            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return wXUserSdk.findUserBlackPage(form, curPage, pageSize);
    }
    
    @ResponseBody
    @RequestMapping(value = "/syncUserBlackList", method = RequestMethod.POST)
    public CommonResult<Void> syncUserBlackList(@RequestBody String bsId) {
        return wXUserSdk.syncUserBlackList(bsId);
    }
    
    /**
     * The list parameter is named openIds here, not openIdList as in the tag handlers, so clients
     * must use the name that matches each endpoint. Omitting it passes null to the SDK.
     */
    @ResponseBody
    @RequestMapping(value = "/addUserToBlackList", method = RequestMethod.POST)
    public CommonResult<Void> addUserToBlackList(
            @RequestBody String bsId,
            @RequestParam(value = "openIds", required = false) List<String> openIds) {
        return wXUserSdk.addUserToBlackList(bsId, openIds);
    }
    
    @ResponseBody
    @RequestMapping(value = "/removeUserFromBlackList", method = RequestMethod.POST)
    public CommonResult<Void> removeUserFromBlackList(
            @RequestBody String bsId,
            @RequestParam(value = "openIds", required = false) List<String> openIds) {
        return wXUserSdk.removeUserFromBlackList(bsId, openIds);
    }
}
