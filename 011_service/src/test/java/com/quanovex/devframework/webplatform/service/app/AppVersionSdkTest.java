/*
 * Drives the app version service end to end through its SDK, against a server started once for the
 * class. Android versions are added, paged and listed, released by changing their status, looked
 * up as the newest update for a current version code, then edited and deleted. The single test is
 * one sequence in which later steps depend on earlier ones. For example, the ids of v1 and v2 come
 * from the listing, and the dictionary entry's id tags version 5 as the pro type.
 */
package com.quanovex.devframework.webplatform.service.app;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.app.AppVersionSdk;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;
import com.quanovex.devframework.webplatform.sdk.common.DictionarySdk;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.service.WebplatformServer;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppVersionSdkTest extends WebplatformServer {

    static AppVersionSdk versionSdk;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        versionSdk = sdk(AppVersionSdk.class);
    }

    /**
     * Asks for the newest released Android version of the app type that is newer than
     * curVersionCode; null means no update is offered.
     */
    static AppVersion newest(String appType, Integer curVersionCode) {
        return ok(versionSdk.getVersion(new AppVersionArg.GetNewest().setAppOs("android").setAppType(appType).setCurVersionCode(curVersionCode)));
    }

    @Test
    public void versionsAreAddedEditedReleasedAndTheNewestOneFound() {
        // The entry's value pro is the type that newest("pro", ...) queries, its id tags version
        // 5, and its name is what the listing shows as appTypeName.
        long proType = ok(sdk(DictionarySdk.class).addDictionary(new DictionaryArg.Add().setDicName("专业版").setDicCode("appTypePro").setDicValue("pro")));
        ok(versionSdk.addVersion(new AppVersionArg.Add().setAppOs("android").setVersionCode(1).setVersionName("1.0").setDownLoadUrl("http://dl/1")));
        ok(versionSdk.addVersion(new AppVersionArg.Add().setAppOs("android").setVersionCode(2).setVersionName("2.0").setDownLoadUrl("http://dl/2").setForce(true)));
        ok(versionSdk.addVersion(new AppVersionArg.Add().setAppOs("android").setVersionCode(5).setVersionName("5.0").setDownLoadUrl("http://dl/5").setAppTypeId(proType)));
        // An app type id with no dictionary entry is refused, so the total below stays at three.
        assertTrue(fails(versionSdk.addVersion(new AppVersionArg.Add().setAppOs("android").setVersionCode(9).setVersionName("9").setDownLoadUrl("u").setAppTypeId(99999L))).contains("App类型不存在"));

        // Page 1 of size 2 still reports all three versions in its total, and version 5 comes
        // first, so listings run from the highest version code down.
        Page<AppVersion> page = ok(versionSdk.findVersionPage(new AppVersionArg.Search().setAppOs("android"), 1, 2));
        assertEquals(3L, page.getTotalCount());
        assertEquals(5, page.getResult().get(0).getVersionCode());
        assertEquals("专业版", page.getResult().get(0).getAppTypeName());
        // Versions added without a type id are found under the type default; index 0 is the forced
        // version 2 and index 1 is version 1, unreleased with status 0.
        Page<AppVersion> defaults = ok(versionSdk.findVersionList(new AppVersionArg.Search().setAppType("default"), 1, 10));
        assertEquals(2, defaults.getResult().size());
        AppVersion v2 = defaults.getResult().get(0);
        AppVersion v1 = defaults.getResult().get(1);
        assertEquals(1, v2.getForce());
        assertEquals(0, v1.getStatus());

        // new versions are not served until released
        assertNull(newest("default", 0));
        ok(versionSdk.changeAppVersionStatus(new AppVersionArg.Status().setId(v1.getId()).setStatus(1)));
        ok(versionSdk.changeAppVersionStatus(new AppVersionArg.Status().setId(v2.getId()).setStatus(1)));
        // With both released, a client on version 1 is offered version 2, while one already on
        // version 2 gets null.
        assertEquals(2, newest("default", 1).getVersionCode());
        assertNull(newest("default", 2));
        // With force false and no current code, the forced version 2 is left out and version 1
        // comes back.
        assertEquals(1, ok(versionSdk.getVersion(new AppVersionArg.GetNewest().setAppOs("android").setAppType("default").setForce(false))).getVersionCode());
        // Version 5 of the pro type was never released, so nothing is offered.
        assertNull(newest("pro", 0));

        ok(versionSdk.editVersion(new AppVersionArg.Edit().setId(v1.getId()).setVersionCode(1).setVersionName("1.0.1").setDownLoadUrl("http://dl/1b")));
        AppVersion edited = ok(versionSdk.getVersion(new AppVersionArg.Get().setId(v1.getId())));
        assertEquals("1.0.1", edited.getVersionName());
        assertEquals("http://dl/1b", edited.getDownLoadUrl());

        // After version 2 is deleted, a lookup by its id returns null and version 1 is again the
        // newest default release.
        ok(versionSdk.deleteAppVersion(new AppVersionArg.Del().setId(v2.getId())));
        assertNull(ok(versionSdk.getVersion(new AppVersionArg.Get().setId(v2.getId()))));
        assertEquals(1, newest("default", 0).getVersionCode());
        // Setting status 2 is refused, unlike the 0 and 1 used above.
        fails(versionSdk.changeAppVersionStatus(new AppVersionArg.Status().setId(v1.getId()).setStatus(2)));
    }
}
