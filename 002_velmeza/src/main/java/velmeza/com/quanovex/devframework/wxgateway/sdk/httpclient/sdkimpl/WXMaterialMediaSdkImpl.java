/*
 * Spring service for multimedia material: paged and unpaged searches, single lookup, uploads of
 * four media kinds, download URLs, deletion, counts, and per-kind sync from the remote platform.
 * Every method fetches the HTTP client from the injected configuration by interface name, runs one
 * call, and converts the outcome with wrapperSdkResult. No state is kept between calls beyond the
 * injected configuration, so the methods can be called in any order, though a sync may need to run
 * before searches show remote material.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialMediaSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.MediaDownInfo;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.MediaMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Material;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXMaterialMediaHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * 多媒体素材管理
 */
@Service(WXMaterialMediaSdkImpl.beanName)
public class WXMaterialMediaSdkImpl extends BaseSdkImpl implements WXMaterialMediaSdk
{
    /**
     * Bean name literal matching the qualified class name; it must be edited by hand if the class
     * moves.
     */
    public final static String beanName="velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXMaterialMediaSdkImpl";

    private final String httpClientKey= WXMaterialMediaHttpClient.class.getName();

    protected WXMaterialMediaHttpClient getHttpClient()
    {
        // The cast assumes the map entry under this key really is a WXMaterialMediaHttpClient.
        return (WXMaterialMediaHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Page<Material>> findMediaMaterialPage(MediaMaterialArg.Search searchForm, int curPage, int pageSize)
    {
        // Returns a Page with paging data, while findMediaMaterialList with the same arguments
        // returns only the list of items.
        return wrapperSdkResult(getHttpClient().findMediaMaterialPage(searchForm,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<Material>> findMediaMaterialList(MediaMaterialArg.Search searchForm, int curPage, int pageSize)
    {
        return wrapperSdkResult(getHttpClient().findMediaMaterialList(searchForm, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<Material>> findMediaMaterialList(MediaMaterialArg.Search searchForm)
    {
        // The unpaged overload maps to its own client call, so the number of items is left to the
        // server.
        return wrapperSdkResult(getHttpClient().findMediaMaterialList(searchForm).request());
    }

    @Override
    public CommonResult<Material> getMediaMaterial(MediaMaterialArg.Get getForm)
    {
        return wrapperSdkResult(getHttpClient().getMediaMaterial(getForm).request());
    }

    @Override
    public CommonResult<Material> addImageMedia(MediaMaterialArg.Upload uploadForm)
    {
        // The four add methods share one Upload form and differ only in the endpoint, which fixes
        // the media kind, and each returns the stored Material.
        return wrapperSdkResult(getHttpClient().addImageMedia(uploadForm).request());
    }

    @Override
    public CommonResult<Material> addVoiceMedia(MediaMaterialArg.Upload uploadForm)
    {
        return wrapperSdkResult(getHttpClient().addVoiceMedia(uploadForm).request());
    }

    @Override
    public CommonResult<Material> addVideoMedia(MediaMaterialArg.Upload uploadForm)
    {
        return wrapperSdkResult(getHttpClient().addVideoMedia(uploadForm).request());
    }

    @Override
    public CommonResult<Material> addThumbMedia(MediaMaterialArg.Upload uploadForm)
    {
        return wrapperSdkResult(getHttpClient().addThumbMedia(uploadForm).request());
    }

    @Override
    public CommonResult<MediaDownInfo> getMediaMaterialDownloadUrl(MediaMaterialArg.Download downForm)
    {
        // Returns download information for a material rather than the media bytes.
        return wrapperSdkResult(getHttpClient().getMediaMaterialDownloadUrl(downForm).request());
    }

    @Override
    public CommonResult<Void> deleteMediaMaterial(MediaMaterialArg.Del deleteForm)
    {
        // Deletion reports only success or failure; a transport error or empty body becomes a
        // failure result.
        return wrapperSdkResult(getHttpClient().deleteMediaMaterial(deleteForm).request());
    }

    @Override
    public CommonResult<MaterialCount> getMaterialCount(BaseArg form)
    {
        // Takes only the base argument, so the count covers the whole account's material.
        return wrapperSdkResult(getHttpClient().getMaterialCount(form).request());
    }

    @Override
    public CommonResult<Void> syncImageMediaData(BaseArg form)
    {
        // Each sync method handles one media kind, so refreshing all kinds means calling all four
        // sync methods.
        return wrapperSdkResult(getHttpClient().syncImageMediaData(form).request());
    }

    @Override
    public CommonResult<Void> syncVoiceMediaData(BaseArg form)
    {
        return wrapperSdkResult(getHttpClient().syncVoiceMediaData(form).request());
    }

    @Override
    public CommonResult<Void> syncVideoMediaData(BaseArg form)
    {
        return wrapperSdkResult(getHttpClient().syncVideoMediaData(form).request());
    }

    @Override
    public CommonResult<Void> syncThumbMediaData(BaseArg form)
    {
        return wrapperSdkResult(getHttpClient().syncThumbMediaData(form).request());
    }
}
