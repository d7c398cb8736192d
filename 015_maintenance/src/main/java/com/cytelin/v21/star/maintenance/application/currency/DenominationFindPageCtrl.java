/*
 * Uses the paged start-record calculation, getStartRecordPageImpl, for paging requests and
 * otherwise inherits the denomination search unchanged.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class DenominationFindPageCtrl extends DenominationFindCtrl {

      protected int getStartRecord(BaseFindView view,
      		HttpServletRequest request) {
    	  return getStartRecordPageImpl(view, request);
      }
}
