/*
 * Holds process-wide settings for the core service in one lazily created instance. The password
 * validator stays null until it is set, and the password error count starts at 5. Setters return
 * the instance so calls can be chained, as in getInstance().setPasswordErrorCount(3).
 */
package com.quanovex.devframework.webplatform.service.core.config;

import com.quanovex.devframework.webplatform.service.core.validator.IPasswordValidator;

public class Config {

    private static Config config;

    private IPasswordValidator passwordValidator;
    private int passwordErrorCount = 5;

    private Config() {

    }

    public static Config getInstance() {
        if (config != null)
            return config;
        synchronized (Config.class) {
            // Checked again under the lock, so a thread that waited while another created the
            // instance returns that one instead of building a second.
            if (config != null)
                return config;
            config = new Config();
            return config;
        }
    }

    public IPasswordValidator getPasswordValidator() {
        return passwordValidator;
    }

    public Config setPasswordValidator(IPasswordValidator passwordValidator) {
        this.passwordValidator = passwordValidator;
        return this;
    }

    public int getPasswordErrorCount() {
        return passwordErrorCount;
    }

    public Config setPasswordErrorCount(int passwordErrorCount) {
        this.passwordErrorCount = passwordErrorCount;
        return this;
    }
}
