/*
 * Looks up a supplier by the "supplierCode" request parameter and returns its name and first
 * address in two ways: on the GoodsReturnsView form and as request attributes targetFieldValue1 to
 * targetFieldValue10. Any of the parameters targetFieldID1 to targetFieldID10 that the caller sent
 * is copied to a request attribute of the same name, so the returned page knows which on-screen
 * fields to fill. The values are blanked first and only then overwritten from the supplier and
 * address records, so an unknown code still yields ten empty values. The request always ends at
 * the mapping's "Success" forward.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierNameLookupCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // get the supplier code
        String suppCode = request.getParameter("supplierCode");

        // find the supplier if it exists and set up the view with the found details
        ISupplierService service = SupplierServiceHome.create();
        // A null result is treated as "no supplier found": the form is left untouched and every
        // value attribute stays blank.
        SupplierDTO supplierDTO = service.fetchBySupplierCodeNoOrgu(suppCode);

        // The action form must be a GoodsReturnsView, or this cast throws ClassCastException
        // before anything is written to the request.
        GoodsReturnsView view = (GoodsReturnsView) form;

        // set the parameters for the id to alter on screen on the record return. We have to be careful here because
        // this field could have been entered on a number of screens
        if (request.getParameter("targetFieldID1") != null) {
            // Each target field ID is copied only when the caller sent it, so a screen that uses
            // three fields gets only three ID attributes; the others stay unset rather than blank.
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        if (request.getParameter("targetFieldID2") != null) {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }
        if (request.getParameter("targetFieldID3") != null) {
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }
        if (request.getParameter("targetFieldID4") != null) {
            request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
        }
        if (request.getParameter("targetFieldID5") != null) {
            request.setAttribute("targetFieldID5", request.getParameter("targetFieldID5"));
        }
        if (request.getParameter("targetFieldID6") != null) {
            request.setAttribute("targetFieldID6", request.getParameter("targetFieldID6"));
        }
        if (request.getParameter("targetFieldID7") != null) {
            request.setAttribute("targetFieldID7", request.getParameter("targetFieldID7"));
        }
        if (request.getParameter("targetFieldID8") != null) {
            request.setAttribute("targetFieldID8", request.getParameter("targetFieldID8"));
        }
        if (request.getParameter("targetFieldID9") != null) {
            request.setAttribute("targetFieldID9", request.getParameter("targetFieldID9"));
        }
        if (request.getParameter("targetFieldID10") != null) {
            request.setAttribute("targetFieldID10", request.getParameter("targetFieldID10"));
        }

        // at the moment we only return a limited number of values and so we set up the other values to be blank
        clearValues(request);

        // set the paramaeters if a supplier was found
        if (supplierDTO != null) {
            // set the supplier name
            request.setAttribute("targetFieldValue1", supplierDTO.getSupplierName());
            // The view takes the code as stored on the supplier record rather than the raw request
            // parameter.
            view.setSupplierCode(supplierDTO.getSupplierCode());
            view.setSupplierName(supplierDTO.getSupplierName());
            // The supplier's primary key is also the owner id passed to the address lookup on the
            // next line.
            view.setDestinationSupplierPk(supplierDTO.getPrimaryKey());
            // get the address details for the destination supplier
            RecordBlock addressRb = AddressServiceHome.create().fetchByOwnerIdAndTypeConstant(supplierDTO.getPrimaryKey(), 4, 1, -1);
            // With no record block the address values keep their blanks, and only
            // targetFieldValue1 carries the supplier name.
            if (addressRb != null) {
                // Only the first address record is used, because the loop breaks after one pass.
                for (Iterator addressIt = addressRb.getRecords().iterator(); addressIt.hasNext();) {
                    AddressDTO addressDTO = (AddressDTO) addressIt.next();
                    view.setAddressPk(addressDTO.getPrimaryKey());
                    view.setAddress1(addressDTO.getLine1());
                    view.setAddress2(addressDTO.getLine2());
                    view.setAddress3(addressDTO.getLine3());
                    view.setAddress4(addressDTO.getLine4());
                    view.setAddress5(addressDTO.getLine5());
                    view.setTelephone(addressDTO.getTelephone());
                    view.setFax(addressDTO.getFax());
                    view.setEmail(addressDTO.getEmail());
                    // Each targetFieldValueN pairs with targetFieldIDN, so the field named in
                    // targetFieldID7 receives the postal code and the one in targetFieldID10
                    // receives the email.
                    request.setAttribute("targetFieldValue2", addressDTO.getLine1());
                    request.setAttribute("targetFieldValue3", addressDTO.getLine2());
                    request.setAttribute("targetFieldValue4", addressDTO.getLine3());
                    request.setAttribute("targetFieldValue5", addressDTO.getLine4());
                    request.setAttribute("targetFieldValue6", addressDTO.getLine5());
                    request.setAttribute("targetFieldValue7", addressDTO.getPostalCode());
                    request.setAttribute("targetFieldValue8", addressDTO.getTelephone());
                    request.setAttribute("targetFieldValue9", addressDTO.getFax());
                    request.setAttribute("targetFieldValue10", addressDTO.getEmail());
                    break;
                }
            }
        }
        // The same forward is used whether or not a supplier or address was found; the blank
        // values tell the page that nothing matched.
        return findForward(mapping, "Success");
    }

    /**
     * Blanks all the target field values on the request.
     *
     * @param request
     */
    private void clearValues(HttpServletRequest request) {
        // Blank strings are used instead of absent attributes so the page can read all ten values;
        // this must run before the supplier values are set, or it would wipe them.
        request.setAttribute("targetFieldValue1", "");
        request.setAttribute("targetFieldValue2", "");
        request.setAttribute("targetFieldValue3", "");
        request.setAttribute("targetFieldValue4", "");
        request.setAttribute("targetFieldValue5", "");
        request.setAttribute("targetFieldValue6", "");
        request.setAttribute("targetFieldValue7", "");
        request.setAttribute("targetFieldValue8", "");
        request.setAttribute("targetFieldValue9", "");
        request.setAttribute("targetFieldValue10", "");
    }

}
