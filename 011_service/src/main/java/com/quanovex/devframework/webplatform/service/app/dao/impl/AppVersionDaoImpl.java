/*
 * Runs the app-version reads and writes against table base_app_version through the injected
 * SpringJdbcHelper. Most statements are built with the fluent Sql builder, while delete and status
 * change use plain parameterised SQL. Searches sort by versionCode descending, so the newest
 * lookup only has to keep the first row. force is stored as 1 or 0, and its column name is
 * back-quoted wherever it appears.
 */
package com.quanovex.devframework.webplatform.service.app.dao.impl;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Criteria;
import com.quanovex.devframework.sql.Insert;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;
import com.quanovex.devframework.webplatform.service.app.config.BeanName;
import com.quanovex.devframework.webplatform.service.app.dao.define.AppVersionDao;
import com.quanovex.devframework.webplatform.service.app.pojo.AppVersionForm;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository(BeanName.APP_VERSION_DAO)
public class AppVersionDaoImpl implements AppVersionDao {
    @Autowired
    SpringJdbcHelper jdbcHelper;

    @Override
    public Page<AppVersion> findVersionPage(AppVersionArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList) {
        // The IfNotBlank and IfNotNull variants skip a filter when its argument is missing, so a
        // Search form with no fields set matches every row. A force of true becomes force = 1 and
        // false becomes force = 0.
        Sql sql = Sql.select()
                .from("base_app_version")
                .where()
                .andEqIfNotBlank("appOs", form.getAppOs())
                .andEqIfNotBlank("appType", form.getAppType())
                .andEqIfNotNull("status", form.getStatus())
                .andIfNotNull(form.getForce(), () -> form.getForce() ? Criteria.eq("`force`", 1) : Criteria.eq("`force`", 0))
                .orderBy()
                .desc("versionCode");
        return jdbcHelper.queryForPageBean(sql, AppVersion.class, curPage, pageSize, calCount, allList);
    }

    @Override
    public AppVersion getVersion(AppVersionArg.Get form) {
        Sql sql = Sql.select()
                .from("base_app_version")
                .where()
                .andEq("id", form.getId());
        return jdbcHelper.queryForBean(sql, AppVersion.class);
    }

    @Override
    public AppVersion getVersion(AppVersionArg.GetNewest form) {
        // Only rows with status 1 and the exact OS and type qualify. When curVersionCode is given,
        // only higher codes match: with current code 5, rows 6 and 7 match and the descending
        // order puts 7 first.
        Sql sql = Sql.select()
                .from("base_app_version")
                .where()
                .andEq("status", 1)
                .andEq("appOs", form.getAppOs())
                .andEq("appType", form.getAppType())
                .andGtIfNotNull("versionCode", form.getCurVersionCode())
                .andEqIfNotNull("`force`", form.getForce(), () -> form.getForce() ? 1 : 0)
                .orderBy()
                .desc("versionCode");
        // The helper is asked for a single row. Because of the descending order, that row holds
        // the highest matching versionCode.
        List<AppVersion> versions = jdbcHelper.queryForListBean(sql, AppVersion.class, 1, 1);
        if (versions != null && !versions.isEmpty()) {
            return versions.get(0);
        }
        // A null return means no active release matches the filters, for example when the caller
        // is already on the highest code.
        return null;
    }

    @Override
    public int addVersion(AppVersionForm.Add form) {
        // One timestamp is taken so that the row records a single updateTime.
        Date now = new Date();
        // New rows always start with status 0, and the newest lookup only returns status 1, so a
        // release stays hidden until its status is changed. Exactly one of the two fieldIf calls
        // applies: with no dictionary the type is stored as "default" with a fixed display name,
        // otherwise the dictionary's value and name are stored.
        Sql sql = Sql.insert("base_app_version")
                .field("appOs", form.getAppOs())
                .field("versionCode", form.getVersionCode())
                .field("versionName", form.getVersionName())
                .field("downLoadUrl", form.getDownLoadUrl())
                .field("des", form.getDes())
                .field("status", 0)
                .field("updateTime", now)
                .field("`force`", form.isForce() ? 1 : 0)
                .fieldIf(form.getAppType() == null, () -> Insert.fields().field("appType", "default").field("appTypeName", "通用版本"))
                .fieldIf(form.getAppType() != null, () -> Insert.fields().field("appType", form.getAppType().getDicValue()).field("appTypeName", form.getAppType().getDicName()));
        return jdbcHelper.insert(sql);
    }

    @Override
    public int editVersion(AppVersionArg.Edit form) {
        // Only non-null Edit fields are set, so omitted fields keep their stored values. The row's
        // status, appOs and appType are not changed here.
        Sql sql = Sql.update("base_app_version")
                .setIfNotNull("versionCode", form.getVersionCode())
                .setIfNotNull("versionName", form.getVersionName())
                .setIfNotNull("downLoadUrl", form.getDownLoadUrl())
                .setIfNotNull("des", form.getDes())
                .setIfNotNull("`force`", form.getForce(), () -> form.getForce() ? 1 : 0)
                .where()
                .andEq("id", form.getId());
        return jdbcHelper.update(sql);
    }

    @Override
    public int deleteAppVersion(AppVersionArg.Del form) {
        String sql = " delete from base_app_version where id=? ";
        // Deletes by id. The helper's update result is returned as is, so a missing id gives
        // whatever the helper reports for no matched rows.
        return jdbcHelper.update(sql, form.getId());
    }

    @Override
    public int changeAppVersionStatus(AppVersionArg.Status form) {
        // Stores whatever status value the caller passes. Only status 1 makes a row visible to the
        // newest-version lookup.
        String sql = "update base_app_version set status=? where id=? ";
        return jdbcHelper.update(sql, form.getStatus(), form.getId());
    }
}
