/*
 * Carries the data for inserting one area into AreaService. AreaSdkImpl.addArea builds it from the
 * caller's arguments. Its setters return the object so calls can be chained. The parent is held as
 * an already looked-up Area rather than as a code.
 */
package com.quanovex.devframework.webplatform.service.common.pojo;

import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;

public class AreaForm {
  public static class Add {

    private String areaCode;
    private String areaName;
    private String areaShortName;
    /**
     * Stays null when no parent code was given; addArea sets it only after the parent lookup
     * succeeds.
     */
    private Area parent;
    private String spelling;
    private String jianPin;
    /**
     * Boxed Booleans, so these stay null when the caller left them unset.
     */
    private Boolean municipality;
    private Boolean special;

    public String getAreaCode() {
      return areaCode;
    }

    /**
     * Each setter returns this, which is what lets addArea chain the calls in one expression.
     */
    public Add setAreaCode(String areaCode) {
      this.areaCode = areaCode;
      return this;
    }

    public String getAreaName() {
      return areaName;
    }

    public Add setAreaName(String areaName) {
      this.areaName = areaName;
      return this;
    }

    public String getAreaShortName() {
      return areaShortName;
    }

    public Add setAreaShortName(String areaShortName) {
      this.areaShortName = areaShortName;
      return this;
    }

    public Area getParent() {
      return parent;
    }

    public Add setParent(Area parent) {
      this.parent = parent;
      return this;
    }

    public String getSpelling() {
      return spelling;
    }

    public Add setSpelling(String spelling) {
      this.spelling = spelling;
      return this;
    }

    public String getJianPin() {
      return jianPin;
    }

    public Add setJianPin(String jianPin) {
      this.jianPin = jianPin;
      return this;
    }

    public Boolean getMunicipality() {
      return municipality;
    }

    public Add setMunicipality(Boolean municipality) {
      this.municipality = municipality;
      return this;
    }

    public Boolean getSpecial() {
      return special;
    }

    public Add setSpecial(Boolean special) {
      this.special = special;
      return this;
    }
  }
}
