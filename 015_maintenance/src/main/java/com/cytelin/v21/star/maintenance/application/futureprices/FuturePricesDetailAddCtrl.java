package com.cytelin.v21.star.maintenance.application.futureprices;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.FuturePricesHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.IProductOrguLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * 'Action' class for the Future Prices Detail Add screen. Performs the role of
 * a combined 'Action' class and 'ViewAccessor'.
 * 
 */
public final class FuturePricesDetailAddCtrl extends BaseCtrl {

  /**
   * FuturePricesDetailAddCtrl constructor.
   */
  public FuturePricesDetailAddCtrl() {
  };

  /**
   * {@inheritDoc}
   */
  protected ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Throwable {

    // Three entry routes are handled here. The first is the first product from a product search
    // list. The second is a whole Quick Entry result list. The third is a barcode or SKU typed
    // into the search bar.
    log.debug("In process() method");

    ActionErrors errors = new ActionErrors();
    MessageResources messageResources = getResources(request);

    IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
    FuturePricesDetailView view = (FuturePricesDetailView) form;
    String barcode = view.getBarcode();

    // This list stays in session until addQuickEntryProducts removes it, so it is only added once.
    Collection quickEntryDisplayers =
        (Collection) SessionObject.retrieve("futurePricesDisplayers", request);
    
    Collection productDisplayers = (Collection)
    SessionObject.retrieve("productDisplayers", "", request);

    // If no barcode has been provided and a list of ProductDisplayers exists in session, 
    // then switch the search type to 1 (Item SKU search by default) and set the view barcode
    // so the rest of addSingleProduct method is run using it
    if (("").equalsIgnoreCase(barcode) || barcode == null ) {
      // This check runs before the Quick Entry check, so with a blank barcode a product list in
      // session wins over Quick Entry results. Only its first element is used. Search type 1
      // forces the SKU path, and that element's selling code becomes the row barcode.
      if (productDisplayers != null && productDisplayers.size() > 0){
        view.setSearchType(1);
        ProductDisplayer disp = (ProductDisplayer) productDisplayers.iterator().next();
        view.setBarcode(disp.getSku());
        return addSingleProduct(view, errors, mapping, messageResources, storeOu, request, disp.getSellingCode());
      } 
    }    
    

    // If a Quick Entry results list exists in session, work with this. Otherwise, work with the
    // product selected by the user if it exists.
    if (quickEntryDisplayers != null && quickEntryDisplayers.size() > 0) {
      if (log.isDebugEnabled()) {
        log.debug("Adding " + quickEntryDisplayers.size()
            + " entries from the Quick Entry screen");
      }
      // Quick Entry results take precedence over a typed barcode, which is ignored in this case.
      return addQuickEntryProducts(view, quickEntryDisplayers, errors, mapping,
          messageResources, request);
    } else {
      if (!StringUtils.isEmpty(barcode)) {
        if (log.isDebugEnabled()) {
          log.debug("Adding single entry for barcode = " + barcode);
        }
        return addSingleProduct(view, errors, mapping, messageResources, storeOu, request, null);
      } else {
        // A blank barcode with neither session list is not treated as an error.
        log.debug("Returning to the input page as no additions were found...");
        return mapping.getInputForward();
      }
    }
  }

