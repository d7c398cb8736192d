/*
 * Person search whose start record comes from the base class's page-based calculation.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class PersonFindPageCtrl extends PersonFindCtrl {

  protected int getStartRecord(BaseFindView view, HttpServletRequest req){
    return getStartRecordPageImpl(view, req);
  }

}
