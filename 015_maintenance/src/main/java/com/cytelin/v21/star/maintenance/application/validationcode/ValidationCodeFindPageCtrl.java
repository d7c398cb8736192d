package com.cytelin.v21.star.maintenance.application.validationcode;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Finds a Validation Code - paged
 */
public class ValidationCodeFindPageCtrl extends ValidationCodeFindCtrl {

//----------------------------------------------------------------------------
//                         Inner methods
//----------------------------------------------------------------------------

  /** This is called to work out which record block is to be displayed,
   * using the paged implementation.
   * Overrides method in super class.
   */
  protected int getStartRecord(
    BaseFindView view, HttpServletRequest request)
  {
    return getStartRecordPageImpl(view,request);
  }

}
