/*
 * Exposes QR code creation, deletion, lookup and paged search from WXQRCodeSdk as POST endpoints
 * under /WXQRCodeController. Creation and search take JSON forms. Delete and lookup read bsId as
 * the raw body and take a required id query parameter. Each handler returns the SDK's CommonResult
 * unchanged.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXQRCodeSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeAddForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.QRCode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(WXQRCodeController.beanName)
@RequestMapping("/WXQRCodeController")
public class WXQRCodeController {
    public static final String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXQRCodeController";
    @Autowired
    WXQRCodeSdk wXQRCodeSdk;

    @ResponseBody
    @RequestMapping(value = "/createQRCode", method = {RequestMethod.POST})
    public CommonResult<Void> createQRCode(@RequestBody QRCodeAddForm form) {
        return wXQRCodeSdk.createQRCode(form);
    }

    /**
     * bsId is the raw request body. id comes from request parameters and is required.
     */
    @ResponseBody
    @RequestMapping(value = "/deleteQRCode", method = {RequestMethod.POST})
    public CommonResult<Void> deleteQRCode(@RequestBody String bsId,
                                           @RequestParam(value = "id") long id
    ) {
        return wXQRCodeSdk.deleteQRCode(bsId, id);
    }

    /**
     * Binding is the same as in deleteQRCode: a missing or non-numeric id makes Spring reject the
     * request before the SDK is called.
     */
    @ResponseBody
    @RequestMapping(value = "/getQRCode", method = {RequestMethod.POST})
    public CommonResult<QRCode> getQRCode(@RequestBody String bsId,
                                          @RequestParam(value = "id") long id
    ) {
        return wXQRCodeSdk.getQRCode(bsId, id);
    }

    /**
     * Without query parameters this asks for page 1 with 20 entries. Paging values travel in the
     * URL, while the filters come in the JSON body.
     */
    @ResponseBody
    @RequestMapping(value = "/findQRCodePage", method = {RequestMethod.POST})
    public CommonResult<Page<QRCode>> findQRCodePage(@RequestBody QRCodeSearchForm form,
                                                     @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                     @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ) {
        return wXQRCodeSdk.findQRCodePage(form, curPage, pageSize);
    }

}
