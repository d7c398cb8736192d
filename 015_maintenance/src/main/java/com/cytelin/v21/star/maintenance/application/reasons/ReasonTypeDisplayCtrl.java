package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class defines the ReasonType display controller.
 *
 *
 */
public class ReasonTypeDisplayCtrl extends BaseCtrl
{
  /**
   * Display the New/View ReasonType page.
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
  public ActionForward process(
    ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Throwable
  {
    ReasonTypeView reasonTypeV = (ReasonTypeView) form;

    // Check for a valid primary key to see if we are on the Enter or View Page
    boolean newRecord = GenericValidator.isBlankOrNull(reasonTypeV.getPrimaryKey());

    // Clearing both buttons stops a value left from an earlier submit from being read as a new
    // press.
    reasonTypeV.setDeleteButton(null);
    reasonTypeV.setSaveButton(null);

    reasonTypeV.setNewRecord(newRecord);

    // Entering a new Reason Type Instance ?
    if (newRecord)
    {
      // A blank key is reset to null because ReasonTypeCtrl treats only a null key as a new
      // record.
      reasonTypeV.setPrimaryKey( null );
      reasonTypeV.setCode(null);
      reasonTypeV.setDescription(null);
      reasonTypeV.setCheckboxSystem(false);
    }

    // Viewing an existing Reason Type Instance ?
    else
    {
      IReasonTypeService reasonSrv = ReasonTypeServiceHome.create();
      ReasonTypeDTO dto = reasonSrv.findByPrimaryKey(
        new SimplePrimaryKey(reasonTypeV.getPrimaryKey()));
      // Viewing a record replaces any session model with one built from the stored DTO.
      // ReasonTypeCtrl then edits that DTO on save.
      ReasonModel reasonStructure = new ReasonModel(dto);
      SessionObject.store("REASON_MODEL", reasonStructure, request);

      // The stored values are copied into the form so that the View page shows them.
      reasonTypeV.setDescription(dto.getDescription());
      reasonTypeV.setCode(dto.getType());
      reasonTypeV.setCheckboxSystem(dto.getIsSystem());
    }

    // Navigate to the success page (Enter / View Reason Type)
    return findForward(mapping, "Success");
  }
}
