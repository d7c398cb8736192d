package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Description: Returns to the Sales Trend input page when the period type is submitted.
 */
public class SalesTrendPeriodSubmitCtrl extends BaseCtrl {
    /**
     * Only returns to the input page. Struts has already bound the submitted period type to the
     * form, so the page redraws for that type.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // Cast the inputted form to a view.
        SalesTrendView view = (SalesTrendView) form;
        ActionErrors actionErrors = new ActionErrors();
        
        return mapping.getInputForward();
    }
}
