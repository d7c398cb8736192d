/*
 * Fills the supplier lookup popup from the request in a single step, without paging. It turns the
 * store and company org-unit keys into numbers and searches suppliers by code or name for the
 * store, and for the company too when a full list is wanted. Company results are then appended
 * after store results. The full-list choice comes from the request's fullList parameter, else from
 * the supplierParams.fullLookup setting, else "false". getRecordBlock returns null because process
 * sets the list itself.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.readonly.SupplierReadOnlyHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierFindDisplayPopupCtrl extends BaseFindCtrl
{
    /**
     * Generic process method
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        SupplierFindView view = (SupplierFindView)form;
        
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOu = (PrimaryKey)ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey)ous.get("companyOu");
        // Each key's string representation is trimmed and parsed; a non-numeric representation
        // throws NumberFormatException.
        BigDecimal storeOrgu = new BigDecimal(storeOu.getStringRepresentation().trim());
        BigDecimal companyOrgu = new BigDecimal(companyOu.getStringRepresentation().trim());
        
        //check for fullList query string parameter
        String searchString = request.getParameter("searchString");
        String full = request.getParameter("fullList");
        
        String fullParam = ConfigManager.getInstance().getConfiguration().getString("supplierParams.fullLookup");
        if (GenericValidator.isBlankOrNull(full))
            full = (fullParam==null? "false" : fullParam); //default to false
            
        boolean fullList = false;
        if (full!=null && full.trim().length() >= 0)
        {
            //don't need to parse value to a Boolean as always supress reset of the list
            fullList = true;
        }
        
        if (fullList)
        {
            //need to load store and company search results
            RecordBlock storeRb = RecordBlock.EMPTY_BLOCK;
            RecordBlock companyRb = RecordBlock.EMPTY_BLOCK;

            // searchString comes straight from the request and may be null when the parameter is
            // absent. The store and company queries differ only in the org unit.
            storeRb = SupplierReadOnlyHome.create().searchByCodeOrName(searchString, 3, searchString, 3, storeOrgu, 1, -1);
            companyRb = SupplierReadOnlyHome.create().searchByCodeOrName(searchString, 3, searchString, 3, companyOrgu, 1, -1);
           
            // Store suppliers come first, followed by company suppliers; a supplier found by both
            // queries appears twice.
            view.setList(combineLists(storeRb.getRecords(), companyRb.getRecords()));
        }
        else
        {
            //just use query to load list for store only
            RecordBlock rb = RecordBlock.EMPTY_BLOCK;
            
            rb = SupplierReadOnlyHome.create().searchByCodeOrName(searchString, 3, searchString, 3, storeOrgu, 1, -1);
            
            view.setList(rb.getRecords());
        }
        
        return findForward(actionMapping, "Success");
    }
    
    /**
     * Not used; process loads the list directly
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
    {
        return null;
    }
    
    /**
     * Simple routine to append the company suppliers to the store suppliers
     * @param storeSuppliers
     * @param companySuppliers
     * @return the combined list
     */
    private Collection combineLists(Collection storeSuppliers, Collection companySuppliers)
    {
        // The company collection must be non-null. Company items are added into the store
        // collection itself, which is then returned; a new list is made only when the store
        // collection is null.
        Iterator i = companySuppliers.iterator();
        
        if (storeSuppliers==null)
            storeSuppliers = (Collection) new ArrayList();
        
        while (i.hasNext())
        {
            Object o = i.next();
            storeSuppliers.add(o);
        }
        
        return storeSuppliers;
    }
}
