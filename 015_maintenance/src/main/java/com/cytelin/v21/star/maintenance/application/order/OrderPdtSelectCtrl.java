/*
 * Imports the PDT file the user picked into the order held in the session. The fileIndex request
 * parameter selects a file from the form's list of file displayers, and that file's name is
 * recorded on the order as imported. When a session order exists, OrderHelper.getProductDisplayers
 * parses the file against the existing order displayers for the store and company. The product
 * displayers and invalid lines it returns are flagged on the form and stored in the session under
 * "productDisplayers" and "invalidPdtLines"; the invalid-lines entry is the one the error page
 * reads.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderPdtSelectCtrl extends BaseCtrl
{
    public ActionForward process
    (
        ActionMapping        p_ActionMapping      ,
        ActionForm           p_ActionForm         ,
        HttpServletRequest   p_HttpServletRequest ,
        HttpServletResponse  p_HttpServletResponse
    ) throws Throwable
    {
        PdtFindView view = (PdtFindView) p_ActionForm;
        File file = null;
        
        IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", "TEMP", p_HttpServletRequest);
        Collection displayers = (Collection) SessionObject.retrieve("purchaseOrderDisplayers", "TEMP", p_HttpServletRequest);
        
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu( p_HttpServletRequest );
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");

        // Get the fileIndex submitted by the form
        String fileIndexS = p_HttpServletRequest.getParameter("fileIndex");
        int fileIndex = 0;
        try
        {
        	// A missing or non-numeric parameter is logged and leaves the index at 0, so the file
        	// displayer whose index is 0 is picked, if the list has one.
        	fileIndex = Integer.parseInt(fileIndexS);
        }
        catch (Exception e)
        {
        	log.error("FileIndex is null or invalid");
        }
        // Cycle through the file displayers in the view to find the one that relates to fileIndex
        Iterator i = view.getList().iterator();
        String filename = "";
        // Stops at the first displayer with a matching index. If none matches, filename stays ""
        // and file stays null, and that empty name is still added to the order below.
        while(i.hasNext())
        {
        	PdtFileDisplayer pdtFileDisplayer = (PdtFileDisplayer)i.next();
        	if(pdtFileDisplayer.getIndex()==fileIndex)
        	{
        		filename = pdtFileDisplayer.getFileName();
        		file = pdtFileDisplayer.getFile();
        		break;
        	}
        }
        SupplierDTO supplierDTO = null;
        if (purchaseOrder != null)
        {
            supplierDTO=purchaseOrder.getSupplier().getSupplierDTO();
            // The name is recorded before parsing, so it stays on the order's imported list even
            // if parsing fails.
            purchaseOrder.addImportedFilename(filename);
        }
        
        try
        {
            HashMap collections = new HashMap();

            // Without a session order the map stays empty, so both collections come out null, both
            // form flags end false, and null is stored under both session keys.
            if (supplierDTO != null)
            {
                collections = OrderHelper.getProductDisplayers(displayers, 
                        supplierDTO,
                        storeOu.getPrimaryKey(),
                        companyOu.getPrimaryKey(), 
                        file);
            }
            Collection productDisplayers = (Collection) collections.get("productDisplayers");
            Collection invalidPdtLines = (Collection) collections.get("invalidPdtLines");
            
            view.setProductsAdded(false);
            // productsAdded becomes true only when at least one product displayer came back; the
            // invalid-line flag below follows the same rule.
            if (productDisplayers!=null && productDisplayers.size()>0){
                view.setProductsAdded(true);
            }
            
            view.setInvalidPdtLine(false);
            if(invalidPdtLines!=null && invalidPdtLines.size()>0){
                view.setInvalidPdtLine(true);
            }
            view.setInvalidPdtLines(invalidPdtLines);
            
            view.setFirstTime(false);
            
            SessionObject.store("invalidPdtLines", "TEMP", invalidPdtLines, p_HttpServletRequest);
            SessionObject.store("productDisplayers", "TEMP", productDisplayers, p_HttpServletRequest);
            
        }
        catch (IOException ioe)
        {
            // On an IOException the failure is only logged. The form flags and the two session
            // entries keep their earlier values, and the request still forwards to "Success".
            log.error("Unable to parse pdt file");
        }

        return findForward( p_ActionMapping, "Success" );
    }
}
