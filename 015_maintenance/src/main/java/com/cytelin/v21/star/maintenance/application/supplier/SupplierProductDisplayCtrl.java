package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the SupplierProductDisplay action.  This Controller is
 * basically responsible for preparing the view of the selected Product
 * associated to this Supplier
 *
 */
public class SupplierProductDisplayCtrl extends BaseCtrl {
        /**
         * This method is responsible for filling the case sizes of the view and
         * deciding whether the view is editable for the current org unit
         * @param mapping ActionMapping instance for this class
         * @param form ActionForm instance for this class
         * @param request HttpServletRequest for this class
         * @param response HttpServletResponse for this class
         * @return ActionForward used by Struts to redirect to the next screen
         */
        public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {
                final SupplierProductView view = (SupplierProductView) form;
                // The supplier has to be in the session, because its state is read below without a
                // null check.
                final SupplierDTO supplierDTO = (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", request);

                final String strIndex = request.getParameter("index");
                // Case size handling runs only when an index parameter is present.
                if (strIndex != null) {
                        // The case size list is loaded only when the view has none, so an existing
                        // list is kept.
                        if (view.getCaseSizes() == null) {
                                view.setCaseSizes(UnitOfMeasureServiceHome.create().fetchByConstant("1",1,-1).getRecords());
                        }
                        // On entry caseSize holds a unit of measure key. It is replaced by that
                        // unit's description, and if no unit is found the key value is left
                        // unchanged.
                        final DeprecatedUnitOfMeasureDTO unomDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getCaseSize()));
                        if (unomDTO != null){
                                view.setCaseSize(unomDTO.getDescription());
                        }
                }

                // only the org unit that created the supplier may edit it
                if (!supplierDTO.isNew()){
                        if (supplierDTO.getOrguIdLocCreate() != null){
                                if (supplierDTO.getOrguIdLocCreate().toString().equals(getUserContainer(request).getLogonDetails().getCurrentOrgUnit().toString())){
                                        view.setDisabled(false);
                                        // The boolean and the "true"/"false" string describe the
                                        // same state, so they are always set together.
                                        view.setEnabled("true");
                                }else{
                                        view.setDisabled(true);
                                        view.setEnabled("false");
                                }
                        }else{
                                view.setDisabled(true);
                                view.setEnabled("false");
                        }
                }

                // Delete is checked only after the editable state has been set, so the delete
                // target gets the prepared view.
                if (view.isDeletePressed()) {
                        return this.findForward(mapping, "Delete");
                }
                return this.findForward(mapping, "Success");
        }

        /**
         * Does this Controller accept a 'forward'?
         * @return true if this Controller is invoked by TabBar
         */
        public boolean expectForwardFromTabBar() {
                return false;
        }

}
