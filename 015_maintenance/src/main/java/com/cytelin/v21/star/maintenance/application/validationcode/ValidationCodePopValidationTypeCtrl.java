package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles pops when there has been a pop to Validation Type
 */
public class ValidationCodePopValidationTypeCtrl extends BaseCtrl {
  //----------------------------------------------------------------------------
  //                          Public methods
  //----------------------------------------------------------------------------

  /**
   * Carry out functionality
   */
  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {
    ValidationCodeView view = (ValidationCodeView)form;

    // --- populate view with details from the original; this will be
    // pushed back but removed from session in the save button action
    DeprecatedValidationCodeDTO vt = (DeprecatedValidationCodeDTO)SessionObject.retrieve("VALIDATION_CODE_DTO", request);
    view.setCode(vt.getCode());
    view.setConstant(""+vt.getConstant());
    view.setDescription(vt.getDescription());
    view.setValidationTypeCode(vt.getValidationTypeCode());

    // --- add in chosen item's details
    ValidationTypeDTO type = (ValidationTypeDTO)SessionObject.retrieve("VALIDATION_TYPE_DTO", request);

    SessionObject.remove("VALIDATION_TYPE_DTO", request);

    if (log.isDebugEnabled()) {
      log.debug("type = " + type);
    }
    if (type != null) {
      view.setValidationTypeCode(type.getCode());
      view.setValidationTypeDesc(type.getDescription());
      vt.setValidationTypeId(type.getPrimaryKey());
      vt.setValidationTypeCode(type.getCode());
      vt.setValidationTypeDescription(type.getDescription());
    }

    // --- store in session
    SessionObject.store("VALIDATION_CODE_DTO", vt, request);

    return findForward(mapping, "Success");
  }
}
