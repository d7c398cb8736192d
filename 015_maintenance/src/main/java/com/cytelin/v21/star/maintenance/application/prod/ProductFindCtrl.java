package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for the product find screen. It routes to Add, shows an empty list when no search
 * text is given, returns to the input page when there are too many results, and lets a quick find
 * with one hit go straight to the product.
 */
public class ProductFindCtrl extends BaseFindCtrl {

  /**
   * For inherited doc, please see superclass.
   */
  public ActionForward process(ActionMapping mapping, 
                               ActionForm form, 
                               HttpServletRequest request, 
                               HttpServletResponse response) throws Throwable {

    // The form must be a ProductFindView, or the cast throws ClassCastException.
    ProductFindView view = (ProductFindView) form;

    // An unticked checkbox is not submitted, so clear the price information flag.
    if((request.getParameter("includePriceInformation") == null) && view.isIncludePriceInformation()) {
      view.setIncludePriceInformation(false);
    }

    // Setup data required.
    String scope = (mapping.getParameter() == null ? "TEMP" : mapping.getParameter());
    // Any product model left in this mapping's scope is dropped, so the next product screen builds
    // a new one.
    ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
    if(pm != null) {
      SessionObject.remove("PRODUCT_MODEL", scope, request);
    }

    // Remove models form the session.
    SessionObject.remove("PRODUCT_MODEL", request);
    
    // Keep the type of form that has allowed to find the product for future use.
    SessionObject.store("FORM_BEAN_NAME", "productFindForm", request);

    if(view.isAddPressed()) {
      return findForward(mapping, "Add");
    }
    else {
      // When all three search fields are null or empty, no service call is made and the list is
      // emptied.
      if(isEmpty(view.getSearch()) && isEmpty(view.getBarcodeSearch()) && isEmpty(view.getOrderCodeSearch())) {
        view.setList(new ArrayList());
        return findForward(mapping, "Success");
      }          
      
      Collection searchproducts;
      try {
        // getRecordBlock does not pass the start record or block size on, so the service decides
        // how many records come back.
        searchproducts = getProductRecords(view, request, 1, -1);
      }
      catch (TooManyResultsException e) {
        ActionErrors ae = new ActionErrors();
        // The message arguments are the number of results returned, then the maximum allowed, in
        // that order.
        error(ae, "search", "errors.tooManyResults", new String[] { Integer.toString(e.getNumberOfResultsReturned()), Integer.toString(e.getMaxAllowable())});
        saveErrors(request, ae);
        view.setList(new ArrayList());
        return mapping.getInputForward();
      }

      // The quick find will navigate straight through to the general tab if only one record is found.
      if((searchproducts.size() == 1) && mapping.getInput().equals("/jsp/prod/quickProductFind.jsp")) {
        
        Iterator i = searchproducts.iterator();
        if(i.hasNext()) {
          // The cast holds because getProductRecords only adds ProductFindData.
          ProductFindData temp = (ProductFindData) i.next();

          // Store the products primary key to the model
          SessionObject.store("prodKey", scope, temp.getProductDTO().getPrimaryKey().getStringRepresentation(), request);
          
          // Reset selections in view.
          view.resetView();                  

          // The key is stored under "prodKey" in the same scope, and the view is cleared so a
          // return to the find screen starts blank.
          return findForward(mapping, "Next");
        }
      }

      // Display the product records if there are any
      if (isNotEmpty(view.getSearch()) || isNotEmpty(view.getBarcodeSearch()) || isNotEmpty(view.getOrderCodeSearch()))
        view.setList(searchproducts);
      else 
        view.setList(new ArrayList());

      return findForward(mapping, "Success");   
    }
  }

  /** Returns true if a String contains text (or is not empty).
   */
  private boolean isNotEmpty(String text) {
    return (text != null) && (text.length() > 0);
  }

  /** Returns true if a String is empty.
   */
  private boolean isEmpty(String text) {
    // This is the exact complement of isNotEmpty, so a value of only spaces counts as text.
    return (text == null) || (text.length() == 0);
  }

  /** For inherited doc, please see superclass.
   */
  public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

    // Fetch the store of the logged on user
    IOrganisationalUnitBE organisationalUnitBE = StrutsActionHelper.getStore(request);

    RecordBlock block = null; 
    ProductFindView view = (ProductFindView) form;

    // Search products using the search fields.
    block = ProductServiceHome.create().searchProducts(Integer.parseInt(view.getSelection()), view.getSearch(), view.getBarcodeSearch(),view.getOrderCodeSearch(), organisationalUnitBE);

    // The block is dereferenced here, so a null result from the service fails at this line.
    log.info("RECORDS FOUND: " + block.getSize());

    return block;
  }

  /**
   * Pass through to the Service DAO root search method to retrieve records.
   * @param form The view.
   * @param request Allows access to the logged in user (from the session).
   * @param startRecord Start record number to return.
   * @param blockSize Block size to return.
   * @return Find data for each product returned by search.
   * @throws BOException business object exception.
   * @throws RemoteException
   */
   public Collection getProductRecords(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize) throws com.itellium.jack.bo.BOException, RemoteException {

    ProductFindView view = (ProductFindView) form;
    Collection products = new ArrayList();

    RecordBlock searchResults = getRecordBlock(form, request, startRecord, blockSize);

    // Build up a list of product attribute objects.
      for (Iterator i = searchResults.getRecords().iterator(); i.hasNext();) {
        // Each record must be an IProduct. When price information is included, each
        // ProductFindData makes several service calls, so the cost grows with the result size.
        IProduct dto = (IProduct)i.next();

        // Add the product to the collection.
        ProductFindData pfd = new ProductFindData(dto, view.isIncludePriceInformation());
        products.add(pfd);
      }
    return products;
  }
}
