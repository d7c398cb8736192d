/*
 * Paged variant of the user find controller. It keeps all inherited search behaviour and only
 * changes how the first record of the displayed block is chosen.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class UserRoleFindPageCtrl extends UserFindCtrl {

  //----------------------------------------------------------------------------
  //                         Inner methods
  //----------------------------------------------------------------------------

  protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
    // The start record comes from getStartRecordPageImpl rather than from the inherited
    // calculation.
    return getStartRecordPageImpl(view, request);
  }
}
