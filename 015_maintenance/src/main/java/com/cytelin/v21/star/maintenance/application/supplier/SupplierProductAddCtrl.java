package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the SupplierProductAdd action.
 *
 */
public class SupplierProductAddCtrl extends BaseCtrl {
        /**
         * This method is responsible for putting the view to an initial state
         * before the user starts adding details to associate a new Product to
         * this Supplier
         * @param mapping ActionMapping instance for this class
         * @param form ActionForm instance for this class
         * @param request HttpServletRequest for this class
         * @param response HttpServletResponse for this class
         * @return ActionForward used by Struts to redirect to the next screen
         */
        public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {
                ArrayList productSuppliers = null;
                // get the data from the form
                final SupplierProductView view = (SupplierProductView) form;
                // If there is no product control data in the session, the list stays null and the
                // new link is handled as the product's first supplier.
                final ProductControlData productControlData = (ProductControlData) SessionObject.retrieve("PRODUCT_CONTROL_DATA", request);
                if (productControlData != null){
                        productSuppliers = productControlData.getProductSuppliers();
                }

                // initialise the view
                view.setProductCode("");
                view.setProductName("");
                // The main-supplier flag is cleared first so that a value left over from an
                // earlier add does not carry over. It is set again below only when no suppliers
                // exist.
                view.setMainSupplier(false);
                view.setSupplierProductCode("");
                view.setSupplierPrice("");
                view.setOrderMultiple("");
                view.setMinimumOrderQuantity("");
                view.setProductLeadTime("");
                // The case size list is loaded on every add, so the dropdown is filled before the
                // page is shown.
                view.setCaseSizes(UnitOfMeasureServiceHome.create().fetchByConstant("1",1,-1).getRecords());

                // if there are no product suppliers yet, this one becomes the main supplier
                if (productSuppliers == null || productSuppliers.size() == 0){
                        // A product's first supplier has to be the main one, so the flag is forced
                        // on and the checkbox is locked.
                        view.setMainSupplier(true);
                        view.setMainSupplierDisabled(true);
                }
                return this.findForward(mapping, "Success");
        }
}
