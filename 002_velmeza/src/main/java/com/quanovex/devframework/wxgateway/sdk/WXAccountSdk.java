package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.AccountArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;

import java.util.List;

/**
 * <p>公众号管理接口</p>
 *
 */

public interface WXAccountSdk {

    /**
     * 分页查询公众号列表
     * @param searchForm 查询表单
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<Account>> findAccountPage(AccountArg.Search searchForm, int page, int pageSize);

    /**
     * 分页查询公众号列表
     * @param searchForm 查询表单
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<List<Account>> findAccountList(AccountArg.Search searchForm, int page, int pageSize);

    /**
     * 分页查询公众号列表
     * @param searchForm 查询表单
     * @return CommonResult
     */
    CommonResult<List<Account>> findAccountList(AccountArg.Search searchForm);

    /**
     * 根据accountId获取公众号信息
     * @param argInfo 查询参数
     * @return 公众号信息
     */
    CommonResult<Account> getAccount(AccountArg.Get argInfo);

    /**
     * 新增或编辑公众号
     * @param argInfo 表单参数
     * @return CommonResult
     */
    CommonResult<Void> saveAccount(AccountArg.Info argInfo);

}
