/*
 * Loads a validation code record by the primary key posted in the form, places it in the session,
 * then returns control to whichever screen pushed a return entry before sending the user here. If
 * there is no key, no record or no waiting caller, the request ends with an Error instead of a
 * forward.
 */
package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationCodeProcessCtrl extends BaseCtrl {
  public ActionForward process(
    ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)
    throws Throwable {

    ValidationCodeView view = (ValidationCodeView) actionForm;

    String primaryKey = view.getPrimaryKey();
    if (primaryKey == null) {
      throw new Error("primary key should not be null");
    }

    // The record is stored under VALIDATION_CODE_DTO, which is the key
    // ValidationTypeLookupDisplayCtrl and the pop controllers read back as the code's
    // DeprecatedValidationCodeDTO.
    Object dto = ValidationCodeManagerHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
    if (dto == null) {
      throw new Error("dto should not be null");
    }
    SessionObject.store("VALIDATION_CODE_DTO", dto,httpServletRequest);

    // Passing null as the default means null comes back when nothing waits on the return stack,
    // and the check below turns that into an Error.
    String forward = popReturn(httpServletRequest,null);
    if (forward == null) {
      throw new Error("forward should not be null");
    }

    return findForward(actionMapping, forward);
  }
}
