/*
 * Looks up a product group by the "code" request parameter and puts its name on the view. When the
 * caller also sends "targetFieldID", that id and the found name are echoed back as request
 * attributes.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProdGroupMaintChangeEFTGroupCtrl extends BaseCtrl 
{

    @Override
    public ActionForward process(ActionMapping mapping, 
                                 ActionForm form, 
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable 
    {
        ProdGroupMaintDetailView    view     = (ProdGroupMaintDetailView) form;
        String                      code     = request.getParameter("code");
        // The code is upper-cased before the lookup, so input "ab1" is searched as "AB1".
        DeprecatedProductGroupDTO	eftGroup = ProductGroupServiceHome.create().findByCode(code.toUpperCase());
        
        // If no group matches, the view keeps its previous name, no attributes are set, and the
        // forward is still "Success".
        if(eftGroup != null)
        {
        	view.setEftGroupName(eftGroup.getName());
        	if(request.getParameter("targetFieldID") != null){
        		request.setAttribute("targetFieldID",request.getParameter("targetFieldID"));
        		request.setAttribute("targetFieldValue",eftGroup.getName());
        	}
        }
        return findForward(mapping, "Success");
    }

}
