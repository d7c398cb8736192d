package com.cytelin.v21.star.maintenance.application.validationcode;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Displays Validation Codes Find Page
 */

public class ValidationCodeFindDisplayCtrl extends ValidationCodeFindCtrl {
  //----------------------------------------------------------------------------
  //                         Inner methods
  //----------------------------------------------------------------------------

  public ActionForward getForward(ActionMapping mapping) {
    return findForward(mapping, "Success");
  }

  protected void setHistory(HttpServletRequest request) {
    history("validationCode.title", "/processValidationCode.do", request);
  }

  /**
   * No save button is expected on this page
   */
  protected boolean expectSaveButton() {
    return false;
  }

  /**
   * No add button is expected on this page
   */
  protected boolean expectAddButton() {
    return false;
  }
}
