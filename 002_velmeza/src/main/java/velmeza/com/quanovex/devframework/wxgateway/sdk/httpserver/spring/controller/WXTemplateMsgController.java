/*
 * Publishes template message management and sending from WXTemplateMsgSdk as POST endpoints under
 * /WXTemplateMsgController. Each handler binds a JSON body to one of the nested TemplateMsgForm
 * types. The two paged searches also take curPage and pageSize query parameters. Each handler
 * returns the SDK's CommonResult as the response body. Template records and send records are
 * searched separately, through findTemplatePage and findTemplateMsgSendPage.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXTemplateMsgSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.TemplateMsgForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsgSend;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 模板消息
 */
@Controller(WXTemplateMsgController.beanName)
@RequestMapping("/WXTemplateMsgController")
public class WXTemplateMsgController {
  public static final String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXTemplateMsgController";
  @Autowired
  WXTemplateMsgSdk wXTemplateMsgSdk;

  @ResponseBody
  @RequestMapping(value = "/getTemplate", method = {RequestMethod.POST})
  public CommonResult<TemplateMsg> getTemplate(@RequestBody TemplateMsgForm.Get form) {
    return wXTemplateMsgSdk.getTemplate(form);
  }

  /**
   * Paging defaults to 1 and 20, so /findTemplatePage?pageSize=50 asks for the first 50 templates
   * that match the form.
   */
  @ResponseBody
  @RequestMapping(value = "/findTemplatePage", method = {RequestMethod.POST})
  public CommonResult<Page<TemplateMsg>> findTemplatePage(@RequestBody TemplateMsgForm.Search form,
                                                          @RequestParam(value = "curPage",
                                                              defaultValue = "1") int curPage,
                                                          @RequestParam(value = "pageSize",
                                                              defaultValue = "20") int pageSize
  ) {
    return wXTemplateMsgSdk.findTemplatePage(form, curPage, pageSize);
  }

  @ResponseBody
  @RequestMapping(value = "/addTemplate", method = {RequestMethod.POST})
  public CommonResult<Void> addTemplate(@RequestBody TemplateMsgForm.AddForm form) {
    return wXTemplateMsgSdk.addTemplate(form);
  }

  @ResponseBody
  @RequestMapping(value = "/updateTemplate", method = {RequestMethod.POST})
  public CommonResult<Void> updateTemplate(@RequestBody TemplateMsgForm.EditForm form) {
    return wXTemplateMsgSdk.updateTemplate(form);
  }

  @ResponseBody
  @RequestMapping(value = "/deleteTemplate", method = {RequestMethod.POST})
  public CommonResult<Void> deleteTemplate(@RequestBody TemplateMsgForm.Del form) {
    return wXTemplateMsgSdk.deleteTemplate(form);
  }

  /**
   * The String inside the result comes straight from the SDK and is not inspected here.
   */
  @ResponseBody
  @RequestMapping(value = "/sendTemplateMsg", method = {RequestMethod.POST})
  public CommonResult<String> sendTemplateMsg(@RequestBody TemplateMsgForm.Send form) {
    return wXTemplateMsgSdk.sendTemplateMsg(form);
  }

  /**
   * Pages through send records rather than templates, using the same query-parameter paging with
   * defaults of 1 and 20.
   */
  @ResponseBody
  @RequestMapping(value = "/findTemplateMsgSendPage", method = {RequestMethod.POST})
  public CommonResult<Page<TemplateMsgSend>> findTemplateMsgSendPage(@RequestBody TemplateMsgForm.SendMsgSearch form,
                                                                     @RequestParam(value = "curPage",
                                                                         defaultValue = "1") int curPage,
                                                                     @RequestParam(value = "pageSize",
                                                                         defaultValue = "20") int pageSize
  ) {
    return wXTemplateMsgSdk.findTemplateMsgSendPage(form, curPage, pageSize);
  }

}
