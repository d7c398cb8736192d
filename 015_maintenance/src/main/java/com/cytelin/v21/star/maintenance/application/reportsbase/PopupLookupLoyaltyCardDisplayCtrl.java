/*
 * Supplies a popup with loyalty cards whose card number matches a typed search string.
 * getRecordBlock cleans the searchString parameter and asks the loyalty service for one block of
 * matching cards. getForward and getErrorForward both send the user to the "Success" forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupLoyaltyCardDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{
		String searchString   = request.getParameter("searchString");
		       // A null or whitespace-only parameter is replaced by "", so searchCardsByCardNo
		       // always receives a string.
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
		RecordBlock records   = null;
		
		records = LoyaltyServiceHome.create().searchCardsByCardNo(searchString, 1, 1, blockSize);
		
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
