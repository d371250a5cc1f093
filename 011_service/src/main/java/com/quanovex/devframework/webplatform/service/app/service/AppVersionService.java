/*
 * Thin Spring service that hands each application-version call to the injected AppVersionDao and
 * turns its int results into booleans. Both list methods share one DAO query and differ only in
 * the two trailing flags and in which argument pair they pass.
 */
package com.quanovex.devframework.webplatform.service.app.service;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;
import com.quanovex.devframework.webplatform.service.app.dao.define.AppVersionDao;
import com.quanovex.devframework.webplatform.service.app.pojo.AppVersionForm;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 应用版本服务
 *
 */
@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_APPAPP_VERSION_SERVICE")
public class AppVersionService {

    /**
     * Injected by type; the class holds no other state.
     */
    @Autowired
    AppVersionDao versionDao;


    public Page<AppVersion> findVersionPage(AppVersionArg.Search form, int curPage, int pageSize){
        return versionDao.findVersionPage(form,curPage,pageSize,true,false);
    }

    /**
     * Reuses findVersionPage with the flags reversed (false, true), so top and limit land in the
     * slots that findVersionPage fills with curPage and pageSize.
     */
    public Page<AppVersion> findVersionList(AppVersionArg.Search form, int top,int limit){
        return versionDao.findVersionPage(form,top,limit,false,true);
    }

    public AppVersion getVersion(AppVersionArg.Get form){
       return versionDao.getVersion(form);
    }

    public AppVersion getVersion(AppVersionArg.GetNewest form){
        return versionDao.getVersion(form);
    }

    /**
     * True only when the DAO returns a count above zero, so 0 or a negative value gives false; the
     * edit, delete and status methods below follow the same rule.
     */
    public boolean addVersion(AppVersionForm.Add form){
        return versionDao.addVersion(form)>0;
    }

    public boolean editVersion(AppVersionArg.Edit form){
        return versionDao.editVersion(form)>0;
    }

    public boolean deleteAppVersion(AppVersionArg.Del form){
        return versionDao.deleteAppVersion(form)>0;
    }

    public boolean changeAppVersionStatus(AppVersionArg.Status form){
        return versionDao.changeAppVersionStatus(form)>0;
    }
}
