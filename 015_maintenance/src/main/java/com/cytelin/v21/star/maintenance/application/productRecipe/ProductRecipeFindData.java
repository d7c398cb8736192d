/*
 * Builds one display row for a product on the recipe find screen: the constructor copies code,
 * name, pack size, status and brand flags from the product, then looks up that product's
 * product-to-product links. When links exist the row is marked as a recipe and each link becomes a
 * ProductRecipeDisplayer. createWrapper works out the displayer's unit and total cost, recursing
 * through the linked product's own links that match the 1004 constant. Each top-level link is also
 * kept in prod2ProdLink. The remaining string fields are plain properties changed only through
 * their setters.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.prodHosp.IProductProductLinkService;
import com.cytelin.v21.star.maintenance.service.prodHosp.ProductProductLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>Title: ProductRecipeFindData</p>
 * <p/>
 * <p>Description: Data to be displayed the Find screen.</p>
 */
public class ProductRecipeFindData {

  /**
   * Keyed on the runtime class, so a subclass logs under its own name.
   */
  protected ILog log = LogFactory.getLog(getClass());

  private IProduct productDTO;
  /**
   * Stays null when the product has no links, which is why callers test for null before size.
   */
  private Collection recipeProducts;

  private PrimaryKey primaryKey;
  /**
   * These display strings start empty and the constructor leaves them so; only their setters
   * change them.
   */
  private String theVatRate = "";
  private String vatRate = "";
  private String retailPrice = "";
  private String corporatePrice = "";
  private String margin = "";
  private String cost = "";
  private String caseSize = "";
  private String supplier = "";
  private String code = "";
  private String name = "";
  private String packSize = "";
  private String status = "";
  private String type = "";
  /**
   * Created on the first addProd2ProdLink call, so it is null for a product with no links.
   */
  private Collection prod2ProdLink;

  private boolean kvi;
  private boolean ownBrand;
  private boolean retailPriceWarning;

  public ProductRecipeFindData(IProduct product) throws BOException, RemoteException {
    this.productDTO = product;
    primaryKey = product.getPrimaryKey();
    code = productDTO.getCode();
    name = productDTO.getName();
    // Pack size and status keep their empty default when the metric or status object is absent.
    if (productDTO.getProductMetric() != null) {
      packSize = productDTO.getProductMetric().getPackSize();
    }
    if (productDTO.getProductStatus() != null) {
      status = productDTO.getProductStatus().getDescription();
    }

    // Sundry attributes are read without a null check, so every product passed in must carry them.
    kvi = productDTO.getSundryAttributes().isKVI();
    ownBrand = productDTO.getSundryAttributes().isOwnBrand();

    // A null or empty result leaves type empty and recipeProducts null; any record makes the row a
    // recipe.
    RecordBlock records = ProductProductLinkServiceHome.create().findByProductId(productDTO.getPrimaryKey(), 1, -1);
    if (records != null && records.getSize() > 0) {
      type = "Recipe";
      // Displayers are priced against the product's own organisational unit, which is passed down
      // through every recursive lookup.
      setRecipeProducts(createWrappers(records, productDTO.getOrgUnit()));
    } else {
      type = "";
    }
  }

  /**
   * Turns each link record into a displayer in record order and records the link itself; a null or
   * empty block yields an empty collection.
   */
  private Collection createWrappers(RecordBlock prodProdLinkRecords, IOrganisationalUnitBE storeBe) throws BOException, RemoteException {
    Collection recipeWrappers = new ArrayList();
    if ((prodProdLinkRecords != null) && (prodProdLinkRecords.getSize() > 0)) {
      Iterator it = prodProdLinkRecords.getRecords().iterator();
      while (it.hasNext()) {
        ProductProductLinkDTO prodProdLinkDTO = (ProductProductLinkDTO) it.next();
        ProductRecipeDisplayer displayer = createWrapper(prodProdLinkDTO, storeBe);
        recipeWrappers.add(displayer);
        addProd2ProdLink(prodProdLinkDTO);
      }
    }
    return recipeWrappers;
  }

