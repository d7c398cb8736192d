package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.getOrderGroupName"
 *					scope="session"
 *					validate="true"
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 */

public class OrderGroupNameLookupCtrl extends BaseCtrl
{
    /**
     * Looks up an order group by name at level 18 and returns its description for the page field
     * named by targetFieldID1.
     */
    protected ActionForward process(ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)throws Throwable
    {
        // DECLARATIONS:
        OrderScheduleView view = (OrderScheduleView)actionForm;
        //gets the order group name
        String value = httpServletRequest.getParameter("orderGroupName");
        //sets the orderGroupDescription value to blank
        String orderGroupDescription = "";
        
        // The target field id is passed through only when the page sends it.
        if(httpServletRequest.getParameter("targetFieldID1")!=null)
        {
            httpServletRequest.setAttribute("targetFieldID1", httpServletRequest.getParameter("targetFieldID1"));
        }
        //fetches the order group by name at the order group level (18)
        ProductGroupStructureDTO pgsDTO = ProductGroupStructureServiceHome.create().fetchByNameAndConstant(value, 18);
        // For an unknown name, targetFieldValue1 stays an empty string, never null.
        if (pgsDTO != null)
        {
            orderGroupDescription = pgsDTO.getDescription();
        }
        // setts targetFieldValue1 with the value of orderGroupDescription
        httpServletRequest.setAttribute("targetFieldValue1",orderGroupDescription);
        return (findForward(actionMapping, "Success"));
    }
}
