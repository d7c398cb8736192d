/*
 * Feeds the order number lookup popup with purchase headers. getRecordBlock returns whatever block
 * the purchase header service's fetchAll produces. The framework then follows the "Success"
 * forward for both normal and error results.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupOrderNoDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{
		String searchString   = request.getParameter("searchString");
		       // Null or whitespace-only input is turned into an empty string.
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
		RecordBlock records   = null;
		
		records = PurchaseHeaderServiceHome.create().fetchAll();
		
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
	/**
	 * Resolves the same "Success" forward as getForward, so the error case and the normal case
	 * both lead to one forward.
	 */
	public ActionForward getErrorForward(ActionMapping mapping)
	{
		return findForward( mapping, "Success" );
	}
}
