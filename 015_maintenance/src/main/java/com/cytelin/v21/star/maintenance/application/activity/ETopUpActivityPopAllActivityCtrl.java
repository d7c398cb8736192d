/*
 * Runs an unfiltered search for unconfirmed-void e-top-up activities and caches the whole block
 * under "ACTIVITY_BLOCK" for later paging and detail lookups. It also gives the form the store's
 * status list.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.activity.ActivityServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ETopUpActivityPopAllActivityCtrl
  extends BaseCtrl
{
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
  {
    ActivityFindAllView view = (ActivityFindAllView)form;
    StrutsActionHelper.getStoreAndCompanyOrgu(request);
    IOrganisationalUnitBE storeOu = 
      StrutsActionHelper.getStore(request);
    RecordBlock block = ActivityServiceHome.create().findETopUpUnconfirmedVoid(null, 
      null, null);
    if (log.isInfoEnabled()) {
      log.info("'" + block.getSize() + "' Records Found");
    }
    // Passing true adds the "All" entry with key "-1", which the find action later treats as no
    // status filter.
    view.setStatusCol(ActivityHelper.getActivityVC(storeOu, true));
    // Replaces any earlier cached block; the find action reuses this result until the find button
    // is pressed or the cache is cleared.
    ActivityHelper.store("ACTIVITY_BLOCK", block, request);
    return findForward(mapping, "Success");
  }
}
