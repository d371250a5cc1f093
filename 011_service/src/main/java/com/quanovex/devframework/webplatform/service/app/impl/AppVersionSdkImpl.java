/*
 * Exposes the app-version operations as the SDK and wraps each service result in a CommonResult.
 * Reads pass straight to AppVersionService and are always wrapped as success, whatever they
 * return. Each write first runs ValidationUtils.simpleValidate on its argument and returns the
 * failure message if validation fails. Otherwise it calls the service and turns the boolean result
 * into success or a fixed failure message. Adding a version also resolves the optional app-type id
 * to a Dictionary entry through DictionaryService before copying the SDK argument into the
 * internal AppVersionForm.Add.
 */
package com.quanovex.devframework.webplatform.service.app.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.app.AppVersionSdk;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;
import com.quanovex.devframework.webplatform.service.app.config.BeanName;
import com.quanovex.devframework.webplatform.service.app.pojo.AppVersionForm;
import com.quanovex.devframework.webplatform.service.app.service.AppVersionService;
import com.quanovex.devframework.webplatform.service.common.service.DictionaryService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(BeanName.APP_VERSION_SDK)
public class AppVersionSdkImpl implements AppVersionSdk {
    @Autowired
    AppVersionService versionService;
    @Autowired
    DictionaryService dictionaryService;

    @Override
    public CommonResult<Page<AppVersion>> findVersionPage(AppVersionArg.Search form, int curPage, int pageSize) {
        Page<AppVersion> page = versionService.findVersionPage(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<Page<AppVersion>> findVersionList(AppVersionArg.Search form, int curPage, int pageSize) {
        Page<AppVersion> page = versionService.findVersionList(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<AppVersion> getVersion(AppVersionArg.Get form) {
        AppVersion version = versionService.getVersion(form);
        return CommonResult.returnSuccessWrapper(version);
    }

    @Override
    public CommonResult<AppVersion> getVersion(AppVersionArg.GetNewest form) {
        // A null from the service is still wrapped as a success, so callers must check the payload
        // to tell "no newer version" from a real result.
        AppVersion version = versionService.getVersion(form);
        return CommonResult.returnSuccessWrapper(version);
    }

    @Override
    public CommonResult<Void> addVersion(AppVersionArg.Add form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) return CommonResult.returnFailsWrapper(result.getMessage());
        // The SDK argument carries only a type id, while the internal form holds the whole
        // dictionary entry so that the DAO can store both its value and its name.
        AppVersionForm.Add addForm = new AppVersionForm.Add();
        addForm.setAppOs(form.getAppOs())
                .setVersionCode(form.getVersionCode())
                .setVersionName(form.getVersionName())
                .setDownLoadUrl(form.getDownLoadUrl())
                .setForce(form.isForce())
                .setDes(form.getDes());
                // With no type id, the form's appType stays null and the DAO stores the default
                // type.
                if (form.getAppTypeId() != null) {
                    Dictionary dictionary = dictionaryService.getDictionary(new DictionaryArg.Get().setId(form.getAppTypeId()));
                    // An unknown id fails before anything is written.
                    if (dictionary == null) return CommonResult.returnFailsWrapper("App类型不存在");
                    // A blank dictionary value is rejected because the DAO stores getDicValue() as
                    // the row's appType.
                    if (StringUtils.isBlank(dictionary.getDicValue())) return CommonResult.returnFailsWrapper("App类型值没有配置");
                    addForm.setAppType(dictionary);
                }
        boolean bool = versionService.addVersion(addForm);
        // A false result from the service becomes a failure carrying the fixed message, and true
        // becomes a success with no payload.
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> editVersion(AppVersionArg.Edit form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) return CommonResult.returnFailsWrapper(result.getMessage());
        // The validated Edit argument goes to the service unchanged, and its null fields are later
        // skipped by the DAO's partial update.
        boolean bool = versionService.editVersion(form);
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> deleteAppVersion(AppVersionArg.Del form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) return CommonResult.returnFailsWrapper(result.getMessage());
        boolean bool = versionService.deleteAppVersion(form);
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> changeAppVersionStatus(AppVersionArg.Status form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) return CommonResult.returnFailsWrapper(result.getMessage());
        // Validation runs before the status write. The service's boolean is then mapped the same
        // way as in the other write methods.
        boolean bool = versionService.changeAppVersionStatus(form);
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }
}
