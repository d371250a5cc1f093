/*
 * Routes menu operations to WXMenuSdk through POST endpoints under /WXMenuController. addMenu,
 * updateMenu and findMenuList bind a JSON body to a form object. The other handlers read the whole
 * body as the raw bsId string and take ids from query parameters. Each handler returns the SDK's
 * CommonResult unchanged.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.WXMenuSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Menu;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(WXMenuController.beanName)
@RequestMapping("/WXMenuController")
public class WXMenuController {
    public static final String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXMenuController";
    @Autowired
    WXMenuSdk wXMenuSdk;

    @ResponseBody
    @RequestMapping(value = "/publishMenu", method = {RequestMethod.POST})
    public CommonResult<Void> publishMenu(@RequestBody String bsId,
                                          @RequestParam(value = "menuIds", required = false) Long[] menuIds
    ) {
        return wXMenuSdk.publishMenu(bsId, menuIds);
    }

    @ResponseBody
    @RequestMapping(value = "/destroyMenu", method = {RequestMethod.POST})
    public CommonResult<Void> destroyMenu(@RequestBody String bsId
    ) {
        return wXMenuSdk.destroyMenu(bsId);
    }

    @ResponseBody
    @RequestMapping(value = "/addMenu", method = {RequestMethod.POST})
    public CommonResult<Void> addMenu(@RequestBody MenuForm form) {
        return wXMenuSdk.addMenu(form);
    }

    @ResponseBody
    @RequestMapping(value = "/updateMenu", method = {RequestMethod.POST})
    public CommonResult<Void> updateMenu(@RequestBody MenuForm form) {
        return wXMenuSdk.updateMenu(form);
    }

    /**
     * id and groupId are required primitive longs. A request missing either one, or giving a
     * non-numeric value, is rejected by Spring and never reaches the SDK.
     */
    @ResponseBody
    @RequestMapping(value = "/changeMenuItemGroup", method = {RequestMethod.POST})
    public CommonResult<Void> changeMenuItemGroup(@RequestBody String bsId,
                                                  @RequestParam(value = "id") long id,
                                                  @RequestParam(value = "groupId") long groupId
    ) {
        return wXMenuSdk.changeMenuItemGroup(bsId, id, groupId);
    }

    @ResponseBody
    @RequestMapping(value = "/deleteMenu", method = {RequestMethod.POST})
    public CommonResult<Void> deleteMenu(@RequestBody String bsId,
                                         @RequestParam(value = "id") long id
    ) {
        return wXMenuSdk.deleteMenu(bsId, id);
    }

    /**
     * menuIds binds the same way as in publishMenu, and the SDK receives the array in the order
     * the client sent it.
     */
    @ResponseBody
    @RequestMapping(value = "/sortMenuAsc", method = {RequestMethod.POST})
    public CommonResult<Void> sortMenuAsc(@RequestBody String bsId,
                                          @RequestParam(value = "menuIds", required = false) Long[] menuIds
    ) {
        return wXMenuSdk.sortMenuAsc(bsId, menuIds);
    }

    @ResponseBody
    @RequestMapping(value = "/findMenuList", method = {RequestMethod.POST})
    public CommonResult<List<Menu>> findMenuList(@RequestBody MenuSearchForm form) {
        return wXMenuSdk.findMenuList(form);
    }

    /**
     * As in the other id-based handlers, the body is read verbatim as bsId. If a client sends a
     * JSON-quoted string, the quotes become part of bsId.
     */
    @ResponseBody
    @RequestMapping(value = "/getMenu", method = {RequestMethod.POST})
    public CommonResult<Menu> getMenu(@RequestBody String bsId,
                                      @RequestParam(value = "id") long id
    ) {
        return wXMenuSdk.getMenu(bsId, id);
    }

}
