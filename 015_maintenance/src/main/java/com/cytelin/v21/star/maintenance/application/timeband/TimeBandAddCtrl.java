/*
 * Starts adding a time band. It clears every field of the submitted TimeBandView and drops any
 * TIME_BAND_DTO left in the session, so TimeBandCtrl creates a fresh DTO on the next submit.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Add/Edit Time Band Wizard: Initialisation Step.
 * Set-up a new Time Band
 */

public class TimeBandAddCtrl extends BaseCtrl {
  //----------------------------------------------------------------------------
  // BaseCtrl implementation
  public ActionForward process(
      ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    TimeBandView theView = (TimeBandView) form;
    theView.fullReset(mapping, request);
    // Without this, TimeBandCtrl would find the last band shown still in the session and save the
    // edits over it.
    SessionObject.remove("TIME_BAND_DTO", request);
    return findForward(mapping, "Success");
  }

}
