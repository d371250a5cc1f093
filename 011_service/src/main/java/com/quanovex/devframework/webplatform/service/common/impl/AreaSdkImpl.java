/*
 * Exposes area operations as CommonResult-wrapped calls over AreaService. Read methods pass the
 * service result straight through as a success. Each write method first runs
 * ValidationUtils.simpleValidate on its form and returns that message as a failure. Only then does
 * it apply its own checks before calling the service. addArea turns the incoming AreaArg.Add into
 * an AreaForm.Add, looking up the parent code and storing the resulting Area object.
 */
package com.quanovex.devframework.webplatform.service.common.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.common.AreaSdk;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;
import com.quanovex.devframework.webplatform.service.common.pojo.AreaForm;
import com.quanovex.devframework.webplatform.service.common.service.AreaService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COMMONAREA_SDK")
public class AreaSdkImpl implements AreaSdk {
  /**
   * Bean is picked by qualifier name; every method here delegates its storage work to this one
   * service.
   */
  @Autowired
  @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COMMONAREA_SERVICE")
  AreaService areaService;

  /**
   * No validation or null check here: whatever the service returns, including null or an empty
   * page, goes to returnSuccessWrapper unchanged.
   */
  public CommonResult<Page<Area>> findAreaPage(AreaArg.Search form, int curPage, int pageSize) {
    Page<Area> page = areaService.findAreaPage(form, curPage, pageSize);

    return CommonResult.returnSuccessWrapper(page);
  }

  @Override
  public CommonResult<List<Area>> findAreaList(AreaArg.Search form, int curPage, int pageSize) {
    List<Area> list = areaService.findAreaList(form, curPage, pageSize);

    return CommonResult.returnSuccessWrapper(list);
  }

  @Override
  public CommonResult<List<Area>> findAreaList(AreaArg.Search form) {
    List<Area> list = areaService.findAreaList(form);

    return CommonResult.returnSuccessWrapper(list);
  }

  public CommonResult<Area> getArea(AreaArg.Get form) {
    Area area = areaService.getArea(form);

    return CommonResult.returnSuccessWrapper(area);
  }

  public CommonResult<Void> addArea(AreaArg.Add form) {
    // Validation runs before any lookup, so an invalid form never reaches the service.
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }

    // Looks up the new code first; any existing area makes the add fail, which keeps area codes
    // unique as far as this method checks.
    Area area = areaService.getArea(new AreaArg.Get().setAreaCode(form.getAreaCode()));
    if (area != null) {
      return CommonResult.returnFailsWrapper("地区编码已经存在");
    }
    // Fields are copied one by one; parentCode is not copied as text but turned into an Area
    // below.
    AreaForm.Add addForm = new AreaForm.Add();
    addForm.setAreaCode(form.getAreaCode())
        .setAreaName(form.getAreaName())
        .setAreaShortName(form.getAreaShortName())
        .setJianPin(form.getJianPin())
        .setSpelling(form.getSpelling())
        .setMunicipality(form.getMunicipality())
        .setSpecial(form.getSpecial());
    // A null, empty or whitespace-only parent code leaves parent null, so the area is added with
    // no parent. A non-blank code that matches nothing fails before any insert.
    if (StringUtils.isNotBlank(form.getParentCode())) {
      Area parent = areaService.getArea(new AreaArg.Get().setAreaCode(form.getParentCode()));
      if (parent == null) {
        return CommonResult.returnFailsWrapper("父地区不存在");
      }
      addForm.setParent(parent);
    }
    // returnBoolWrapper turns a false from the service into a failure carrying the given message.
    boolean bool = areaService.addArea(addForm);

    return CommonResult.returnBoolWrapper(bool, "操作失败");
  }

  /**
   * Unlike addArea, no existence or duplicate-code check is done here; after validation the form
   * goes straight to the service.
   */
  public CommonResult<Void> editArea(AreaArg.Edit form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    boolean bool = this.areaService.editArea(form);

    return CommonResult.returnBoolWrapper(bool, "操作失败");
  }

  public CommonResult<Void> delArea(AreaArg.Del form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    // Deletion is refused while children exist. For example, deleting a code that still has child
    // areas returns failure and delArea is never called.
    if (this.areaService.existAreaChildren(form.getAreaCode())) {
      return CommonResult.returnFailsWrapper("存在子地区，无法删除");
    }
    boolean bool = this.areaService.delArea(form);

    return CommonResult.returnBoolWrapper(bool, "删除失败");
  }

  public CommonResult<Void> sortAreaDesc(AreaArg.Sort form) {
    CommonResult result = ValidationUtils.simpleValidate(form);
    if (result.isNotSuccess()) {
      return CommonResult.returnFailsWrapper(result.getMessage());
    }
    boolean bool = areaService.sortAreaDesc(form);

    return CommonResult.returnBoolWrapper(bool, "操作失败");
  }
}
