/*
 * Defines data access for app-version records: a paged filtered search, lookup by id, lookup of
 * the newest matching release, insert, partial edit, delete and status change.
 */
package com.quanovex.devframework.webplatform.service.app.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;
import com.quanovex.devframework.webplatform.service.app.pojo.AppVersionForm;

public interface AppVersionDao {

    Page<AppVersion> findVersionPage(AppVersionArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList);

    AppVersion getVersion(AppVersionArg.Get form);

    /**
     * This overload is chosen by argument type and returns at most one row, the newest matching
     * release, rather than looking a row up by id.
     */
    AppVersion getVersion(AppVersionArg.GetNewest form);

    int addVersion(AppVersionForm.Add form);

    int editVersion(AppVersionArg.Edit form);

    int deleteAppVersion(AppVersionArg.Del form);

    int changeAppVersionStatus(AppVersionArg.Status form);
}
