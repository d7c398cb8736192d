/*
 * Rebuilds the validation type form after the access point finder returns. It fills the form first
 * from the record kept in the session, then, if the finder left a chosen access point, replaces
 * the token and description with that one. The chosen access point is removed from the session on
 * every pass, so a later return does not reuse it.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationTypePopAccessPointCtrl extends BaseCtrl {
  public ActionForward process(
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest httpServletRequest,
      HttpServletResponse httpServletResponse)
      throws Throwable {
    ValidationTypeView view = (ValidationTypeView) actionForm;

    // The session record must be present; ValidationTypeCtrl stores it before forwarding to the
    // access point finder.
    ValidationTypeDTO vt = (ValidationTypeDTO) SessionObject.retrieve("VALIDATION_TYPE_DTO", httpServletRequest);

    view.setCode(vt.getCode());
    view.setConstant("" + vt.getConstant());

    view.setDescription(vt.getDescription());

    view.setAccessPointToken(vt.getAccessPointToken());
    view.setAccessPointDesc(vt.getAccessPointDesc());


    AccessPointDTO ap = (AccessPointDTO) SessionObject.retrieve("ACCESS_POINT_DTO", httpServletRequest);
    SessionObject.remove("ACCESS_POINT_DTO", httpServletRequest);

    if (log.isDebugEnabled()) {
      log.debug("ap = " + ap);
    }

    // With no access point chosen, the token and description copied from the session record stay.
    if (ap != null) {
      view.setAccessPointToken(ap.getToken());
      view.setAccessPointDesc(ap.getDescription());
    }

    //
    // Add the history entry
    //

    history("validationType.title", "/viewValidationTypeFind.do", httpServletRequest);

    return findForward(actionMapping, "Success");
  }
}
