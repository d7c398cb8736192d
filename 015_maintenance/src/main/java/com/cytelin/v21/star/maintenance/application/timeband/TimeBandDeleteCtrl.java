/*
 * Deletes the time band whose primary key the submitted TimeBandView carries, without using the
 * edit dialog's session DTO. The band is first looked up through the time band service. A missing
 * key, or a key that matches no band, throws an exception instead of forwarding; only a successful
 * delete forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.timeband.TimeBandServiceHome;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TimeBandDeleteCtrl extends BaseCtrl {
  //----------------------------------------------------------------------------
  // BaseCtrl implementation
  public ActionForward process(
                ActionMapping mapping, ActionForm form, HttpServletRequest request,
                HttpServletResponse response
                ) throws Throwable {
  TimeBandView theView = (TimeBandView) form;
  String primaryKey = theView.getPrimaryKey();
  if (log.isDebugEnabled()) {
    log.debug("primaryKey: " + primaryKey);
  }
  if (primaryKey != null) {
    TimeBandDTO theDTO =TimeBandServiceHome.create().
        findByPrimaryKey(new SimplePrimaryKey(primaryKey));
    // The delete is handed the fetched DTO, so the lookup must succeed before anything is removed.
    if (theDTO == null) {
      throw new Exception("Cannot find TimeBand for key=" + primaryKey);
    }
    if (log.isDebugEnabled()) {
      log.debug("deleting dto=" + theDTO);
    }
    TimeBandServiceHome.create().delete(theDTO);
    return findForward(mapping, "Success");

  }
  else {
    throw new Exception("Cannot find TimeBand key");
  }
}

}
