/*
 * Serves paging requests for the lookup. It keeps the inherited department search but takes the
 * start record from the inherited getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.maintenance.application.department.LookupDepartmentFindCtrl;

import javax.servlet.http.HttpServletRequest;

  public class LookupProductFindPageCtrl extends LookupDepartmentFindCtrl {
    protected int getStartRecord(BaseFindView findView,
      HttpServletRequest request) {
      return (getStartRecordPageImpl(findView, request));
    }
  }