  /**
   * The link's 'to' product supplies the displayer's key and quantity, while the 'from' product,
   * looked up in the store, supplies the current retail price. Costs start at zero and are then
   * set from child links and, after that, from the main supplier.
   */
  private ProductRecipeDisplayer createWrapper(ProductProductLinkDTO prodProdLinkDTO, IOrganisationalUnitBE storeBe) throws BOException, RemoteException {
    // This local shadows the productDTO field and holds the linked 'to' product, used for the
    // supplier lookup and the log message.
    DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(prodProdLinkDTO.getProdIdTo());
    IProduct parentProduct = ProductServiceHome.create().findByPrimaryKey(prodProdLinkDTO.getProdIdFrom(), storeBe);
    // The 'from' product must have a current retail price, since each accessor in the chain is
    // used without a null check.
    ProductRecipeDisplayer parentWrapper = new ProductRecipeDisplayer(prodProdLinkDTO.getProdIdTo(), parentProduct.getPrices().getCurrentRetailPrice().getPrice());
    parentWrapper.setProductLink(prodProdLinkDTO);
    parentWrapper.setUnitCost(new BigDecimal("0"));
    parentWrapper.setTotalCost(new BigDecimal("0"));
    parentWrapper.setQuantity(prodProdLinkDTO.getQuantity());
    BigDecimal unitCost = new BigDecimal("0");
    IProductProductLinkService service = ProductProductLinkServiceHome.create();
    // Sum the total costs (unit cost times recipe quantity) of the linked child products into the
    // recipe unit cost
    RecordBlock records = service.findByProductIdProductTypeConst(
            prodProdLinkDTO.getProdIdTo(), new BigDecimal(1004), 1, -1);
    // Child links are costed by calling this method again; the recursion stops at a product with
    // no links matching the 1004 constant, so these links must not form a cycle.
    if (records.getSize() > 0) {
      Iterator iter = records.getRecords().iterator();
      while (iter.hasNext()) {
        ProductProductLinkDTO childProdProdLink = (ProductProductLinkDTO) iter.next();
        ProductRecipeDisplayer childWrapper = createWrapper(childProdProdLink, storeBe);
        unitCost = unitCost.add(childWrapper.getTotalCost());
      }
      // One child at 1.20 and two at 0.80 give a unit cost of 2.80; with quantity 3 the total is
      // 8.40.
      parentWrapper.setUnitCost(unitCost);
      // A null link quantity counts as zero, so the total becomes zero rather than failing.
      parentWrapper.setTotalCost(unitCost.multiply(prodProdLinkDTO.getQuantity() == null ? new BigDecimal("0") : prodProdLinkDTO.getQuantity()));
    }
    // A main supplier's cost price replaces any unit cost summed from children and the total is
    // recomputed from it; children summing to 2.80 with a supplier cost of 1.50 and quantity 3
    // give unit 1.50 and total 4.50.
    SupplierDisplayer supplierDisplayer = SupplierHelper.getMainSupplierDisplayer(productDTO.getProductName(), productDTO.getPrimaryKey(), storeBe);
    if (supplierDisplayer != null) {
      parentWrapper.setMainUnom(supplierDisplayer.getUnitOfMeasureDTO().getDescription());
      parentWrapper.setUnitCost(supplierDisplayer.getSolPuopPriceDTO().getCostPrice());

      BigDecimal totalCost = parentWrapper.getUnitCost();
      // A null cost or quantity falls back to zero, so the total is zero instead of a
      // NullPointerException; 0.00 times 3 gives 0.00.
      totalCost = totalCost == null ? new BigDecimal("0.00") : totalCost;
      BigDecimal quantity = parentWrapper.getQuantity();
      quantity = quantity == null ? new BigDecimal("0") : quantity;

      parentWrapper.setTotalCost(totalCost.multiply(quantity));

    } else {
      // Without a supplier the displayer keeps the child-derived costs, or zero when there were no
      // children.
      log.error("Unable to locate a Supplier Displayer for Product - " + productDTO.getProductSku());
    }
    return parentWrapper;
  }

  public IProduct getProductDTO() {
    return productDTO;
  }

  public void setProductDTO(IProduct productDTO) {
    this.productDTO = productDTO;
  }

  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(PrimaryKey primaryKey) {
    this.primaryKey = primaryKey;
  }

  public String getVatRate() {
    return vatRate;
  }

  public void setVatRate(String vatRate) {
    this.vatRate = vatRate;
  }

  public String getRetailPrice() {
    return retailPrice;
  }

  public void setRetailPrice(String retailPrice) {
    this.retailPrice = retailPrice;
  }

  public String getMargin() {
    return margin;
  }

  public void setMargin(String margin) {
    this.margin = margin;
  }

  public String getCost() {
    return cost;
  }

  public void setCost(String cost) {
    this.cost = cost;
  }

  public String getSupplier() {
    return supplier;
  }

  public void setSupplier(String supplier) {
    this.supplier = supplier;
  }

  public String getCaseSize() {
    return caseSize;
  }

  public void setCaseSize(String caseSize) {
    this.caseSize = caseSize;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPackSize() {
    return packSize;
  }

  public void setPackSize(String packSize) {
    this.packSize = packSize;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getTheVatRate() {
    return theVatRate;
  }

  public void setTheVatRate(String theVatRate) {
    this.theVatRate = theVatRate;
  }

  public String getCorporatePrice() {
    return corporatePrice;
  }

  public void setCorporatePrice(String corporatePrice) {
    this.corporatePrice = corporatePrice;
  }

  public boolean isKvi() {
    return kvi;
  }

  public void setKvi(boolean kvi) {
    this.kvi = kvi;
  }

  public boolean isOwnBrand() {
    return ownBrand;
  }

  public void setOwnBrand(boolean ownBrand) {
    this.ownBrand = ownBrand;
  }

  public boolean isRetailPriceWarning() {
    return retailPriceWarning;
  }

  public void setRetailPriceWarning(boolean retailPriceWarning) {
    this.retailPriceWarning = retailPriceWarning;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Collection getRecipeProducts() {
    return recipeProducts;
  }

  public void setRecipeProducts(Collection recipeProducts) {
    this.recipeProducts = recipeProducts;
  }

  public Collection getProd2ProdLink() {
    return prod2ProdLink;
  }

  public void setProd2ProdLink(Collection prod2ProdLink) {
    this.prod2ProdLink = prod2ProdLink;
  }

  /**
   * Appends a link, creating the list on first use.
   */
  public void addProd2ProdLink(ProductProductLinkDTO prodProdLinkDTO) {
    if (prod2ProdLink == null) {
      prod2ProdLink = new ArrayList();
    }
    prod2ProdLink.add(prodProdLinkDTO);
  }
}
