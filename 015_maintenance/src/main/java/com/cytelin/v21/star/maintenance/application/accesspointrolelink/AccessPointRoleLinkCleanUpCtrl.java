package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller follows a pending return path or cleans up the temporary
 * session attributes
 */
public class AccessPointRoleLinkCleanUpCtrl extends BaseCtrl
{
  /**
   * Follows a pending return path if one was popped, preferring a history forward. Otherwise it
   * clears the TEMP session attributes and forwards to "Success".
   */
  public ActionForward process(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response)
      throws Throwable
  {
    // 
    // If a return path has been provided then forward to that
    // 
    String forward = popReturn(request, null);

    if(log.isDebugEnabled())
    {
      log.debug("forward = " + forward);
    }

    if (forward != null)
    {
      // 
      //  check if there is a return-to-history
      // 
      ActionForward fwd = popHistory(request);
      // A history forward takes priority; the popped return path is used only when no history
      // forward is pending.
      if (fwd != null) return fwd;
                    	
      return findForward(mapping, forward);
    }
    else
    {

      // 
      // Clean up session variables
      // 

      if(log.isDebugEnabled())
      {
        log.debug("cleaning session attributes");
      }
      // Only reached when no return path was pending, so TEMP data survives while a caller still
      // expects to come back.
      SessionObject.removeAttributes(request,"TEMP");

      return findForward(mapping,"Success");
    }
  }
}
