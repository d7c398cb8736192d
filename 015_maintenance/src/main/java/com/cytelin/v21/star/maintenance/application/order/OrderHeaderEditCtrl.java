package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * OrderHeaderEditCtrl.
 */
public class OrderHeaderEditCtrl extends BaseCtrl
{

    /**
     * Process the request.
     *
     * @param  mapping  The ActionMapping used to select this instance
     * @param  form     The OrderView associated with this action
     * @param  request  The HTTP request we are processing
     * @param  response The HTTP response we are creating
     *
     * @return {@link ActionForward}
     *
     * @exception Throwable if the application business logic throws
     *  an exception
     */
    @Override protected ActionForward process(
            ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        // Retrieve form object
    	OrderView orderView = (OrderView) form;
    	// Starting header edit clears the updated flag, so later saves can tell whether header
    	// details were changed.
    	orderView.setOrderHeaderDetailsUpdated(false);
    	orderView.setEditHeader(true);
    	// Both day fields are reset to "?" each time header editing starts, rather than keeping
    	// the days from an earlier edit.
    	orderView.setDeliveryDay("?");
    	orderView.setTransmissionDay("?");

        return findForward(mapping, "Success");
    }
}
