package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.SupplierWrapper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * This object keeps all the data required for the product find screen. this
 *  data comes mainly from the product
 *  
 */
public class ProductFindData {

  /**
   * Logging
   */
  protected ILog log = LogFactory.getLog(getClass());

  /**
   * DTO objects.
   */
  private IProduct productDTO;
  /**
   * This is copied from the product once, at construction, and setProductDTO does not update it.
   */
  private PrimaryKey primaryKey;
  private ProductOrguLinkDTO productOrguLinkDTO;
  private PriceDTO fullRetailPriceDTO;
  private PriceDTO corporatePriceDTO;
 
  /**
   * Supplier collection.
   */
  private Collection suppliers = new ArrayList();

  /**
   * Attributes that must be calculated.
   */
  private String vatRate = "";
  /**
   * These stay "" unless the object was built with price information included.
   */
  private String retailPrice = "";
  private String corporatePrice = "";
  private String margin = "";
  private String cost = "";
  private String caseSize = "";
  private String supplier = "";
  /**
   * This holds the whole-case cost used for the margin, while cost holds the per-unit figure.
   */
  private String theCost;
  /**
   * This is never 0 once price information is built, and it stays 0.0 without it.
   */
  private double caseSizeQuantity;

  /**
   * Some product attributes that we want to keep a handle on.
   */
  private String code = "";
  private String name = "";
  private String packSize = "";
  private String status = "";

  /**
   * Sundry attributes kvi and ownBrand.
   */
  private boolean kvi;
  private boolean ownBrand;
  
  /**
   * Flag to identify if this product has a different corporate and retail price updated in main screen
   * and therefore whether to display a warning when on a KVI product.
   */
  private boolean retailPriceWarning;
  
  /**
   * Is notional margin.
   */
  private boolean notionalMargin;
  
  /**
   * Product order code.
   */
  private String orderCode;
  
  /** Product date created.  Only the date required so the DateOnly type is used (ignores the time, date requirement only on these). */
  private DateOnly created;

