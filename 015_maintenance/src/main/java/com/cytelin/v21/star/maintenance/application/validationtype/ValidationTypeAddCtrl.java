/*
 * Starts entry of a new validation type by resetting the form and dropping any validation type
 * held in the session. ValidationTypeCtrl then finds no session record and builds a fresh one on
 * save.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationTypeAddCtrl extends BaseCtrl {
  public ActionForward process(
    ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)
    throws Throwable {

    //
    // Set the view to an initial state
    //
    ValidationTypeView view = (ValidationTypeView) actionForm;
    view.reset(actionMapping, httpServletRequest);


    //
    // remove the dto so that a new one will be created
    //

    SessionObject.remove("VALIDATION_TYPE_DTO", httpServletRequest);
    // Always forwards to "Success"; nothing is read or saved, and the session entry is the only
    // thing changed.
    return findForward(actionMapping, "Success");
  }
}
