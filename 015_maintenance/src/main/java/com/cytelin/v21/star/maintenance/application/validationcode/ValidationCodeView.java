/*
 * Struts form bean that carries one validation code's fields between its screens and controllers,
 * plus a list and a selection index for a find page. ValidationCodeProcessCtrl reads only the
 * primary key from it; the other properties are plain bean fields filled from request parameters.
 * fullReset clears the record fields and sets selection back to "0" before calling the base view,
 * while reset only calls the base view.
 */
package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ValidationCodeView extends BaseValidatorView {
  /**
   * Key of the record to load; ValidationCodeProcessCtrl raises an Error when it is null.
   */
  private String primaryKey;

  private String code;
  private String description;
  private String constant;

  private String validationTypeCode = null;
  private String validationTypeDesc = null;
  private String organisationalUnitCode = null;
  private String organisationalUnitDesc = null;

  /**
   * Held as text; getEditable compares it with the exact string "true".
   */
  private String isSystem = "false";

  private Collection list;
  /**
   * Starts as "0" and goes back to "0" after fullReset.
   */
  private String selection = "0";

  public String getPrimaryKey() {
    return primaryKey;
  }
  public void setPrimaryKey(String primaryKey) {
    this.primaryKey = primaryKey;
  }
  public String getCode() { return code; }
  public void setCode(String code) { this.code = code; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public String getConstant() { return constant; }
  public void setConstant(String constant) { this.constant = constant; }
  public String getValidationTypeCode() { return validationTypeCode; }
  public void setValidationTypeCode(String validationTypeCode) { this.validationTypeCode = validationTypeCode; }
  public String getValidationTypeDesc() { return validationTypeDesc; }
  public void setValidationTypeDesc(String validationTypeDesc) { this.validationTypeDesc = validationTypeDesc; }
  public String getOrganisationalUnitCode() { return organisationalUnitCode; }
  public void setOrganisationalUnitCode(String organisationalUnitCode) { this.organisationalUnitCode = organisationalUnitCode; }
  public String getOrganisationalUnitDesc() { return organisationalUnitDesc; }
  public void setOrganisationalUnitDesc(String organisationalUnitDesc) { this.organisationalUnitDesc = organisationalUnitDesc; }

  public String getIsSystem() { return isSystem; }
  public void setIsSystem(String isSystem) { this.isSystem = isSystem; }
  /**
   * Derived and read-only: a system code ("true") opened where isAtSystemClient() is false gives
   * "false". Every other case gives "true", for example isSystem "false" anywhere, or any value
   * when isAtSystemClient() is true.
   */
  public String getEditable() { return (!isAtSystemClient() && "true".equals(getIsSystem()) ? "false" : "true"); }

  public Collection getList() { return list; }
  public void setList(Collection list) { this.list = list; }
  public String getSelection() { return selection; }
  public void setSelection(String selection) { this.selection = selection; }

  /**
   * Does no clearing of its own, so the record fields survive an ordinary reset and are cleared
   * only by fullReset.
   */
  public void reset(ActionMapping actionMapping,
                    HttpServletRequest httpServletRequest) {
    super.reset(actionMapping, httpServletRequest);
  }

  public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

    setCode(null);
    setDescription(null);
    setConstant(null);
    setPrimaryKey(null);

    setValidationTypeCode(null);
    setValidationTypeDesc(null);
    setOrganisationalUnitCode(null);
    setOrganisationalUnitDesc(null);

    setList(null);
    setSelection("0");

    super.fullReset(actionMapping, httpServletRequest);
  }

  /**
   * Debug text of the key fields; the descriptions, isSystem, list and selection are left out.
   */
  public String toString() {
    String s = "ValidationCodeView";
    s = s + " validationTypeCode=" + validationTypeCode;
    s = s + " organisationalUnitCode=" + organisationalUnitCode;
    s = s + " code=" + code;
    s = s + " code=" + code;
    s = s + " description=" + description;
    s = s + " constant=" + constant;
    s = s + " primaryKey=" + primaryKey;
    return s;
  }
}
