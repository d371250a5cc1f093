/*
 * Argument holders for SMS template configuration calls, with one nested type per operation. Get
 * carries an optional template ID and platform. Info requires a non-blank platform and may name
 * the platform-side template ID. Del requires a template ID and takes an optional platform. Each
 * setter returns its own instance so calls can be chained, and the javax.validation annotations
 * only take effect where a validator is run on these objects.
 */
package com.quanovex.devframework.smsgateway.sdk.pojo.arg;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class TemplateConfArg {
    public static class Get extends BaseArg {
        private Long templateId;
        private String platform;

        public Long getTemplateId() {
            return templateId;
        }

        /**
         * Returns the same Get instance as the other setters; the qualified name is only another
         * spelling of that type.
         */
        public TemplateConfArg.Get setTemplateId(Long templateId) {
            this.templateId = templateId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Get setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }

    public static class Info extends BaseArg {
        /**
         * Only Info enforces a platform; Get and Del accept a null platform.
         */
        @NotBlank(message = "platform不能为空")
        private String platform;

        /**
         * 平台短信模板ID
         */
        private String platformTemplateId;

        public String getPlatform() {
            return platform;
        }

        public Info setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getPlatformTemplateId() {
            return platformTemplateId;
        }

        public Info setPlatformTemplateId(String platformTemplateId) {
            this.platformTemplateId = platformTemplateId;
            return this;
        }
    }

    public static class Del extends BaseArg {
        @NotNull(message = "templateId不能为空")
        private Long templateId;
        private String platform;

        public Long getTemplateId() {
            return templateId;
        }

        public Del setTemplateId(Long templateId) {
            this.templateId = templateId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Del setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }
}
