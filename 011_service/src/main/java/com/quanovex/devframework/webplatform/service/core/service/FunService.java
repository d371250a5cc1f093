/*
 * Thin service over FunDao for function records: role-function queries, function queries, module
 * and classification lists, and add, modify and replace writes. Each query comes in three forms,
 * and all three call the same DAO page method. The Page form passes true as the fourth argument.
 * The paged list form passes false and unwraps getResult(). The full list form passes 0, 0 and
 * true as the fifth argument. Module and classification lists are built here from raw strings the
 * DAO returns, and classification paths are expanded into parent and child nodes. replaceFun runs
 * adds, modifies and deletes in one transaction.
 */
package com.quanovex.devframework.webplatform.service.core.service;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;
import com.quanovex.devframework.webplatform.service.core.dao.define.FunDao;
import com.quanovex.devframework.webplatform.service.core.pojo.FunForm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREFUN_SERVICE")
public class FunService {

    @Autowired
    FunDao funDao;

    public Page<RoleFun> findRoleFunPage(FunArg.RoleSearch form, int curPage, int pageSize) {
        // Returns the DAO's Page unchanged, with the fourth flag true; the list variants below
        // pass false there.
        return this.funDao.findRoleFunPage(form,curPage,pageSize,true,false);
    }

    public List<RoleFun> findRoleFunList(FunArg.RoleSearch form, int curPage, int pageSize) {
        return this.funDao.findRoleFunPage(form,curPage,pageSize,false,false).getResult();
    }

    public List<RoleFun> findRoleFunList(FunArg.RoleSearch form) {
        // Page number and size are both 0 here, with the last flag set to true, so the result is
        // not limited to one page.
        return this.funDao.findRoleFunPage(form,0,0,false,true).getResult();
    }

    /**
     * Turns each distinct module string from the DAO into a Module whose id and name are both that
     * string. An empty result from the DAO yields an empty list, never null.
     */
    public List<Fun.Module> findModuleList() {
        List<Fun.Module> moduleList = new ArrayList<>();
        List<String> list = this.funDao.findModuleList();
        if (CollectionUtils.isNotEmpty(list)) {
            Fun.Module module = null;
            for (String str : list) {
                module = new Fun.Module();
                // A blank module value is shown under a fixed display name with id "", so callers
                // can still select it.
                if (StringUtils.isBlank(str)) {
                    module.setName("系统功能").setId("");
                } else {
                    module.setId(str).setName(str);
                }
                moduleList.add(module);
            }
        }
        return moduleList;
    }

    /**
     * Builds a flat list of classification nodes from comma-joined paths, adding every ancestor of
     * a path as its own node. A node's id is its path prefix, and its parentId is the prefix one
     * level up, or "" at the top. idSet keeps one node per id across all entries, and the first
     * node seen for an id wins.
     */
    public List<Fun.Classify> findClassifyLevelList(FunArg.Classify form) {
        List<Fun.Classify> classifyList = new ArrayList<>();
        List<String> list = this.funDao.findClassifyLevelList(form);
        if (CollectionUtils.isNotEmpty(list)) {
            Set<String> idSet = new HashSet<>();
            for(String classifyLevel : list) {
                Fun.Classify tmp = null;
                Fun.Classify classify = null;
                if (StringUtils.isBlank(classifyLevel)) {
                    classify = new Fun.Classify();
                    // A blank path becomes a single top-level node with id "" and parentId "".
                    classify.setId("").setName("无分类").setParentId("");
                } else {
                    // StringUtils.split drops empty tokens, so "a,,b" gives the two parts a and b.
                    String[] classifies = StringUtils.split(classifyLevel,",");
                    if (classifies.length == 1) {
                        classify = new Fun.Classify();
                        // A one-part path keeps the unsplit string as its id and adds no
                        // ancestors.
                        classify.setId(classifyLevel).setName(classifyLevel).setParentId("");
                    } else {
                        // Walks from the deepest level up. For "a,b,c" this adds the id "a,b,c"
                        // (name c, parent "a,b"), then "a,b" (name b, parent "a"), then "a" (name
                        // a, parent ""). Each child is listed before its ancestors.
                        for (int i = classifies.length-1;i>=0;i--) {
                            tmp = new Fun.Classify();
                            tmp.setId(StringUtils.join(ArrayUtils.subarray(classifies,0,i+1),",")).setName(classifies[i]);
                            if (i == 0) {
                                tmp.setParentId("");
                            } else {
                                tmp.setParentId(StringUtils.join(ArrayUtils.subarray(classifies,0,i),","));
                            }
                            // Skips ancestors already added by an earlier path. For example, "a,b"
                            // followed by "a,c" adds "a" only once.
                            if (!idSet.contains(tmp.getId())) {
                                idSet.add(tmp.getId());
                                classifyList.add(tmp);
                            }
                        }
                    }
                }
                // classify is set only in the blank and one-part branches; the multi-part branch
                // has already added its nodes inside the loop.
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

    public long findFunCount(FunArg.Search form) {
        return this.funDao.findFunCount(form);
    }
    public Page<Fun> findFunPage(FunArg.Search form, int curPage, int pageSize) {
        return this.funDao.findFunPage(form,curPage,pageSize,true, false);
    }

    public List<Fun> findFunList(FunArg.Search form, int curPage, int pageSize) {
        return this.funDao.findFunPage(form,curPage,pageSize,false, false).getResult();
    }
    public List<Fun> findFunList(FunArg.Search form) {
        return this.funDao.findFunPage(form,0,0,false, true).getResult();
    }
    public Fun getFun(FunArg.Get form) {
        return this.funDao.getFun(form);
    }

    public int addFun(FunForm.Add form) {
        return this.funDao.addFun(form);
    }

    public boolean modifyFun(FunForm.Modify form) {
        // Maps the DAO's affected-row count to a boolean, so updating zero rows returns false.
        return this.funDao.modifyFun(form) > 0;
    }

    /**
     * The three batch calls share one transaction, so a failure in a later step rolls back the
     * earlier ones. Each list is skipped when it is null or empty. The method returns true
     * whenever no exception is thrown.
     */
    @Transactional
    public boolean replaceFun(FunForm.Replace form) {
        if (CollectionUtils.isNotEmpty(form.getAddList()))
            this.funDao.addFun(form.getAddList());
        if (CollectionUtils.isNotEmpty(form.getModifyList()))
            this.funDao.modifyFun(form.getModifyList());
        if (CollectionUtils.isNotEmpty(form.getDelList()))
            this.funDao.delFun(form.getDelList());
        return true;
    }
}
