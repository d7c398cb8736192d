/*
 * Copies the last-sold date and the supplier and product group bounds from request parameters into
 * the shared ProductsBelowRSPFormBean. It logs the bean at debug level and forwards to "Success".
 * The product group type, report type, item selection and name fields are left unchanged.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateProductsBelowRSPModelAction extends BaseCtrl {
	
	private final ILog log = LogFactory.getLog(getClass());

    protected final ActionForward process(ActionMapping mapping, ActionForm actionForm, 
    									    HttpServletRequest httpServletRequest, 
    									    HttpServletResponse httpServletResponse) throws Throwable {

    	ProductsBelowRSPFormBean report = (ProductsBelowRSPFormBean) actionForm;
    	
    	// getParameter returns null for a missing parameter, so an absent field overwrites the
    	// bean value with null.
    	report.setDateLastSold(httpServletRequest.getParameter("dateLastSold"));
    	report.setSupplierFrom(httpServletRequest.getParameter("supplierFrom"));
    	report.setSupplierTo(httpServletRequest.getParameter("supplierTo"));
    	report.setProductGroupFrom(httpServletRequest.getParameter("productGroupFrom"));
    	report.setProductGroupTo(httpServletRequest.getParameter("productGroupTo"));
    	
    	if (log.isDebugEnabled()) {
    	    // Prints through the bean's toString, which shows only the fields set above.
    	    log.debug(report);
        } 
    	
        return mapping.findForward("Success");
    }
}
