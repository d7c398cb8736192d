package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
*
* <p>Title: DeviceGroupMembersFindPageCtrl</p>
*
* <p>Description: controller class for paging to next page of device group members</p>
*
*/
public class DeviceGroupMembersFindPageCtrl extends DeviceGroupMembersFindCtrl {

   /**
    * default constructor method
    */
   public DeviceGroupMembersFindPageCtrl() {

      super();

   }

   /**
    * @see BaseFindCtrl#getStartRecord(BaseFindView, HttpServletRequest)
    * @param view BaseFindView
    * @param request HttpServletRequest
    * @return int start record to get
    */
   protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
      
      // Paging action for the device group members list. It takes its start record from the paging
      // calculation, so it moves through the current result set instead of starting again.
      return getStartRecordPageImpl(view, request);

   }

}
