/*
 * Opens an existing time band for editing. It loads the band by the primary key on the view,
 * copies it into the view and stores it in the session as TIME_BAND_DTO, where TimeBandCtrl picks
 * it up on every later submit.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.timeband.TimeBandServiceHome;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TimeBandDisplayCtrl extends BaseCtrl {
  //----------------------------------------------------------------------------
  // BaseCtrl implementation
  public ActionForward process(
      ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    TimeBandView theView = (TimeBandView) form;
    String primaryKey = theView.getPrimaryKey();

    if (log.isDebugEnabled()) {
      log.debug("primaryKey: " + primaryKey);
    }
    // With no key, the view and session are left untouched and the page still forwards to Success.
    if (primaryKey != null) {
      TimeBandDTO theDTO = TimeBandServiceHome.create().
          findByPrimaryKey(new SimplePrimaryKey(primaryKey));
      TimeBandRoutines.storeDTOInView(theDTO, theView);
      SessionObject.store("TIME_BAND_DTO", theDTO, request);
    }

    return findForward(mapping, "Success");
  }

}
