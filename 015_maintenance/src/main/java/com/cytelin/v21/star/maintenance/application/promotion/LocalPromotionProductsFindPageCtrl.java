package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Paging variant of the promotion products find controller.
 */
public class LocalPromotionProductsFindPageCtrl extends PromotionProductsFindCtrl
{
  /**
   * Returns the start record page implementation.
   *
   * @param view
   * @param request
   *
   * @return int
   */
  @Override
  protected int getStartRecord(BaseFindView view, HttpServletRequest request)
  {
    // The start record comes from the paging implementation, so page navigation controls the first
    // record shown.
    return getStartRecordPageImpl(view, request);
  }
}
