/*
 * Completes the validation code form for both adds and edits. On save it rejects a code already
 * used by another record for the same type and current org unit. It then copies the form fields
 * into the session DTO and persists it. On delete it removes the stored code through the service.
 * The class of the object under VALIDATION_CODE_DTO chooses the save path: a
 * DeprecatedValidationCodeDTO from ValidationCodeAddCtrl is saved through the manager, and an
 * IValidationCode from ValidationCodeEditCtrl is saved through the service.
 */
package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeHome;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidationCodeCtrl extends BaseCtrl {
  //----------------------------------------------------------------------------
  //                          Public methods
  //----------------------------------------------------------------------------

  /**
   * Handles saves and deletes for both adds and updates
   */

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {
    // --- get objects from session
    ValidationCodeView view = (ValidationCodeView)form;
    Object stored = SessionObject.retrieve("VALIDATION_CODE_DTO", request);
    // ValidationCodeAddCtrl holds a new code as its VALIDATION_CODE row; a code opened for edit is
    // an IValidationCode.
    DeprecatedValidationCodeDTO newCode = stored instanceof DeprecatedValidationCodeDTO ? (DeprecatedValidationCodeDTO) stored : null;
    // For an add, a fresh IValidationCode only collects the form values, which are copied into
    // newCode before saving.
    IValidationCode dto = newCode != null ? ValidationCodeHome.create() : (IValidationCode) stored;
    // Null here means nothing was stored in session by the add or edit controllers.
    if (dto == null) {
      throw new Error("dto should not be null");
    }

    if (view.isSavePressed()) {
      // --- get parent validation type
      ValidationTypeDTO validationType = (ValidationTypeDTO)SessionObject.retrieve("VALIDATION_TYPE_DTO", request);

      ActionErrors errors = new ActionErrors();

      // --- check that a code of that type with this code doesn't exist
      DeprecatedValidationCodeDTO other =
        ValidationCodeServiceHome.create().find(validationType.getConstant(),
          getUserContainer(request).getLogonDetails().getCurrentOrgUnit(), view.getCode());
      if (log.isDebugEnabled()) {
        log.debug("other=" + other);
      }
      // A match with the same primary key is the record being edited, so only a different record
      // counts as a duplicate.
      if ((other != null) && (! other.getPrimaryKey().equals(dto.getPrimaryKey()))) {
        error(errors, "code", "errors.duplicateValidationCodeCode");
      }
      
      // --- copy across to the dto
      dto.setCode(view.getCode());
      dto.setDescription(view.getDescription());
      // Integer.parseInt throws NumberFormatException if the constant field is empty or not a
      // whole number.
      dto.setConstant(Integer.parseInt(view.getConstant()));

      // The type details are put back on the view so a redisplay after an error still shows them.
      view.setValidationTypeCode(validationType.getCode());
      view.setValidationTypeDesc(validationType.getDescription());

      // --- get out of here if an edit error has occurred
      if (!errors.isEmpty()) {
        saveErrors(request, errors);
        // The DTO is left in session on this path, so the resubmitted form finds it again.
        return mapping.getInputForward();
      }

      // --- attempt to save the dto
      if (log.isDebugEnabled()) {
        log.debug("saving dto: "+dto);
      }
      if (newCode != null) {
        // The values checked and copied into dto are moved into the add DTO, which already holds
        // the type and org unit keys.
        newCode.setCode(dto.getCode());
        newCode.setDescription(dto.getDescription());
        newCode.setConstant(dto.getConstant());
        ValidationCodeManagerHome.create().save(newCode);
      }
      else {
        ValidationCodeServiceHome.create().save(dto);
      }
      SessionObject.remove("VALIDATION_CODE_DTO", request);
    }
    else if (view.isDeletePressed()) {
      if (log.isDebugEnabled()) {
        log.debug("deleting dto: "+dto);
      }
      // --- delete it
      ValidationCodeServiceHome.create().delete(dto);
      SessionObject.remove("VALIDATION_CODE_DTO", request);
    }
    else {
      throw new Exception("Unrecognised button pressed");
    }

    // After this, a save or delete that is not preceded by a fresh add or edit reaches the null
    // check above.
    SessionObject.remove("VALIDATION_CODE_DTO", request);

    return findForward(mapping, "Success");
  }
}
