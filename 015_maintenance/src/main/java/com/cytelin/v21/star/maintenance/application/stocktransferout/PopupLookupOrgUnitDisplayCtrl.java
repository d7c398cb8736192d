/*
 * Supplies result pages for an org unit search popup. The search text from the request is matched
 * against both code and name, and the result size is capped at the fetch size. The normal and
 * error forwards go to the same page, and no history entry is recorded.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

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

/**
* Popup search for organisational units by code and name.
*/
public class PopupLookupOrgUnitDisplayCtrl extends BaseFindCtrl
{
    public RecordBlock getRecordBlock(BaseFindView baseFormBean,HttpServletRequest request,int startIndex,int fetchSize)
        throws BOException, RemoteException
    {
    	String searchString = request.getParameter("searchString");
    	// A null, empty or whitespace-only search string becomes "". For example, "  " is sent as
    	// "".
    	searchString = GenericValidator.isBlankOrNull(searchString)?"":searchString;
    	// The same string is used for both the code and the name criteria. The numeric arguments
    	// are passed as fixed values.
    	RecordBlock records = OrganisationalUnitServiceHome.create().searchByCodeAndName(searchString,1,searchString,1,1,fetchSize);
    	return records;
    }

    @Override
    public ActionForward getForward(ActionMapping actionMapping)
    {
        return findForward(actionMapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping actionMapping)
    {
        // Errors are shown on the same page as the results, not on a separate one.
        return findForward(actionMapping, "Success");
    }

    @Override
    protected void setHistory(HttpServletRequest request)
    {
    	return; // Don't set the History if we're doing a search/paging    	
    }
}
