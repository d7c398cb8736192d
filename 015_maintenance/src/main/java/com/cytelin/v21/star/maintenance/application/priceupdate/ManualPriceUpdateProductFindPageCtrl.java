package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the page controller for the ManualPriceUpdateFindProduct page.
 */
public class ManualPriceUpdateProductFindPageCtrl extends ManualPriceUpdateProductFindCtrl
{
  /**
   * Takes the start record from the paging request and not from the default find behaviour.
   */
  protected int getStartRecord(BaseFindView view, HttpServletRequest request)
  {
    return getStartRecordPageImpl(view, request);
  }
}
