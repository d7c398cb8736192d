/*
 * Prepares the form for entering an unknown item: the store's unknown-item prefix, found from its
 * code, is put in front of the typed reference number, and the previous substitute case size list,
 * quantity and cost price are cleared.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReceivedAddUnknownDisplayCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
        
        GoodsReceivedView gForm = (GoodsReceivedView) form;
        String prefix = AdviceNoteHelper.getUnknownItemPrefix(gForm.getStoreBE().getCode());
        // Prepend the prefix
        gForm.setReferenceNumber(prefix + gForm.getReferenceNumber());
        // clean up case size list
        gForm.setSubstCaseSizePrice(null);
        gForm.setSubstNewQuantity(0);
        gForm.setSubstNewCostPrice("");
        
        return findForward(mapping, "Success");

    }

}
