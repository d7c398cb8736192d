/*
 * Struts action that loads one availability into the user detail form for editing. It reads the
 * primaryKey request parameter and looks for that key first in the form's in-memory availability
 * list and then through the availability service. It then copies the found record's times, dates,
 * period unit and code into the form's string fields. Because the list is searched first, entries
 * that were added or changed on screen by SubmitUserAvailabilityCtrl can be edited before
 * SaveUserAvailabilityCtrl stores them.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.availability.IAvailability;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.availability.AvailabilityServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditUserAvailabilityCtrl extends BaseCtrl {

  /**
   * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {
    UserDetailView view = (UserDetailView) form;

    //load details from the passed in primary key
    String primaryKey = request.getParameter("primaryKey");
    System.out.println("primaryKey=" + primaryKey);
    IAvailability availability =
      getAvailability(
        view,
        new SimplePrimaryKey(primaryKey));

    view.setMode("add");

    // When no record is found, the mode is still set to "add" and the other fields keep whatever
    // the form held.
    if (availability != null) {
      view.setCurrentAvailability(availability.getPrimaryKey());
      view.setStartTime(availability.getStartTime().toString());
      view.setEndTime(availability.getEndTime().toString());
      view.setStartDate(Dates.displayDateOnly(request,availability.getStartDate()));
      view.setEndDate(Dates.displayDateOnly(request,availability.getEndDate()));
      // The period unit constant is held in the form as its string form, and
      // SubmitUserAvailabilityCtrl parses it back with Integer.parseInt.
      view.setPeriodUnitConst(
        String.valueOf(
          availability.getTpUnitConstant()));
      view.setAvailableCode(availability.getAvailabilityCode());
    }

    return findForward(mapping, "Success");
  }

  /**
   * Returns the first entry in the view's list whose primary key equals availabilityID. The
   * service is queried only when the list is null or empty or holds no match. The caller handles a
   * null result.
   */
  private IAvailability getAvailability(
    UserDetailView view,
    PrimaryKey availabilityID)
    throws BOException,
      RemoteException {

    Collection allAvailabilities = view.getList();
    if (allAvailabilities != null && allAvailabilities.size()>0) {
      Iterator it = allAvailabilities.iterator();
      while (it.hasNext()) {
        IAvailability availability =
          (IAvailability) it.next();
        // Entries added on screen carry the time-based string key set in
        // SubmitUserAvailabilityCtrl.addFromView, so they match here by that key.
        if (availability.getPrimaryKey().equals(availabilityID)) {
          return availability;
        }
      }
    }

    return AvailabilityServiceHome.create().findByPrimaryKey(availabilityID);

  }

}
