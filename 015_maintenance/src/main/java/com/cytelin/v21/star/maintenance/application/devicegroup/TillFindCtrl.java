/*
 * Lists till devices that can be added to the device group held on the session. getRecordBlock
 * keeps the search text and option on the session, so a request without search text reuses the
 * last criteria. It queries devices of the till device type by code and name. It then drops any
 * device that the session's DeviceGroupData already contains.
 */
package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupData;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * <p>Title: TillFindCtrl</p>
 *
 * <p>Description: controller class for device list page</p>
 *
 */
public class TillFindCtrl extends BaseFindCtrl {

   /**
    * default constructor method
    */
   public TillFindCtrl() {

      super();

   }

   /*-------------------------------------------------------------------------*/
   /*- REQ Methods Follow ----------------------------------------------------*/   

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
   protected RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

      // debug
      if (log.isDebugEnabled()) log.debug("");

      String search;
      String selectionString;
      int selection;
      
      // A null search means the request carried no criteria, so the ones last saved on the session
      // are restored; otherwise the new criteria replace the saved ones. For example, searching
      // "A" stores "A", and a later request with no search text shows results for "A" again.
      if (view.getSearch() == null) {
      
         view.setSearch((String)SessionObject.retrieve("search", request));
         view.setSelection((String)SessionObject.retrieve("selection", request));
         
      } else {

         SessionObject.store("search", view.getSearch(), request);
         SessionObject.store("selection", view.getSelection(), request);

      }

      search = view.getSearch();
      selectionString = view.getSelection();
      
      // A blank or missing option defaults to "1", the same default that LookupTillGroupFindCtrl
      // uses.
      if (selectionString==null || selectionString.equals("")) {
         
         selectionString="1";

      }
      
      if (search==null) {
         
         search = "";
         
      }
      
      // A non-numeric option makes this throw NumberFormatException.
      selection = Integer.parseInt(selectionString);

      // get the PrimaryKey of the Till DeviceType
      DeviceTypeDTO typeDTO = DeviceTypeServiceHome.create().findByConstant(1301);
      
      // debug
      if (log.isDebugEnabled()) log.debug("typeDTO="+typeDTO);
      if (log.isDebugEnabled()) log.debug("search="+search);
      if (log.isDebugEnabled()) log.debug("selection="+selection);

      // now search those devices by type
	  RecordBlock records = DeviceServiceHome.create().searchDevicesByTypeCodeandName(typeDTO.getPrimaryKey(), search, selection, search, selection, startRecord, -1);

	  // debug
	  if (log.isDebugEnabled()) log.debug("records: " + records.getSize());

	  // now get them to exclude any already on the till list
	  DeviceGroupData data = (DeviceGroupData)SessionObject.retrieve("DEVICE_GROUP", request);

	  // With no device group on the session, the service's block is returned unfiltered.
	  if (data != null) {

	     Vector filtered = new Vector();
         DeviceDTO dto;

		 Collection col = records.getRecords();

		 if (col != null) {

            Iterator iterator = col.iterator();

			while (iterator.hasNext()) {

				dto = (DeviceDTO)iterator.next();

				// Keeps only devices not already in the group; for example, of three devices found
				// where one is a member, two are kept.
				if (!data.containsTill(dto.getPrimaryKey())) {

				   filtered.addElement(dto);

				}

			}

		 }

		 // The block is rebuilt from the filtered list so its size counts only the kept devices;
		 // the search above passed -1 rather than blockSize, so blockSize is applied only here.
		 records = new RecordBlock(filtered, startRecord, blockSize, 0, filtered.size());

		}

		return records;

   }

   /**
    * expectAddButton method
    * @return boolean
    */
   protected boolean expectAddButton() { 

      // debug
      if (log.isDebugEnabled()) log.debug("");

      // Overrides BaseFindCtrl so this list reports no add button; TillFindPageCtrl repeats the
      // same override.
      return false; 

   }

}
