/*
 * Holds one platform-menu record: ids, platform fields, a name and description, and two flags, as
 * a bean whose setters all return this for chaining. id and platformId are primitive longs and
 * enabled and defaults are primitive booleans, so an unset instance reads 0 and false rather than
 * null.
 */
package com.quanovex.devframework.webplatform.sdk.core.pojo;

public class PlatformMenu {
    private long id;
    private long platformId;
    private String platform;
    private String platformName;
    private String name;
    private String des;
    private boolean enabled;
    /**
     * defaults is only a stored flag; nothing here stops several PlatformMenu objects from all
     * having it set to true.
     */
    private boolean defaults;

    public long getId() {
        return id;
    }

    public PlatformMenu setId(long id) {
        this.id = id;
        return this;
    }

    public long getPlatformId() {
        return platformId;
    }

    public PlatformMenu setPlatformId(long platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public PlatformMenu setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getPlatformName() {
        return platformName;
    }

    public PlatformMenu setPlatformName(String platformName) {
        this.platformName = platformName;
        return this;
    }

    public String getName() {
        return name;
    }

    public PlatformMenu setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PlatformMenu setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isDefaults() {
        return defaults;
    }

    public PlatformMenu setDefaults(boolean defaults) {
        this.defaults = defaults;
        return this;
    }

	public String getDes() {
		return des;
	}

	public PlatformMenu setDes(String des) {
		this.des = des;
		return this;
	}
}
