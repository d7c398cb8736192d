package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  This action will get invoked to get the view to be able to 
 *  pick the entry criteria to produce the SalesPerformance.
 */
public class SalesPerformanceDisplayCtrl
    extends BaseCtrl
{


    /**
     * This action will get invoked to get the view to be able to pick 
     * the entry criteria to produce the report.
     */
    public ActionForward process( ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {
    	SalesPerformanceView view = (SalesPerformanceView) actionForm;
    	
    	// Each display resets the criteria before the page is shown, so values entered on an
    	// earlier visit do not carry over. No input is checked before returning the Success
    	// forward.
    	view.clearView(request);
    	StrutsActionHelper.removeView( "reportsForm", request );
    	
    
        return findForward( actionMapping, "Success" );
    }
    
    
}
