/*
 * Spring service that exposes the function SDK by passing reads to FunService and wrapping every
 * outcome in a CommonResult. The role-function queries validate the form first. When a platform or
 * user platform is given, they ask PlatformService to count the role and fail if none matches.
 * replaceFun compares incoming functions with all stored ones by id. New ids become add forms,
 * changed ones become modify forms, and unmatched stored ids become deletions under full coverage,
 * all sent to the service in one call. Classify lists can be turned into a tree via LevelTreeQuery
 * and the classifyTreeSortAction adapter.
 */
package com.quanovex.devframework.webplatform.service.core.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.LevelTreeQuery;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;
import com.quanovex.devframework.webplatform.service.core.pojo.FunForm;
import com.quanovex.devframework.webplatform.service.core.service.FunService;
import com.quanovex.devframework.webplatform.service.core.service.PlatformService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREFUN_SDK")
public class FunSdkImpl extends BaseSdkImpl implements FunSdk {
    Logger logger = LoggerFactory.getLogger(FunSdkImpl.class);

    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREFUN_SERVICE")
    FunService funService;

    /**
     * Used only for the role existence check in the three role-function queries.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE")
    PlatformService platformService;

    /**
     * Validation runs first. The role check runs only if platform or user platform is non-blank;
     * when both are blank, the page query runs without it.
     */
    @Override
    public CommonResult<Page<RoleFun>> findRoleFunPage(FunArg.RoleSearch form, int curPage, int pageSize) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        if (StringUtils.isNotBlank(form.getUserPlatform()) || StringUtils.isNotBlank(form.getPlatform())) {
            // The count filters on platform, user platform and role id with
            // setPlatformUnionUserPlatform(true); a count of zero fails the call before any
            // function query.
            if (0 == platformService.getRoleCount(
                    new PlatformRoleArg.Search()
                            .setPlatform(form.getPlatform())
                            .setUserPlatform(form.getUserPlatform())
                            .setPlatformUnionUserPlatform(true)
                            .setId(form.getRoleId()))) {
                return CommonResult.returnFailsWrapper("角色不存在");
            }
        }

        Page<RoleFun> page = funService.findRoleFunPage(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(page);
    }

    /**
     * Same validation and role check as findRoleFunPage, but returns the requested page as a plain
     * list instead of a Page.
     */
    @Override
    public CommonResult<List<RoleFun>> findRoleFunList(FunArg.RoleSearch form, int curPage, int pageSize) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        if (StringUtils.isNotBlank(form.getUserPlatform()) || StringUtils.isNotBlank(form.getPlatform())) {
            if (0 == platformService.getRoleCount(
                    new PlatformRoleArg.Search()
                            .setPlatform(form.getPlatform())
                            .setUserPlatform(form.getUserPlatform())
                            .setPlatformUnionUserPlatform(true)
                            .setId(form.getRoleId()))) {
                return CommonResult.returnFailsWrapper("角色不存在");
            }
        }

        List<RoleFun> list = funService.findRoleFunList(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(list);
    }

