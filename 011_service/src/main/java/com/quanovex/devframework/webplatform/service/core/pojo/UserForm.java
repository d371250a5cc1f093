/*
 * Holds request data for user operations. Modify changes the profile fields of a user chosen
 * through its nested Where, and Add carries a new user's profile. Setters return their own
 * instance for chained building, and no value is checked here.
 */
package com.quanovex.devframework.webplatform.service.core.pojo;

public class UserForm {

    public static class Modify {
        /**
         * Picks the user to modify. userId is a Long wrapper, so it stays null until set.
         */
        public static class Where {
            private Long userId;

            public Long getUserId() {
                return userId;
            }

            public Where setUserId(Long userId) {
                this.userId = userId;
                return this;
            }
        }

        /**
         * Only Modify has an account field; Add has none.
         */
        private String account;

        private String name;
        private String mobile;
        private String email;
        private String photo;

        private Where where;

        public String getAccount() {
            return account;
        }

        public Modify setAccount(String account) {
            this.account = account;
            return this;
        }

        public String getName() {
            return name;
        }

        public Modify setName(String name) {
            this.name = name;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public Modify setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getEmail() {
            return email;
        }

        public Modify setEmail(String email) {
            this.email = email;
            return this;
        }

        public String getPhoto() {
            return photo;
        }

        public Modify setPhoto(String photo) {
            this.photo = photo;
            return this;
        }

        public Where getWhere() {
            return where;
        }

        public Modify setWhere(Where where) {
            this.where = where;
            return this;
        }
    }

    public static class Add {
        /**
         * A primitive long, unlike the Long in Modify.Where, so an Add whose id is never set
         * carries 0 rather than null.
         */
        private long userId;
        private String name;
        private String mobile;
        private String email;
        private String photo;

        public long getUserId() {
            return userId;
        }

        public Add setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public String getName() {
            return name;
        }

        public Add setName(String name) {
            this.name = name;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public Add setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getEmail() {
            return email;
        }

        public Add setEmail(String email) {
            this.email = email;
            return this;
        }

        public String getPhoto() {
            return photo;
        }

        public Add setPhoto(String photo) {
            this.photo = photo;
            return this;
        }
    }
}
