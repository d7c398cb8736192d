/*
 * Struts action for adding a return: it casts the submitted form to the returns view and forwards
 * to "Success" without changing the view.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReturnsAddCtrl extends BaseCtrl {    
    protected ActionForward process(
            ActionMapping mapping, 
            ActionForm form, 
            HttpServletRequest request, 
            HttpServletResponse response) throws Throwable {
                
        ReturnsView view = (ReturnsView) form;
        return findForward(mapping, "Success");
    }
    
    /**
     * Builds a new, empty ArrayList on each call and returns it with nothing added.
     */
    private Collection getQuarantinedStock() {
        Collection c = new ArrayList();
        return c;
    }

}
