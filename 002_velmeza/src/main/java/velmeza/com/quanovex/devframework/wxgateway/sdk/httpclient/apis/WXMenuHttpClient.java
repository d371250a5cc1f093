package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Menu;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 公众号 菜单相关参数
 *
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXMenuHttpClient {
    /**
     * 编辑发布菜单，发布（全部）
     * @param accountId
     * @param menuIds
     * @return
     */
    @POST("WXMenuController/publishMenu")
    Call<CommonResult<Void>> publishMenu(@Body String accountId, @Query("menuIds") Long[] menuIds);
    /**
     * 删除按钮
     * @param accountId
     * @return
     */
    @POST("WXMenuController/destroyMenu")
    Call<CommonResult<Void>> destroyMenu(@Body String accountId);
    /**
     * 增加 一级/二级 菜单
     * @param form
     * @return
     */
    @POST("WXMenuController/addMenu")
    Call<CommonResult<Void>> addMenu(@Body MenuForm form);
    /**
     *修改 一级/二级 菜单
     * @param form
     * @return
     */
    @POST("WXMenuController/updateMenu")
    Call<CommonResult<Void>> updateMenu(@Body MenuForm form);
    /**
     * 一级菜单与二级菜单和互换
     * @param accountId
     * @param menuId
     * @param parentId
     * @return
     */
    @POST("WXMenuController/changeMenuItemGroup")
    Call<CommonResult<Void>> changeMenuItemGroup(@Body String accountId,@Query("id") long menuId,@Query("groupId") long parentId);
    /**
     * 删除 一级/二级 菜单
     * @param childIds
     * @param accountId
     * @return
     */
    @POST("WXMenuController/deleteMenu")
    Call<CommonResult<Void>> deleteMenu(@Body String accountId,@Query("id") long childIds);

    /**
     *一级菜单排序
     * @param menuIds
     * @param accountId
     * @return
     */
    @POST("WXMenuController/sortMenuAsc")
    Call<CommonResult<Void>> sortMenuAsc(@Body String accountId,@Query("menuIds") Long[] menuIds);
    /**
     * 获取 一级/二级 菜单，一级菜单，结构，appId
     * @param searchForm
     * @return
     */
    @POST("WXMenuController/findMenuList")
    Call<CommonResult<List<Menu>>> findMenuList(@Body MenuSearchForm searchForm);

    /**
     * 获取菜单
     * @param accountId
     * @param menuId
     * @return
     */
    @POST("WXMenuController/getMenu")
    Call<CommonResult<Menu>> getMenu(@Body String accountId,@Query("id") long menuId);
}
