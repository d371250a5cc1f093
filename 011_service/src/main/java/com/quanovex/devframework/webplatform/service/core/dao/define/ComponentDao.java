/*
 * Data-access contract for components and the funs attached to them. Add and modify each come in a
 * single-form version returning an int and a list version returning an int array, and delete takes
 * only a list of ids. Component–fun links are written with addComponentFun and delComponentFun and
 * read back by component id through findComponentFunList.
 */
package com.quanovex.devframework.webplatform.service.core.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.service.core.pojo.ComponentForm;

import java.util.List;

public interface ComponentDao {
    List<String> findModuleList();

    List<String> findClassifyLevelList(ComponentArg.Classify form);

    long findComponentCount(ComponentArg.Search form);

    Page<Component> findComponentPage(ComponentArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    Component getComponent(ComponentArg.Get form);

    int addComponent(ComponentForm.Add form);

    int[] addComponent(List<ComponentForm.Add> form);

    int modifyComponent(ComponentForm.Modify form);

    int[] modifyComponent(List<ComponentForm.Modify> form);

    int[] delComponent(List<String> ids);

    int[] addComponentFun(ComponentForm.AddFun componentFunForm);

    int delComponentFun(ComponentForm.DelFun componentFunForm);

    List<Fun> findComponentFunList(String componentId);
}
