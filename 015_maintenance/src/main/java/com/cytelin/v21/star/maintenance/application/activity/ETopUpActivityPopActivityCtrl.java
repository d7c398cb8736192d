/*
 * Fills the detail form for the one e-top-up activity named by request parameter "primaryKey". The
 * activity is looked up in the cached block, or in a fresh unfiltered search if that block is
 * missing or empty. The status list for the user's store is then loaded.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.cytelin.v21.star.domain.activity.IETopUpUnConfirmedVoid;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.activity.ActivityServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ETopUpActivityPopActivityCtrl
  extends BaseCtrl
{
  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
  {
    ETopUpActivityFindView view = (ETopUpActivityFindView)form;
    StrutsActionHelper.getStoreAndCompanyOrgu(request);
    IOrganisationalUnitBE storeOu = 
      StrutsActionHelper.getStore(request);
    RecordBlock records = 
      ActivityHelper.getETopUpActivityRecords(request);
    if ((records == null) || (records.getSize() < 1)) {
      records = ActivityServiceHome.create().findETopUpUnconfirmedVoid(null, 
        null, null);
    }
    String pk = request.getParameter("primaryKey");
    if (records != null)
    {
      IETopUpUnConfirmedVoid eTopUp = 
        (IETopUpUnConfirmedVoid)ActivityHelper.getActivity(records, 
        new SimplePrimaryKey(pk));
      // If no record matches, the form keeps its earlier values but still receives the status
      // list.
      if (eTopUp != null) {
        ActivityHelper.populateViewWithETopupObj(eTopUp, view);
      }
    }
    // Passing false leaves out the "All" entry. The call also refreshes the description-to-key map
    // that the save action uses to turn the chosen status name back into a key.
    view.setStatusCol(ActivityHelper.getActivityVC(storeOu, false));
    return findForward(mapping, "Success");
  }
}
