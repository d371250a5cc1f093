/*
 * Data-access contract for the data dictionary, a tree of entries linked by parentId that carries
 * a platform scope, a status, a sort value and a leaf flag.
 */
package com.quanovex.devframework.webplatform.service.common.dao.define;

import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;

import java.util.List;

/**
 * 数据字典
 *
 */
public interface DictionaryDao {

    List<Dictionary> findDictionaryList(DictionaryArg.Search form);

    Dictionary getDictionary(DictionaryArg.Get form);

    /**
     * Takes the same form as getDictionary but answers only whether a matching live row exists.
     */
    boolean existDictionary(DictionaryArg.Get form);

    int deleteDictionary(DictionaryArg.Del form);

    long addDictionary(DictionaryArg.Add form);

    int editDictionary(DictionaryArg.Edit form);

    long getChildDictionaryCount(Long parentId);

    int syncDictionaryLeaf(Long id);

    int moveDictionary(DictionaryArg.Move form);

    int[] sortDictionary(List<Long> idList, boolean desc);

    int changeDictionaryStatus(DictionaryArg.Status form);

    /**
     * Returns a primitive long, so a lookup cannot report "no row" as null.
     */
    long getDictionaryParentId(Long id);



}