  /** Constructor
   */
  public ProductFindData(IProduct product, boolean includePriceInformation) throws com.itellium.jack.bo.BOException, RemoteException {
    productDTO = product;

    // Set attributes
    this.primaryKey = productDTO.getPrimaryKey();
    this.code = productDTO.getCode();
    this.name = productDTO.getName();
    this.orderCode = productDTO.getOrderCode();
    this.created = new DateOnly(productDTO.getCreated());
    
    // Check that the products various attributes are not null before trying to store them.
    if(productDTO.getProductMetric() != null) {
      this.packSize = productDTO.getProductMetric().getPackSize();
    }

    // Check that the products various attributes are not null before trying to store them.
    if(productDTO.getProductStatus() != null) {
      this.status = productDTO.getProductStatus().getDescription();
    }

    // Get the sundry attributes kvi and ownBrand.
    this.kvi = productDTO.getSundryAttributes().isKVI();
    this.ownBrand = productDTO.getSundryAttributes().isOwnBrand();
    
    if (includePriceInformation) {
      // The link is looked up by the product, its org unit and that unit's company. A null result
      // leaves the VAT rate as "".
      productOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(productDTO.getPrimaryKey(), productDTO.getOrgUnit().getPrimaryKey(), productDTO.getOrgUnit().getCompany().getPrimaryKey());
      
      // Only set the VAT rate when the product is linked to the org unit
      if (productOrguLinkDTO != null) {
        // A display rate of "17.5" gives "17.5 % ".
        this.setVatRate(productDTO.getTaxDetails().getDisplayTaxRate() + " % ");
      }
      suppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(productDTO.getName(), productDTO.getPrimaryKey(), (SimplePrimaryKey) productDTO.getOrgUnit().getPrimaryKey(), (SimplePrimaryKey) productDTO.getOrgUnit().getCompany().getPrimaryKey());
      
      Iterator i = suppliers.iterator();
      SupplierDisplayer supplierDisplayer = null;
      // Supplier and case size come from the first supplier flagged main, and both stay "" when
      // none is.
      this.supplier = "";
      
      while (i.hasNext()) {
        supplierDisplayer = (SupplierDisplayer) i.next();
        if (supplierDisplayer.isMainSupplier()) {
          this.supplier = supplierDisplayer.getSupplierName();
          this.caseSize = supplierDisplayer.getCaseSize();
          break;
        }
      }

      // Set the store and corporate unit
      OrganisationalUnitDTO store = OrganisationalUnitServiceHome.create().findByPrimaryKey(productDTO.getOrgUnit().getPrimaryKey()).getOrgUnit();
      OrganisationalUnitServiceHome.create().findByPrimaryKey(productDTO.getOrgUnit().getCompany().getPrimaryKey()).getOrgUnit();
      // For full retail price
      DeprecatedProductDTO dto = ProductServiceHome.create().findByPrimaryKey(productDTO.getPrimaryKey());
      // Both prices are read for the product's own org unit as of now, and either may be null.
      fullRetailPriceDTO = PriceServiceHome.create().getPrice(dto.getPrimaryKey(), store.getPrimaryKey(), Dates.now(), 3, false);
      corporatePriceDTO = PriceServiceHome.create().getPrice(dto.getPrimaryKey(), store.getPrimaryKey(), Dates.now(), 99001, false);
      
      // These zero defaults make a missing price compare as 0.00.
      BigDecimal retail = new BigDecimal(0).setScale(2, BigDecimal.ROUND_UP);
      BigDecimal corp = new BigDecimal(0).setScale(2, BigDecimal.ROUND_UP);
      
      if (fullRetailPriceDTO != null) {
        // ROUND_UP rounds away from zero, so 1.231 becomes 1.24.
        retail = fullRetailPriceDTO.getPrice().setScale(2, BigDecimal.ROUND_UP);
        this.retailPrice = fullRetailPriceDTO.getPrice().setScale(2, BigDecimal.ROUND_UP).toString();
      }
      
      if (corporatePriceDTO != null) {
        corp = corporatePriceDTO.getPrice().setScale(2, BigDecimal.ROUND_UP);
        this.corporatePrice = corporatePriceDTO.getPrice().setScale(2, BigDecimal.ROUND_UP).toString();
      }
      
      // The warning is set only for KVI or own-brand products, when the rounded retail and
      // corporate prices differ. A missing price counts as 0.00, so a product with just one
      // non-zero price is flagged.
      if (kvi || ownBrand) {
        if (retail.compareTo(corp)!=0) {
          retailPriceWarning = true;
        } else {
          retailPriceWarning = false;
        }
      }
      
      Iterator j = suppliers.iterator();
      Collection supplierWrappers = new ArrayList();
      while (j.hasNext()) {
        SupplierDisplayer supplierDisp = (SupplierDisplayer) j.next();
        SupplierWrapper supplierWrapper = supplierDisp.getSupplierWrapper();
        supplierWrappers.add(supplierWrapper);
      }
      // Tax inclusion and buying unit size are worked out across all supplier wrappers, not only
      // the main one.
      boolean costPriceIncludesTax = SupplierServiceHome.create().priceIncludesTax(supplierWrappers);
      BigDecimal buyingUnitSize = SupplierServiceHome.create().getMainSupplierBuyingUnitSize(supplierWrappers);
      
      // A null unit size is treated as 1, so the division below never divides by null.
      if (buyingUnitSize == null) {
        buyingUnitSize = new BigDecimal(1);
        this.caseSizeQuantity = 1;
      }
      else {
        this.caseSizeQuantity = buyingUnitSize.doubleValue();
      }
      
      // A buying unit size of zero is treated as 1.
      if (this.caseSizeQuantity == 0) {
        this.caseSizeQuantity = 1;
        buyingUnitSize = new BigDecimal(1);
      }
      // The quantity is appended as a double, so case size "x" with 12 becomes "x 12.0", and no
      // main supplier gives " 12.0".
      this.caseSize += " " + this.caseSizeQuantity;
      
      // For cost price
      BigDecimal costPrice = SupplierServiceHome.create().getMainSupplierCostPrice(supplierWrappers);
      
      // A missing cost counts as 0, so the margin is worked out against a zero cost.
      if (costPrice == null) costPrice = new BigDecimal(0);
      // theCost keeps the undivided cost. The per-unit cost below keeps costPrice's own scale, so
      // 10.00 over 12 gives 0.83 and 5 over 12 gives 0.
      theCost = costPrice.toString();
      
      // Cost prices below one are in the base currency unit
      boolean baseCurrencyUnit = false;
      if (costPrice.doubleValue() < 1) {
          baseCurrencyUnit = true;
      } else {
          baseCurrencyUnit = false;
      }
      
      // Convert to the base currency unit if required for display
      if (baseCurrencyUnit) {
        BigDecimal multiplicationFactor = new BigDecimal(100); 
        costPrice.multiply(multiplicationFactor).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
      } else {
        costPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
      }
      
      // Divide by buying unit size
      costPrice = costPrice.divide(buyingUnitSize, BigDecimal.ROUND_HALF_UP);
      
      // cost is part of find data to display  
      this.cost = costPrice.toString();
        
      // Do margin calculation
      if (this.retailPrice.equals("")) this.retailPrice="0";
      // When there is no full retail price, the stored display value becomes "0" rather than "".
      if (this.theCost.equals("")) this.theCost="0";
      
      BigDecimal mgn = null;
      // A notional margin clears the cost display and takes the product's own percentage.
      // Otherwise the margin is worked out from retail, whole-case cost and case quantity.
      this.notionalMargin = product.getMarginInfo().isNotionalMargin();
      if (notionalMargin) {
        this.cost = "";
        mgn = product.getMarginInfo().getNotionalMarginPercent();
      } else {
        mgn = PriceServiceHome.create().calculateMargin(
            costPriceIncludesTax, 
            productDTO.getTaxDetails().getTaxRate().getTaxRate(),
            new BigDecimal(retailPrice.trim()), new BigDecimal(theCost.trim()), new BigDecimal(this.caseSizeQuantity), new BigDecimal(1));
      }
      // A null margin is shown as "".
      this.setMargin(mgn==null ? "" : mgn.toString());
    }
  }

