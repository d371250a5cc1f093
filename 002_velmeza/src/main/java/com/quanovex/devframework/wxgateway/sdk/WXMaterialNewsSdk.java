package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.News;

import java.util.List;

/**
 * <p>图文素材相关接口</p>
 *
 */

public interface WXMaterialNewsSdk {

    /**
     * 根据accountId获取其下面的图文素材总数
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<MaterialCount> getMaterialCount(BaseArg  arg);

    /**
     * 分页查询图文素材列表
     * @param arg 查询参数
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<News>> findNewsPage(NewsMaterialArg.Search arg, int page, int pageSize);

    /**
     * 分页查询图文素材列表
     * @param arg 查询参数
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<List<News>> findNewsList(NewsMaterialArg.Search arg, int page, int pageSize);

    /**
     * 分页查询图文素材列表
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<List<News>> findNewsList(NewsMaterialArg.Search arg);
    /**
     * 根据新闻ID查询新闻
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<News> getNews(NewsMaterialArg.Get arg);
    /**
     * 同步公众号的图文消息
     * @param arg 同步参数
     * @return CommonResult
     */
    CommonResult<Void> syncNews(NewsMaterialArg.Sync  arg);
    /**
     * 同步公众号的单条图文按消息
     * @param arg 同步参数
     * @return CommonResult
     */
    CommonResult<Void> syncNews(NewsMaterialArg.SyncSingle  arg);
    /**
     * 新建图文素材,支持多图文
     * @param arg 新建图文素材参数
     * @return CommonResult
     */
    CommonResult<String> createNews(NewsMaterialArg.Create arg);
    /**
     * 根据消息ID修改素材详情
     * 但无法修改 primary_media_ids 中的封面
     * @param arg 修改素材详情
     * @return CommonResult
     */
    CommonResult<String> editNews(NewsMaterialArg.Edit arg);
    /**
     * 新建图文消息，单条/多条
     * 本方法新建的图文消息不会在公号后台对应的图文消息区域中显示，目的是方便开发者发送消息，开发者可以灵活的组合图文消息
     * 若想通过API发布就图文并且显示在图文消息区域中，调用upload方法
     * @param arg 图文文件
     * @return 消息ID
     */
    CommonResult<String> uploadNews(NewsMaterialArg.UploadSingle arg);
    /**
     * 新建一个图文消息(可以是单图文也可以是多图文消息)
     * 新建图文消息素材，新增的图文消息在素材列表接口 及 素材总数接口中可见，并且会占用可新建数量(系统应预防多次点击保存操作，避免素材总数过度增长)
     * 上传成功后，可使用 media_id 在“获取临时素材”接口 图片消息的“图片链接”--file url可查看此 图文消息
     * 上传成功后，可使用 media_id 在“图片内容编辑”的msg_content中引用该图片，即将该图片插入图文内容中
     * @param arg 图文文件
     * @return 消息ID
     */
    CommonResult<String> uploadNews(NewsMaterialArg.Upload arg);
    /**
     * 上传图文消息内的图片
     * 您可以通过本接口上传图文消息内的图片， 该接口获取的图片url仅可用于图文素材， 且本接口所上传的图片不占用公众号的素材库中图片数量的 5000 个的限制。
     * 请注意：
     * 1、本接口所上传的图片不占用公众号的素材库中图片数量的5000个的限制。
     * 2、图片仅支持jpg/png格式，大小必须在1MB以下。
     * @param arg 上传参数
     * @return 图文消息内的图片utl
     */
    CommonResult<String> uploadNewsImage(NewsMaterialArg.Material arg);
    /**
     * 删除指定材料
     * @param arg 删除参数
     * @return CommonResult
     */
    CommonResult<Void> deleteNews(NewsMaterialArg.Del arg);

}
