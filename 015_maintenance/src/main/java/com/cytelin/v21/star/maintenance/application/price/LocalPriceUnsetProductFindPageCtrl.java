package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Paging variant. The start record follows the paging buttons through getStartRecordPageImpl.
 */
public class LocalPriceUnsetProductFindPageCtrl extends LocalPriceUnsetProductFindCtrl {

  /**
   * Required override to obtain the current startRecord where the view is
   *
   * @param view - the ActionForm
   * @param request - the http request object
   * @return int - the returned startRecord
   */
  protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
    return (getStartRecordPageImpl(view, request));
  }

}
