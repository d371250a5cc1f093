/*
 * Holds one role record tied to a platform: numeric ids, platform fields, a type, a user platform,
 * a name and code, a description and three flags. Like the other beans here it has no logic; every
 * setter stores its value and returns this. Primitive fields start at 0 or false, so a fresh
 * instance reports type 0 and admin, defaults and canDel all false.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

public class PlatformRole {
    private long id;
    private long platformId;
    private String platform;
    private String platformName;
    /**
     * type is a bare int; this class defines no constants or range for it and accepts any value,
     * negatives included.
     */
    private int type;
    private String userPlatform;
    private String name;
    private String code;
    private String des;
    private boolean admin;
    private boolean defaults;
    /**
     * canDel, admin and defaults are only stored; no method here reads them, so any effect they
     * have comes from code that calls the getters.
     */
    private boolean canDel;

    public long getId() {
        return id;
    }

    public PlatformRole setId(long id) {
        this.id = id;
        return this;
    }

    public long getPlatformId() {
        return platformId;
    }

    public PlatformRole setPlatformId(long platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public PlatformRole setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getPlatformName() {
        return platformName;
    }

    public PlatformRole setPlatformName(String platformName) {
        this.platformName = platformName;
        return this;
    }

    public int getType() {
        return type;
    }

    public PlatformRole setType(int type) {
        this.type = type;
        return this;
    }

    public String getUserPlatform() {
        return userPlatform;
    }

    public PlatformRole setUserPlatform(String userPlatform) {
        this.userPlatform = userPlatform;
        return this;
    }

    public String getName() {
        return name;
    }

    public PlatformRole setName(String name) {
        this.name = name;
        return this;
    }

    public String getDes() {
        return des;
    }

    public PlatformRole setDes(String des) {
        this.des = des;
        return this;
    }

    public boolean isAdmin() {
        return admin;
    }

    public PlatformRole setAdmin(boolean admin) {
        this.admin = admin;
        return this;
    }

    public boolean isDefaults() {
        return defaults;
    }

    public PlatformRole setDefaults(boolean defaults) {
        this.defaults = defaults;
        return this;
    }

	public String getCode() {
		return code;
	}

	public PlatformRole setCode(String code) {
		this.code = code;
		return this;
	}

	public boolean isCanDel() {
		return canDel;
	}

	public PlatformRole setCanDel(boolean canDel) {
		this.canDel = canDel;
		return this;
	}
}
