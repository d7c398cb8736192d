package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Action for the product general details tab. It diverts fuel products, keeps the product model in
 * session and chooses the next page from the button pressed.
 */
public class ProductGeneralDetailsCtrl extends BaseCtrl { 

  /**
   * @see BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
   */
  public ActionForward process(
      ActionMapping mapping, 
      ActionForm form, 
      HttpServletRequest request, 
      HttpServletResponse response) throws Throwable {

    // Setup data required.
    String scope = (mapping.getParameter() == null ? "TEMP" : mapping.getParameter());
    ProductView view = (ProductView) form;
    
    // A primaryKey parameter means a product was just chosen, which triggers the structure check
    // and a new model.
    String key = request.getParameter("primaryKey");
    if (key != null) {
      // If product is fuel then forward here
      if (ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(key), StrutsActionHelper.getStore(request)).isInProductStructure(22)) {
        
        String requestStr = "?primaryKey=" + key;
        
        // A new ActionForward is built so the configured FuelProduct forward is not changed. The
        // key travels as a query parameter.
        ActionForward forward = new ActionForward();
        forward.setPath(((ActionForward) mapping.findForward("FuelProduct")).getPath() + requestStr);
        return forward;
      }
    }
    ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
    
    // Setup messages from resource file
    MessageResources messageResources = getResources(request);

    // Make sure the product model is a new object
    if (request.getParameter("primaryKey") != null)
    {
      // The new model is built for the user's store and company, and the view is reset so the
      // previous product's values do not carry over.
      pm = new ProductModel(StrutsActionHelper.getStoreOrgu(request), StrutsActionHelper.getCompanyOrgu(request));
      view.reset();
    }
    
    // Load the general details and selling tab objects if they are not yet in the model.
    if(pm.isNewModel() == false && pm.isGeneralDetailsTabLoadedIntoModel() == false) {
      pm.loadGeneralDetailsTabObjects(new SimplePrimaryKey(request.getParameter("primaryKey")));
      pm.loadSellingTabObjects();
    }
    
    // Set up the product orgu link handling into the view to performs later validation.
    if(pm.getProductOrguLinkDTO() != null) {
      // Handling is copied into the view as a string so later validation can read it.
      view.setHandling(String.valueOf(pm.getProductOrguLinkDTO().getProdOrguHandling()));
    }

    // Set up the full retail price so we can perform validation.
    if(pm.getFullRetailPriceDTO() != null) {
      view.setFullRetailPrice(pm.getFullRetailPriceDTO().getPrice().toString());
    }

    // Populate view from model.
    pm.populateGeneralDetailsTabFromModel(request, 
                                          view,
                                          messageResources.getMessage("prod.fpiCentralPriceIsMaximum"),
                                          messageResources.getMessage("prod.fpiCentralPriceIsMinimum"),
                                          messageResources.getMessage("prod.fpiCentralPriceUpdateOnly"),
                                          messageResources.getMessage("prod.fpiLocalChangeAllowed"));
    
    // If the model is new and the selling tab has not been loaded, we don't want the user to be able to save.
    if(pm.isNewModel() && pm.isSellingTabLoadedIntoModel() == false) {
      view.setAllowSave(false);
    }
    else {
      view.setAllowSave(true);
    }

    // Put model back into session.
    SessionObject.store("PRODUCT_MODEL", scope, pm, request);
    // The view is stored with the model so other tabs in this scope can reach it.
    SessionObject.store("productView", scope, view, request);
        
    // Keep a copy for ease at look up time.    
    SessionObject.store("PRODUCT_MODEL", pm, request);
 
    // Previous is checked before Save, and Save before Next, so only the first pressed button
    // counts. With none pressed, a tab-bar "forward" parameter decides the page, and otherwise the
    // result is Success.
    if (view.isPrevPressed()) {
      return findForward(mapping, "Previous");
    }
    if (view.isSavePressed()) {
      return findForward(mapping, "Save");
    }
    else {
      if (view.isNextPressed()) {
        return findForward(mapping, "Next");
      }
    }
    
    if (request.getParameter("forward") != null) {
      return forwardFromTabBar(mapping, request);
    } 

    return findForward(mapping, "Success");  
  }
}
