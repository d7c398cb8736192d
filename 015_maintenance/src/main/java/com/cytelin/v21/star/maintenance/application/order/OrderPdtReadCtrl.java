/*
 * Lists the PDT files that can be imported into the order held in the session. The order's
 * supplier code, and the filenames already imported into it, are passed with the PDT directory to
 * OrderHelper.getPdtFileList. Any invalid lines stored from an earlier import are cleared, and the
 * form's flags are set for a first view.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.persistence.pdt.PDTRead;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderPdtReadCtrl extends BaseCtrl{

    public ActionForward process
    (
        ActionMapping        p_ActionMapping      ,
        ActionForm           p_ActionForm         ,
        HttpServletRequest   p_HttpServletRequest ,
        HttpServletResponse  p_HttpServletResponse
    ) throws Throwable
    {
        PdtFindView view = (PdtFindView) p_ActionForm;
        PDTRead pdtRead = new PDTRead();
        
        IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", "TEMP", p_HttpServletRequest);
        
        String supplierCode = "";
        
        // Without a session order the supplier code stays empty and null is passed for the
        // imported filenames.
        if(purchaseOrder!=null){
        	supplierCode =purchaseOrder.getSupplier().getCode();    
        }
        
        Collection fileDisplayers = OrderHelper.getPdtFileList(  pdtRead.getFilePath(), supplierCode ,false , true, false, p_HttpServletRequest, purchaseOrder != null ? purchaseOrder.getImportedFilenames() : null);
        
        OrderHelper.clearInvalidPdtLines( p_HttpServletRequest );
        
        view.setList(fileDisplayers);
        
        // Sets the state for a fresh pick: no products added yet, no invalid lines, and firstTime
        // set to true.
        view.setProductsAdded(false);
        view.setInvalidPdtLine(false);
        view.setFirstTime(true);

        return findForward( p_ActionMapping, "Success" );
    }

}
