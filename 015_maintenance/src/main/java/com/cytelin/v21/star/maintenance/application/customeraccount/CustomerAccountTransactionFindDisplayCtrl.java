/*
 * Gives the first display of the transaction tab. It clears every filter on the view, then runs
 * the parent search. With the card number, type and dates null, the parent fetches by account only
 * over the full default date range, and it refills the card list that was set to null. Both the
 * normal and the error forward go to "Success". setHistory is overridden empty, so this controller
 * adds no history entry.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * Controller for the CustomerAccountTransactionFindDisplay action.
 */
public class CustomerAccountTransactionFindDisplayCtrl extends CustomerAccountTransactionFindCtrl
{

	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int offset, int blocksize) throws BOException, RemoteException 
	{
		CustomerAccountTransactionFindView customerAccountTransactionFindView = (CustomerAccountTransactionFindView) view;

		//Need to clear the following
		customerAccountTransactionFindView.setSearch(null);
		// The selection is set to "1", not cleared, so the view keeps that value for the first
		// display.
		customerAccountTransactionFindView.setSelection("1");
		customerAccountTransactionFindView.setCardNumber(null);
		customerAccountTransactionFindView.setCardNumbers(null);
		customerAccountTransactionFindView.setDateFrom(null);
		customerAccountTransactionFindView.setDateTo(null);
		customerAccountTransactionFindView.setTransactionDate(null);
		customerAccountTransactionFindView.setType(null);
		
		return super.getRecordBlock(view, request, offset, blocksize);
	}
	
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}

	public ActionForward getErrorForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}
	
	protected void setHistory(HttpServletRequest request)
	{
	}
}
