/*
 * Serves a region lookup page. It reads the optional searchString parameter, prefixes it with "%",
 * asks the region read-only service to search by code, and puts the returned records on the find
 * form's list for "Success".
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.readonly.GeogRegionReadOnlyServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductCountryLookupCtrl extends BaseFindCtrl {
    
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process (ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws Throwable {

        BaseFindView findForm = (BaseFindView)form;
        
        String searchString = request.getParameter("searchString");
        
        // A request without the parameter counts as an empty search, so only the "%" prefix
        // reaches the service.
        if (searchString == null) searchString = "";

        // Leading wildcard: match codes ending with the search string
        searchString = "%" + searchString;
                
        // Only the records of the returned block reach the form; the rest of the block is
        // discarded.
        Collection geogRegionList = GeogRegionReadOnlyServiceHome.create().searchByCode(
            searchString, 1, 1, -1).getRecords();
            
        findForm.setList(geogRegionList);
        
        return findForward(mapping,"Success");
    }
    
    protected RecordBlock getRecordBlock(BaseFindView baseFindView,
                    HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {

        return null;
    }
}
