/*
 * Searches loyalty schemes by code or name for the find screen. The last search text and selection
 * mode are kept in the session, so requests that arrive without a search reuse them.
 */
package com.cytelin.v21.star.maintenance.application.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class LoyaltySchemeFindCtrl extends BaseFindCtrl
{
	protected RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blocksize)
			throws BOException, RemoteException
	{
		// A null search restores the stored criteria; otherwise the posted values are saved for
		// the next request.
		if (form.getSearch() == null)
		{
			form.setSearch((String) SessionObject.retrieve("search", request));
			form.setSelection((String) SessionObject.retrieve("selection", request));
		}
		else
		{
			SessionObject.store("search", form.getSearch(), request);
			SessionObject.store("selection", form.getSelection(), request);

		}

		String search = form.getSearch();
		String selectionString = form.getSelection();
		// A missing or empty selection defaults to mode 1 before parsing; a non-numeric value
		// makes parseInt throw.
		if (selectionString == null || selectionString.equals(""))
		{
			selectionString = "1";
		}
		int selection = Integer.parseInt(selectionString);

		//Do a loyalty Scheme Code Validation
		RecordBlock records = LoyaltyServiceHome.create().searchSchemeByCodeOrName(search,selection,startRecord,blocksize);

		if(log.isDebugEnabled()) log.debug("search=" + search + " selection=" + selection + " records=" + records.getSize());
		return records;
	}


}
