/*
 * Manages menus under the shared base path. Query, add, edit, enable, delete, move, sort and
 * function-list changes are forwarded unchanged to MenuSdk. Export looks up the platform menu
 * through PlatformSdk. It then loads all of that platform menu's menus without paging, serialises
 * them to JSON, and streams them as a file attachment straight to the response. Import reads an
 * uploaded file as UTF-8 lines, joins them into one JSON text, parses a menu list, and hands it to
 * MenuSdk.importMenu. The platform menu id comes from the request, not from the file. Failure
 * messages use returnFailsWrapper, and errors are logged through the workbench BaseController this
 * class extends.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root.api;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.common.utils.jackson.TypeReference;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.workbench.controller.BaseController;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 菜单的控制器
 * </P>
 *
 */
@Controller(value = "com.quanovex.devframework.webplatform.workbench.controller.root.api.MenuController")
@RequestMapping(value = "/api/_rootlab_api/core")
public class MenuController extends BaseController {
    /**
     * Handles all menu reads and writes.
     */
    @Autowired
    MenuSdk menuSdk;
    /**
     * Used only by export, to resolve the platform menu that names the file.
     */
    @Autowired
    PlatformSdk platformSdk;

    /**
     * 分页查询菜单
     * @param request
     * @param form
     * @param curPage
     * @param pageSize
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/page", method = RequestMethod.POST)
    public CommonResult<Page<Menu>> findMenuPage(HttpServletRequest request,
                                                 @RequestBody MenuArg.Search form,
                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize)  {
        // Without query parameters the page defaults to page 1 with 20 rows.
        return menuSdk.findMenuPage(form, curPage, pageSize);
    }

    /**
     * 不分页查询菜单
     * @param request
     * @param form
     * @param returnAll
     * @param curPage
     * @param pageSize
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/list", method = RequestMethod.POST)
    public CommonResult<List<Menu>> findMenuList(HttpServletRequest request,
                                                 @RequestBody MenuArg.Search form,
                                                 @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize)  {
        // When returnAll is true, curPage and pageSize are ignored and every match is returned.
        if (returnAll) {
            return menuSdk.findMenuList(form);
        }

        return menuSdk.findMenuList(form, curPage, pageSize);
    }

    /**
     * 查询单个菜单
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/detail", method = RequestMethod.POST)
    public CommonResult<Menu> getMenu(HttpServletRequest request, @RequestBody MenuArg.Get form)  {
        return menuSdk.getMenu(form);
    }

    /**
     * 添加菜单
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/add", method = RequestMethod.POST)
    public CommonResult<Void> addMenu(HttpServletRequest request, @RequestBody MenuArg.Add form) {
        return menuSdk.addMenu(form);
    }

    /**
     * 修改菜单
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/modify", method = RequestMethod.POST)
    public CommonResult<Void> modifyMenu(HttpServletRequest request, @RequestBody MenuArg.Edit form) {
        // The modify endpoint maps to the SDK's editMenu, with a MenuArg.Edit form read from the
        // JSON body.
        return menuSdk.editMenu(form);
    }

    /**
     * 修改菜单功能黑名单列表
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/funblanklist/modify", method = RequestMethod.POST)
    public CommonResult<Void> modifyMenuFunBlankList(HttpServletRequest request, @RequestBody MenuArg.FunBlackList form) {
        // The MenuArg.FunBlackList body is passed unchanged. Any checks on its contents happen in
        // the SDK.
        return menuSdk.modifyMenuFunBlankList(form);
    }

    /**
     * 启用或停用菜单
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/enabled", method = RequestMethod.POST)
    public CommonResult<Void> enabledMenu(HttpServletRequest request, @RequestBody MenuArg.Enabled form) {
        return menuSdk.enabledMenu(form);
    }

    /**
     * 删除菜单
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/del", method = RequestMethod.POST)
    public CommonResult<Void> delMenu(HttpServletRequest request, @RequestBody MenuArg.Del form) {
        return menuSdk.delMenu(form);
    }

    /**
     * 移动菜单位置
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/move", method = RequestMethod.POST)
    public CommonResult<Void> moveMenu(HttpServletRequest request, @RequestBody MenuArg.Move form) {
        // Moving and sorting are separate SDK calls, each with its own form type. This controller
        // does not check their contents.
        return menuSdk.moveMenu(form);
    }

    /**
     * 排序菜单子节点
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/sort", method = RequestMethod.POST)
    public CommonResult<Void> sortMenu(HttpServletRequest request, @RequestBody MenuArg.Sort form) {
        return menuSdk.sortMenu(form);
    }

    /**
     * 导出菜单
     * @param request
     * @param response
     * @param platformMenuId
     * @return
     * @throws UnsupportedEncodingException
     */
    @ResponseBody
    @RequestMapping(value = "/menu/export", method = RequestMethod.GET)
    public CommonResult<Void> exportMenu(HttpServletRequest request, HttpServletResponse response, @RequestParam("platformMenuId") Long platformMenuId) throws UnsupportedEncodingException {
        // Only the data of the SDK result is used. A lookup whose data is null is reported as a
        // missing platform menu.
        PlatformMenu platformMenu = platformSdk.getMenu(new PlatformMenuArg.Get().setId(platformMenuId)).getData();
        if (platformMenu == null) {
            return returnFailsWrapper("平台菜单不存在");
        }

        // The search carries only the platform menu id and uses the unpaged overload, so every
        // menu under that platform menu is exported.
        List<Menu> menuList = menuSdk.findMenuList(new MenuArg.Search()
                .setPlatformMenuId(platformMenuId)
        ).getData();

        if (CollectionUtils.isEmpty(menuList)) {
            return returnFailsWrapper("菜单为空，无须导出");
        }

        String menuJson = JsonUtils.toJson(menuList);
        // The name takes the form "<platformName>_<menuName>_<yyyyMMddHHmmss>.json". It is
        // URL-encoded as UTF-8 so non-ASCII names survive in the header, and URLEncoder turns
        // spaces into "+".
        String fileName = URLEncoder.encode(String.format("%s_%s_%s.json",
                platformMenu.getPlatformName(),
                platformMenu.getName(),
                DateFormatUtils.format(new Date(), "yyyyMMddHHmmss")), "UTF-8");

        response.setHeader("Content-disposition", "attachment;filename=" + fileName);
        // The length comes from the default-charset bytes. IOUtils.copy from a Reader to a stream
        // also encodes with the default charset, so the header matches the bytes written.
        response.setContentLength(menuJson.getBytes().length);
        response.setContentType("application/octet-stream");

        OutputStream writer = null;
        try {
            writer = response.getOutputStream();
            IOUtils.copy(new StringReader(menuJson), writer);
        }
        catch (IOException e) {
            // A write failure is only logged. The client may receive a partial file, and the
            // method still returns null.
            logger.error("Error", e);
        }
        finally {
            IOUtils.closeQuietly(writer);
        }
        // The JSON written above is the whole response body, so no CommonResult is returned on
        // success.
        return null;
    }