  /**
   * Method to add a single product using the search bar. Either a barcode or a
   * product SKU must be present. Barcode entries are padded before searching.
   * 
   * @param view The FuturePricesDetailForm
   * @param errors ActionErrors
   * @param mapping ActionMapping
   * @param messageResources Resources for obtaining internationalised text
   * @param store The Store the user is logged in against
   * @param request Current HTTP request
   * @param sellingCode selling code
   * @return ActionForward representing the next page.
   * @throws BOException BE exception on error
   * @throws RemoteException Interface error, if calling locally
   */
  private ActionForward addSingleProduct(FuturePricesDetailView view, ActionErrors errors,
      ActionMapping mapping, MessageResources messageResources, IOrganisationalUnitBE store,
      HttpServletRequest request, String sellingCode) throws BOException, RemoteException {

    // Type 0 searches by selling code and type 1 by SKU. Any other value sets neither flag, so
    // nothing is added and the method still forwards to Success.
    int searchBarButtonSelected = view.getSearchType(); // A barcode
    // or a SKU
    boolean selcEntry = false;
    boolean skuEntry = false;
    String barcode = "";
    String prodSku = "";
    StrutsActionHelper.getStore(request);
    DeprecatedProductDTO productDTO = null;
    IProductService productService = ProductServiceHome.create();

    // Based on the exclusive option selection from the search bar, obtain a
    // selling code and run the appropriate search.
    switch (searchBarButtonSelected) {
    case 0:
      selcEntry = true;
      // Only selling-code input is padded; a SKU is used exactly as typed.
      barcode = FuturePricesHelper.padBarcode(view.getBarcode());
      break;
    case 1:
      skuEntry = true;
      prodSku = view.getBarcode();
      break;
    default:
      break;
    }

    DeprecatedSellingCodeDTO sellingCodeDTO = null;
    if (selcEntry) {
      // Search by selling code
      ISellingCodeService service = SellingCodeServiceHome.create();
      // Fetch the barcode from the selling code table
      RecordBlock recordBlock = service.searchByCodeOnly(barcode, 0, 1, -1);
      if (recordBlock != null) {
        Collection records = recordBlock.getRecords();
        if (records != null) {
          Iterator it = records.iterator();
          if (it.hasNext()) {
            sellingCodeDTO = (DeprecatedSellingCodeDTO) it.next();
            if (log.isDebugEnabled()) {
              log.debug("Found barcode: " + barcode);
            }
          }
        }
      }
      if (sellingCodeDTO == null) {
        if (log.isDebugEnabled()) {
          log.debug("Could not find barcode: " + barcode);
        }
        view.setErrorMessage("Barcode not found");
        return mapping.getInputForward();
      }

      // Obtain details of the product by running a search on the product
      // using the selling code
      recordBlock =
          productService.fetchBySellingCode(store.getPrimaryKey(), store.getCompany()
              .getPrimaryKey(), sellingCodeDTO.getCode(), 0, 1, -1);

      if (recordBlock != null) {
        Collection records = recordBlock.getRecords();
        if (records != null) {
          Iterator it = records.iterator();
          if (it.hasNext()) {
            productDTO = (DeprecatedProductDTO) it.next();
            if (log.isDebugEnabled()) {
              log.debug("Found product: " + prodSku);
            }
          }
        }
      }
      // A product found by selling code falls through to the same duplicate, central-control and
      // date checks as a SKU entry. prodSku is still empty here, so the SKU lookup below is called
      // with "". The selling-code product is replaced only if that call returns a record.
      skuEntry = true;
    }

    if (skuEntry) {
      // Search by SKU

      if (prodSku != null) {
        RecordBlock recordBlock =
            productService.fetchByProductSku(prodSku, store, 1, -1);
        if (recordBlock != null) {
          Collection records = recordBlock.getRecords();
          if (records != null) {
            Iterator it = records.iterator();
            if (it.hasNext()) {
              productDTO = (DeprecatedProductDTO) it.next();
              if (log.isDebugEnabled()) {
                log.debug("Found product: " + prodSku);
              }
            }
          }
        }
      }
      // Neither lookup produced a product.
      if (productDTO == null) {
        if (log.isDebugEnabled()) {
          log.debug("Could not find product: " + barcode);
        }
        view.setErrorMessage("Product not found");
        return mapping.getInputForward();
      }

      // Check the product doesn't already exist in this list.
      if (view.getDisplayers() != null) {
        Iterator it = view.getDisplayers().iterator();
        while (it.hasNext()) {
          FuturePricesDetailDisplayer displayer = (FuturePricesDetailDisplayer) it.next();
          // Duplicates are matched on product SKU, not barcode. Rows flagged as deleted are
          // skipped, so a deleted product can be added again.
          if (displayer.getProductSku().equals(productDTO.getProductSku())
              && (!displayer.isDeleted())) {
            // Barcode already exists in the list.
            view.setErrorMessage("Duplicate Product");
            return mapping.getInputForward();
          }
        }
      }

      log.debug("Checking for attempt to add a centrally managed price...");

      // Check if the selected item has a Fixed Price Indicator set and if so
      // display a warning and return without adding the product to the screen

      IProductOrguLinkService prodOrguService = ProductOrguLinkServiceHome.create();
      ProductOrguLinkDTO prodOrguLinkDTO = null;
      prodOrguLinkDTO = prodOrguService.fetchByProductKeyOrguKey(productDTO.getPrimaryKey(), store);
      // A missing store/company link record does not block the add.
      if (prodOrguLinkDTO == null) {
        log.debug("Cannot find record at either store or company level");

      } else {
        int priceControl = prodOrguLinkDTO.getFixedPriceIndicator();
        log.debug("Price Control = " + priceControl);
        // Any fixed price indicator other than 99000 rejects the product.
        if (priceControl != 99000) {
          view.setErrorMessage("Product under central control");
          return mapping.getInputForward();
        }
      }
      Date effectiveFromDate = null;
      
      try {
        // An unparseable or empty date leaves effectiveFromDate null, and the row is still
        // created.
        effectiveFromDate = Dates.parseDateOnly(request, view.getEffectiveFromDate());
      } catch (Exception e) {
        // If we can't parse a date using the supplied format, just ignore it.  i.e. Null is OK
      }
      
      FuturePricesDetailDisplayer fpdd =
          FuturePricesHelper.createDetailDisplayer(
              effectiveFromDate, 
              productDTO, store, messageResources);
      // A null displayer means no retail price was found for the product at this store.
      if (fpdd == null) {
        view.setErrorMessage(MessageUtils.message(request, "errors.noRetailPriceFound"));
        return mapping.getInputForward();
      }
      // sellingCode is non-null only on the session product-list route. It replaces whatever
      // barcode the helper set on the row.
      if (sellingCode != null) {
        fpdd.setBarcode(sellingCode);
      }

      view.addDisplayer(fpdd);
    }

    return findForward(mapping, "Success");
  }

  /**
   * Method for adding products from the Quick Entry screen results when
   * navigating back to this screen. Note: The barcodes exist in the results set
   * already and there is no need to check for duplicates.
   * 
   * @param view The FuturePricesDetailForm
   * @param quickEntryDisplayers QuickEntry results
   * @param errors ActionErrors
   * @param mapping ActionMapping
   * @param messageResources Resources for obtaining internationalised text
   * @param request the HTTP Servlet Request
   * @return ActionForward representing the next page.
   */
  private ActionForward addQuickEntryProducts(FuturePricesDetailView view,
      Collection quickEntryDisplayers, ActionErrors errors, ActionMapping mapping,
      MessageResources messageResources, HttpServletRequest request) {

    log.debug("In addQuickEntryProducts()");

    // Rows are added without a duplicate check against rows already on the screen.
    Iterator it = quickEntryDisplayers.iterator();
    while (it.hasNext()) {
      FuturePricesDetailDisplayer displayer = (FuturePricesDetailDisplayer) it.next();
      view.addDisplayer(displayer);
      log.debug("Added barcode from Quick Entry screen: " + displayer.getBarcode());
    }

    // Removing the list stops the next request to this action from adding the same rows again.
    SessionObject.remove("futurePricesDisplayers", request);
    return findForward(mapping, "Success");
  }
}
