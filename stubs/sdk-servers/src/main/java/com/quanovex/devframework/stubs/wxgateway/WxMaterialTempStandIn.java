// Stand-in for the WeChat gateway's temporary media: uploads that would go to WeChat are kept in memory with a
// made-up media id and expire after 3 days, as WeChat's do.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialTempSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.TempMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Media;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxMaterialTempStandIn implements WXMaterialTempSdk {
    private static final long LIFETIME = 3 * 24 * 3600_000L;

    @Autowired
    WxGatewayData data;

    private List<Media> find(Account account, Long id, String mediaId, String url, String type, Boolean expired, String key) {
        long now = System.currentTimeMillis();
        for (Media media : data.medias.find(m -> account.getBsId().equals(m.getBsId()))) {
            media.setExpired(media.getCreateTime().getTime() + LIFETIME < now);
        }
        return data.medias.find(m -> account.getBsId().equals(m.getBsId()) && WxGatewayData.same(m.getId(), id)
                && WxGatewayData.same(m.getMediaId(), mediaId) && WxGatewayData.same(m.getUrl(), url) && WxGatewayData.same(m.getType(), type)
                && WxGatewayData.same(m.isExpired(), expired) && WxGatewayData.contains(m.getUri(), key));
    }

    private CommonResult<List<Media>> list(TempMaterialArg.Search form) {
        Account account = data.account(form.getBsId(), form.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(find(account, null, form.getMediaId(), form.getUrl(), form.getType(), form.getExpired(), form.getKey()));
    }

    @Override
    public CommonResult<Page<Media>> findTempMaterialPage(TempMaterialArg.Search searchForm, int page, int pageSize) {
        CommonResult<List<Media>> list = list(searchForm);
        return list.isSuccess() ? CommonResult.returnSuccessWrapper(MemoryPaging.page(list.getData(), page, pageSize))
                : CommonResult.returnFailsWrapper(list.getMessage());
    }

    @Override
    public CommonResult<List<Media>> findTempMaterialList(TempMaterialArg.Search searchForm, int page, int pageSize) {
        CommonResult<List<Media>> list = list(searchForm);
        return list.isSuccess() ? CommonResult.returnSuccessWrapper(MemoryPaging.page(list.getData(), page, pageSize).getResult()) : list;
    }

    @Override
    public CommonResult<List<Media>> findTempMaterialList(TempMaterialArg.Search searchForm) {
        return list(searchForm);
    }

    @Override
    public CommonResult<Media> getTempMaterial(TempMaterialArg.Get arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        List<Media> list = find(account, arg.getId(), arg.getMediaId(), arg.getUrl(), arg.getType(), arg.getExpired(), null);
        return list.isEmpty() ? CommonResult.returnFailsWrapper("临时素材不存在") : CommonResult.returnSuccessWrapper(list.get(0));
    }

    /**
     * Uploads the file at uri; an unexpired upload of the same file is given back instead unless reUp is set.
     */
    private synchronized CommonResult<Media> add(TempMaterialArg.Upload arg, String type) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (StringUtils.isBlank(arg.getUri())) {
            return CommonResult.returnFailsWrapper("请传入素材地址");
        }
        if (!arg.isReUp()) {
            List<Media> same = data.medias.find(m -> account.getBsId().equals(m.getBsId()) && type.equals(m.getType())
                    && arg.getUri().equals(m.getUri()));
            same.removeIf(m -> !find(account, m.getId(), null, null, null, false, null).contains(m));
            if (!same.isEmpty()) {
                return CommonResult.returnSuccessWrapper(same.get(same.size() - 1));
            }
        }
        String mediaId = data.upload(account, type, arg.getUri(), false);
        return CommonResult.returnSuccessWrapper(find(account, null, mediaId, null, null, null, null).get(0));
    }

    @Override
    public CommonResult<Media> addTempImage(TempMaterialArg.Upload arg) {
        return add(arg, "image");
    }

    @Override
    public CommonResult<Media> addTempVoice(TempMaterialArg.Upload arg) {
        return add(arg, "voice");
    }

    @Override
    public CommonResult<Media> addTempVideo(TempMaterialArg.Upload arg) {
        return add(arg, "video");
    }

    @Override
    public CommonResult<Media> addTempThumb(TempMaterialArg.Upload arg) {
        return add(arg, "thumb");
    }

    /**
     * WeChat's download address of the media: its media id with the account's access token.
     */
    @Override
    public CommonResult<String> getTempMaterialDownloadUrl(TempMaterialArg.Url arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (StringUtils.isBlank(arg.getMediaId()) && StringUtils.isBlank(arg.getUrl())) {
            return CommonResult.returnFailsWrapper("请传入素材ID或地址");
        }
        List<Media> list = find(account, null, arg.getMediaId(), arg.getUrl(), null, false, null);
        if (list.isEmpty()) {
            return CommonResult.returnFailsWrapper("临时素材不存在或已过期");
        }
        CommonResult<String> token = data.credential(account, "token");
        if (!token.isSuccess()) {
            return token;
        }
        return CommonResult.returnSuccessWrapper(String.format("https://api.weixin.qq.com/cgi-bin/media/get?access_token=%s&media_id=%s",
                token.getData(), list.get(0).getMediaId()));
    }

    @Override
    public CommonResult<Media> downLoadTempMaterial(TempMaterialArg.Media arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        List<Media> list = StringUtils.isBlank(arg.getMediaId()) ? null : find(account, null, arg.getMediaId(), null, arg.getType(), null, null);
        if (list == null || list.isEmpty()) {
            return CommonResult.returnFailsWrapper("临时素材不存在");
        }
        return list.get(0).isExpired() ? CommonResult.returnFailsWrapper("临时素材已过期") : CommonResult.returnSuccessWrapper(list.get(0));
    }
}
