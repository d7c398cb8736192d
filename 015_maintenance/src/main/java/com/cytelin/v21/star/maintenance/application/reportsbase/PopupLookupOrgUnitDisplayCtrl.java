/*
 * Backs a popup that searches organisational units by code and by name using a single search
 * string. getRecordBlock passes the cleaned text to the organisational unit service as both the
 * code criterion and the name criterion, and returns the resulting block. Both forward methods
 * resolve "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupOrgUnitDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{
		String searchString   = request.getParameter("searchString");
		       // Null or whitespace-only input becomes "", so the service always gets a non-null
		       // code and name.
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
		RecordBlock records    = null;
		
		records = OrganisationalUnitServiceHome.create().searchByCodeAndName(searchString,1,
                searchString,1,
                1,blockSize);
		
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