    /**
     * 导入菜单
     * @param request
     * @param platformMenuId
     * @param file
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/menu/import", method = RequestMethod.POST)
    public CommonResult<Void> importMenu(HttpServletRequest request,
                                         @RequestParam(value = "platformMenuId", required = false) Long platformMenuId,
                                         @RequestParam(value = "file", required = false) MultipartFile file
    ) throws IOException {
        // Both parameters are optional at binding. A missing id or file therefore reaches these
        // checks and returns a failure result instead of a binding error.
        if (platformMenuId == null) {
            return returnFailsWrapper("平台菜单ID不能为空");
        }

        if (file == null) {
            return returnFailsWrapper("上传文件不能为空");
        }

        // Lines are read as UTF-8 and joined with no separator. For example, "[", "{...}", "]"
        // becomes "[{...}]". JSON does not depend on those line breaks, and an empty file is
        // rejected.
        List<String> lines = IOUtils.readLines(file.getInputStream(), "UTF-8");
        if (CollectionUtils.isEmpty(lines)) {
            return returnFailsWrapper("导入文件错误");
        }

        List<Menu> menuList = JsonUtils.parseJson(StringUtils.join(lines, ""), new TypeReference<List<Menu>>() {});
        // Only a null parse result is rejected. An empty array gets through and is passed on as an
        // empty list.
        if (menuList == null) {
            return returnFailsWrapper("导入文件错误");
        }

        // The target platform menu is the request parameter, so an exported file can be imported
        // under a different platform menu.
        return menuSdk.importMenu(new MenuArg.Import()
                .setPlatformMenuId(platformMenuId)
                .setMenuList(menuList));
    }
}
