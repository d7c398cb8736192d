/*
 * Prepares the generate form for the organisational unit held in the session under
 * ORGANISATIONAL_UNIT_DTO, which TimeBandFindCtrl stores during a search. It reads that unit's
 * TIME_BAND_TOTALLER_MIN_UNIT subsystem parameter, No_Of_Minutes, resets the view and puts the
 * value in the view's generate parameter.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter.ApplicationSubsystemParameterServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TimeBandAddGenerateCtrl
    extends BaseCtrl {
  //----------------------------------------------------------------------------
  // BaseCtrl implementation
  public ActionForward process(
      ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    TimeBandView theView = (TimeBandView) form;

    OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO)
                                                  SessionObject.
                                                  retrieve("ORGANISATIONAL_UNIT_DTO", request);

    // use the subsystem parameter value as the default generate value, 15 if unset
    String timeParameter = ApplicationSubsystemParameterServiceHome.create().
        fetchValue(organisationalUnitDTO.getPrimaryKey(), "TIME_BAND_TOTALLER_MIN_UNIT", "No_Of_Minutes");

    // Both null and an empty string fall back to 15. Any other stored value, such as "30", is
    // passed through unchanged and is not checked to be numeric.
    if (timeParameter == null || timeParameter.compareTo("") == 0) {
      timeParameter = new String("15");
    }

    // The reset runs before the setter, so the parameter survives whatever fullReset clears.
    theView.fullReset(mapping, request);
    theView.setGenerateParameter(timeParameter);
    return findForward(mapping, "Success");

  }

}
