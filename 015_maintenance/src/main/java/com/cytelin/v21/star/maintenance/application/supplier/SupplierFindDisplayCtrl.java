/*
 * Opens the supplier search page without searching. process records a history entry and forwards
 * to "Success". getRecordBlock replaces the parent's search: it resets the form, clears its list,
 * sets the selection to "1" and returns an empty block, so the page starts with no results and
 * default options.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierFindDisplayCtrl extends SupplierFindCtrl
{
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException 
    {
        SupplierFindView supplierFindView = (SupplierFindView)view;
        // The reset is given a null mapping, so it runs with the request alone.
        supplierFindView.fullReset(null,request);
        supplierFindView.setList(null); 
        // Selection "1" becomes the default match mode that SupplierFindCtrl later parses and
        // passes to its queries.
        supplierFindView.setSelection("1");
        RecordBlock records = RecordBlock.EMPTY_BLOCK;
     
       return records;
    }
    
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
       	setHistory(request);
       	return findForward(mapping, "Success");
    }
    
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
     */
    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }
    
    /**
     * Records the supplier search page in the history
     */
    protected void setHistory(HttpServletRequest request)
    {
    	// Registers the "supplier.title" key with the "/resetSupplier.do" path as this page's
    	// history entry.
    	this.history("supplier.title", "/resetSupplier.do", request);
    }
}
