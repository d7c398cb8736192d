/*
 * Handles the quick-entry bar's product lookup in two modes. A "SEARCH" submit runs a partial
 * SKU-or-name search, limited to the selected supplier when one resolves. It builds one
 * ProductDisplayer per hit, disables fuel products when the FUEL filter is on, and stores the list
 * in the session under the chosen scope. Any other submitMode resolves a typed code: a padded
 * selling code when searchConstant is "0", supplier product codes when it is "5", otherwise a
 * product SKU. It forwards to "Failure" with a request error message when nothing matches or a
 * fuel product turns up under the filter; otherwise it stores the displayers plus the search
 * context in the TEMP session scope.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stock.StockConversionException;
import com.cytelin.v21.star.domain.supplier.SupplierProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.FuturePricesHelper;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.ProductReadOnlyServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.readonly.ProductReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class EntryBarSearchProductCtrl extends BaseCtrl {
  /**
   * Forward used both for normal search results and for the too-many-results error page.
   */
  protected final String FORWARD_SHOW_PRODUCTS = "displayProducts";

  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    // Type the form and construct the forward object.
    EntryBarSearchView view = (EntryBarSearchView) form;
    String forwardName = null;
    IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
    Collection productDisplayers = new ArrayList();
    String criteria = request.getParameter("criteria");
    String submitMode = request.getParameter("submitMode");
    String searchConstant = request.getParameter("searchConstant");
    String scope = view.getScope();
    log.info("Using SCOPE '" + scope + "'");
    // A blank form scope falls back to the mapping parameter, then to "TEMP"; for example no form
    // scope and a mapping parameter of "ORDER" stores the result list under "ORDER".
    if (scope == null || scope.equals("")) {
      scope = (mapping.getParameter() == null ? "TEMP" : mapping.getParameter());
    }
    boolean fuelFilterRequired = false;
    // The filter is on only for the exact, case-sensitive value "FUEL"; any other non-empty filter
    // leaves it off.
    if (view.getGlobalDataFilter() != null && view.getGlobalDataFilter().length() > 0) {
      fuelFilterRequired = view.getGlobalDataFilter().equals("FUEL");
    }
    // if SEARCH
    if (submitMode.equals("SEARCH")) {
      SupplierDTO supplierDTO = null;
      RecordBlock rb;
      try {
        log.debug("Selected Supplier: " + view.getSupplierFilter());
        if (view.getSupplierFilter() != null) {
          supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeOu, view.getSupplierFilter());
        }
        // A supplier code that does not resolve to a supplier gives the same unfiltered search as
        // having no supplier filter at all.
        if (supplierDTO == null) {
          log.debug("Using no Supplier");
          // The same criteria string is passed as both the SKU fragment and the name fragment, so
          // a hit on either field is returned.
          rb = ProductReadOnlyServiceHome.create().fetchProductsByPartialSkuOrName(3, criteria, criteria, storeOu, 1, -1);
        } else {
          log.debug("Using Supplier");
          rb = ProductReadOnlyServiceHome.create().fetchProductsByPartialSkuOrNameAndSupplier(3, criteria, criteria, storeOu, storeOu.getCompany(), supplierDTO.getPrimaryKey(), 1, -1);
        }
        log.debug("Records: " + rb.getSize());
      } catch (TooManyResultsException tmre) {
        System.out.println(tmre.getNumberOfResultsReturned());
        System.out.println(tmre.getMaxAllowable());
        ActionErrors ae = new ActionErrors();
        error(ae, "errMsg", "errors.tooManyResults", new String[] { Integer.toString(tmre.getNumberOfResultsReturned()), Integer.toString(tmre.getMaxAllowable()) });
        saveErrors(request, ae);
        view.setProductList(productDisplayers);
        SessionObject.store("productDisplayers", "TEMP", productDisplayers, request);
        return findForward(mapping, FORWARD_SHOW_PRODUCTS);
      }
      if (rb != null) {
        log.debug("Selected Supplier: " + view.getSupplierFilter());
        if (view.getSupplierFilter() != null) {
          supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeOu, view.getSupplierFilter());
        }
        if (supplierDTO == null) {
          log.debug("No Supplier found for Product");
        } else {
          log.debug("Supplier found for Product");
        }
        Collection dtos = rb.getRecords();
        for (Iterator i = dtos.iterator(); i.hasNext();) {
          ProductReadOnlyDTO productDTO = (ProductReadOnlyDTO) i.next();
          // Without a supplier filter, supplierDTO is replaced on every product by that product's
          // main supplier, or null; with a filter, the filter's supplier applies to every product.
          if (view.getSupplierFilter() == null) {
            SupplierDisplayer supplierDisplayer = SupplierHelper.getMainSupplierDisplayer(productDTO.getName(), productDTO.getPrimaryKey(), storeOu);
            if (supplierDisplayer == null) {
              if (log.isDebugEnabled()) {
                log.debug("No supplier displayer was able to be created for Product Sku = " + productDTO.getSku());
              }
              supplierDTO = null;
            } else {
              supplierDTO = supplierDisplayer.getSupplierDTO();
            }
          }
          DeprecatedProductDTO pDTO = ProductServiceHome.create().findByPrimaryKey(productDTO.getPrimaryKey());
          // A product whose supplier exists but is rejected by OrderHelper.allowProduct fails the
          // inner null check too, so it gets no displayer and is dropped from the results.
          if (supplierDTO == null || !OrderHelper.allowProduct(supplierDTO, storeOu, pDTO)) {
            if (supplierDTO == null) {
              IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
              // SUPPLIERDTO is rewritten for each product that reaches either branch, so after the
              // loop it holds the supplier, or null, of the last such product.
              SessionObject.store("SUPPLIERDTO", "TEMP", null, request);
              try {
                ProductDisplayer disp = EntryBarHelper.createProductDisplayerNoSupplier(view, productDTO, storeOu);
                // Search constant "0" means the criteria were a selling code, so the displayer
                // shows the padded form of the typed code.
                if (searchConstant.equals("0")) {
                  disp.setSellingCode(FuturePricesHelper.padBarcode(view.getSearchCriteria()));
                }
                // In search mode fuel products stay in the list but are disabled; the code-lookup
                // mode below rejects them instead.
                if (fuelFilterRequired && EntryBarHelper.isFuelProduct(disp.getSku(), orgUnit)) {
                  disp.setDisabled(true);
                } else {
                  disp.setDisabled(false);
                }
                productDisplayers.add(disp);
              } catch (StockConversionException sce) {
                log.warn(sce.getMessage());
              }
            }
          } else {
            IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
            SessionObject.store("SUPPLIERDTO", "TEMP", supplierDTO, request);
            try {
              ProductDisplayer disp = EntryBarHelper.createProductDisplayer(view, supplierDTO, productDTO, storeOu);
              if (searchConstant.equals("0")) {
                disp.setSellingCode(FuturePricesHelper.padBarcode(view.getSearchCriteria()));
              }
              if (fuelFilterRequired && EntryBarHelper.isFuelProduct(disp.getSku(), orgUnit)) {
                disp.setDisabled(true);
              } else {
                disp.setDisabled(false);
              }
              // The supplier product code shown is taken from whichever supplier product the
              // collection returns first.
              IProduct product = ProductServiceHome.create().findByPrimaryKey(productDTO.getPrimaryKey(), orgUnit);
              if (product.getSupplierProducts().size() > 0) {
                SupplierProduct supplierProd = (SupplierProduct) product.getSupplierProducts().iterator().next();
                disp.setSupplierProductCode(supplierProd.getCode());
              }
              productDisplayers.add(disp);
            } catch (StockConversionException sce) {
              log.warn(sce.getMessage());
              continue;
            }
          }
        }
        view.setProductList(productDisplayers);
        // Successful results go under the resolved scope, unlike the TEMP store on the
        // too-many-results path.
        SessionObject.store("productDisplayers", scope, productDisplayers, request);
      }
      forwardName = FORWARD_SHOW_PRODUCTS;
      return findForward(mapping, forwardName);
    } else {
      String search = view.getSearchString();
      List<DeprecatedProductDTO> products = new ArrayList<DeprecatedProductDTO>();
      if (searchConstant.equals("0")) {
        // The padded value is used for the lookup and is also what is later stored as
        // originalSearchCriteria.
        search = FuturePricesHelper.padBarcode(search);
        ISellingCode sellingCodeObj = ProductManagerHome.create().findSellingCode(storeOu, search);
        // An unknown selling code fails early with the selling-code message, before the general
        // empty-list check.
        if (sellingCodeObj == null) {
          MessageResources messageResources = getResources(request);
          String invalidProductCode = messageResources.getMessage("errors.sellingCodeInvalid");
          request.setAttribute("errorMessage", invalidProductCode);
          request.setAttribute("errorFieldID", "entryBarErrorMsg");
          return mapping.findForward("Failure");
        }
        // The selling code resolves to its product's code, which is then fetched as a SKU.
        products.add(ProductManagerHome.create().findByProductSku(sellingCodeObj.getProduct().getCode()));
      } else if (searchConstant.equals("5")) {
        // Search constant "5" may match several products; fuel products are already removed inside
        // the helper when the filter is on.
        products = searchProducts4SupplierProductCode(storeOu, fuelFilterRequired, search);
      } else {
        products.add(ProductManagerHome.create().findByProductSku(search));
      }
      // Only the "5" path can leave the list empty; the other two paths always add one entry.
      if (products.size() == 0) {
        MessageResources messageResources = getResources(request);
        String invalidProductCode = messageResources.getMessage("errors.productCodeInvalid");
        request.setAttribute("errorMessage", invalidProductCode);
        request.setAttribute("errorFieldID", "entryBarErrorMsg");
        return mapping.findForward("Failure");
      } else {
        // One fuel product under the filter fails the whole lookup; the message depends on whether
        // a selling code or a product code was typed.
        for (DeprecatedProductDTO product : products) {
          if (filter4Fuel(product.getProductSku(), storeOu, fuelFilterRequired)) {
            MessageResources messageResources = getResources(request);
            String invalidProductCode = null;
            if (searchConstant.equals("0")) {
              invalidProductCode = messageResources.getMessage("errors.sellingCodeInvalid");
            } else {
              invalidProductCode = messageResources.getMessage("errors.productCodeInvalid");
            }
            request.setAttribute("errorMessage", invalidProductCode);
            request.setAttribute("errorFieldID", "entryBarErrorMsg");
            return mapping.findForward("Failure");
          }
        }
      }
      // Displayers are built for all products in one call with no supplier.
      List<ProductDisplayer> displayers = EntryBarHelper.createProductDisplayer(view, null, products, storeOu);
      if (searchConstant.equals("0")) {
        for (ProductDisplayer disp : displayers) {
          disp.setSellingCode(FuturePricesHelper.padBarcode(view.getSearchCriteria()));
        }
      }
      productDisplayers = displayers;
      view.setProductList(productDisplayers);
      // These TEMP session values record that every listed product should be added, plus the
      // search constant and the (possibly padded) search text used.
      SessionObject.store("addAll", "TEMP", new String("true"), request);
      SessionObject.store("addScreenSearchConst", "TEMP", searchConstant, request);
      SessionObject.store("originalSearchCriteria", "TEMP", search, request);
    }
    // Reached only in code-lookup mode; the search branch returns before this point.
    return mapping.findForward("Success");
  }

  /**
   * Fetches products by supplier product code without reference to the store, which is used only
   * for the fuel check; a null record block yields an empty list, and fuel products are dropped
   * when the filter is on.
   */
  private List<DeprecatedProductDTO> searchProducts4SupplierProductCode(IOrganisationalUnitBE storeOu, boolean fuelFilterRequired, String supplierProductCode) throws Throwable {
    RecordBlock records;
    records = ProductServiceHome.create().fetchAllProductsBySupplierProductCode(supplierProductCode);
    List<DeprecatedProductDTO> products = new ArrayList<DeprecatedProductDTO>();
    if (records != null) {
      products.addAll((List<DeprecatedProductDTO>) records.getRecords());
      List<DeprecatedProductDTO> tempProducts = new ArrayList<DeprecatedProductDTO>();
      for (DeprecatedProductDTO product : products) {
        if (!filter4Fuel(product.getProductSku(), storeOu, fuelFilterRequired)) {
          tempProducts.add(product);
        }
      }
      products = tempProducts;
    }
    return products;
  }

  /**
   * Short-circuits, so isFuelProduct is only called when the fuel filter is on.
   */
  private boolean filter4Fuel(String productSku, IOrganisationalUnitBE orgUnit, boolean fuelFilterRequired) throws Throwable {
    return fuelFilterRequired && EntryBarHelper.isFuelProduct(productSku, orgUnit);
  }
}
