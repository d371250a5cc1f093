/*
 * Declares the user-management HTTP calls of the gateway SDK: tags, bulk tagging of users, user
 * info, and the blacklist. Each method is a Retrofit-style POST to a path under WXUserController
 * and returns a Call whose body is a CommonResult. Most methods send the account id as the request
 * body and the rest as query parameters. The paging searches instead send a search form as the
 * body. The calls stay lazy until a caller runs them, as the SDK implementations do with
 * request().
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserEditForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.UserTag;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The class-level annotation names the global-parameter creator by the key HTTP_GLOBAL_ARG, so
 * every method of this interface shares the same extra URL parameters.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXUserHttpClient
{
    //tag管理
    @POST("WXUserController/addTag")
    Call<CommonResult<Void>> addTag(@Body String accountId, @Query("name") String name);

    @POST("WXUserController/updateTag")
    Call<CommonResult<Void>> updateTag(@Body String accountId, @Query("tagId") long tagId, @Query("name")
            String name);

    @POST("WXUserController/deleteTag")
    Call<CommonResult<Void>> deleteTag(@Body String accountId, @Query("tagId") long tagId);

    @POST("WXUserController/getTag")
    Call<CommonResult<UserTag>> getTag(@Body String accountId, @Query("tagId") long tagId);

    /**
     * The two findUserTagList overloads share a Java name but map to separate paths
     * (findUserTagList1 for all tags of the account, findUserTagList2 filtered by openId), so each
     * overload must keep its own path.
     */
    @POST("WXUserController/findUserTagList1")
    Call<CommonResult<List<UserTag>>> findUserTagList(@Body String accountId);

    @POST("WXUserController/findUserTagList2")
    Call<CommonResult<List<UserTag>>> findUserTagList(@Body String accountId, @Query("openId") String openId);

    @POST("WXUserController/syncUserTag")
    Call<CommonResult<Void>> syncUserTag(@Body String accountId);


    //大量用户标签管理
    @POST("WXUserController/addTagToUser")
    Call<CommonResult<Void>> addTagToUser(@Body String accountId, @Query("openIdList") List<String> openIdList, @Query("tagId") long tagId);

    @POST("WXUserController/deleteTagFromUser")
    Call<CommonResult<Void>> deleteTagFromUser(@Body String accountId, @Query("openIdList") List<String> openIdList, @Query("tagId") long tagId);


    //用户信息管理
    @POST("WXUserController/syncUser1")
    Call<CommonResult<Void>> syncUser(@Body String accountId);

    @POST("WXUserController/syncUser2")
    Call<CommonResult<Void>> syncUser(@Body String accountId, @Query("openId") String openId);

    @POST("WXUserController/findUserPage")
    Call<CommonResult<Page<User>>> findUserPage(@Body UserSearchForm searchForm, @Query("curPage") int curPage,
                                                @Query("pageSize") int pageSize);

    @POST("WXUserController/getUserDetail")
    Call<CommonResult<User>> getUserDetail(@Body String accountId, @Query("openId") String openId);

    @POST("WXUserController/getUserDetailFromWeiXin")
    Call<CommonResult<User>> getUserDetailFromWeiXin(@Body String accountId, @Query("openId") String openId);

    @POST("WXUserController/updateUserInfo")
    Call<CommonResult<Void>> updateUserInfo(@Body UserEditForm userEdit);


    //用户黑名单管理
    @POST("WXUserController/findUserBlackPage")
    Call<CommonResult<Page<User>>> findUserBlackPage(@Body UserSearchForm searchForm, @Query("curPage") int curPage,
                                                     @Query("pageSize") int pageSize);

    @POST("WXUserController/syncUserBlackList")
    Call<CommonResult<Void>> syncUserBlackList(@Body String accountId);

    @POST("WXUserController/addUserToBlackList")
    Call<CommonResult<Void>> addUserToBlackList(@Body String accountId, @Query("openIds") List<String> openIds);

    @POST("WXUserController/removeUserFromBlackList")
    Call<CommonResult<Void>> removeUserFromBlackList(@Body String accountId, @Query("openIds") List<String> openIds);

}
