package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * <p>Title: TillFindPageCtrl</p>
 *
 * <p>Description: controller class for paging to
 * next page of device list view</p>
 *
 */
public class TillFindPageCtrl extends TillFindCtrl {

   /**
    * default constructor method
    */
   public TillFindPageCtrl() {

      super();

   }

   /**
    * @see BaseFindCtrl#getStartRecord(BaseFindView, HttpServletRequest)
    * @param view BaseFindView
    * @param request HttpServletRequest
    * @return int start record to get
    */
   protected int getStartRecord(BaseFindView view, HttpServletRequest request) {

      // Paging action for the till list. It pages through the search restored from the session
      // instead of starting again.
      return getStartRecordPageImpl(view, request);

   }

   /**
    * expectAddButton method
    * @return boolean
    */
   protected boolean expectAddButton() { 

      // Returns false, the same as TillFindCtrl, so the paging view also shows no add button.
      return false; 

   }

}
