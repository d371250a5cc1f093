// Stand-in for the WeChat gateway's news material: news groups (up to 10 entries, the first one's newsId naming
// the group) are kept in memory; uploading to WeChat gives the group a made-up media id.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialNewsSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.News;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxMaterialNewsStandIn implements WXMaterialNewsSdk {
    @Autowired
    WxGatewayData data;
    @Autowired
    WxMaterialMediaStandIn mediaStandIn;

    /**
     * The entries of the news group that newsId names (the group's own id or one of its entries'), by position.
     */
    private List<News> group(Account account, String newsId) {
        News entry = StringUtils.isBlank(newsId) ? null
                : data.news.first(n -> account.getBsId().equals(n.getBsId()) && newsId.equals(n.getNewsId()));
        if (entry == null) {
            return new ArrayList<>();
        }
        String groupId = entry.getpNewsId() == null ? entry.getNewsId() : entry.getpNewsId();
        List<News> list = data.news.find(n -> account.getBsId().equals(n.getBsId())
                && (groupId.equals(n.getNewsId()) || groupId.equals(n.getpNewsId())));
        list.sort(Comparator.comparingInt(News::getPosition));
        return list;
    }

    private static News fill(News news, NewsMaterialArg.Info info) {
        return news.setTitle(info.getTitle()).setImgUrl(info.getImgUrl()).setAuthor(info.getAuthor()).setDigest(info.getDigest())
                .setShowCoverPic(info.isShowCoverPic()).setContent(info.getContent()).setLink(info.getLink())
                .setOpenComment(info.isOpenComment()).setOnlyFansCanComment(info.isOnlyFansCanComment());
    }

    private static String check(List<NewsMaterialArg.Info> newsList) {
        if (newsList == null || newsList.isEmpty() || newsList.size() > 10) {
            return "图文数量只能在1到10之间";
        }
        for (NewsMaterialArg.Info info : newsList) {
            CommonResult<Void> valid = WxGatewayData.validate(info);
            if (!valid.isSuccess()) {
                return valid.getMessage();
            }
        }
        return null;
    }

    /**
     * Stores the entries as a new group and gives the group's newsId.
     */
    private String create(Account account, List<NewsMaterialArg.Info> newsList, boolean upload) {
        String groupId = null;
        for (int i = 0; i < newsList.size(); i++) {
            long id = data.news.nextId();
            News news = fill(new News(), newsList.get(i)).setId(id).setBsId(account.getBsId()).setWxId(account.getWxId())
                    .setNewsId(WxGatewayData.newId()).setpNewsId(groupId).setPosition(i).setMultiple(newsList.size() > 1)
                    .setCreateTime(new Date());
            data.news.put(id, news);
            if (groupId == null) {
                groupId = news.getNewsId();
            }
        }
        return upload ? upload(group(account, groupId)) : groupId;
    }

    /**
     * Uploads the group to WeChat (one media id for the whole group) and gives that media id.
     */
    private static String upload(List<News> group) {
        String mediaId = WxGatewayData.newId();
        for (News news : group) {
            news.setUploaded(true).setMediaId(mediaId).setMultiple(group.size() > 1);
        }
        return mediaId;
    }

    /**
     * For a message that carries news: the stored group's newsId, or the newsId of a new uploaded group made of
     * the given entries; null when neither is there.
     */
    public synchronized String newsIdFor(Account account, String newsId, List<NewsMaterialArg.Info> newsList) {
        if (StringUtils.isNotBlank(newsId)) {
            List<News> group = group(account, newsId);
            return group.isEmpty() ? null : group.get(0).getNewsId();
        }
        if (check(newsList) != null) {
            return null;
        }
        String groupId = create(account, newsList, false);
        upload(group(account, groupId));
        return groupId;
    }

    @Override
    public CommonResult<MaterialCount> getMaterialCount(BaseArg arg) {
        return mediaStandIn.getMaterialCount(arg);
    }

    private CommonResult<List<News>> list(NewsMaterialArg.Search form) {
        Account account = data.account(form.getBsId(), form.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        List<News> list = data.news.find(n -> account.getBsId().equals(n.getBsId())
                && WxGatewayData.same(n.getpNewsId(), form.getpNewsId()) && (form.getpNewsId() != null || n.getPosition() == 0)
                && WxGatewayData.same(n.isMultiple(), form.getMultiple()) && WxGatewayData.same(n.getMediaId(), form.getMediaId())
                && WxGatewayData.same(n.getPosition(), form.getPosition()) && WxGatewayData.same(n.isOpenComment(), form.getOpenComment())
                && WxGatewayData.same(n.isOnlyFansCanComment(), form.getOnlyFansCanComment())
                && WxGatewayData.same(n.isUploaded(), form.getUploaded())
                && (form.getBeginTime() == null || !n.getCreateTime().before(form.getBeginTime()))
                && (form.getEndTime() == null || !n.getCreateTime().after(form.getEndTime()))
                && (WxGatewayData.contains(n.getTitle(), form.getKey()) || WxGatewayData.contains(n.getDigest(), form.getKey())));
        List<News> result = new ArrayList<>();
        for (News news : list) {
            result.add(view(account, news, form.isIncOthers(), true));
        }
        return CommonResult.returnSuccessWrapper(result);
    }

    /**
     * A copy of the entry for answering, with the group's other entries when incOthers and its content when incContent.
     */
    private News view(Account account, News news, boolean incOthers, boolean incContent) {
        News copy = new News();
        BeanUtils.copyProperties(news, copy);
        if (!incContent) {
            copy.setContent(null);
        }
        if (incOthers) {
            List<News> others = new ArrayList<>();
            for (News other : group(account, news.getNewsId())) {
                if (other != news) {
                    others.add(view(account, other, false, incContent));
                }
            }
            copy.setOthers(others);
        }
        return copy;
    }

    @Override
    public CommonResult<Page<News>> findNewsPage(NewsMaterialArg.Search arg, int page, int pageSize) {
        CommonResult<List<News>> list = list(arg);
        return list.isSuccess() ? CommonResult.returnSuccessWrapper(MemoryPaging.page(list.getData(), page, pageSize))
                : CommonResult.returnFailsWrapper(list.getMessage());
    }

    @Override
    public CommonResult<List<News>> findNewsList(NewsMaterialArg.Search arg, int page, int pageSize) {
        CommonResult<List<News>> list = list(arg);
        return list.isSuccess() ? CommonResult.returnSuccessWrapper(MemoryPaging.page(list.getData(), page, pageSize).getResult()) : list;
    }

    @Override
    public CommonResult<List<News>> findNewsList(NewsMaterialArg.Search arg) {
        return list(arg);
    }

    @Override
    public CommonResult<News> getNews(NewsMaterialArg.Get arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        News news = StringUtils.isBlank(arg.getNewsId()) ? null
                : data.news.first(n -> account.getBsId().equals(n.getBsId()) && arg.getNewsId().equals(n.getNewsId()));
        if (news == null) {
            return CommonResult.returnFailsWrapper("图文不存在");
        }
        return CommonResult.returnSuccessWrapper(view(account, news, arg.isIncOthers(), arg.isIncContent()));
    }

    /**
     * WeChat's news store and the gateway's records are the same store here, so a sync only checks the account.
     */
    @Override
    public CommonResult<Void> syncNews(NewsMaterialArg.Sync arg) {
        return data.account(arg.getBsId(), arg.getWxId()) == null ? WxGatewayData.noAccount() : CommonResult.returnSuccessWrapper();
    }

    /**
     * Syncs one group; with autoUpload a group not yet on WeChat is uploaded.
     */
    @Override
    public synchronized CommonResult<Void> syncNews(NewsMaterialArg.SyncSingle arg) {
        CommonResult<Void> valid = WxGatewayData.validate(arg);
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        List<News> group = group(account, arg.getNewsId());
        if (group.isEmpty()) {
            return CommonResult.returnFailsWrapper("图文不存在");
        }
        if (arg.isAutoUpload() && !group.get(0).isUploaded()) {
            upload(group);
        }
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * A new group of the given entries (replacing the group named by newsId, if any); gives the group's newsId.
     */
    @Override
    public synchronized CommonResult<String> createNews(NewsMaterialArg.Create arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        String error = check(arg.getNewsList());
        if (error != null) {
            return CommonResult.returnFailsWrapper(error);
        }
        List<News> old = group(account, arg.getNewsId());
        data.news.delete(old::contains);
        String groupId = create(account, arg.getNewsList(), false);
        if (arg.isAutoUpload()) {
            upload(group(account, groupId));
        }
        return CommonResult.returnSuccessWrapper(groupId);
    }

    private CommonResult<List<News>> replace(BaseArg arg, String newsId, Integer position, NewsMaterialArg.Info info) {
        CommonResult<List<News>> valid = WxGatewayData.validate(arg);
        if (valid.isSuccess() && info != null) {
            valid = WxGatewayData.validate(info);
        }
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        List<News> group = group(account, newsId);
        if (group.isEmpty() || position >= group.size()) {
            return CommonResult.returnFailsWrapper(group.isEmpty() ? "图文不存在" : "图文位置错误");
        }
        if (info != null) {
            fill(group.get(position), info);
        }
        return CommonResult.returnSuccessWrapper(group);
    }

    /**
     * Replaces the entry at position; with autoUpload the group goes to WeChat again. Gives the group's newsId.
     */
    @Override
    public synchronized CommonResult<String> editNews(NewsMaterialArg.Edit arg) {
        CommonResult<List<News>> group = replace(arg, arg.getNewsId(), arg.getPosition(), arg.getNews());
        if (!group.isSuccess()) {
            return CommonResult.returnFailsWrapper(group.getMessage());
        }
        if (arg.isAutoUpload()) {
            upload(group.getData());
        }
        return CommonResult.returnSuccessWrapper(group.getData().get(0).getNewsId());
    }

    /**
     * Replaces the entry at position (when news is given) and uploads the group; gives its media id.
     */
    @Override
    public synchronized CommonResult<String> uploadNews(NewsMaterialArg.UploadSingle arg) {
        CommonResult<List<News>> group = replace(arg, arg.getNewsId(), arg.getPosition(), arg.getNews());
        return group.isSuccess() ? CommonResult.returnSuccessWrapper(upload(group.getData())) : CommonResult.returnFailsWrapper(group.getMessage());
    }

    /**
     * Uploads the stored group named by newsId, or a new group of the given entries; gives its media id.
     */
    @Override
    public synchronized CommonResult<String> uploadNews(NewsMaterialArg.Upload arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (StringUtils.isNotBlank(arg.getNewsId())) {
            List<News> group = group(account, arg.getNewsId());
            return group.isEmpty() ? CommonResult.returnFailsWrapper("图文不存在") : CommonResult.returnSuccessWrapper(upload(group));
        }
        String error = check(arg.getNewsList());
        return error != null ? CommonResult.returnFailsWrapper(error) : CommonResult.returnSuccessWrapper(create(account, arg.getNewsList(), true));
    }

    /**
     * Stores the image for use inside news content (not counted as an image material) and gives its address.
     */
    @Override
    public CommonResult<String> uploadNewsImage(NewsMaterialArg.Material arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (StringUtils.isBlank(arg.getUrl())) {
            return CommonResult.returnFailsWrapper("请传入图片地址");
        }
        String mediaId = data.upload(account, "newsImage", arg.getUrl(), true);
        return CommonResult.returnSuccessWrapper("http://mmbiz.qpic.cn/" + mediaId);
    }

    @Override
    public synchronized CommonResult<Void> deleteNews(NewsMaterialArg.Del arg) {
        CommonResult<Void> valid = WxGatewayData.validate(arg);
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        List<News> group = group(account, arg.getNewsId());
        if (group.isEmpty()) {
            return CommonResult.returnFailsWrapper("图文不存在");
        }
        data.news.delete(group::contains);
        return CommonResult.returnSuccessWrapper();
    }
}
