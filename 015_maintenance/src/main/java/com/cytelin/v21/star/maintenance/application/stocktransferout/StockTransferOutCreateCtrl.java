package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller class for dealing with Stock Transfer Out Creation.
 * <br>
 * Used by StockTransferOutCreate.do.<br><br>
 */
public class StockTransferOutCreateCtrl extends BaseCtrl {
    
    /**
     * Handles the creation of the Stock Transfer Out <br><br>
     * 
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        // The form is reused across maintenances, so it must be reset before setConvenienceFields
        // fills it; the reverse order would wipe the values just populated.
        StockTransferOutView view = (StockTransferOutView)form;                 
        //reset the view incase it contains values from another mainentance
        view.resetView(); 
        //populate all the fields to their initial state ie clear values and populate valcs
        StockTransferHelper.setConvenienceFields(view, request, getResources(request));
        return findForward(mapping,"Success");
    } 
 
}
