// Stand-in for the SMS gateway back end (in-memory): the tree of template classes.
package com.quanovex.devframework.stubs.smsgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.LevelTreeQuery;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.smsgateway.sdk.SmsTemplateClassifySdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplateClassify;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateClassifyArg;
import com.quanovex.devframework.stubs.common.MemoryPaging;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsTemplateClassifyStub implements SmsTemplateClassifySdk {

    private static final LevelTreeQuery.SortAction<SmsTemplateClassify> TREE = new LevelTreeQuery.SortAction<SmsTemplateClassify>() {
        public String getId(SmsTemplateClassify o) {
            return String.valueOf(o.getId());
        }

        public String getParentId(SmsTemplateClassify o) {
            return o.getParentId() == null ? "" : o.getParentId().toString();
        }

        public void initChildList(SmsTemplateClassify o) {
            o.setChildList(new ArrayList<>());
        }

        public void addChild(SmsTemplateClassify o, SmsTemplateClassify child) {
            o.getChildList().add(child);
        }

        public void setChildList(SmsTemplateClassify o, List<SmsTemplateClassify> childList) {
            o.setChildList(childList);
        }

        public void removeChild(SmsTemplateClassify o) {
            o.setChildList(null);
        }

        public List<SmsTemplateClassify> getChildList(SmsTemplateClassify o) {
            return o.getChildList();
        }
    };

    private final Map<Long, SmsTemplateClassify> classifies = new TreeMap<>();
    private final AtomicLong ids = new AtomicLong();

    @Autowired
    SmsTemplateStub smsTemplateStub;

    synchronized boolean exists(Long id) {
        return classifies.containsKey(id);
    }

    /**
     * Ids of the classes a level query selects (as a flat list).
     */
    synchronized Set<Long> levelIds(LevelTreeQuery query) {
        Set<Long> set = new HashSet<>();
        for (SmsTemplateClassify one : query.setSortToTree(false).sort(copyAll(), TREE)) {
            set.add(one.getId());
        }
        return set;
    }

    private List<SmsTemplateClassify> copyAll() {
        List<SmsTemplateClassify> list = new ArrayList<>();
        for (SmsTemplateClassify one : classifies.values()) {
            list.add(new SmsTemplateClassify().setId(one.getId()).setName(one.getName()).setParentId(one.getParentId()).setSort(one.getSort()));
        }
        list.sort(Comparator.comparingInt(SmsTemplateClassify::getSort));
        return list;
    }

    private int nextSort(Long parentId) {
        int sort = 0;
        for (SmsTemplateClassify one : classifies.values()) {
            if (Objects.equals(one.getParentId(), parentId)) {
                sort = Math.max(sort, one.getSort());
            }
        }
        return sort + 1;
    }

    @Override
    public CommonResult<Long> getClassifyCount(TemplateClassifyArg.Search search) {
        return CommonResult.returnSuccessWrapper((long) findClassifyList(search).getData().size());
    }

    @Override
    public CommonResult<Page<SmsTemplateClassify>> findClassifyPage(TemplateClassifyArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findClassifyList(search).getData(), pageNumber, pageSize));
    }

    @Override
    public CommonResult<List<SmsTemplateClassify>> findClassifyList(TemplateClassifyArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findClassifyList(search).getData(), pageNumber, pageSize).getResult());
    }

    /**
     * Filters by id, ids and parentId; a level search then arranges the classes as a (sub)tree or
     * a list in tree order.
     */
    @Override
    public synchronized CommonResult<List<SmsTemplateClassify>> findClassifyList(TemplateClassifyArg.Search search) {
        List<SmsTemplateClassify> list = new ArrayList<>();
        for (SmsTemplateClassify one : copyAll()) {
            if ((search.getId() == null || search.getId() == one.getId())
                    && (search.getIds() == null || search.getIds().contains(one.getId()))
                    && (search.getParentId() == null || search.getParentId().equals(one.getParentId()))) {
                list.add(one);
            }
        }
        if (search.getLevelSearch() != null) {
            list = search.getLevelSearch().sort(list, TREE);
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public synchronized CommonResult<SmsTemplateClassify> getClassify(TemplateClassifyArg.Get arg) {
        SmsTemplateClassify one = classifies.get(arg.getId());
        return CommonResult.returnBoolWrapper(one != null, "分类不存在", one);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> addClassify(TemplateClassifyArg.Add arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        if (arg.getParentId() != null && !classifies.containsKey(arg.getParentId())) {
            return CommonResult.returnFailsWrapper("父级分类不存在");
        }
        SmsTemplateClassify one = new SmsTemplateClassify().setId(ids.incrementAndGet()).setName(arg.getName())
                .setParentId(arg.getParentId()).setSort(nextSort(arg.getParentId()));
        classifies.put(one.getId(), one);
        return CommonResult.returnSuccessWrapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> modifyClassify(TemplateClassifyArg.Modify arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        SmsTemplateClassify one = classifies.get(arg.getId());
        if (one == null) {
            return CommonResult.returnFailsWrapper("分类不存在");
        }
        if (arg.getName() != null) {
            one.setName(arg.getName());
        }
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Hangs a class (with its subtree) under another parent, or at the top when parentId is null;
     * never under itself or one of its own descendants.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> moveClassify(TemplateClassifyArg.Move arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        SmsTemplateClassify one = classifies.get(arg.getId());
        if (one == null) {
            return CommonResult.returnFailsWrapper("分类不存在");
        }
        if (arg.getParentId() != null) {
            if (!classifies.containsKey(arg.getParentId())) {
                return CommonResult.returnFailsWrapper("父级分类不存在");
            }
            if (levelIds(new LevelTreeQuery().setLevelId(one.getId())).contains(arg.getParentId())) {
                return CommonResult.returnFailsWrapper("不能移动到自身或下级分类");
            }
        }
        one.setSort(nextSort(arg.getParentId())).setParentId(arg.getParentId());
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Deletes an empty class: one without sub-classes and templates.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CommonResult<Void> delClassify(TemplateClassifyArg.Del arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        // asked before taking this lock: the template store asks this one while holding its own
        if (smsTemplateStub.hasClassify(arg.getId())) {
            return CommonResult.returnFailsWrapper("分类下存在短信模板");
        }
        synchronized (this) {
            if (!classifies.containsKey(arg.getId())) {
                return CommonResult.returnFailsWrapper("分类不存在");
            }
            for (SmsTemplateClassify one : classifies.values()) {
                if (arg.getId().equals(one.getParentId())) {
                    return CommonResult.returnFailsWrapper("请先删除下级分类");
                }
            }
            classifies.remove(arg.getId());
        }
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Swaps the order of a class with a sibling: the one named, else the nearest one above (up) or
     * below.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> sortClassify(TemplateClassifyArg.Sort arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        SmsTemplateClassify one = classifies.get(arg.getId());
        if (one == null) {
            return CommonResult.returnFailsWrapper("分类不存在");
        }
        SmsTemplateClassify sibling = arg.getSiblingId() == null ? null : classifies.get(arg.getSiblingId());
        if (arg.getSiblingId() == null) {
            for (SmsTemplateClassify other : classifies.values()) {
                if (other != one && Objects.equals(other.getParentId(), one.getParentId())
                        && (arg.isUp() ? other.getSort() < one.getSort() && (sibling == null || other.getSort() > sibling.getSort())
                        : other.getSort() > one.getSort() && (sibling == null || other.getSort() < sibling.getSort()))) {
                    sibling = other;
                }
            }
        }
        if (sibling == null || !Objects.equals(sibling.getParentId(), one.getParentId())) {
            return CommonResult.returnFailsWrapper("没有可交换顺序的同级分类");
        }
        int sort = one.getSort();
        one.setSort(sibling.getSort());
        sibling.setSort(sort);
        return CommonResult.returnSuccessWrapper();
    }
}
