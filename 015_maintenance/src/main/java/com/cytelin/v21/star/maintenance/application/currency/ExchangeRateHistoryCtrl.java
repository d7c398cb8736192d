package com.cytelin.v21.star.maintenance.application.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyRateServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
* ExchangeRateHistoryCtrl.
*/
public class ExchangeRateHistoryCtrl extends BaseFindCtrl
{
    /**
     * Fetch the rate history of the selected legal tender.
     * @param request HttpServletRequest
     * @param blockSize int
     * @return RecordBlock
     * @param form BaseFindView
     * @param startRecord int
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException
    {
    	// The cast requires an ExchangeRateHistoryView; any other BaseFindView subclass throws
    	// ClassCastException here.
    	ExchangeRateHistoryView view = (ExchangeRateHistoryView)form;
        // restore search and sort from the session, or remember the new ones
        if(view.getSearch() == null)
        {
        	// A null search means the request carried none, so the last search and selection come
        	// back from the session. An empty string is not null, so it counts as a new search and
        	// gets stored.
        	view.setSearch((String)SessionObject.retrieve("search", request));
        	view.setSelection((String)SessionObject.retrieve("selection", request));
        }
        else
        {
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}

		String search = view.getSearch();
        String selectionString = view.getSelection();
        // A missing or empty selection defaults to 1. Any other non-numeric value makes parseInt
        // throw NumberFormatException before the fetch.
        if(selectionString == null || selectionString.equals(""))
            selectionString = "1";
        int selection = Integer.parseInt(selectionString);
        // The fetch uses only the view's primary key and the start/size window given by the
        // caller.
        RecordBlock records = CurrencyRateServiceHome.create().fetchByLegalTender(new SimplePrimaryKey(view.getPrimaryKey()), startRecord, blockSize);
		if(log.isDebugEnabled())
	    	log.debug("searchByCode=" + search + " selection=" + selection + " records=" + records.getSize());
		return records;
    }

	/**
	 * @return String
	 */
	protected String getStoreDtoKey()
	{
		return "CURRENCY_RATE_DTO";
	}
}
