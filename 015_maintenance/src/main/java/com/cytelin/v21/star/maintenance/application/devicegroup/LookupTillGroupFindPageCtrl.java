package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
*
* <p>Title: LookupTillGroupFindPageCtrl</p>
*
* <p>Description: controller class for paging to next page of device groups</p>
*
*/
public class LookupTillGroupFindPageCtrl extends LookupTillGroupFindCtrl {

   /**
    * default constructor method
    */
   public LookupTillGroupFindPageCtrl() {

      super();

   }

   /**
    * @see BaseFindCtrl#getStartRecord(BaseFindView, HttpServletRequest)
    * @param view BaseFindView
    * @param request HttpServletRequest
    * @return int start record to get
    */
   protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
      
      // Paging action for the lookup. The start record comes from the paging calculation, so the
      // current search moves forward instead of starting over.
      return getStartRecordPageImpl(view, request);

   }

}
