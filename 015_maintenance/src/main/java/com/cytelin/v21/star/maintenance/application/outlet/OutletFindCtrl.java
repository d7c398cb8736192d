/*
 * Supplies a block of outlet finder records and keeps the search text and selection in the
 * session, so a later request without criteria reuses the last ones.
 */
package com.cytelin.v21.star.maintenance.application.outlet;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class OutletFindCtrl extends BaseFindCtrl
{
	protected RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int iStart, int iBlockSize)throws BOException, RemoteException
	{
      final BaseFindView myForm = form;
      

      // A null search means the request carried no criteria, for example a page change, so both
      // values come back from the session. Otherwise both are saved for the next request.
      if (myForm.getSearch() == null)
      {
         myForm.setSearch((String) SessionObject.retrieve("search", request));
         myForm.setSelection((String) SessionObject.retrieve("selection", request)); 
      }
      else
      {
         SessionObject.store("search", myForm.getSearch(), request);
         SessionObject.store("selection", myForm.getSelection(), request);
      }

      final String search = myForm.getSearch();
      
      String selection = myForm.getSelection();
      // A missing or empty selection defaults to 1.
      if (selection == null || selection.equals(""))
      {
    	  selection = "1";
      }
      // Selection text that is not a number makes parseInt throw NumberFormatException.
      final int iSelection = (Integer.parseInt(selection));
		final RecordBlock records = null;
      if (log.isDebugEnabled()) {
		  log.debug("search=" + search + " selection=" + iSelection + " records="
		        + (records == null ? 0 : records.getSize()));
	  }

		return records;
	}  
	
	
	


}
