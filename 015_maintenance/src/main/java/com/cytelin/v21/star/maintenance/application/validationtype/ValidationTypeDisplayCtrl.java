/*
 * Fills the validation type form for display, either by looking up the code in the form or, when
 * no code was posted, from the record already in the session. A record that is found is stored
 * back in the session so the later edit and access point steps work on it.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.validationtype.ValidationTypeServiceHome;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationTypeDisplayCtrl extends BaseCtrl {
  public ActionForward process(
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest httpServletRequest,
      HttpServletResponse httpServletResponse)
      throws Throwable
  {
    ValidationTypeView view = (ValidationTypeView)actionForm;
    ValidationTypeDTO dto = null;
    String code = view.getCode();

    if (log.isDebugEnabled()) {
      log.debug("code: " + code);
    }

    // A code that matches nothing leaves dto null, so the form keeps its submitted values and the
    // session record is not touched.
    if (code != null) {
      dto = ValidationTypeServiceHome.create().find(code);
    } else {
      dto = (ValidationTypeDTO)SessionObject.retrieve("VALIDATION_TYPE_DTO",httpServletRequest);
    }

    if(dto != null) {
      view.setCode(dto.getCode());
      view.setConstant("" + dto.getConstant());

      view.setDescription(dto.getDescription());

      view.setAccessPointToken(dto.getAccessPointToken());
      view.setAccessPointDesc(dto.getAccessPointDesc());

      SessionObject.store("VALIDATION_TYPE_DTO", dto, httpServletRequest); //restore session dto
    }

    return findForward(actionMapping, "Success");
  }
}
