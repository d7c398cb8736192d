package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.devicegroup.IDeviceGroupService;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
*
* <p>Title: LookupTillGroupFindCtrl</p>
*
* <p>Description: base class for controller objects used to find device groups</p>
*
* @see    BaseFindCtrl
*
*/
public class LookupTillGroupFindCtrl extends BaseFindCtrl {

   /**
    * default constructor method
    */
   public LookupTillGroupFindCtrl() {

      super();

   }

   /**
    * getRecordBlock method
    *
    * @param view find view
    * @param request HttpServletRequest
    * @param startRecord
    * @param blockSize
    * @return <code>RecordBlock</code>
    * @throws BOException
    * @throws RemoteException
    */
   public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

      String searchString = view.getSearch();
      String searchOptionString = view.getSelection();
      int searchOption = 0;
      
      // get the record block using the IDeviceGroupService EJB
      IDeviceGroupService deviceGroupService;
      RecordBlock records;
      
      // set the default search option 
      if (GenericValidator.isBlankOrNull(searchString)) {
      	// A blank or null search becomes "", so the service never receives null.
      	searchString = "";
      }
      if (GenericValidator.isBlankOrNull(searchOptionString)) {
      	// Option "1" is used when none is chosen.
      	searchOptionString = "1";
      }
      // Throws NumberFormatException if the selection is not a whole number.
      searchOption = new Integer(searchOptionString).intValue();
      
      deviceGroupService = DeviceGroupServiceHome.create();
      
      // The same text and option are applied to both code and description.
      records = deviceGroupService.searchByCodeAndDescription(searchString, searchOption, searchString, searchOption, startRecord, blockSize);
      
      return records;

   }

}
