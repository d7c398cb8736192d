/*
 * Discards the cached e-top-up search results (the "ACTIVITY_BLOCK" and "ACTIVITY_HASH" entries)
 * and forwards to "Success". Without the cached block, the next listing has to query the service
 * again.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ActivityCleanUpCtrl
  extends BaseCtrl
{
  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
  {
    ActivityHelper.cleanUp(request);
    return findForward(mapping, "Success");
  }
}
