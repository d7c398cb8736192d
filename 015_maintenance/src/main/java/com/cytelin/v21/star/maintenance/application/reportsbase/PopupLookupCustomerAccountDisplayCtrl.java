/*
 * Serves a lookup popup that lists customer accounts matching a typed search string, one block of
 * results at a time. The framework's find controller calls getRecordBlock for the data, then
 * getForward or getErrorForward to choose the page, and both of these resolve the forward named
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupCustomerAccountDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{
		String searchString   = request.getParameter("searchString");
		       // A null or whitespace-only parameter becomes an empty string, so the service is
		       // never handed null. The same text is passed below as both the account-number
		       // criterion and the name criterion.
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
		RecordBlock records   = null;
		
		// Only blockSize comes from the caller; the other numeric arguments are fixed literals
		// passed to the service as they stand.
		records = CustomerAccountServiceHome.create().searchByAccountNumberOrName(searchString,
                                                                                  1,
                                                                                  searchString,
                                                                                  1,
                                                                                  1,
                                                                                  blockSize);
		
		return records;
	}

	@Override
	public ActionForward getForward( ActionMapping mapping )
	{
		return findForward( mapping, "Success" );

	}
	@Override
	protected void setHistory(HttpServletRequest request) 
	{	
		
	}
	public ActionForward getErrorForward(ActionMapping mapping)
	{
		return findForward( mapping, "Success" );
	}
}
