/*
 * Seeds the data the platform needs when the Spring bean is initialised. It creates the root
 * platform, then gives each platform an admin role, a default role and a default menu, and last
 * ensures a root account and user with id 0. Every step first checks whether its data exists and
 * inserts only if it is missing, so repeated startups leave existing rows alone. The order
 * matters: the root platform must exist before platforms are listed, and the root default menu
 * must exist before the root account is built, since the account references it.
 */
package com.quanovex.devframework.webplatform.service.core.service;

import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.service.core.dao.define.PlatformDao;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformMenuForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformRoleForm;

import java.util.Date;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREINIT_SERVICE")
public class InitService implements InitializingBean, DisposableBean {

    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE")
    PlatformService platformService;

    @Autowired
    PlatformDao platformDao;

    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SERVICE")
    AccountService accountService;

    @Autowired
    SpringJdbcHelper jdbcHelper;

    /**
     * 初始化根平台数据
     */
    private void initRootPlatform() {
        // Counts root platforms first, so the insert below runs only when none exists.
        long count = this.platformService.getPlatformCount(new PlatformArg.Search().setPlatform("root"));
        if (count == 0L) {
            Sql sql = Sql.insert("base_platform").field("platform","root")
                    .field("name","运维平台").field("des","系统使用的基础平台")
                    .field("enabled",1)
                    .field("del",0);
            this.jdbcHelper.insert(sql);
        }
    }

    /**
     * 初始化根平台用户数据
     */
    private void initRootInfo() {
        // Looks for the account with id 0 on the root platform, not just any account named root.
        long count = this.accountService.getAccountCount(new AccountArg.Search().setId(0L).setPlatform("root"));
        if (count == 0L) {
            // Before re-creating the account, clears any other account named root and any rows
            // that still hold id 0 in the account and account-role tables, so the id reassignment
            // below does not clash.
            this.accountService.delAccount(new AccountArg.Del().setAccount("root"));
            Sql sql = Sql.delete("base_account").where().andEq("id",0);
            this.jdbcHelper.update(sql);

            sql = Sql.delete("base_account_role").where().andEq("accountId",0);
            this.jdbcHelper.update(sql);

            Date now = new Date();
            // The initial password is stored as an MD5 hex digest, and needResetPwd is set to
            // true, so the user must change it.
            String pwd = DigestUtils.md5Hex("root2root");
            // Uses the first default menu of the root platform. get(0) throws if there is none,
            // which is why afterPropertiesSet runs initPlatformInfo first.
            long menuId = this.platformService.findMenuList(new PlatformMenuArg.Search().setPlatform("root").setDefaults(true)).get(0).getId();
            sql = Sql.insert("base_account").field("account","root").field("pwd",pwd)
                    .field("platform","root").field("userPlatform","").field("menuId",menuId)
                    .field("roleIds","").field("roleNames","").field("status",0)
                    .field("needResetPwd",true).field("createTime",now).field("updateTime",now)
                    .field("del",0);
            // The insert takes a generated id, which is then rewritten to 0. Code elsewhere
            // identifies the root account by id 0, as the count check above does.
            long accountId = this.jdbcHelper.insertReturnFieldNumber(sql).longValue();
            sql = Sql.update("base_account").set("id",0).where().andEq("id",accountId);
            this.jdbcHelper.update(sql);
        }

        // Checked separately from the account branch, so a missing user row is restored even when
        // the account already exists.
        Sql sql = Sql.selectCount().from("base_user").where().andEq("userId",0);
        count = this.jdbcHelper.queryForNumber(sql);
        if (count == 0) {
            Date now = new Date();
            sql = Sql.insert("base_user").field("userId",0).field("name","root")
                    .field("photo","").field("mobile","10000000000")
                    .field("email","admin@platform.example").field("createTime",now).field("updateTime",now);
            this.jdbcHelper.insert(sql);
        }
    }
    /**
     * 初始化平台角色数据
     * 包含普通用户与管理员角色数据
     * 包含默认通用菜单数据
     * 一律为系统角色数据
     */
    private void initPlatformInfo(String platform) {
        // Each of the three checks below is independent, so a platform missing only its default
        // menu gets just the menu. All seeded roles are marked as system roles with canDel false.
        long count = this.platformDao.getRoleCount(new PlatformRoleArg.Search().setPlatform(platform).setAdmin(true));
        if (count == 0L) {
            this.platformDao.addRole(new PlatformRoleForm.Add()
                    .setPlatform(platform).setSysRole(true).setAdmin(true)
                    .setDefaults(false).setCanDel(false).setName("管理员").setDes("拥有系统最高管理权限"));
        }
        count = this.platformDao.getRoleCount(new PlatformRoleArg.Search().setPlatform(platform).setDefaults(true));
        if (count == 0L) {
            this.platformDao.addRole(new PlatformRoleForm.Add()
                    .setPlatform(platform).setSysRole(true).setAdmin(false)
                    .setDefaults(true).setCanDel(false).setName("普通用戶"));
        }
        count = this.platformDao.getMenuCount(new PlatformMenuArg.Search().setPlatform(platform).setDefaults(true));
        if (count == 0L) {
            this.platformDao.addMenu(new PlatformMenuForm.Add()
                    .setName("通用菜单").setPlatform(platform)
                    .setDefaults(true));
        }
    }

    @Override
    public void destroy() throws Exception {

    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs once the bean's dependencies are injected. The root platform is created before the
        // platform list is read, so the root platform also gets its roles and default menu in the
        // loop.
        this.initRootPlatform();
        List<Platform> platformList = this.platformService.findPlatformList(new PlatformArg.Search());
        for (Platform platform : platformList) {
            this.initPlatformInfo(platform.getPlatform());
        }
        this.initRootInfo();
    }
}
