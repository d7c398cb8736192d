/*
 * Supplies one page of denomination search results to the shared find controller. Search text and
 * selection are remembered in the session, so a request without criteria repeats the last search.
 * Results are limited to the currency under CURRENCY_DTO when one is present. Otherwise all
 * denominations are searched.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.currency.DenominationServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class DenominationFindCtrl extends BaseFindCtrl {

	public RecordBlock getRecordBlock(BaseFindView view,
			HttpServletRequest httpServletRequest, int startRecord,
			int blockSize) throws BOException, RemoteException {
        // A null search means the request carried no criteria, as when paging or returning to the
        // list, so both values are restored from the session. Otherwise both are saved there for
        // later requests.
        if(view.getSearch() == null) {
            view.setSearch((String)SessionObject.retrieve("search", httpServletRequest));
            view.setSelection((String)SessionObject.retrieve("selection", httpServletRequest));
        } else {
            SessionObject.store("search", view.getSearch(), httpServletRequest);
            SessionObject.store("selection", view.getSelection(), httpServletRequest);
        }
        
        String search = view.getSearch();
        String selectionString = view.getSelection();
        // Null or empty becomes "1". Any other non-numeric text makes parseInt throw
        // NumberFormatException.
        if(selectionString == null || selectionString.equals(""))
            selectionString = "1";
        
        int selection = Integer.parseInt(selectionString); 

        CurrencyDTO currencyDto = (CurrencyDTO) SessionObject.retrieve("CURRENCY_DTO", httpServletRequest);
        PrimaryKey currencyPK = null;
        if(currencyDto != null)
            currencyPK = currencyDto.getPrimaryKey();
        
		// A currency in the session without a primary key falls back to the unscoped search, the
		// same as having no currency.
		if(currencyPK == null) {
            return DenominationServiceHome.create().search(
                    search, selection, startRecord, blockSize);
		} else {
            return DenominationServiceHome.create().searchWithinCurrency(
                    currencyPK, search, selection, startRecord, blockSize);
		}
	}

	/**
	 * The same session key that DenominationDisplayCtrl, DenominationSelectCtrl and
	 * DenominationCtrl read and write.
	 */
	protected String getStoreDtoKey() {
		return "DENOMINATION_DTO";
	}
}
