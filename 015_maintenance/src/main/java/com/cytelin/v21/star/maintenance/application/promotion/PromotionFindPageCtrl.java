package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

  /**
   *  Controller for reading promotion records.
   * 
   */
  public class PromotionFindPageCtrl extends PromotionFindCtrl {

    // Start record is taken from the page selection
    protected int getStartRecord(final BaseFindView view, final HttpServletRequest request) {

        // The other find controllers in this package keep the inherited start record logic.
        return getStartRecordPageImpl(view, request);
    }
  }
