/*
 * Routes from the receipt-audit header screen using only the form's Previous flag: a press goes to
 * the "Previous" forward and any other submit goes to "Success". Nothing on the form is read
 * beyond that flag or changed; it uses the same ReceiptAuditView form type as the search
 * controller.
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReceiptAuditHeaderDisplayCtrl extends BaseCtrl {
   
    /** Forwards back to the previous screen when Previous was pressed,
     *  otherwise on to the success forward.
     *    
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    	throws Throwable
    {
 
        ReceiptAuditView view = (ReceiptAuditView) form;
        if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");
        }
         
        return findForward(mapping, "Success");
    }

    
}
