/*
 * Spring service that exposes the component SDK by passing reads to ComponentService and wrapping
 * each outcome in a CommonResult. Writes are checked first. modifyComponent confirms the component
 * exists by counting on its id. replaceComponent loads every stored component into a map keyed by
 * id, then sorts each incoming component into an add or modify list. When full coverage is
 * requested, the leftover map entries become deletions, and all three lists go to the service in
 * one call. Classify lists can be arranged into a tree through LevelTreeQuery using the
 * classifyTreeSortAction adapter.
 */
package com.quanovex.devframework.webplatform.service.core.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.LevelTreeQuery;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.core.ComponentSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;
import com.quanovex.devframework.webplatform.service.core.pojo.ComponentForm;
import com.quanovex.devframework.webplatform.service.core.service.ComponentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_CORECOMPONENT_SDK")
public class ComponentSdkImpl extends BaseSdkImpl implements ComponentSdk {
    Logger logger = LoggerFactory.getLogger(ComponentSdkImpl.class);

    /**
     * Injected by its qualified bean name; every method in this class delegates to it.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_CORECOMPONENT_SERVICE")
    ComponentService componentService;

    @Override
    public CommonResult<List<Component.Module>> findModuleList() {
        return CommonResult.returnSuccessWrapper(componentService.findModuleList());
    }

    /**
     * Returns the flat list unless it is non-empty and the form sets sortToTree; an empty or null
     * list is wrapped as is without tree sorting.
     */
    @Override
    public CommonResult<List<Component.Classify>> findClassifyLevelList(ComponentArg.Classify form) {
        List<Component.Classify> list = componentService.findClassifyLevelList(form);
        if (CollectionUtils.isNotEmpty(list) && form.isSortToTree()) {
            list = LevelTreeQuery.sortDownToTree("", list, classifyTreeSortAction);
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<Long> findComponentCount(ComponentArg.Search form) {
        return CommonResult.returnSuccessWrapper(componentService.findComponentCount(form));
    }

    @Override
    public CommonResult<Page<Component>> findComponentPage(ComponentArg.Search form, int curPage, int pageSize) {
        Page<Component> page = componentService.findComponentPage(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<List<Component>> findComponentList(ComponentArg.Search form, int curPage, int pageSize) {
        List<Component> list = componentService.findComponentList(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<Component>> findComponentList(ComponentArg.Search form) {
        List<Component> list = componentService.findComponentList(form);
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<Component> getComponent(ComponentArg.Get form) {
        Component platform = componentService.getComponent(form);
        return CommonResult.returnSuccessWrapper(platform);
    }

    /**
     * Only webPathInit is changed. Validation must pass and a count on the id must find the
     * component before the service is called. A false result from the service becomes a failure
     * carrying the given message.
     */
    @Override
    public CommonResult<Void> modifyComponent(ComponentArg.Modify form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        if (componentService.findComponentCount(new ComponentArg.Search().setId(form.getId())) == 0) {
            return CommonResult.returnFailsWrapper("组件不存在");
        }

        boolean bool = componentService.modifyComponent(new ComponentForm.Modify()
                .setId(form.getId())
                .setWebPathInit(form.getWebPathInit())
        );
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    /**
     * Brings stored components in line with the given list. A blank classId, a repeated classId or
     * a blank name returns a failure from inside the loop, before the service is called, so
     * nothing is written unless every item passes.
     */
    @Override
    public CommonResult<Void> replaceComponent(ComponentArg.Replace form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // 查询全部组件
        List<Component> componentList = componentService.findComponentList(new ComponentArg.Search());
        // Matched entries are removed in the loop below, so whatever remains afterwards is a
        // stored component absent from the input.
        Map<String, Component> componentMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(componentList)) {
            componentList.forEach(item -> {
                Component previous = componentMap.put(item.getId(), item);
            });
        }

        // 对比组件
        List<ComponentForm.Add> addList = new ArrayList<>();
        List<ComponentForm.Modify> modifyList = new ArrayList<>();
        List<String> delList = new ArrayList<>();
        // Holds classIds seen so far, so that a second component with the same classId is
        // rejected.
        Set<String> classIdSet = new HashSet<>();
        for (Component component : form.getComponentList()) {
            if (StringUtils.isBlank(component.getClassId())) {
                return CommonResult.returnFailsWrapper("classId不能为空");
            } else if (classIdSet.contains(component.getClassId())) {
                return CommonResult.returnFailsWrapper("classId冲突");
            }
            classIdSet.add(component.getClassId());

            // The id is the MD5 hex digest of the classId, so the same classId always maps to the
            // same id and lines up with the stored record. Any id set on the input object is
            // overwritten.
            component.setId(DigestUtils.md5Hex(component.getClassId()));

            if (StringUtils.isBlank(component.getName())) {
                return CommonResult.returnFailsWrapper("name不能为空");
            }

            // Blank module and classify level are passed on as empty strings rather than null or
            // whitespace.
            if (StringUtils.isBlank(component.getModule())) {
                component.setModule("");
            }
            if (StringUtils.isBlank(component.getClassifyLevel())) {
                component.setClassifyLevel("");
            }

            // Function ids are de-duplicated and blank ones dropped; for example [a, blank, a, b]
            // becomes {a, b}, and the HashSet does not keep input order.
            Set<String> webFunIdSet = new HashSet<>();
            if (CollectionUtils.isNotEmpty(component.getWebFunIdList())) {
                component.getWebFunIdList().forEach(funId -> {
                    if (StringUtils.isNotBlank(funId)) {
                        webFunIdSet.add(funId);
                    }
                });
            }

            // No stored component with this id means a new one; its add form carries the classId,
            // not the derived id.
            Component oldComponent = componentMap.get(component.getId());
            if (oldComponent == null) {
                // 新增
                addList.add(new ComponentForm.Add()
                        .setClassId(component.getClassId())
                        .setModule(component.getModule())
                        .setClassifyLevel(component.getClassifyLevel())
                        .setName(component.getName())
                        .setDes(component.getDes())
                        .setProps(component.getProps())
                        .setWebPath(component.getWebPath())
                        .setWebFunIds(new ArrayList<>(webFunIdSet))
                );
                continue;
            }


            // Removing the match keeps it out of the deletion step. Every matched component then
            // gets a modify form, even when none of its fields changed.
            componentMap.remove(component.getId());

            // 编辑
            modifyList.add(new ComponentForm.Modify()
                    .setId(component.getId())
                    .setModule(component.getModule())
                    .setClassifyLevel(component.getClassifyLevel())
                    .setName(component.getName())
                    .setDes(component.getDes())
                    .setProps(component.getProps())
                    .setWebPath(component.getWebPath())
                    .setWebFunIds(new ArrayList<>(webFunIdSet))
            );
        }
        // Leftovers are deleted only when allCover is set. Example: stored A, B, C with input B, D
        // gives add D and modify B, plus delete A and C under allCover; without it A and C stay.
        if (!componentMap.isEmpty() && form.isAllCover()) {
            // 删除从前面筛选以后剩下的
            delList.addAll(componentMap.keySet());
        }
        // Adds, modifies and deletes are sent together in one replace call, and a false result
        // becomes a failure.
        boolean bool = componentService.replaceComponent(new ComponentForm.Replace()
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
    private LevelTreeQuery.SortAction<Component.Classify> classifyTreeSortAction = new LevelTreeQuery.SortAction<Component.Classify>() {
        @Override
        public String getId(Component.Classify classify) {
            return classify.getId();
        }

        @Override
        public String getParentId(Component.Classify classify) {
            return classify.getParentId();
        }

        @Override
        public void initChildList(Component.Classify classify) {
            // addChild appends to the list from getChildren, so this must run on a node before
            // children are added to it.
            classify.setChildren(new ArrayList<>());
        }

        @Override
        public void addChild(Component.Classify classify, Component.Classify child) {
            classify.getChildren().add(child);
        }

        @Override
        public void setChildList(Component.Classify classify, List<Component.Classify> list) {
            classify.setChildren(list);
        }

        @Override
        public void removeChild(Component.Classify classify) {
            // Clears the children by setting them to null, not to an empty list.
            classify.setChildren(null);
        }

        @Override
        public List<Component.Classify> getChildList(Component.Classify classify) {
            return classify.getChildren();
        }
    };
}
