package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class MediaTypeFindPageCtrl extends MediaTypeFindCtrl
{

   /**
    * Gets the start number based on the 'page number'.
    */
   protected int getStartRecord(BaseFindView view, HttpServletRequest request)
   {
      // Paging variant: the start record is derived from the page number in the view.
      return getStartRecordPageImpl(view, request);
   }

}
