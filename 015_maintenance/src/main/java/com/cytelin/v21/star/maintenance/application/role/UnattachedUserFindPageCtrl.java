package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class UnattachedUserFindPageCtrl extends UnattachedUserFindCtrl
{
  /**
   * Gets the record block start
   * 
   * @param view
   *          the form view.
   * @param request
   *          the HTTP Servlet request object
   * @return int the record block start
   */
  protected int getStartRecord(BaseFindView view,
      HttpServletRequest request)
  {
    return getStartRecordPageImpl(view, request);
  }
}
