/*
 * Declares the dictionary operations, each taking one nested DictionaryArg type and wrapping its
 * outcome in a CommonResult. addDictionary returns a Long payload while the other write calls
 * return Void, and the search returns a full list with no paging arguments.
 */
package com.quanovex.devframework.webplatform.sdk.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;

import java.util.List;

/**
 * 系统字典sdk
 *
 */
public interface DictionarySdk {

    CommonResult<List<Dictionary>> findDictionaryList(DictionaryArg.Search arg);

    CommonResult<Dictionary> getDictionary(DictionaryArg.Get arg);

    CommonResult<Void> deleteDictionary(DictionaryArg.Del arg);

    CommonResult<Long> addDictionary(DictionaryArg.Add arg);

    CommonResult<Void> editDictionary(DictionaryArg.Edit arg);

    CommonResult<Void> moveDictionary(DictionaryArg.Move arg);

    CommonResult<Void> sortDictionaryDesc(DictionaryArg.Sort arg);

    CommonResult<Void> changeDictionaryStatus(DictionaryArg.Status arg);
}
