/*
 * Prepares the supplier list page of the product's buying tab from the session product model. The
 * model loads its buying-tab objects the first time, and its live suppliers then fill the page
 * list. Save is blocked for a new product whose selling tab is not yet in the model. The product
 * view's status and code fields are disabled and stored back in the same scope. getRecordBlock
 * pages supplier rows for the model's product SKU.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.productsupplier.IProductSupplierService;
import com.cytelin.v21.star.maintenance.service.productsupplier.ProductSupplierServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductBuyingFindCtrl extends BaseFindCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#process(org.apache.struts.action.ActionMapping,
     *          org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *          javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable {

        String scope = (actionMapping.getParameter() == null) ? "TEMP" : actionMapping.getParameter();
        ProductBuyingFindView findView = (ProductBuyingFindView) actionForm;
        // The model must already be in scope; it is used below without a null check.
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        ProductView pView = (ProductView)SessionObject.retrieve("productView", scope, request);

        // A fresh view takes the place of a missing one, so the disable flags always have an
        // object to set.
        if (pView == null) {
            pView = new ProductView();
        }

        // Loading runs only while the model reports the buying tab as not loaded, so later visits
        // reuse what the model already holds.
        if(!pm.isBuyingTabLoadedIntoModel()){
        	pm.loadBuyingTabObjects();
        }

        findView.setList(pm.getLiveSuppliers());
        
        //Check if we need to disable the save button
        if (pm.isNewModel() && !pm.isSellingTabLoadedIntoModel()){
        	// Only a new product with no selling tab in the model is blocked; an existing product
        	// can always save.
        	findView.setAllowSave(false);
        }else{
        	findView.setAllowSave(true);
        }
        
        if (pView != null) {
            pView.setDisableStatus(true);
            pView.setDisableCode(true);
        }

        // Written back under the same scope it was read from, so the disabled fields persist for
        // later pages.
        SessionObject.store("productView", scope, pView, request);

        return findForward(actionMapping,"Success");
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(
     *com.cytelin.v21.star.framework.application.BaseFindView,
     *javax.servlet.http.HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock(BaseFindView baseFindView,
                                      HttpServletRequest request,
                                      int startRecord,
                                      int blockSize)
        throws BOException, RemoteException {
        // Reads the model with the two-argument retrieve, without the scope that process uses.
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", request);
        IProductSupplierService productSupplierService = ProductSupplierServiceHome.create();
        // startRecord and blockSize pass through unchanged to page this SKU's supplier rows.
        return productSupplierService.fetchbyProductSku(pm.getProductDTO().getProductSku(), startRecord, blockSize);
    }
}
