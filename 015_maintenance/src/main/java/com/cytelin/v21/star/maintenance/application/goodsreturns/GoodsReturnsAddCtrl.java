/*
 * Handles a submit from the goods return edit screen: it checks the supplier code, rebuilds the
 * view's displayed lines, and may add one line per product that has return stock. It then sends a
 * Save or Delete press either to a confirmation popup or on to the real action. The popup flags
 * come back as request parameters, so a first press shows the popup and the resubmitted request,
 * carrying "true", goes through. All state lives in the GoodsReturnsView form, which keeps the
 * main list, the displayer list and the included-return list between requests.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class GoodsReturnsAddCtrl extends BaseCtrl {

    /**
     * Returns the input forward when the supplier fails, a "Popup" forward when a confirmation or
     * no-lines warning is needed, "Save" or "Delete" once confirmed, and "Success" otherwise.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        GoodsReturnsView view = (GoodsReturnsView) form;

        ActionErrors errors = new ActionErrors();
        MessageResources messageResources = getResources(request);

        /**
         * Popup message section starts here
         *
         */
        String deleteMessageShown = request.getParameter("deleteMessageShown");
        // These flags are sent back by the page after a popup was answered; each one counts only
        // when it is exactly the string "true".
        String printPickListMessageShown = request.getParameter("printPickListMessageShown");
        String print = request.getParameter("print");

        boolean isDeletedMessageShown = false;
        boolean isPrintPickListMessageShown = false;

        // Clears the popup from the previous request, so none is shown unless a branch below sets
        // a new one.
        view.setPopup("");
        view.setPopupMessage("");

        /*
         * supplier validation
         */
        if (GenericValidator.isBlankOrNull(view.getSupplierCode())) {
            // A blank code fails here without any service call; a non-blank code is looked up
            // without an organisational unit filter, and a null result means the code is unknown.
            errors.add("supplierCode", new ActionError("errors.supplierRequired"));
        } else {
            ISupplierService supplierService = SupplierServiceHome.create();
            SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(view.getSupplierCode());
            if (supplierDTO == null) {
                errors.add("supplierCode", new ActionError("errors.supplierCode.notFound"));
            } else {
                // On success the supplier's name is copied into the view for display.
                view.setSupplierName(supplierDTO.getSupplierName());
                view.setSupplierCode(view.getSupplierCode());
            }
        }

        // Supplier errors stop the request before any list rebuilding or button handling,
        // returning to the input page with the errors saved.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        if (deleteMessageShown != null && deleteMessageShown.equals("true")) {
            isDeletedMessageShown = true;
        }


        Collection list = new ArrayList();
        // The displayed list is rebuilt on each request, and the previously added return-stock
        // lines are taken out of the main list first, before the include flag is processed.
        view.getDisplayerList().clear();
        view.getList().removeAll(view.getInclReturnProdsLineDisplayerList());
        view.getInclReturnProdsLineDisplayerList().clear();
        // returnProductsAdded is set to true after the first pass, so later requests skip this
        // block even if includeReturnStock is set again.
        if (view.isIncludeReturnStock() && !(view.isReturnProductsAdded())) {

            list = GoodsReturnsHelper.getProductsWithReturnStock(view);

            Iterator listIt = list.iterator();
            Collection tempList1 = new ArrayList();
            while (listIt.hasNext()) {
                IProduct iproduct = (IProduct) listIt.next();
                // Each product yields two displayers built with the same arguments: no case size
                // price, and the stock quantity as the line quantity. One goes into the main list
                // and the other into the included-return list, which the removal step above uses
                // on the next request.
                view.getList().add(GoodsReturnsHelper.createNewDisplayer(view, messageResources, iproduct, null, iproduct.getStk().getQty().toString()));
                tempList1.add(GoodsReturnsHelper.createNewDisplayer(view, messageResources, iproduct, null, iproduct.getStk().getQty().toString()));
            }
            view.setReturnProductsAdded(true);
            view.setInclReturnProdsLineDisplayerList(tempList1);
        }
        // The displayer list ends up holding every line of the main list. includeReturnStock is
        // then reset, so inclusion has to be requested again.
        view.getDisplayerList().addAll(view.getList());
        view.setIncludeReturnStock(false);

        // The print parameter only counts once the print-pick-list popup has been shown;
        // print=true then marks the view for printing.
        if (printPickListMessageShown !=  null && printPickListMessageShown.equals("true")) {
               isPrintPickListMessageShown = true;
               if (print != null && print.equals("true")) {
                   view.setPrint(true);
               }
        }

        if (view.isSavePressed()) {
            // Save with no lines always shows the no-lines popup, whatever the status.
            if (view.getList() == null || view.getList().size() == 0) {
                view.setPopup("noLinesMessage");
                view.setPopupMessage(messageResources.getMessage("errors.stockTransfer.noLinesMessage"));
                return findForward(mapping, "Popup");
            }
                // When the status equals the helper's in-progress code and the pick-list popup has
                // not been shown, print is reset and the popup asks about printing; the
                // resubmission with printPickListMessageShown=true then reaches Save. Any other
                // status saves directly.
                if (view.getStatus().equals(GoodsReturnsHelper.valcInProgress) && (!isPrintPickListMessageShown)) {
                    view.setPrint(false);
                    view.setPopup("printPickList");
                    view.setPopupMessage(messageResources.getMessage("goodsreturns.messages.printPickList"));
                    return findForward(mapping, "Popup");
                } else {
                    return findForward(mapping, "Save");
                }
        } else if (view.isDeletePressed()) {
            // Delete goes straight through when the view's cancelMessage flag is set or the delete
            // popup was already confirmed; otherwise the cancel confirmation popup is shown first.
            if (view.isCancelMessage() == false && (!isDeletedMessageShown)) {
                view.setPopup("delete");
                view.setPopupMessage(messageResources.getMessage("goodsreturns.messages.cancelMessage"));
                return findForward(mapping, "Popup");
            } else {
                return findForward(mapping, "Delete");
            }
        }

        // When neither Save nor Delete was pressed, the page is shown again with the rebuilt
        // lines.
        return findForward(mapping, "Success");
    }

    private void addSingleProduct(MessageResources messageResources, GoodsReturnsView view, IProduct product, CaseSizePrice csp, String qty) throws RemoteException, BOException {
        if (product == null) {
            view.setErrorMessage(messageResources.getMessage("errors.invalidProduct"));
        } else {
            view.setErrorMessage("");
            view.setPopup("");
            Collection list = view.getList();
            list.add(GoodsReturnsHelper.createNewDisplayer(view, messageResources, product, csp, qty));
            view.setList(list);
        }
    }
}
