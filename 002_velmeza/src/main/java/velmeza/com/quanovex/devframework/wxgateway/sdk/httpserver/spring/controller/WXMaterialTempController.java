/*
 * Maps the temporary material operations of WXMaterialTempSdk to POST endpoints under
 * /WXMaterialTempController. Every handler takes a JSON body bound to a TempMaterialArg form and
 * passes it, with any paging values, to the injected SDK. It returns the SDK's CommonResult as the
 * response body. The controller keeps no state of its own beyond that SDK reference.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialTempSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.TempMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Media;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(WXMaterialTempController.beanName)
@RequestMapping("/WXMaterialTempController")
public class WXMaterialTempController {
  public static final String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXMaterialTempController";
  @Autowired
  WXMaterialTempSdk wXMaterialTempSdk;

  /**
   * curPage and pageSize are query parameters that default to 1 and 20. A POST with no query
   * string therefore requests the first 20 matches for the search form.
   */
  @ResponseBody
  @RequestMapping(value = "/findTempMaterialPage", method = {RequestMethod.POST})
  public CommonResult<Page<Media>> findTempMaterialPage(@RequestBody TempMaterialArg.Search form,
                                                        @RequestParam(value = "curPage",
                                                            defaultValue = "1") int curPage,
                                                        @RequestParam(value = "pageSize",
                                                            defaultValue = "20") int pageSize) {
    return wXMaterialTempSdk.findTempMaterialPage(form, curPage, pageSize);
  }

  @ResponseBody
  @RequestMapping(value = "/findTempMaterialList1", method = {RequestMethod.POST})
  public CommonResult<List<Media>> findTempMaterialList(@RequestBody TempMaterialArg.Search form,
                                                        @RequestParam(value = "curPage",
                                                            defaultValue = "1") int curPage,
                                                        @RequestParam(value = "pageSize",
                                                            defaultValue = "20") int pageSize) {
    return wXMaterialTempSdk.findTempMaterialList(form, curPage, pageSize);
  }

  /**
   * This handler has the same Java name as the paged list above, and Spring dispatches by path.
   * /findTempMaterialList1 reaches the paged SDK overload, and /findTempMaterialList2 reaches the
   * one that takes only the search form.
   */
  @ResponseBody
  @RequestMapping(value = "/findTempMaterialList2", method = {RequestMethod.POST})
  public CommonResult<List<Media>> findTempMaterialList(@RequestBody TempMaterialArg.Search form) {
    return wXMaterialTempSdk.findTempMaterialList(form);
  }

  @ResponseBody
  @RequestMapping(value = "/getTempMaterial", method = {RequestMethod.POST})
  public CommonResult<Media> getTempMaterial(@RequestBody TempMaterialArg.Get form) {
    return wXMaterialTempSdk.getTempMaterial(form);
  }

  /**
   * The four addTemp endpoints accept the same Upload form and differ only in which SDK method
   * they call. The media kind is therefore chosen by the path the client posts to, not by a field
   * in the form.
   */
  @ResponseBody
  @RequestMapping(value = "/addTempImage", method = {RequestMethod.POST})
  public CommonResult<Media> addTempImage(@RequestBody TempMaterialArg.Upload form) {
    return wXMaterialTempSdk.addTempImage(form);
  }

  @ResponseBody
  @RequestMapping(value = "/addTempVoice", method = {RequestMethod.POST})
  public CommonResult<Media> addTempVoice(@RequestBody TempMaterialArg.Upload form) {
    return wXMaterialTempSdk.addTempVoice(form);
  }

  @ResponseBody
  @RequestMapping(value = "/addTempVideo", method = {RequestMethod.POST})
  public CommonResult<Media> addTempVideo(@RequestBody TempMaterialArg.Upload form) {
    return wXMaterialTempSdk.addTempVideo(form);
  }

  @ResponseBody
  @RequestMapping(value = "/addTempThumb", method = {RequestMethod.POST})
  public CommonResult<Media> addTempThumb(@RequestBody TempMaterialArg.Upload form) {
    return wXMaterialTempSdk.addTempThumb(form);
  }

  @ResponseBody
  @RequestMapping(value = "/getTempMaterialDownloadUrl", method = {RequestMethod.POST})
  public CommonResult<String> getTempMaterialDownloadUrl(@RequestBody TempMaterialArg.Url form) {
    return wXMaterialTempSdk.getTempMaterialDownloadUrl(form);
  }

  /**
   * The parameter type here is the nested TempMaterialArg.Media form, not the pojo.db.Media
   * returned inside the result.
   */
  @ResponseBody
  @RequestMapping(value = "/downLoadTempMaterial", method = {RequestMethod.POST})
  public CommonResult<Media> downLoadTempMaterial(@RequestBody TempMaterialArg.Media form) {
    return wXMaterialTempSdk.downLoadTempMaterial(form);
  }

}
