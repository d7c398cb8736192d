/*
 * Price band search whose getStartRecord delegates to getStartRecordPageImpl, for paging through
 * results.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class PriceBandFindPageCtrl extends PriceBandFindCtrl {
  protected int getStartRecord(BaseFindView view,HttpServletRequest request) {
    return getStartRecordPageImpl(view,request);
  }
}