    /**
     * Same checks again, returning every matching role function with no paging.
     */
    @Override
    public CommonResult<List<RoleFun>> findRoleFunList(FunArg.RoleSearch form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        if (StringUtils.isNotBlank(form.getUserPlatform()) || StringUtils.isNotBlank(form.getPlatform())) {
            if (0 == platformService.getRoleCount(
                    new PlatformRoleArg.Search()
                            .setPlatform(form.getPlatform())
                            .setUserPlatform(form.getUserPlatform())
                            .setPlatformUnionUserPlatform(true)
                            .setId(form.getRoleId()))) {
                return CommonResult.returnFailsWrapper("角色不存在");
            }
        }

        List<RoleFun> list = funService.findRoleFunList(form);
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<Fun.Module>> findModuleList() {
        return CommonResult.returnSuccessWrapper(funService.findModuleList());
    }

    /**
     * A tree is built only when the list is non-empty and the form sets sortToTree; otherwise the
     * flat list is returned unchanged.
     */
    @Override
    public CommonResult<List<Fun.Classify>> findClassifyLevelList(FunArg.Classify form) {
        List<Fun.Classify> list = funService.findClassifyLevelList(form);
        if (CollectionUtils.isNotEmpty(list) && form.isSortToTree()) {
            list = LevelTreeQuery.sortDownToTree("", list, classifyTreeSortAction);
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<Long> findFunCount(FunArg.Search form) {
        return CommonResult.returnSuccessWrapper(funService.findFunCount(form));
    }

    @Override
    public CommonResult<Page<Fun>> findFunPage(FunArg.Search form, int curPage, int pageSize) {
        Page<Fun> page = funService.findFunPage(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<List<Fun>> findFunList(FunArg.Search form, int curPage, int pageSize) {
        List<Fun> list = funService.findFunList(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<Fun>> findFunList(FunArg.Search form) {
        List<Fun> list = funService.findFunList(form);
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<Fun> getFun(FunArg.Get form) {
        Fun platform = funService.getFun(form);
        return CommonResult.returnSuccessWrapper(platform);
    }

    /**
     * Only needPermission is changed. Validation and a count that finds the id must pass first,
     * and a false service result becomes a failure.
     */
    @Override
    public CommonResult<Void> modifyFun(FunArg.Modify form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        if (funService.findFunCount(new FunArg.Search().setId(form.getId())) == 0) {
            return CommonResult.returnFailsWrapper("功能不存在");
        }

        boolean bool = funService.modifyFun(new FunForm.Modify()
                .setId(form.getId())
                .setNeedPermission(form.getNeedPermission())
        );
        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    /**
     * A blank id, name or url returns a failure from inside the loop, before the service is
     * called, so nothing is written unless every item passes. Unlike components, ids here are
     * taken from the input as given rather than derived.
     */
    @Override
    public CommonResult<Void> replaceFun(FunArg.Replace form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // 查询全部功能
        List<Fun> funList = funService.findFunList(new FunArg.Search());
        // Matched entries are removed in the loop below, so the remainder are stored functions
        // missing from the input.
        Map<String, Fun> funMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(funList)) {
            funList.forEach(item -> {
                Fun previous = funMap.put(item.getId(), item);
            });
        }

        // 对比功能
        List<FunForm.Add> addList = new ArrayList<>();
        List<FunForm.Modify> modifyList = new ArrayList<>();
        List<String> delList = new ArrayList<>();
        for (Fun fun : form.getFunList()) {
            if (StringUtils.isBlank(fun.getId())) {
                return CommonResult.returnFailsWrapper("id不能为空");
            } else if (StringUtils.isBlank(fun.getName())) {
                return CommonResult.returnFailsWrapper("name不能为空");
            } else if (StringUtils.isBlank(fun.getUrl())) {
                return CommonResult.returnFailsWrapper("url不能为空");
            }

            // Blank module and classify level become empty strings, which also means the equals
            // calls below never run on a null new value, since name and url were checked non-blank
            // above.
            if (StringUtils.isBlank(fun.getModule())) {
                fun.setModule("");
            }
            if (StringUtils.isBlank(fun.getClassifyLevel())) {
                fun.setClassifyLevel("");
            }
            Fun oldFun = funMap.get(fun.getId());
            // An unknown id becomes an add form, and only there is needPermission taken from the
            // input.
            if (oldFun == null) {
                // 新增
                addList.add(new FunForm.Add()
                        .setId(fun.getId())
                        .setModule(fun.getModule())
                        .setClassifyLevel(fun.getClassifyLevel())
                        .setName(fun.getName())
                        .setUrl(fun.getUrl())
                        .setNeedPermission(fun.isNeedPermission())
                );
                continue;
            }

            // Removing the match keeps this function out of the deletion step.
            funMap.remove(fun.getId());

            // A modify form is produced only when name, module, classify level or url differ from
            // the stored values; a changed url alone is enough, while an unchanged function
            // produces no form. The form carries the stored needPermission, not the input's.
            if (!fun.getName().equals(oldFun.getName())
                    || !fun.getModule().equals(oldFun.getModule())
                    || !fun.getClassifyLevel().equals(oldFun.getClassifyLevel())
                    || !fun.getUrl().equals(oldFun.getUrl())) {
                // 编辑
                modifyList.add(new FunForm.Modify()
                        .setId(fun.getId())
                        .setModule(fun.getModule())
                        .setClassifyLevel(fun.getClassifyLevel())
                        .setName(fun.getName())
                        .setUrl(fun.getUrl())
                        .setNeedPermission(oldFun.isNeedPermission())
                );
            }
        }
        // Unmatched stored functions are deleted only when allCover is set. With stored f1, f2 and
        // input f2, f3, allCover gives add f3, delete f1, and a modify for f2 only if it changed.
        if (!funMap.isEmpty() && form.isAllCover()) {
            // 删除从前面筛选以后剩下的
            delList.addAll(funMap.keySet());
        }

        // All three lists go to the service in one call; a false result becomes a failure with the
        // given message.
        boolean bool = funService.replaceFun(new FunForm.Replace()
                .setAddList(addList)
                .setModifyList(modifyList)
                .setDelList(delList)
        );

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    /**
     * Adapter that lets LevelTreeQuery read each classify's id and parent id and create, fill,
     * replace, clear or read its children list.
     */
    private LevelTreeQuery.SortAction<Fun.Classify> classifyTreeSortAction = new LevelTreeQuery.SortAction<Fun.Classify>() {
        @Override
        public String getId(Fun.Classify classify) {
            return classify.getId();
        }

        @Override
        public String getParentId(Fun.Classify classify) {
            return classify.getParentId();
        }

        @Override
        public void initChildList(Fun.Classify classify) {
            // addChild appends to the list from getChildren, so this must run on a node before
            // children are added to it.
            classify.setChildren(new ArrayList<>());
        }

        @Override
        public void addChild(Fun.Classify classify, Fun.Classify child) {
            classify.getChildren().add(child);
        }

        @Override
        public void setChildList(Fun.Classify classify, List<Fun.Classify> list) {
            classify.setChildren(list);
        }

        @Override
        public void removeChild(Fun.Classify classify) {
            // Clears the children by setting them to null, not to an empty list.
            classify.setChildren(null);
        }

        @Override
        public List<Fun.Classify> getChildList(Fun.Classify classify) {
            return classify.getChildren();
        }
    };
}
