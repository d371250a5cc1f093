package com.quanovex.devframework.webplatform.sdk.app;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;

/**
 * APP版本sdk
 * @ClassName: AppVersionSdk
 *
 */
public interface AppVersionSdk {

    /**
     * 分页搜索APP版本
     * @param arg
     * @param pageNum
     * @param limit
     * @return
     */
    CommonResult<Page<AppVersion>> findVersionPage(AppVersionArg.Search arg, int pageNum, int limit);

    /**
     * 搜索APP版本列表
     * @param arg
     * @param pageNum
     * @param limit
     * @return
     */
    CommonResult<Page<AppVersion>> findVersionList(AppVersionArg.Search arg, int pageNum, int limit);

    /**
     * 获取APP版本详情
     * @param arg
     * @return
     */
    CommonResult<AppVersion> getVersion(AppVersionArg.Get arg);

    /**
     * 获取最新的APP版本信息
     * @param arg
     * @return
     */
    CommonResult<AppVersion> getVersion(AppVersionArg.GetNewest arg);

    /**
     * 添加APP版本信息
     * @param arg
     * @return
     */
    CommonResult<Void> addVersion(AppVersionArg.Add arg);

    /**
     * 编辑APP版本信息
     * @param arg
     * @return
     */
    CommonResult<Void> editVersion(AppVersionArg.Edit arg);

    /**
     * 删除APP版本
     * @param arg
     * @return
     */
    CommonResult<Void> deleteAppVersion(AppVersionArg.Del arg);
    
    /**
     * 修改APP版本状态
     * @param arg
     * @return
     */
    CommonResult<Void> changeAppVersionStatus(AppVersionArg.Status arg);

}
