package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.ISubReasonService;
import com.cytelin.v21.star.maintenance.service.reasons.SubReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class defines the SubReason display menu controller.
 *
 *
 */
public class SubReasonDisplayCtrl extends BaseCtrl
{
  /**
   * Display the New/View SubReasonPage.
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
    SubReasonView subReasonV = (SubReasonView) form;
    
    // This page needs a reason model already in the session. Both branches read the parent reason
    // and reason type from it.
    ReasonModel reasonModel = (ReasonModel)SessionObject.retrieve("REASON_MODEL", request);

    // Check for a valid primary key to see if we are on the Enter or View Page
    boolean newRecord = GenericValidator.isBlankOrNull(subReasonV.getPrimaryKey());

    // Clearing the buttons stops an earlier press from being read again when the page is
    // redisplayed.
    subReasonV.clearButtons();

    // Entering a new SubReason Instance ?
    if (newRecord)
    {
      // A blank key is reset to null because SubReasonCtrl treats only a null key as a new record.
      subReasonV.setPrimaryKey( null );
      subReasonV.setCode(null);
      subReasonV.setDescription(null);
      subReasonV.setGroupConstant(null);
    }

    // Viewing an existing SubReason Instance ?
    else
    {
      ISubReasonService subReasonSrv = SubReasonServiceHome.create();
      SubReasonDTO dto = subReasonSrv.findByPrimaryKey(
        new SimplePrimaryKey(subReasonV.getPrimaryKey()));

      subReasonV.setDescription(dto.getDescription());
      subReasonV.setCode(dto.getCode());
      // The reason key and group constant are turned into strings by concatenation, so a group
      // constant of 12 becomes "12".
      subReasonV.setReason(dto.getReason()+"");
      subReasonV.setGroupConstant(dto.getGroupConstant()+"");
      
      // The loaded DTO becomes the model's current sub reason. SubReasonCtrl edits that DTO when
      // the page is submitted.
      reasonModel.setSubReason(dto);
    }
    
    // The parent reason and reason type are put on the view for both new and existing entries.
    ReasonDTO reason = reasonModel.getReason();
    subReasonV.setReasonDto(reason);
    
    ReasonTypeDTO reasonType = reasonModel.getReasonType();
    subReasonV.setReasonTypeDto(reasonType);

    // Navigate to the success page (Enter / View SubReason)
    return findForward(mapping, "Success");
  }
}