  /** Getter
   */
  public IProduct getProductDTO() {
    return productDTO;
  }

  /** Setter
   */
  public void setProductDTO(IProduct productDTO) {
    this.productDTO = productDTO;
  }

  /** Getter
   */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /** Setter
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    this.primaryKey = primaryKey;
  }

  /** Getter
   */
  public String getVatRate() {
    return vatRate;
  }

  /** Setter
   */
  public void setVatRate(String vatRate) {
    this.vatRate = vatRate;
  }

  /** Getter
   */
  public String getRetailPrice() {
    return this.retailPrice;
  }

  /** Setter
   */
  public void setRetailPrice(String retailPrice) {
    this.retailPrice = retailPrice;
  }

  /** Getter
   */
  public String getMargin() {
    return this.margin;
  }

  /** Setter
   */
  public void setMargin(String margin) {
    this.margin = margin;
  }

  /** Getter
   */
  public String getCost() {
    return this.cost;
  }

  /** Setter
   */
  public void setCost(String cost) {
    this.cost = cost;
  }

  /** Getter
   */
  public String getSupplier() {
    return this.supplier;
  }

  /** Setter
   */
  public void setSupplier(String supplier) {
    this.supplier = supplier;
  }

  /** Getter
   */
  public String getCaseSize() {
    return this.caseSize;
  }

  /** Setter
   */
  public void setCaseSize(String caseSize) {
    this.caseSize = caseSize;
  }

  /** Getter
   */
  public String getCode() {
    return this.code;
  }

  /** Setter
   */
  public void setCode(String code) {
    this.code = code;
  }

  /** Getter
   */
  public String getName() {
    return this.name;
  }

  /** Setter
   */
  public void setName(String name) {
    this.name = name;
  }

  /** Getter
   */
  public String getPackSize() {
    return this.packSize;
  }

  /** Setter
   */
  public void setPackSize(String packSize) {
    this.packSize = packSize;
  }

  /** Getter
   */
  public String getStatus() {
    return this.status;
  }

  /** Setter
   */
  public void setStatus(String status) {
    this.status = status;
  }

  /** Getter
   */
  public String getCorporatePrice() {
    return this.corporatePrice;
  }

  /** Setter
   */
  public void setCorporatePrice(String corporatePrice) {
    this.corporatePrice = corporatePrice;
  }

  /** Getter
   */
  public boolean isKvi() {
    return kvi;
  }

  /** Setter
   */
  public void setKvi(boolean kvi) {
    this.kvi = kvi;
  }

  /** Getter
   */
  public boolean isOwnBrand() {
    return ownBrand;
  }

  /** Setter
   */
  public void setOwnBrand(boolean ownBrand) {
    this.ownBrand = ownBrand;
  }

  /** Getter
   */
  public boolean isRetailPriceWarning() {
    return retailPriceWarning;
  }

  /** Setter
   */
  public void setRetailPriceWarning(boolean retailPriceWarning) {
    this.retailPriceWarning = retailPriceWarning;
  }

  /** Getter
   */
  public boolean isNotionalMargin() {
    return notionalMargin;
  }

  /** Setter
   */
  public void setNotionalMargin(boolean notionalMargin) {
    this.notionalMargin = notionalMargin;
  }

  /** Getter
   */
  public String getOrderCode() {
    return this.orderCode;
  }

  /** Setter
   */
  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  /**
   * @return the created
   */
  public DateOnly getCreated() {
    return this.created;
  }

  /** Get the date first sold from the product statistics DTO on the product */
  public Date getFirstSold() {
    try {
      // Checked BOException is rethrown unchecked so the getter keeps a plain bean signature. The
      // message carries the product key.
      return productDTO.getProductStatistics().getDateFirstSold();
    }
    catch (com.cytelin.v21.star.framework.common.exception.BOException e) {
      throw new RuntimeException("Failed to get the date first sold for " + productDTO.getPrimaryKey());
    }
  }

  /** Get the date last sold from the product statistics DTO on the product */
  public Date getLastSold() {
    try {
      return productDTO.getProductStatistics().getDateLastSold();
    }
    catch (com.cytelin.v21.star.framework.common.exception.BOException e) {
      throw new RuntimeException("Failed to get the date last sold " + productDTO.getPrimaryKey());
    }
  }
}
