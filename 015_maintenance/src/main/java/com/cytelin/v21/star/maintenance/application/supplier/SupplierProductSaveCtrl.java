package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the SupplierProductSave action.
 *
 */
public class SupplierProductSaveCtrl extends BaseCtrl {
        /**
         * This method is responsible for clearing all the data stored from this Supplier in session
         * @param mapping ActionMapping instance for this class
         * @param form ActionForm instance for this class
         * @param request HttpServletRequest for this class
         * @param response HttpServletResponse for this class
         * @return ActionForward used by Struts to redirect to the next screen
         */
        public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {
                // Clears the supplier-related session entries once the save step is reached.
                // SupplierProductDeleteCtrl removes the same five keys, so the two lists must be
                // kept in step. PRODUCT_CONTROL_DATA is left in place.
                SessionObject.remove("SUPPLIER_DTO", request);
                SessionObject.remove("SUPP_ORGU_LINK_DTO", request);
                SessionObject.remove("ADDRESS_ROW", request);
                SessionObject.remove("PERSON_DATA", request);
                SessionObject.remove("SUPPLIER_ADDRESS_DTO", request);
                return this.findForward(mapping, "Success");
        }
}
