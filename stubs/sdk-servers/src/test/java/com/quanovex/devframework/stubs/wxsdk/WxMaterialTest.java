package com.quanovex.devframework.stubs.wxsdk;

import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.account;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.ok;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.refused;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.sdk;
import static com.quanovex.devframework.stubs.wxsdk.WxMessageTest.newsInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanovex.devframework.wxgateway.sdk.WXAccessTokenSdk;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialMediaSdk;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialNewsSdk;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialTempSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.MediaMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.TempMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Material;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Media;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.News;

import java.util.Arrays;

import org.junit.Test;

/**
 * Permanent media, news and temporary media with their counts: 002's HTTP client against the stand-in.
 */
public class WxMaterialTest {

    @Test
    public void permanentMediaAreUploadedFoundCountedAndDeleted() throws Exception {
        WXMaterialMediaSdk mediaSdk = sdk(WXMaterialMediaSdk.class);
        account("acc-media");
        Material image = mediaSdk.addImageMedia(new MediaMaterialArg.Upload("acc-media", "http://files.example/1.jpg")).getData();
        ok(mediaSdk.addImageMedia(new MediaMaterialArg.Upload("acc-media", "http://files.example/2.jpg")));
        ok(mediaSdk.addVoiceMedia(new MediaMaterialArg.Upload("acc-media", "http://files.example/1.amr")));
        ok(mediaSdk.addThumbMedia(new MediaMaterialArg.Upload("acc-media", "http://files.example/t.jpg")));
        refused(mediaSdk.addVideoMedia(new MediaMaterialArg.Upload("acc-media", "http://files.example/1.mp4")), "视频素材需要标题");
        ok(mediaSdk.addVideoMedia(new MediaMaterialArg.Upload("acc-media", "http://files.example/1.mp4", "宣传片", "门店介绍")));
        ok(mediaSdk.syncImageMediaData(new BaseArg().setBsId("acc-media")));

        MaterialCount count = mediaSdk.getMaterialCount(new BaseArg().setBsId("acc-media")).getData();
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(count.getImageCount(), count.getVoiceCount(), count.getVideoCount()));
        assertEquals("image", mediaSdk.getMediaMaterial((MediaMaterialArg.Get) new MediaMaterialArg.Get().setMediaId(image.getMediaId())
                .setBsId("acc-media")).getData().getType());
        MediaMaterialArg.Search images = (MediaMaterialArg.Search) new MediaMaterialArg.Search().setType("image").setBsId("acc-media");
        assertEquals(2, mediaSdk.findMediaMaterialPage(images, 1, 1).getData().getTotalCount());
        assertEquals(1, mediaSdk.findMediaMaterialList(images, 1, 1).getData().size());
        assertEquals("宣传片", mediaSdk.getMediaMaterialDownloadUrl((MediaMaterialArg.Download) new MediaMaterialArg.Download()
                .setUrl("http://files.example/1.mp4").setBsId("acc-media")).getData().getTitle());

