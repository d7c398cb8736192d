/*
 * Clears the duplicate barcode warnings and the barcode list on the product form. It stores the
 * "duplicateSCConfirmed" parameter in the session under "CONFIRM" and sets request attributes
 * naming the selling code target fields and value. It then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateSelectionCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();

        ProductView pview = (ProductView) form;
        pview.setShowDuplicateBarCodeWarning("");
        pview.setDuplicateBarCodeWarning("");

        String duplicateSCConfirmed = request.getParameter("duplicateSCConfirmed");
        SessionObject.store("CONFIRM", scope, duplicateSCConfirmed, request);

        // The attributes tell the next view which field ids to target and which selling code value
        // to fill in.
        request.setAttribute("targetFieldID1", "sellingCode");
        request.setAttribute("targetFieldID", "newSellingCode");

        request.setAttribute("targetFieldValue1", request.getParameter("sellingCode"));

        pview.setBarcodes(null);

        return findForward(mapping, "Success");
    }

}
