/*
 * Menu filter adding a group id, a publish flag and a submenu flag to the inherited bsId and wxId;
 * its own setters return void, so they cannot be chained.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg;

public class MenuSearchForm extends BaseArg {
    private Long groupId;
    /**
     * Boxed and may be null, while subMenu below is a primitive that starts as false.
     */
    private Boolean publish;
    private boolean subMenu;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Boolean getPublish() {
        return publish;
    }

    public void setPublish(Boolean publish) {
        this.publish = publish;
    }

    public boolean isSubMenu() {
        return subMenu;
    }

    public void setSubMenu(boolean subMenu) {
        this.subMenu = subMenu;
    }
}