        ok(mediaSdk.deleteMediaMaterial((MediaMaterialArg.Del) new MediaMaterialArg.Del().setId(image.getId()).setBsId("acc-media")));
        refused(mediaSdk.deleteMediaMaterial((MediaMaterialArg.Del) new MediaMaterialArg.Del().setId(image.getId()).setBsId("acc-media")), "素材不存在");
        assertEquals(1, mediaSdk.findMediaMaterialList(images).getData().size());
    }

    @Test
    public void newsAreCreatedEditedUploadedCountedAndDeleted() throws Exception {
        WXMaterialNewsSdk newsSdk = sdk(WXMaterialNewsSdk.class);
        account("acc-news");
        String newsId = newsSdk.createNews((NewsMaterialArg.Create) new NewsMaterialArg.Create()
                .setNewsList(Arrays.asList(newsInfo("头条"), newsInfo("次条"))).setBsId("acc-news")).getData();
        refused(newsSdk.createNews((NewsMaterialArg.Create) new NewsMaterialArg.Create()
                .setNewsList(Arrays.asList(newsInfo("无封面").setImgUrl(null))).setBsId("acc-news")), "请传入图文封面");

        News news = newsSdk.getNews((NewsMaterialArg.Get) new NewsMaterialArg.Get().setNewsId(newsId).setIncOthers(true).setBsId("acc-news")).getData();
        assertEquals("头条", news.getTitle());
        assertTrue(news.isMultiple());
        assertNull(news.getContent());
        assertEquals("次条", news.getOthers().get(0).getTitle());
        assertFalse(news.isUploaded());

        ok(newsSdk.editNews((NewsMaterialArg.Edit) new NewsMaterialArg.Edit().setNewsId(newsId).setPosition(1).setNews(newsInfo("新次条"))
                .setBsId("acc-news")));
        refused(newsSdk.editNews((NewsMaterialArg.Edit) new NewsMaterialArg.Edit().setNewsId(newsId).setPosition(10).setNews(newsInfo("x"))
                .setBsId("acc-news")), "图文位置错误,只能在0到9之前");
        refused(newsSdk.editNews((NewsMaterialArg.Edit) new NewsMaterialArg.Edit().setNewsId(newsId).setPosition(2).setNews(newsInfo("x"))
                .setBsId("acc-news")), "图文位置错误");
        assertEquals(0, newsSdk.getMaterialCount(new BaseArg().setBsId("acc-news")).getData().getNewsCount());

        String mediaId = newsSdk.uploadNews((NewsMaterialArg.Upload) new NewsMaterialArg.Upload().setNewsId(newsId).setBsId("acc-news")).getData();
        ok(newsSdk.uploadNews((NewsMaterialArg.Upload) new NewsMaterialArg.Upload().setNewsList(Arrays.asList(newsInfo("单条")))
                .setBsId("acc-news")));
        assertEquals(2, newsSdk.getMaterialCount(new BaseArg().setBsId("acc-news")).getData().getNewsCount());
        NewsMaterialArg.Search search = (NewsMaterialArg.Search) new NewsMaterialArg.Search().setMediaId(mediaId).setIncOthers(true)
                .setBsId("acc-news");
        News found = newsSdk.findNewsPage(search, 1, 20).getData().getResult().get(0);
        assertEquals(newsId, found.getNewsId());
        assertEquals("新次条", found.getOthers().get(0).getTitle());
        assertEquals(2, newsSdk.findNewsList((NewsMaterialArg.Search) new NewsMaterialArg.Search().setUploaded(true).setBsId("acc-news"))
                .getData().size());
        assertTrue(newsSdk.uploadNewsImage((NewsMaterialArg.Material) new NewsMaterialArg.Material().setUrl("http://files.example/in.jpg")
                .setBsId("acc-news")).getData().startsWith("http"));

        ok(newsSdk.deleteNews((NewsMaterialArg.Del) new NewsMaterialArg.Del().setNewsId(newsId).setBsId("acc-news")));
        refused(newsSdk.getNews((NewsMaterialArg.Get) new NewsMaterialArg.Get().setNewsId(newsId).setBsId("acc-news")), "图文不存在");
        assertEquals(1, newsSdk.getMaterialCount(new BaseArg().setBsId("acc-news")).getData().getNewsCount());
    }

    @Test
    public void temporaryMediaAreUploadedOnceFoundAndDownloadable() throws Exception {
        WXMaterialTempSdk tempSdk = sdk(WXMaterialTempSdk.class);
        account("acc-temp");
        Media image = tempSdk.addTempImage(new TempMaterialArg.Upload("acc-temp", "http://files.example/t1.jpg")).getData();
        assertEquals(image.getMediaId(), tempSdk.addTempImage(new TempMaterialArg.Upload("acc-temp", "http://files.example/t1.jpg"))
                .getData().getMediaId());
        assertNotEquals(image.getMediaId(), tempSdk.addTempImage(new TempMaterialArg.Upload("acc-temp", "http://files.example/t1.jpg")
                .setReUp(true)).getData().getMediaId());
        ok(tempSdk.addTempVoice(new TempMaterialArg.Upload("acc-temp", "http://files.example/t1.amr")));
        refused(tempSdk.addTempVideo(new TempMaterialArg.Upload("acc-temp", null)), "请传入素材地址");

        TempMaterialArg.Search images = (TempMaterialArg.Search) new TempMaterialArg.Search().setType("image").setExpired(false).setBsId("acc-temp");
        assertEquals(2, tempSdk.findTempMaterialPage(images, 1, 20).getData().getTotalCount());
        assertEquals(3, tempSdk.findTempMaterialList((TempMaterialArg.Search) new TempMaterialArg.Search().setBsId("acc-temp")).getData().size());
        assertEquals(image.getId(), tempSdk.getTempMaterial((TempMaterialArg.Get) new TempMaterialArg.Get().setMediaId(image.getMediaId())
                .setBsId("acc-temp")).getData().getId());

        String token = sdk(WXAccessTokenSdk.class).getAccessToken(new BaseArg().setBsId("acc-temp")).getData();
        String url = tempSdk.getTempMaterialDownloadUrl((TempMaterialArg.Url) new TempMaterialArg.Url().setMediaId(image.getMediaId())
                .setBsId("acc-temp")).getData();
        assertTrue(url, url.contains("access_token=" + token) && url.endsWith("media_id=" + image.getMediaId()));
        assertEquals("http://files.example/t1.jpg", tempSdk.downLoadTempMaterial((TempMaterialArg.Media) new TempMaterialArg.Media()
                .setMediaId(image.getMediaId()).setBsId("acc-temp")).getData().getUri());
        refused(tempSdk.downLoadTempMaterial((TempMaterialArg.Media) new TempMaterialArg.Media().setMediaId("media-none").setBsId("acc-temp")),
                "临时素材不存在");
    }
}
