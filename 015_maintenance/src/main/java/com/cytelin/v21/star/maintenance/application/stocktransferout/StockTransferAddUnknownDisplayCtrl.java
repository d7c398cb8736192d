/*
 * Clears the substitute item fields on the StockTransferOutView before the unknown item page is
 * shown, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockTransferAddUnknownDisplayCtrl extends BaseCtrl
{

    @Override
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {

        StockTransferOutView view = (StockTransferOutView)form;

        // Reset the substitute item fields.
        StockTransferHelper.getUnknownItemPrefix(view.getStoreBE().getCode());
        // Price goes to null, quantity to zero and cost price to an empty string, so the next page
        // opens with nothing carried over.
        view.setSubstCaseSizePrice(null);
        view.setSubstNewQuantity(0);
        view.setSubstNewCostPrice("");

        return findForward(mapping, "Success");

    }

}
