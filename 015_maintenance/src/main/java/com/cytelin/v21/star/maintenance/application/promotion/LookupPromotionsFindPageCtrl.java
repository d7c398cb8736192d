/*
 * Serves paging requests for the promotion lookup. It keeps the inherited promotion search but
 * takes the start record from the inherited getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

  public class LookupPromotionsFindPageCtrl
    extends LookupPromotionsFindCtrl {
    protected int getStartRecord(BaseFindView findView,
        HttpServletRequest request) {
      return (getStartRecordPageImpl(findView, request));
    }
  }
