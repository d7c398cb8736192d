package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the SupplierProduct action.
 *
 */
public class SupplierProductCtrl extends BaseCtrl {

        /**
         * This method is responsible for validating the entered product code
         * and forwarding according to the button that was pressed
         * @param mapping ActionMapping instance for this class
         * @param form ActionForm instance for this class
         * @param request HttpServletRequest for this class
         * @param response HttpServletResponse for this class
         * @return ActionForward used by Struts to redirect to the next screen
         */
        public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {
                final SupplierProductView view = (SupplierProductView) form;
                final SupplierDTO supplierDTO = (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", request);
                final SuppOrguLinkDTO suppOrguLinkDTO = (SuppOrguLinkDTO) SessionObject.retrieve("SUPP_ORGU_LINK_DTO", request);
                final ActionErrors errors = new ActionErrors();

                // The product lookup is limited to the current org unit and the company. A company
                // org unit must therefore be set for the user.
                final PrimaryKey orguId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();
                final PrimaryKey companyId = getUserContainer(request).getCompanyOrgUnit().getPrimaryKey();

                final RecordBlock records = ProductServiceHome.create().fetchByProductSku(view.getProductCode(), orguId, companyId, 1, -1);
                final Object[] products = records.getRecords().toArray();
                // Exactly one match is required. Zero matches or several matches both raise
                // errors.invalidProductSku, and the product name is cleared so that an old name is
                // not shown next to a rejected code.
                if (products.length != 1){
                        error(errors, "productCode", "errors.invalidProductSku");
                        view.setProductName("");
                }
                if (!errors.isEmpty()) {
                        this.saveErrors(request, errors);
                        // On error the controller returns to the input page before the session is
                        // written and before any button is acted on.
                        return mapping.getInputForward();
                }
                // put the DTO in the session
                SessionObject.store("SUPPLIER_DTO", supplierDTO, request);
                SessionObject.store("SUPP_ORGU_LINK_DTO", suppOrguLinkDTO, request);
                // Buttons are checked in a fixed order: Save, Delete, Next, Previous. The first
                // one pressed wins, and if none is pressed the controller falls back to Save.
                if (view.isSavePressed()) {
                        return this.findForward(mapping, "Save");
                }
                if (view.isDeletePressed()) {
                        return this.findForward(mapping, "Delete");
                }
                if (view.isNextPressed()) {
                        return this.findForward(mapping, "Next");
                }
                if (view.isPrevPressed()) {
                        return this.findForward(mapping, "Previous");
                }
                return this.findForward(mapping, "Save");
        }

        /**
         * Does this Controller accept a 'forward'?
         * @return true if this Controller is invoked by TabBar
         */
        public boolean expectForwardFromTabBar() {
                return false;
        }

}
