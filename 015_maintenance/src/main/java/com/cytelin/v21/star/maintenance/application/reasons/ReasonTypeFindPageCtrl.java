package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * This class defines the Reason Type Find Page controller.
 *
 *
 */
public class ReasonTypeFindPageCtrl extends ReasonTypeFindCtrl
{
  /**
   * This method gets the start record to display for the
   * requested page.
   * @param view The find view
   * @param request The HTTP Request we are processing
   * @return The start record to be displayed first
   */
  @Override
  protected int getStartRecord(BaseFindView view, HttpServletRequest request)
  {
    // Paging requests take their start record from the page-based implementation in the base find
    // controller.
    return getStartRecordPageImpl(view, request);
  }
}
