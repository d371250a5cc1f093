/*
 * Exposes data-dictionary operations as CommonResult-wrapped calls over DictionaryService. Entries
 * are found either by id or by a dicCode plus platform pair, and can have a parent entry. Each
 * write method first runs ValidationUtils.simpleValidate and returns its message on failure.
 * addDictionary and editDictionary also check that a code is not already taken on the platform.
 * addDictionary and moveDictionary check that the parent exists before calling the service.
 */
package com.quanovex.devframework.webplatform.service.common.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.common.DictionarySdk;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;
import com.quanovex.devframework.webplatform.service.common.service.DictionaryService;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COMMONDICTIONARY_SDK")
public class DictionarySdkImpl implements DictionarySdk {
  @Autowired
  @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COMMONDICTIONARY_SERVICE")
  DictionaryService dictionaryService;

  public CommonResult<List<Dictionary>> findDictionaryList(DictionaryArg.Search form) {
    List<Dictionary> list = dictionaryService.findDictionaryList(form);

    return CommonResult.returnSuccessWrapper(list);
  }

  public CommonResult<Dictionary> getDictionary(DictionaryArg.Get form) {
    Dictionary dictionary = dictionaryService.getDictionary(form);

    return CommonResult.returnSuccessWrapper(dictionary);
  }

  public CommonResult<Void> deleteDictionary(DictionaryArg.Del form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    boolean bool = dictionaryService.deleteDictionary(form);

    return CommonResult.returnBoolWrapper(bool, "操作失败");
  }

  public CommonResult<Long> addDictionary(DictionaryArg.Add form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    // This first duplicate check uses the platform as the caller sent it; a blank code skips it
    // entirely.
    if (StringUtils.isNotBlank(form.getDicCode())) {
      if (dictionaryService.existDictionary(new DictionaryArg.Get().setDicCode(form.getDicCode()).setPlatform(form.getPlatform()))) {
        return CommonResult.returnFailsWrapper("字典Code已经存在");
      }
    }

    // parentId wins over parentCode. When both are absent, checkParent stays false and the entry
    // is added with no parent under the form's own platform.
    Dictionary parent = null;
    boolean checkParent = false;
    if (form.getParentId() != null) {
      parent = dictionaryService.getDictionary(new DictionaryArg.Get().setId(form.getParentId()));
      checkParent = true;
    } else if (StringUtils.isNotBlank(form.getParentCode())) {
      // A parent looked up by code is searched only on the form's platform.
      parent = dictionaryService.getDictionary(new DictionaryArg.Get().setDicCode(form.getParentCode()).setPlatform(form.getPlatform()));
      checkParent = true;
    }
    if (checkParent) {
      if (parent == null) {
        return CommonResult.returnFailsWrapper("父类不存在");
      }
      // The child takes the parent's platform, replacing the one in the form. parentId is filled
      // in even when the parent was given by code, so the service always receives an id.
      form.setPlatform(parent.getPlatform());
      form.setParentId(parent.getId());
      // The code is checked again because the platform may have just changed. Example: form
      // platform A, parent on platform B; code "x" is free on A but taken on B, so the add passes
      // the first check and fails here.
      if (StringUtils.isNotBlank(form.getDicCode())
          && dictionaryService.existDictionary(new DictionaryArg.Get().setDicCode(form.getDicCode()).setPlatform(form.getPlatform()))) {
        return CommonResult.returnFailsWrapper("字典Code已经存在");
      }
    }
    long id = dictionaryService.addDictionary(form);
    // Success means a positive id; the new id is returned as the result data.
    return CommonResult.returnBoolWrapper(id > 0, "操作失败", id);
  }

  public CommonResult<Void> editDictionary(DictionaryArg.Edit form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    // The entry being edited must exist by id before its code is checked.
    Dictionary dictionary = dictionaryService.getDictionary(new DictionaryArg.Get().setId(form.getId()));
    if (dictionary == null) {
      return CommonResult.returnFailsWrapper("数据字典不存在");
    }
    // A matching code is allowed only when it belongs to this same entry. Objects.equals compares
    // the ids by value. The lookup uses the platform from the form, not the stored one.
    if (StringUtils.isNotBlank(form.getDicCode())) {
      Dictionary newDictionary = dictionaryService.getDictionary(new DictionaryArg.Get().setDicCode(form.getDicCode()).setPlatform(form.getPlatform()));
      if (newDictionary != null) {
        if (!Objects.equals(newDictionary.getId(), dictionary.getId())) {
          return CommonResult.returnFailsWrapper("字典Code已经存在");
        }
      }
    }
    boolean bool = dictionaryService.editDictionary(form);
    return CommonResult.returnBoolWrapper(bool, "操作失败");
  }

  public CommonResult<Void> moveDictionary(DictionaryArg.Move form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    // A parentId of 0 is accepted without any lookup; any other value must name an existing entry.
    if (form.getParentId() != 0 && !dictionaryService.existDictionary(new DictionaryArg.Get().setId(form.getParentId()))) {
      return CommonResult.returnFailsWrapper("父数据字典不存在");
    }
    boolean bool = dictionaryService.moveDictionary(form);

    return CommonResult.returnBoolWrapper(bool, "操作失败");
  }

  public CommonResult<Void> sortDictionaryDesc(DictionaryArg.Sort form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    boolean bool = dictionaryService.sortDictionaryDesc(form);

    return CommonResult.returnBoolWrapper(bool, "操作失败");
  }

  public CommonResult<Void> changeDictionaryStatus(DictionaryArg.Status form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    boolean bool = dictionaryService.changeDictionaryStatus(form);
    return CommonResult.returnBoolWrapper(bool, "操作失败");
  }
}
