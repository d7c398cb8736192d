package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class defines the SubReason save controller.
 *
 *
 */
public class SubReasonCtrl extends BaseCtrl
{
  /**
   * Create the object on initial load and then save it - when the save is
   * processed from the View page.
   *
   * @param mapping
   *          The ActionMapping used to select this instance
   * @param form
   *          The ActionForm bean for this request (if any)
   * @param request
   *          The HTTP Request we are processing
   * @param response
   *          The HTTP response we are creating
   * @return forward
   */
  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
  throws Throwable {
    // Either the primary key is null, which means a new sub reason, or a sub reason has already
    // been set on the session model by SubReasonDisplayCtrl.
    SubReasonView subReasonV = (SubReasonView) form;

    // Check for a valid primary key to see if we are on the Enter or View Page
    boolean newRecord = subReasonV.getPrimaryKey() == null;

    ReasonModel reasonModel = (ReasonModel) SessionObject.retrieve(
        "REASON_MODEL", request);

    SubReasonDTO subReasonDTO = (newRecord) ? SubReasonDTOHome.create()
        : reasonModel.getSubReason();

    ActionErrors errors = new ActionErrors();

    // Set the current reason key for a new record
    if (newRecord)
    {
      // A new sub reason is linked to the parent reason key posted with the form. An existing one
      // keeps its stored link.
      subReasonDTO.setReason(new SimplePrimaryKey(subReasonV.getReason()));
    }

    // Validate the fields
    if (GenericValidator.isBlankOrNull(subReasonV.getCode())) {
      errors.add("code", new ActionError("errors.invalidSubReasonCode"));
    } else {
      // Each valid field is copied into the DTO at once, even when another field fails. An
      // existing DTO in the model can therefore be partly updated before the error page returns.
      subReasonDTO.setCode(subReasonV.getCode());
    }

    if (GenericValidator.isBlankOrNull(subReasonV.getDescription())) {
      errors.add("description",
          new ActionError("errors.invalidSubReasonDescription"));
    } else {
      subReasonDTO.setDescription(subReasonV.getDescription());
    }

    // The group constant must be an int string. isInt already rejects text and values beyond the
    // int range, and the catch keeps a failed parse as a field error, for example "12a".
    if (GenericValidator.isBlankOrNull(subReasonV.getGroupConstant())
        || !GenericValidator.isInt(subReasonV.getGroupConstant())) {
      errors.add("groupConstant", new ActionError(
          "errors.invalidSubReasonGroup"));
    } else {
      try {
        subReasonDTO.setGroupConstant(new Integer(subReasonV
            .getGroupConstant()));
      } catch (NumberFormatException e) {
        errors.add("groupConstant", new ActionError(
            "errors.invalidSubReasonGroup"));
      }
    }

    // Data entry errors - don't do anything else - display the errors and
    // return the original page
    if (!errors.isEmpty()) {
      saveErrors(request, errors);
      return mapping.getInputForward();
    }

    // Data status :
    if (newRecord) subReasonDTO.setNew();
    else subReasonDTO.setModified();

    // The DTO is added to the model for both new and edited records before any save or delete, so
    // saveModel includes it.
    reasonModel.addSubReason(subReasonDTO);

    // Just save the model if Save has been pressed.
    if (subReasonV.isSavePressed() == true) {
      reasonModel.saveModel();
    }

    // Delete the SubReason if Delete has been pressed
    // This will only be done for an existing model.
    else if (subReasonV.isDeletePressed() == true && !newRecord) {
      // Delete applies only to a stored sub reason. A Delete press on a new one leaves the DTO
      // added to the model without saving it.
      reasonModel.deleteSubReason(subReasonDTO);
    }

    // Stay on the Enter/View SubReason page.
    return findForward(mapping, "Success");
  }
}
