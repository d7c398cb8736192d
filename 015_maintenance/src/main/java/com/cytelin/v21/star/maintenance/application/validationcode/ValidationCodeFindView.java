package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Finds a Validation Code
 */
public class ValidationCodeFindView extends BaseFindView {
  //----------------------------------------------------------------------------
  //                        Properties
  //----------------------------------------------------------------------------

  /**
   * If this is set to true then the page will allow the user to add a new Validation Code
   * - otherwise the Add button will be suppressed
   */
  private String add = "false";

  public String getAdd() {
    return add;
  }

  public void setAdd(String add) {
    this.add = add;
  }

  //----------------------------------------------------------------------------
  //                        Public methods
  //----------------------------------------------------------------------------

  /**
   * Initialise checkboxes.
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest request) {
    super.reset(actionMapping,request);
    resetCheckBoxes(request);
  }

  public void fullReset(ActionMapping actionMapping, HttpServletRequest request)
  {
    resetCheckBoxes(request);
    super.fullReset(actionMapping,request);
  }

  protected void resetCheckBoxes(HttpServletRequest request) {
    if (readable(request,"add")) {
      setAdd("false");
    }
  }

  /**
   * Output info for logging purposes
   */
  public String toString() {
    String s = super.toString();
    s += " add="+add;
    return s;
  }
}
