package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.getHeaderDisplayNames"
 *					scope="session"
 *					validate="true"
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 */

public class OrderScheduleAddDisplayNamesCtrl extends BaseCtrl
{
    /**
     * Resolves the supplier name and the order group description for the header in one request.
     * Note the swap: the supplier goes to targetFieldValue1 and the order group to
     * targetFieldValue2.
     */
    protected ActionForward process(ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)throws Throwable
    {
        // DECLARATIONS:
        OrderScheduleView view = (OrderScheduleView)actionForm;
        //gets the order group name from page
        String orderGroup = httpServletRequest.getParameter("orderGroupName");
        // gets the supplier code from page
        String supplierCode = httpServletRequest.getParameter("supplierCode");
        
        //sets orderGroupDescription, supplierName with empty values
        String orderGroupDescription = "";
        // Both values default to empty strings. A missing parameter or an unknown code therefore
        // still sets an empty attribute, never null.
        String supplierName = "";
        
        // fetches the target field id from the page
        if(httpServletRequest.getParameter("targetFieldID1")!=null)
        {
            httpServletRequest.setAttribute("targetFieldID1", httpServletRequest.getParameter("targetFieldID1"));
        }
        
        if(httpServletRequest.getParameter("targetFieldID2")!=null)
        {
            httpServletRequest.setAttribute("targetFieldID2", httpServletRequest.getParameter("targetFieldID2"));
        }

        // if the order group name is exist in the db it set the value (18 is the order group level)
        if (orderGroup != null)
        {
            // Only a null name skips the lookup; an empty name is still looked up.
            ProductGroupStructureDTO pgsDTO = ProductGroupStructureServiceHome.create().fetchByNameAndConstant(orderGroup, 18);

            if (pgsDTO != null)
            {
                orderGroupDescription = pgsDTO.getDescription();
            }
        }

        // if the supplier code is exist in the DB it sets the value
        if (supplierCode != null)
        {
            // Called before getStore, which supplies the store the supplier lookup is scoped to.
            StrutsActionHelper.getStoreAndCompanyOrgu(httpServletRequest);
            IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(httpServletRequest);
            // The supplier is looked up by code within the current store.
            SupplierDTO supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeBE, supplierCode);

            if (supplierDTO != null)
            {
                supplierName = supplierDTO.getSupplierName();
            }
        }

        // setting the values to request attribute
        httpServletRequest.setAttribute("targetFieldValue1",supplierName);
        // Order group goes in slot 2 even though its ids were read as orderGroupName and
        // targetFieldID2.
        httpServletRequest.setAttribute("targetFieldValue2",orderGroupDescription);

        return (findForward(actionMapping, "Success"));
    }
}
