/*
 * Prepares the add page for a validation code, using the validation type held in session. When
 * ValidationCodeFindCtrl has set the VALIDATION_CODE_ADD flag, it instead runs the service's
 * copySystemClientToCompany for the user's company org unit and that type, then redisplays. On the
 * normal path it fills the view with type and organisational-unit details. It also stores a new,
 * unsaved DeprecatedValidationCodeDTO under VALIDATION_CODE_DTO, which ValidationCodeCtrl later
 * fills in and saves.
 */
package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTOHome;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles additions
 */
public class ValidationCodeAddCtrl extends BaseCtrl {
  //----------------------------------------------------------------------------
  //                         Public methods
  //----------------------------------------------------------------------------
  
  /**
   * Retrieve values to be displayed
   */
  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {
    ValidationCodeView view = (ValidationCodeView)form;
    // The form is reset first so values left from an earlier request do not appear on the add
    // page.
    view.reset(mapping, request);

    // --- obtain the validation type dto from session
    ValidationTypeDTO type = (ValidationTypeDTO)SessionObject.retrieve("VALIDATION_TYPE_DTO", request);
    // Precondition: the find flow must already have stored the type in session, as
    // ValidationCodeFindCtrl.setView does.
    if (type == null) {
      throw new Error("type should not be null");
    }

    // --- do we want to do a copy down?
    if (SessionObject.retrieve("VALIDATION_CODE_ADD", request) != null) {
      int copyCount = ValidationCodeServiceHome.create().copySystemClientToCompany(
        getUserContainer(request).getCompanyOrgUnit().getPrimaryKey(),
        type.getPrimaryKey());
      if (log.isDebugEnabled()) {
        log.debug("copyCount=" + copyCount);
      }
      // The flag is removed once the copy has run, so the next add request takes the normal path
      // instead of copying again.
      SessionObject.remove("VALIDATION_CODE_ADD", request);
      return findForward(mapping, "RedisplayAfterCopyDown");
    }

    // --- display validation type details
    view.setValidationTypeCode(type.getCode());
    view.setValidationTypeDesc(type.getDescription());

    // --- get the orgu from the validation code service
    OrganisationalUnitDTO orgu = ValidationCodeServiceHome.create().getOrgUnit(
      getUserContainer(request).getOrgUnit().getPrimaryKey(),
      type);

    // --- display these
    view.setOrganisationalUnitCode(orgu.getCode());
    view.setOrganisationalUnitDesc(orgu.getDescription());
    // The view holds flags as strings, so the boolean becomes "true" or "false".
    view.setIsSystem(type.getSystem() ? "true" : "false");

    // The new DTO carries only the type and org unit keys. ValidationCodeCtrl recognises this DTO
    // class as an add and copies the code, description and constant into it on save.
    DeprecatedValidationCodeDTO validationCode = DeprecatedValidationCodeDTOHome.create();
    validationCode.setValidationTypeId(type.getPrimaryKey());
    validationCode.setOrguId(orgu.getPrimaryKey());
    SessionObject.store("VALIDATION_CODE_DTO", validationCode, request);

    return findForward(mapping, "Success");
  }
}
