/*
 * Declares read and update operations for components: listing modules and classify levels,
 * counting and listing components, reading one component, and modifying or replacing one. There is
 * no add or delete method, and every method returns a CommonResult.
 */
package com.quanovex.devframework.webplatform.sdk.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;

import java.util.List;

public interface ComponentSdk {

    /**
     * findModuleList is the only method in this interface that takes no argument.
     */
    CommonResult<List<Component.Module>> findModuleList();

    CommonResult<List<Component.Classify>> findClassifyLevelList(ComponentArg.Classify arg);

    CommonResult<Long> findComponentCount(ComponentArg.Search arg);

    CommonResult<Page<Component>> findComponentPage(ComponentArg.Search arg, int pageNum, int pageSize);

    CommonResult<List<Component>> findComponentList(ComponentArg.Search arg, int startIndex, int count);

    CommonResult<List<Component>> findComponentList(ComponentArg.Search arg);

    CommonResult<Component> getComponent(ComponentArg.Get arg);

    CommonResult<Void> modifyComponent(ComponentArg.Modify arg);

    CommonResult<Void> replaceComponent(ComponentArg.Replace arg);
}
