/*
 * Pages through validation type search results, keeping the remembered search and selection and
 * taking its start record from the framework's paging calculation.
 */
package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class ValidationTypeFindPageCtrl extends ValidationTypeFindCtrl {
  protected int getStartRecord(BaseFindView findView, HttpServletRequest httpServletRequest) {
    return getStartRecordPageImpl(findView, httpServletRequest);

  }


}
