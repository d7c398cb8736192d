package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
*
* <p>Title: LookupTillGroupFindDisplayCtrl</p>
*
* <p>Description: controller class for device group list display page</p>
*
*/
public class LookupTillGroupFindDisplayCtrl extends LookupTillGroupFindCtrl {

   /**
    * default constructor method
    */
   public LookupTillGroupFindDisplayCtrl() {

      super();

   }

   /**
    * getRecordBlock method
    * @param view find view
    * @param request HttpServletRequest
    * @param startRecord
    * @param blockSize
    * @return RecordBlock
    */
   public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

      // get all the device groups
      RecordBlock recs = DeviceGroupServiceHome.create().searchByCodeAndDescription("",1,"",1, startRecord, blockSize);

		if (log.isDebugEnabled()) log.debug("record=" + recs.getSize());

      return recs;

   }

	public ActionForward getForward(ActionMapping mapping) {
		// Both the normal and the error forward go to "Success", so errors are shown on the same
		// page.
		return findForward(mapping, "Success");
	}
	
	public ActionForward getErrorForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Left empty so that this lookup adds no entry to the history trail.
	 */
	protected void setHistory(HttpServletRequest request) {
		//nop
	}
	
}
