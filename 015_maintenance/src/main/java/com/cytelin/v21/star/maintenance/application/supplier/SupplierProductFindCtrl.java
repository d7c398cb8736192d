package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.productsupplier.IProductSupplierService;
import com.cytelin.v21.star.maintenance.service.productsupplier.ProductSupplierServiceHome;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class implements functionality for the Supplier module.
 *
 */
public class SupplierProductFindCtrl extends BaseFindCtrl {
        /**
         * This method is responsible for checking if there is any product associated to this Supplier
         * and redirecting this screen to the selected field. If there is not any product, then you should stay in this screen
         * @param mapping ActionMapping instance for this class
         * @param form ActionForm instance for this class
         * @param request HttpServletRequest for this class
         * @param response HttpServletResponse for this class
         * @return ActionForward used by Struts to redirect to the next screen
         */
        @Override
        public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {
                RecordBlock productSuppliers = null;
                final SupplierProductFindView view =  (SupplierProductFindView) form;
                final ProductControlData productControlData = (ProductControlData) SessionObject.retrieve("PRODUCT_CONTROL_DATA", request);
                ArrayList arrayList = null;
                // If there is no product control data in the session, no list is loaded here and
                // the base find process handles the request.
                if (productControlData != null){
                        // The forward decision below uses this list, read before getRecordBlock
                        // runs. It does not use the control data that getRecordBlock stores during
                        // this call.
                        arrayList = productControlData.getProductSuppliers();

                        // get the data to list
                        productSuppliers = this.getRecordBlock(view, request, 1, -1);
                        view.setList(productSuppliers.getRecords());
                 }

                // A non-empty product supplier list goes straight to Success. An empty or missing
                // list lets the base class run the search.
                if (arrayList != null && arrayList.size() > 0){
                        return this.findForward(mapping, "Success");
                }
                return super.process(mapping, form, request, response);
        }

        /**
         * This method is responsible of obtaining the product records associated to this
         * Supplier from the DB and passing them to the corresponding field
         * @param view BaseFindView instance for this class
         * @param request HttpServletRequest for this class
         * @param startRecord int specifying the first record to access of the Product list
         * @param blockSize int specifying the maximum possible number of records to access
         * @return RecordBlock containing the product records associated to this Supplier
         */
        public RecordBlock getRecordBlock(final BaseFindView view, final HttpServletRequest request, final int startRecord, final int blockSize)  throws BOException, RemoteException{
                final SupplierProductFindView supplierProductFindView = (SupplierProductFindView) view;
                String searchString = supplierProductFindView.getSearch();
                // A blank or null search becomes "", which is passed as both the SKU filter and
                // the name filter.
                if (GenericValidator.isBlankOrNull(searchString)) {
                        searchString = "";
                }
                // The selection must be integer text. A null or empty value makes Integer.parseInt
                // throw NumberFormatException.
                final int selection = Integer.parseInt(view.getSelection());
                // New control data is built on every call instead of reusing the session copy.
                final ProductControlData productControlData = new ProductControlData(true);
                // The supplier has to be in the session, because its code is read without a null
                // check.
                final SupplierDTO supplierDTO = (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", request);
                // get a RecordBlock with the product suppliers
                final IProductSupplierService productSupplierService = ProductSupplierServiceHome.create();
                final RecordBlock recordBlock = productSupplierService.fetchbySupplierCodeAndProductSkuOrProductName(supplierDTO.getSupplierCode(), searchString, searchString, selection, startRecord, blockSize);
                // get the products associated to the supplier
                ArrayList productSuppliers = null;
                // When the fetch returns rows, an empty list is attached to the control data. The
                // rows themselves stay only in the returned block.
                if (recordBlock.getRecords().size() > 0){
                        productSuppliers = null;
                        if (productSuppliers == null) {
                                productSuppliers = new ArrayList();
                                productControlData.setProductSuppliers(productSuppliers);
                        }
                }
                // store it in the session
                SessionObject.store("PRODUCT_CONTROL_DATA", "TEMP", productControlData, request);
                return recordBlock;
        }

        /**
         * @return A string identifying the key that is used in the session object to store the DTO object controlled by this controller.
         */
        protected String getStoreDtoKey() {
                // This is the session key for the DTO this controller manages.
                return "PRODUCT_SUPPLIER_DTO";
        }

        /**
         * Does this Controller accept a 'forward'?
         * @return true if this Controller is invoked by TabBar
         */
        @Override
        public boolean expectForwardFromTabBar() {
                // This is reached from the tab bar. SupplierProductFindDisplayCtrl overrides it to
                // false.
                return true;
        }

        /**
         * Must save button be allowed for this Controller?
         * @return true if the save button must be allowed
         */
        protected boolean expectSaveButton() {
                // SupplierProductFindDisplayCtrl overrides this to false.
                return true;
        }
}
