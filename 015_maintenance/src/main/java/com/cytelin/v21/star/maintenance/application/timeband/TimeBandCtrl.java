/*
 * Handles every submit of the time band edit dialog. Subclasses such as TimeBandGeneralCtrl supply
 * storeViewInDTO to copy one tab's fields into the DTO. The DTO lives in the session under
 * TIME_BAND_DTO: TimeBandDisplayCtrl puts it there when editing, or it is created here on the
 * first submit after TimeBandAddCtrl removed it, so edits build up across tabs before anything is
 * saved. After the view is copied in, the selected button decides the next step: navigation
 * buttons copy the DTO back into the view and forward, while delete and save go through the time
 * band service.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.timeband.TimeBandServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class TimeBandCtrl extends BaseCtrl {

  //----------------------------------------------------------------------------
  protected abstract void storeViewInDTO(HttpServletRequest request, TimeBandDTO dto, TimeBandView view);

  //----------------------------------------------------------------------------
  // BaseCtrl implementation
  public ActionForward process(
      ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    TimeBandView theView = (TimeBandView) form;
    TimeBandDTO theDTO = (TimeBandDTO) SessionObject.retrieve("TIME_BAND_DTO",
        request);

    // If no time band is in the session create a new one
    if (theDTO == null) {
      theDTO = TimeBandDTOHome.create();
      SessionObject.store("TIME_BAND_DTO", theDTO, request);
    }
    // The view is copied before the button switch, so delete and save act on the band as currently
    // edited, and navigating does not lose typed values.
    storeViewInDTO(request, theDTO, theView);

    // On save button check for dups
    if (theView.isSavePressed()) {
      ActionErrors actionErrors = new ActionErrors();
      TimeBandDTO duplicate = null;
      if (duplicate != null &&
          !duplicate.getPrimaryKey().equals(theDTO.getPrimaryKey())) {
        error(actionErrors, "startTime", "errors.timeBandStartTimeNotUnique");
      }
      // Any error returns to the input page before the button switch runs, so nothing is saved.
      if (!actionErrors.isEmpty()) {
        saveErrors(request, actionErrors);
        return mapping.getInputForward();
      }
    }

    // handle remaining buttons
    switch (theView.getSelectedButton()) {
      case 0: // tab bar
        // Tab, add, previous and next all refresh the view from the accumulated DTO, so the next
        // page shows values gathered from every tab.
        TimeBandRoutines.storeDTOInView(theDTO, theView);
        return forwardFromTabBar(mapping, request);

      case 1: // delete
        if (log.isDebugEnabled()) {
          log.debug("TimeBandCtrl.execute delete dto=" + theDTO);
        }
        TimeBandServiceHome.create().delete(theDTO);
        return findForward(mapping, "Success");

      case 2: // add
        TimeBandRoutines.storeDTOInView(theDTO, theView);
        return findForward(mapping, "Add");

      case 3: // save
        if (log.isDebugEnabled()) {
          log.debug("TimeBandCtrl.execute save dto=" + theDTO);
        }
        // get org unit
        OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO)
            SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
        // The owning unit comes from the search screen's session entry. Without it the save is
        // refused, with an error on orgUnitId.
        if (organisationalUnitDTO == null) {
          ActionErrors actionErrors = new ActionErrors();
          error(actionErrors, "orgUnitId", "errors.organisationalUnitNotFound");
          saveErrors(request, actionErrors);
          return mapping.getInputForward();
        }
        theDTO.setOrgUnitId(organisationalUnitDTO.getPrimaryKey());
          TimeBandServiceHome.create().save(theDTO);
        return findForward(mapping, "Success");

      case 5: // previous
        TimeBandRoutines.storeDTOInView(theDTO, theView);
        return findForward(mapping, "Previous");

      case 6: // next
        TimeBandRoutines.storeDTOInView(theDTO, theView);
        return findForward(mapping, "Next");
    }
    // Button numbers with no case, such as 4, are only logged and end at Success without saving.
    log.error("TimeBandCtrl: unexpected button: " +
              theView.getSelectedButton());
    return findForward(mapping, "Success");
  }

}
