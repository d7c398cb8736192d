/*
 * Prepares the barcode list tab for the product held in the session ProductModel. It makes sure a
 * ProductView exists in the session, loads the barcode objects into the model on first use and
 * fills the list view from the model's displayers. Buttons then route to Add, Save or Previous.
 * With no button pressed, the product view's status and code are disabled and the list page is
 * shown.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductBarcodesFindCtrl extends BaseFindCtrl {
   
  public ProductBarcodesFindCtrl() {
    super();
  }
    
  @Override
  public ActionForward process(ActionMapping mapping, 
                                     ActionForm form, 
                                     HttpServletRequest request, 
                                     HttpServletResponse response) throws Throwable {     
    
   
    String scope= (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
    BarcodeFindView view = (BarcodeFindView) form;    
    ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL",scope,request);
    ProductView pView = (ProductView) SessionObject.retrieve("productView",scope,request);
    
    // A missing ProductView is created and stored under the same scope so that later pages find
    // it.
    if (pView == null){
        pView = new ProductView();
        SessionObject.store("productView",scope,pView,request);
    }

    // The model's loaded flag keeps later visits from loading the barcode objects again.
    if (!pm.isBarcodeTabLoadedIntoModel())
        pm.loadBarcodeTabObjects();

    view.setList(pm.getBarcodeDisplayers());

    // Saving is blocked only for a new product whose selling tab has not yet been loaded into the
    // model.
    if (pm.isNewModel() && !pm.isSellingTabLoadedIntoModel())
        view.setBarcodeAllowSave(false);
    else
        view.setBarcodeAllowSave(true);

    // Work out whether the product is linked as CENTRAL
    view.setCentralProduct( ProductOrguLinkServiceHome.create()
                                  .isCentralProduct( pm.getProductOrguLinkDTO(), pm.getCompanyOrganisationalUnitDTO() ));

    if (view.isAddPressed())
        return findForward(mapping, "Add");
  
    if (view.isSavePressed())
        return findForward(mapping, "Save");
  
    if (view.isPrevPressed())
        return findForward(mapping, "Previous");
     
    if (view.isSavePressed())
        return findForward(mapping, "Save");
    
    // Ok -> Display Barcode Find Page
    pView.setDisableStatus(true);   
    pView.setDisableCode(true);
    
    return findForward(mapping, "Success");
  }

  // -------------------------------------------------------------------------
  // METHOD FROM BASEFINDCTRL
  // -------------------------------------------------------------------------   
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize )
         throws BOException, RemoteException {
  
         // Returns an empty block whatever the arguments, since the list shown is taken from the
         // model rather than from paged records.
         return RecordBlock.EMPTY_BLOCK;
  }  
   
  
  
}
