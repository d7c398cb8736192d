/*
 * Opens an existing validation code for editing. It loads the code by the form's primary key and
 * stores it in session as VALIDATION_CODE_DTO for ValidationCodeCtrl to save or delete. It then
 * fills the view with the code's fields and with the type and organisational unit details. The
 * validation type must already be in session from the find flow.
 */
package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationCodeEditCtrl extends BaseCtrl {
  /**
   * Handles edits
   */

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {
    ValidationCodeView view = (ValidationCodeView)form;

    // --- get the primary key
    String primaryKey = view.getPrimaryKey();
    if (primaryKey == null) {
      throw new Error("primary key should not be null");
    }

    // --- find the validation code
    IValidationCode dto = ValidationCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
    if (dto == null) {
      throw new Error("dto should not be null");
    }

    // --- store in session
    SessionObject.store("VALIDATION_CODE_DTO", dto, request);

    // --- copy data to view
    view.setCode(dto.getCode());
    view.setDescription(dto.getDescription());
    // Concatenating with an empty string turns the int constant into text for the form, so 5
    // becomes "5".
    view.setConstant("" + dto.getConstant());

    // --- get the currentOrgu from the user container
    OrganisationalUnitDTO currentOrgu = getUserContainer(request).getOrgUnit();

    // --- get the validation type from session
    ValidationTypeDTO validationType = (ValidationTypeDTO)SessionObject.retrieve("VALIDATION_TYPE_DTO", request);

    // --- get the orgu from the validation code service
    OrganisationalUnitDTO orgu = ValidationCodeServiceHome.create().getOrgUnit(currentOrgu.getPrimaryKey(), validationType);

    // --- display these
    view.setOrganisationalUnitCode(orgu.getCode());
    view.setOrganisationalUnitDesc(orgu.getDescription());
    // The view holds flags as strings, so the type's boolean becomes "true" or "false".
    view.setIsSystem(validationType.getSystem() ? "true" : "false");

    return findForward(mapping, "Success");
  }
}
