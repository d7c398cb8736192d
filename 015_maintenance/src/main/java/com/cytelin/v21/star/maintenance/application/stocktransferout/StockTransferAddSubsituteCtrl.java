/*
 * Does no work of its own: it ignores the form, request and response and always forwards to the
 * mapping's "Success" forward, so the mapping alone decides which page follows.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockTransferAddSubsituteCtrl extends BaseCtrl
{

    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {

        return findForward(mapping, "Success");

    }

}
