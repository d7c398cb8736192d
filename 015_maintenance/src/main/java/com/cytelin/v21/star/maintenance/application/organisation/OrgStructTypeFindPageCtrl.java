package com.cytelin.v21.star.maintenance.application.organisation;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Find controller used when paging through the search results.
 */
public class OrgStructTypeFindPageCtrl extends OrgStructTypeFindCtrl {
  /**
   * Get the start record using the paging implementation.
   *
   * @param fv BaseFindView
   * @param req HttpServletRequest
   * @return int
   */
  protected int getStartRecord(BaseFindView fv, HttpServletRequest req) {
    // The start record comes from the paging logic, so the search returns the requested page of
    // results.
    return getStartRecordPageImpl(fv, req);
  }

}
