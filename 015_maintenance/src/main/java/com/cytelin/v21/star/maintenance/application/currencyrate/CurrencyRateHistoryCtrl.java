/*
 * Loads the rate history of one legal tender into the rate view. It resolves the tender from the
 * view's currency id and copies the tender's code and name onto the view. It then fetches all of
 * the tender's rate records, keeps only those whose from-date lies before today, stores them on
 * the view and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.currencyrate;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyRateServiceHome;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is a Java Class file.
 *
 * CurrencyRateHistoryCtrl
 */

public class CurrencyRateHistoryCtrl extends BaseCtrl
{
   
    protected ActionForward process(ActionMapping mapping,
            ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        CurrencyRateView view = (CurrencyRateView) form;
        // The id is trimmed before it is wrapped, so a null currency id fails here with a
        // NullPointerException.
        PrimaryKey legalTenderId = new SimplePrimaryKey(view.getCurrencyId().trim());

		LegalTenderDTO resultDTO = LegalTenderServiceHome.create().findByPrimaryKey(legalTenderId);
		view.setHistoryCurrencyCode(resultDTO.getCode()); 
		view.setHistoryCurrencyDesc(resultDTO.getName()); 
			    
		// fetch all records of this legal tender
		Collection currencyHistory = filterHistory(CurrencyRateServiceHome.create().fetchByLegalTender(legalTenderId, 1, -1).getRecords());

		view.setCurrencyHistory(currencyHistory); 
			
		return findForward(mapping, "Success"); 
    }
	// remove elements from collection who are in the future
	private Collection filterHistory(Collection records)
	{
		Collection filteredObjectsColl = new ArrayList();
		// Today's date is taken once, so every record is compared against the same day.
		DateOnly todayDate = new DateOnly();
		// A null record collection yields an empty list rather than null.
		if(null != records)
		{
			for(Iterator itr = records.iterator(); itr.hasNext();)
			{
				CurrencyRateDTO dto = (CurrencyRateDTO)itr.next(); 		
				// A record is kept only when its from-date is before today; records from today or
				// later are skipped.
				if(dto.getFromDate().before(todayDate))
				{
					filteredObjectsColl.add(dto); 		
				}
			}
		}
		return filteredObjectsColl;
	}

}
