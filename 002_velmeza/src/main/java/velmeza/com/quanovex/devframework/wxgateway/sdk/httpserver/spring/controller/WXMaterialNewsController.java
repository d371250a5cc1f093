/*
 * Exposes the news material operations of WXMaterialNewsSdk as POST endpoints under
 * /WXMaterialNewsController. Each handler binds the JSON request body to a form type and hands it
 * unchanged to the injected SDK. The count endpoint takes BaseArg, and the others take a nested
 * NewsMaterialArg type. The SDK's CommonResult is written back as the response body. The
 * controller keeps no state beyond the injected SDK, so calls may arrive in any order, and any
 * ordering between creating, uploading, syncing and deleting news is left to the SDK.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialNewsSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.News;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(WXMaterialNewsController.beanName)
@RequestMapping("/WXMaterialNewsController")
public class WXMaterialNewsController {
  public static final String beanName = "velmeza.com.quanovex.devframework" +
      ".wxgateway.sdk.httpserver.spring.controller.WXMaterialNewsController";
  /**
   * Field-injected by Spring after construction. Every handler delegates to it, so an instance
   * built by hand without setting this field throws NullPointerException on the first call.
   */
  @Autowired
  WXMaterialNewsSdk wXMaterialNewsSdk;

  @ResponseBody
  @RequestMapping(value = "/getMaterialCount", method = {RequestMethod.POST})
  public CommonResult<MaterialCount> getMaterialCount(@RequestBody BaseArg form) {
    return wXMaterialNewsSdk.getMaterialCount(form);
  }

  /**
   * Paging comes from query parameters, not the body. A missing curPage becomes 1 and a missing
   * pageSize becomes 20, so a POST to /findNewsPage?curPage=3 asks the SDK for page 3 with 20
   * items. A non-numeric value is rejected by Spring before this method runs.
   */
  @ResponseBody
  @RequestMapping(value = "/findNewsPage", method = {RequestMethod.POST})
  public CommonResult<Page<News>> findNewsPage(@RequestBody NewsMaterialArg.Search form,
                                               @RequestParam(value = "curPage",
                                                   defaultValue = "1") int curPage,
                                               @RequestParam(value = "pageSize",
                                                   defaultValue = "20") int pageSize) {
    return wXMaterialNewsSdk.findNewsPage(form, curPage, pageSize);
  }

  /**
   * The two findNewsList overloads share a Java name and are told apart only by path:
   * /findNewsList1 passes paging values and /findNewsList2 passes the body alone. Changing a path
   * changes which SDK overload a client reaches.
   */
  @ResponseBody
  @RequestMapping(value = "/findNewsList1", method = {RequestMethod.POST})
  public CommonResult<List<News>> findNewsList(@RequestBody NewsMaterialArg.Search form,
                                               @RequestParam(value = "curPage",
                                                   defaultValue = "1") int curPage,
                                               @RequestParam(value = "pageSize",
                                                   defaultValue = "20") int pageSize) {
    return wXMaterialNewsSdk.findNewsList(form, curPage, pageSize);
  }

  @ResponseBody
  @RequestMapping(value = "/findNewsList2", method = {RequestMethod.POST})
  public CommonResult<List<News>> findNewsList(@RequestBody NewsMaterialArg.Search form) {
    return wXMaterialNewsSdk.findNewsList(form);
  }

  @ResponseBody
  @RequestMapping(value = "/getNews", method = {RequestMethod.POST})
  public CommonResult<News> getNews(@RequestBody NewsMaterialArg.Get form) {
    return wXMaterialNewsSdk.getNews(form);
  }

  @ResponseBody
  @RequestMapping(value = "/syncNews1", method = {RequestMethod.POST})
  public CommonResult<Void> syncNews(@RequestBody NewsMaterialArg.Sync form) {
    return wXMaterialNewsSdk.syncNews(form);
  }

  /**
   * Same pairing as the handler above: /syncNews1 takes a Sync form and /syncNews2 takes a
   * SyncSingle form, and each is routed to the matching SDK overload.
   */
  @ResponseBody
  @RequestMapping(value = "/syncNews2", method = {RequestMethod.POST})
  public CommonResult<Void> syncNews(@RequestBody NewsMaterialArg.SyncSingle form) {
    return wXMaterialNewsSdk.syncNews(form);
  }

  @ResponseBody
  @RequestMapping(value = "/createNews", method = {RequestMethod.POST})
  public CommonResult<String> createNews(@RequestBody NewsMaterialArg.Create form) {
    return wXMaterialNewsSdk.createNews(form);
  }

  @ResponseBody
  @RequestMapping(value = "/editNews", method = {RequestMethod.POST})
  public CommonResult<String> editNews(@RequestBody NewsMaterialArg.Edit form) {
    return wXMaterialNewsSdk.editNews(form);
  }

  /**
   * /uploadNews1 takes an UploadSingle form and /uploadNews2 takes an Upload form. The path alone
   * decides which SDK overload runs.
   */
  @ResponseBody
  @RequestMapping(value = "/uploadNews1", method = {RequestMethod.POST})
  public CommonResult<String> uploadNews(@RequestBody NewsMaterialArg.UploadSingle form) {
    return wXMaterialNewsSdk.uploadNews(form);
  }

  @ResponseBody
  @RequestMapping(value = "/uploadNews2", method = {RequestMethod.POST})
  public CommonResult<String> uploadNews(@RequestBody NewsMaterialArg.Upload form) {
    return wXMaterialNewsSdk.uploadNews(form);
  }

  @ResponseBody
  @RequestMapping(value = "/uploadNewsImage", method = {RequestMethod.POST})
  public CommonResult<String> uploadNewsImage(@RequestBody NewsMaterialArg.Material form) {
    return wXMaterialNewsSdk.uploadNewsImage(form);
  }

  @ResponseBody
  @RequestMapping(value = "/deleteNews", method = {RequestMethod.POST})
  public CommonResult<Void> deleteNews(@RequestBody NewsMaterialArg.Del form) {
    return wXMaterialNewsSdk.deleteNews(form);
  }

}
