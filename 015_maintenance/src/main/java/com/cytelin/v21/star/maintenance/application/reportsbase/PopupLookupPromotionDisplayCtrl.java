/*
 * Searches promotions by code or description for a popup, optionally restricted to one
 * organisational unit. getRecordBlock chooses the service call according to whether an orguId
 * request parameter is present. Both forward methods resolve "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupPromotionDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{
		String searchString   = request.getParameter("searchString");
		String orguId         = request.getParameter("orguId");
		       // Only searchString is defaulted to ""; orguId keeps its raw value and decides the
		       // branch below.
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
		RecordBlock records   = null;
		
		// With no orguId, promotions are searched by text alone. Otherwise the raw orguId string
		// is wrapped in a SimplePrimaryKey and the search is limited to that unit. For example,
		// orguId=" " counts as blank and takes the first branch.
		if (GenericValidator.isBlankOrNull(orguId))	
		records = PromotionServiceHome.create().searchByCodeOrDescription(searchString, 1, 1, blockSize);
		else
		records = PromotionServiceHome.create().searchByOrguIdCodeOrDescription(new SimplePrimaryKey(orguId), searchString, 1, 1, blockSize);
	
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
