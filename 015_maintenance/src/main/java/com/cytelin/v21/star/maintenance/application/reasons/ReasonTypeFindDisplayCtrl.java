package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class defines the Reason Type Find Display controller.
 *
 *
 */
public class ReasonTypeFindDisplayCtrl extends ReasonTypeFindCtrl
{
  /**
   * This method resets the view to the default search and selection
   * options and returns the matching block of records.
   *
   * @param view The find view instance
   * @param request The HTTP Request we are processing
   * @param startRecord The first record to display
   * @param blockSize The number of records to display in the block
   * @return A record block of the reason types
   * @exception BOException
   * @exception RemoteException
   */
  @Override
  public RecordBlock getRecordBlock(
          BaseFindView view, HttpServletRequest request,
          int startRecord, int blockSize) throws BOException, RemoteException
  {
    // The full reset clears any earlier search before the defaults are set, so a first display
    // never reuses old criteria.
    view.fullReset(null, request);

    /* Set the defaults */
    view.setSearch("");
    view.setSelection("1");

    // The parent search then runs with the defaults, an empty search and option 1, and also clears
    // the session reason model.
    return super.getRecordBlock(view, request, startRecord, blockSize);
  }


  /**
   * Returns the forward used after a find.
   * @param mapping The ActionMapping used to select this instance
   * @return "Success"
   */
  @Override
  public ActionForward getForward(ActionMapping mapping)
  {
    // After a find the page stays on the "Success" forward.
    return findForward(mapping, "Success");
  }


  /**
   * Handle an exception. Return to the display page.
   * @param mapping The ActionMapping used to select this instance
   * @return "Success"
   */
  public ActionForward getErrorForward(ActionMapping mapping)
  {
    // Errors lead back to the same display page as a normal find.
    return findForward(mapping, "Success");
  }


  /**
   * This method sets the history for the reason type find page.
   *
   * @param request
   *          The request
   */
  @Override
  protected void setHistory(HttpServletRequest request)
  {
    // Adds this page to the navigation history under the reasonType.title message key.
    history("reasonType.title", "/viewReasonTypeFind.do", request);
  }

}
