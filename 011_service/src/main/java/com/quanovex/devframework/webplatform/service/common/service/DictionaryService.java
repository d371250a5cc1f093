/*
 * Dictionary entries form a tree kept through DictionaryDao, and this service mostly forwards
 * calls to it. Add, delete and move change which entries have children, so each runs in one
 * transaction and then calls syncDictionaryLeaf on every parent it touched. A parent id of zero,
 * or null on add and move, counts as no parent and is skipped.
 */
package com.quanovex.devframework.webplatform.service.common.service;

import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;
import com.quanovex.devframework.webplatform.service.common.dao.define.DictionaryDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据字典服务
 */
@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COMMONDICTIONARY_SERVICE")
public class DictionaryService {

    @Autowired
    DictionaryDao dictionaryDao;

    public List<Dictionary> findDictionaryList(DictionaryArg.Search form) {
        return dictionaryDao.findDictionaryList(form);
    }

    public Dictionary getDictionary(DictionaryArg.Get form) {
        return dictionaryDao.getDictionary(form);
    }

    public boolean existDictionary(DictionaryArg.Get form) {
        return dictionaryDao.existDictionary(form);
    }

    @Transactional
    public boolean deleteDictionary(DictionaryArg.Del form) {

        // The parent id has to be read before the delete, because the row it comes from is removed
        // on the next step.
        long parentId = dictionaryDao.getDictionaryParentId(form.getId());

        dictionaryDao.deleteDictionary(form);

        if (parentId > 0)
            dictionaryDao.syncDictionaryLeaf(parentId);

        return true;
    }

    @Transactional
    public long addDictionary(DictionaryArg.Add form) {
        long id = dictionaryDao.addDictionary(form);
        if (form.getParentId() != null && form.getParentId() > 0)
            dictionaryDao.syncDictionaryLeaf(form.getParentId());
        return id;
    }

    public boolean editDictionary(DictionaryArg.Edit form) {
        return dictionaryDao.editDictionary(form) > 0;
    }

    public long getChildDictionaryCount(Long id) {
        return dictionaryDao.getChildDictionaryCount(id);
    }

    @Transactional
    public boolean moveDictionary(DictionaryArg.Move form) {
        // Read before the move, because afterwards the row reports its new parent; both parents
        // are then resynced, so moving an entry from parent 3 to parent 7 syncs 7 first and then
        // 3.
        long oldParentId = dictionaryDao.getDictionaryParentId(form.getId());

        dictionaryDao.moveDictionary(form);

        if (form.getParentId() != null && form.getParentId() > 0)
            dictionaryDao.syncDictionaryLeaf(form.getParentId());
        if (oldParentId > 0)
            dictionaryDao.syncDictionaryLeaf(oldParentId);
        return true;
    }

    public boolean sortDictionaryDesc(DictionaryArg.Sort form) {
        // Passes true as the second argument, as AreaService.sortAreaDesc does, and the method
        // returns true whatever the DAO does.
        dictionaryDao.sortDictionary(form.getIds(), true);
        return true;
    }

    public boolean changeDictionaryStatus(DictionaryArg.Status form) {
        return dictionaryDao.changeDictionaryStatus(form) > 0;
    }

}
