// Stand-in for the WeChat gateway's permanent media material (image, voice, video, thumb): uploads that would go
// to WeChat are kept in memory with a made-up media id.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialMediaSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.MediaDownInfo;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.MediaMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Material;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxMaterialMediaStandIn implements WXMaterialMediaSdk {
    @Autowired
    WxGatewayData data;

    private List<Material> find(Account account, Long id, String mediaId, String url, String type, Boolean uploaded, String key) {
        return data.materials.find(m -> account.getBsId().equals(m.getBsId()) && WxGatewayData.same(m.getId(), id)
                && WxGatewayData.same(m.getMediaId(), mediaId) && WxGatewayData.same(m.getUrl(), url) && WxGatewayData.same(m.getType(), type)
                && WxGatewayData.same(m.isUploaded(), uploaded)
                && (WxGatewayData.contains(m.getTitle(), key) || WxGatewayData.contains(m.getDes(), key)));
    }

    /**
     * The one material that the given id, media id or url names; null when none of them is given or nothing matches.
     */
    private Material one(Account account, Long id, String mediaId, String url) {
        if (id == null && StringUtils.isBlank(mediaId) && StringUtils.isBlank(url)) {
            return null;
        }
        List<Material> list = find(account, id, mediaId, url, null, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    private CommonResult<List<Material>> list(MediaMaterialArg.Search form) {
        Account account = data.account(form.getBsId(), form.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(find(account, null, form.getMediaId(), form.getUrl(), form.getType(), form.getUploaded(), form.getKey()));
    }

    @Override
    public CommonResult<Page<Material>> findMediaMaterialPage(MediaMaterialArg.Search searchForm, int page, int pageSize) {
        CommonResult<List<Material>> list = list(searchForm);
        return list.isSuccess() ? CommonResult.returnSuccessWrapper(MemoryPaging.page(list.getData(), page, pageSize))
                : CommonResult.returnFailsWrapper(list.getMessage());
    }

    @Override
    public CommonResult<List<Material>> findMediaMaterialList(MediaMaterialArg.Search searchForm, int page, int pageSize) {
        CommonResult<List<Material>> list = list(searchForm);
        return list.isSuccess() ? CommonResult.returnSuccessWrapper(MemoryPaging.page(list.getData(), page, pageSize).getResult()) : list;
    }

    @Override
    public CommonResult<List<Material>> findMediaMaterialList(MediaMaterialArg.Search searchForm) {
        return list(searchForm);
    }

    @Override
    public CommonResult<Material> getMediaMaterial(MediaMaterialArg.Get arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        List<Material> list = find(account, arg.getId(), arg.getMediaId(), arg.getUrl(), arg.getType(), arg.getUploaded(), null);
        return list.isEmpty() ? CommonResult.returnFailsWrapper("素材不存在") : CommonResult.returnSuccessWrapper(list.get(0));
    }

    /**
     * Uploads the file at url as a permanent material; WeChat wants a title with every video.
     */
    private CommonResult<Material> add(MediaMaterialArg.Upload arg, String type) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (StringUtils.isBlank(arg.getUrl())) {
            return CommonResult.returnFailsWrapper("请传入素材地址");
        }
        if ("video".equals(type) && StringUtils.isBlank(arg.getTitle())) {
            return CommonResult.returnFailsWrapper("视频素材需要标题");
        }
        String mediaId = data.upload(account, type, arg.getUrl(), true);
        Material material = one(account, null, mediaId, null);
        material.setTitle(arg.getTitle()).setDes(arg.getDes());
        return CommonResult.returnSuccessWrapper(material);
    }

    @Override
    public CommonResult<Material> addImageMedia(MediaMaterialArg.Upload argUpload) {
        return add(argUpload, "image");
    }

    @Override
    public CommonResult<Material> addVoiceMedia(MediaMaterialArg.Upload argUpload) {
        return add(argUpload, "voice");
    }

    @Override
    public CommonResult<Material> addVideoMedia(MediaMaterialArg.Upload argUpload) {
        return add(argUpload, "video");
    }

    @Override
    public CommonResult<Material> addThumbMedia(MediaMaterialArg.Upload argUpload) {
        return add(argUpload, "thumb");
    }

    @Override
    public CommonResult<MediaDownInfo> getMediaMaterialDownloadUrl(MediaMaterialArg.Download arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        Material material = one(account, arg.getId(), arg.getMediaId(), arg.getUrl());
        if (material == null) {
            return CommonResult.returnFailsWrapper("素材不存在");
        }
        return CommonResult.returnSuccessWrapper(new MediaDownInfo().setMediaId(material.getMediaId()).setTitle(material.getTitle())
                .setDes(material.getDes()).setDownUrl(material.getUrl()));
    }

    @Override
    public CommonResult<Void> deleteMediaMaterial(MediaMaterialArg.Del arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        Material material = one(account, arg.getId(), arg.getMediaId(), arg.getUrl());
        if (material == null) {
            return CommonResult.returnFailsWrapper("素材不存在");
        }
        data.materials.delete(m -> m == material);
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * The counts of uploaded media materials by type, and of uploaded news groups.
     */
    @Override
    public CommonResult<MaterialCount> getMaterialCount(BaseArg arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(new MaterialCount().setImageCount(find(account, null, null, null, "image", true, null).size())
                .setVoiceCount(find(account, null, null, null, "voice", true, null).size())
                .setVideoCount(find(account, null, null, null, "video", true, null).size())
                .setNewsCount(data.news.find(n -> account.getBsId().equals(n.getBsId()) && n.getPosition() == 0 && n.isUploaded()).size()));
    }

    /**
     * WeChat's material store and the gateway's records are the same store here, so a sync only checks the account.
     */
    private CommonResult<Void> sync(BaseArg arg) {
        return data.account(arg.getBsId(), arg.getWxId()) == null ? WxGatewayData.noAccount() : CommonResult.returnSuccessWrapper();
    }

    @Override
    public CommonResult<Void> syncImageMediaData(BaseArg arg) {
        return sync(arg);
    }

    @Override
    public CommonResult<Void> syncVoiceMediaData(BaseArg arg) {
        return sync(arg);
    }

    @Override
    public CommonResult<Void> syncVideoMediaData(BaseArg arg) {
        return sync(arg);
    }

    @Override
    public CommonResult<Void> syncThumbMediaData(BaseArg arg) {
        return sync(arg);
    }
}
