/*
 * Service for UI components and the grouping data shown with them, built on ComponentDao.
 * findModuleList and findClassifyLevelList turn the DAO's plain strings into Module and Classify
 * records, filling in a fixed label for blank values. A classification string is a comma-separated
 * path that expands into one record per level. getComponent adds a component's function links.
 * replaceComponent applies a batch of adds, modifies and deletes in one Spring transaction and
 * rewrites the function links of every component it touches.
 */
package com.quanovex.devframework.webplatform.service.core.service;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;
import com.quanovex.devframework.webplatform.service.core.dao.define.ComponentDao;
import com.quanovex.devframework.webplatform.service.core.pojo.ComponentForm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_CORECOMPONENT_SERVICE")
public class ComponentService {

    @Autowired
    ComponentDao componentDao;

    public List<Component.Module> findModuleList() {
        List<Component.Module> moduleList = new ArrayList<>();
        List<String> list = this.componentDao.findModuleList();
        if (CollectionUtils.isNotEmpty(list)) {
            for (String moduleName : list) {
                Component.Module module = new Component.Module();
                // A blank module name gets an empty id and the fixed system-component label
                // instead of its own text.
                if (StringUtils.isBlank(moduleName)) {
                    module.setName("系统组件").setId("");
                } else {
                    module.setId(moduleName).setName(moduleName);
                }
                moduleList.add(module);
            }
        }
        return moduleList;
    }

    public List<Component.Classify> findClassifyLevelList(ComponentArg.Classify form) {
        List<Component.Classify> classifyList = new ArrayList<>();
        List<String> list = this.componentDao.findClassifyLevelList(form);
        if (CollectionUtils.isNotEmpty(list)) {
            // Tracks the ids already emitted, so a level shared by several paths appears only
            // once. Records keep the order in which their ids are first met.
            Set<String> idSet = new HashSet<>();
            for (String classifyLevel : list) {
                Component.Classify classify = null;
                // A blank level maps to an empty id, the fixed no-classification label and an
                // empty parent.
                if (StringUtils.isBlank(classifyLevel)) {
                    classify = new Component.Classify();
                    classify.setId("").setName("无分类").setParentId("");
                } else {
                    // StringUtils.split drops empty tokens, so "a,,b" yields two levels, a and b.
                    String[] classifies = StringUtils.split(classifyLevel, ",");
                    if (classifies.length == 1) {
                        classify = new Component.Classify();
                        classify.setId(classifyLevel).setName(classifyLevel).setParentId("");
                    } else {
                        // Walks from the deepest level up and emits each prefix as its own record.
                        // For example, "a,b,c" gives id "a,b,c" named c with parent "a,b", then
                        // "a,b" named b with parent "a", then "a" named a with parent "". Deeper
                        // levels therefore come before their parents in the list.
                        for (int i = classifies.length - 1; i >= 0; i--) {
                            Component.Classify tmp = new Component.Classify();
                            tmp.setId(StringUtils.join(ArrayUtils.subarray(classifies, 0, i + 1), ",")).setName(classifies[i]);
                            if (i == 0) {
                                tmp.setParentId("");
                            } else {
                                tmp.setParentId(StringUtils.join(ArrayUtils.subarray(classifies, 0, i), ","));
                            }
                            if (!idSet.contains(tmp.getId())) {
                                idSet.add(tmp.getId());
                                classifyList.add(tmp);
                            }
                        }
                    }
                }
                // classify is set only in the blank and single-level cases; multi-level paths were
                // already added inside the loop above.
                if (classify != null) {
                	if (!idSet.contains(classify.getId())) {
                    	idSet.add(classify.getId());
                    	classifyList.add(classify);
                    }
                }
            }
        }
        return classifyList;
    }

    public long findComponentCount(ComponentArg.Search form) {
        return this.componentDao.findComponentCount(form);
    }

    public Page<Component> findComponentPage(ComponentArg.Search form, int curPage, int pageSize) {
        return this.componentDao.findComponentPage(form, curPage, pageSize, true, false);
    }

    public List<Component> findComponentList(ComponentArg.Search form, int curPage, int pageSize) {
        return this.componentDao.findComponentPage(form, curPage, pageSize, false, false).getResult();
    }

    public List<Component> findComponentList(ComponentArg.Search form) {
        // Passes page 0 of size 0 with the last flag set, which is the shape this class uses for
        // an unpaged list.
        return this.componentDao.findComponentPage(form, 0, 0, false, true).getResult();
    }

    public Component getComponent(ComponentArg.Get form) {
        Component component = this.componentDao.getComponent(form);
        if (component != null) {
            // webFunIdList is set only when the component has at least one function. Otherwise it
            // keeps whatever the DAO's object already held.
            component.setWebFunList(this.componentDao.findComponentFunList(component.getId()));
            if (CollectionUtils.isNotEmpty(component.getWebFunList())) {
                List<String> funId = new ArrayList<>();
                component.getWebFunList().forEach(fun -> funId.add(fun.getId()));
                component.setWebFunIdList(funId);
            }
        }
        return component;
    }

    public int addComponent(ComponentForm.Add form) {
        return this.componentDao.addComponent(form);
    }

    public boolean modifyComponent(ComponentForm.Modify form) {
        return this.componentDao.modifyComponent(form) > 0;
    }

    @Transactional
    public boolean replaceComponent(ComponentForm.Replace form) {
        // Adds are inserted in one batch call, and then each one's function links are reset.
        if (CollectionUtils.isNotEmpty(form.getAddList())) {
            this.componentDao.addComponent(form.getAddList());
            for (ComponentForm.Add add : form.getAddList()) {
                // The id used for the links is the MD5 hex of the class id, computed here rather
                // than read back from the insert.
                String componentId = DigestUtils.md5Hex(add.getClassId());
                // Old links are deleted before the new ones are added, so the component ends with
                // exactly its webFunIds, or no links if that list is empty.
                this.componentDao.delComponentFun(new ComponentForm.DelFun().setComponentId(componentId));
                if (CollectionUtils.isNotEmpty(add.getWebFunIds())) {
                    this.componentDao.addComponentFun(new ComponentForm.AddFun().setComponentId(componentId).setFunIdList(add.getWebFunIds()));
                }
            }
        }
        if (CollectionUtils.isNotEmpty(form.getModifyList())) {
            this.componentDao.modifyComponent(form.getModifyList());
            for (ComponentForm.Modify modify : form.getModifyList()) {
                // Same reset as for adds, but keyed by the component's own id.
                this.componentDao.delComponentFun(new ComponentForm.DelFun().setComponentId(modify.getId()));
                if (CollectionUtils.isNotEmpty(modify.getWebFunIds())) {
                    this.componentDao.addComponentFun(new ComponentForm.AddFun().setComponentId(modify.getId()).setFunIdList(modify.getWebFunIds()));
                }
            }
        }
        if (CollectionUtils.isNotEmpty(form.getDelList())) {
            // Deleted components also lose their function links. The method always returns true,
            // and a runtime exception in any part rolls back all three parts.
            this.componentDao.delComponent(form.getDelList());
            for (String componentId : form.getDelList()) {
                this.componentDao.delComponentFun(new ComponentForm.DelFun().setComponentId(componentId));
            }
        }
        return true;
    }

}
