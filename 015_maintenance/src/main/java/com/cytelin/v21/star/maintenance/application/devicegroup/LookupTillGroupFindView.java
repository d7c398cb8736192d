package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseLookupView;

/**
 * <p>Title: LookupTillGroupFindView </p>
 *
 * <p>Description: view class representing the DeviceGroup Persistent objects</p>
 *
 * @see    BaseLookupView
 *
 */
public class LookupTillGroupFindView extends BaseLookupView {
	

   /**
    * default constructor method
    */
   public LookupTillGroupFindView() {

      // Adds no fields or behaviour beyond BaseLookupView.
      super();

   }

}
