/*
 * Declares the operations on SMS template classifies: a count, page and list queries, a lookup,
 * add, modify, delete, and the two ordering operations, move and sort. Every query method takes
 * the same TemplateClassifyArg.Search, so one filter can drive a count, a page and a full list
 * alike.
 */
package com.quanovex.devframework.smsgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplateClassify;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateClassifyArg;

import java.util.List;

/**
 * getClassifyCount returns a Long inside the CommonResult, so a total is available apart from the
 * page and list calls. moveClassify and sortClassify take distinct argument types, Move and Sort,
 * so a change of parent and a change of order are separate requests.
 */
public interface SmsTemplateClassifySdk {
    /**
     * 获取短信模板分类总数
     * */
    CommonResult<Long> getClassifyCount(TemplateClassifyArg.Search search);


    /**
    * 获取短信模板分类分页数据
    */
    CommonResult<Page<SmsTemplateClassify>> findClassifyPage(TemplateClassifyArg.Search search,
                                                int pageNumber,
                                                int pageSize);

    /**
    * 获取短信模板分类数据
    */
    CommonResult<List<SmsTemplateClassify>> findClassifyList(TemplateClassifyArg.Search search,
                                                             int pageNumber,
                                                             int pageSize);

    /**
     * 获取短信模板分类数据
     */
    CommonResult<List<SmsTemplateClassify>> findClassifyList(TemplateClassifyArg.Search search);

    /**
    * 获取短信模板分类信息
    */
    CommonResult<SmsTemplateClassify> getClassify(TemplateClassifyArg.Get arg);

    /**
    * 添加短信模板分类信息
    */
    CommonResult<Void> addClassify(TemplateClassifyArg.Add arg);

    /**
    * 修改短信模板分类信息
    */
    CommonResult<Void> modifyClassify(TemplateClassifyArg.Modify arg);

    /**
     * 移动短信模板分类
     * */
    CommonResult<Void> moveClassify(TemplateClassifyArg.Move arg);

    /**
    * 删除短信模板分类信息
    */
    CommonResult<Void> delClassify(TemplateClassifyArg.Del arg);

    /**
     * 修改分类排序
     * */
    CommonResult<Void> sortClassify(TemplateClassifyArg.Sort arg);
}
