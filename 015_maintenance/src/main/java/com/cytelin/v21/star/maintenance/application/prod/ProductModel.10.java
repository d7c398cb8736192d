package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.geog.GeogRegionHome;
import com.cytelin.v21.star.domain.organisation.GeogRegionOrgUnitLinkHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductCost;
import com.cytelin.v21.star.domain.product.ProductGroupBooleanAttribute;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.timerestriction.TimeRestrictionServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.organisation.GeogRegionOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * The model for the entire product in the product session.
 */
public class ProductModel {

  /** The product being created or maintained */
  private DeprecatedProductDTO productDTO;
  private ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO;
  private ProductOrguLinkDTO productOrguLinkDTO;
  private DeprecatedProductGroupDTO subCategoryDTO;
  private DeprecatedProductGroupDTO categoryDTO;
  private ProductProductGroupLinkDTO bestSellerDTO;
  private IValidationCode productStatusDTO;
  private GeogRegionDTO geographicalRegionDTO;
  private OrganisationalUnitDTO storeOrganisationalUnitDTO;
  private GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO;
  private GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO;
  private GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO;
  private GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO;
  private GeogRegionProdLinkDTO geogRegionProdRestrictContentsQtyDTO;
  private GeogRegionProdLinkDTO geogRegionProdNoResaleDTO;
  private IOrganisationalUnitBE storeOrganisationalUnitBE;
  private IProduct productBE;
  private GeogRegionProdGroupLinkDTO analgesicDTO;
  /** The wrappers for the suppliers */
  private Collection suppliers = new ArrayList();
  private Collection barcodes = new ArrayList();
  private Collection allPromotions = new ArrayList();
  private SupplierDisplayer currentSupplierDisplayer;
  private PrimaryKey staffDiscountCode;
  private ITaxGroup taxGroup;
  private String productGroupHalo;
  private String productGroupLalo;
  private ProductStopDTO productStopDTO;
  private BigDecimal notionalMargin;

  /**
   * Each TabLoadedIntoModel flag records that a tab's data is already in this model, so it is not
   * reloaded.
   */
  private boolean retailPriceUpdated;
  private boolean allowSave;
  private boolean newSupplier;
  private boolean generalDetailsTabLoadedIntoModel;
  private boolean buyingTabLoadedIntoModel;
  private boolean sellingTabLoadedIntoModel;
  private boolean barcodeTabLoadedIntoModel;
  private boolean newModel;

  private Collection selGenerationTriggers = new ArrayList();

  // Stock Tab
  private boolean stockTabLoadedIntoModel;
  /**
   * These are the five costs shown on the stock tab, each as its cost per unit of sale.
   */
  private IProductCost costSupplier;
  private IProductCost costFIFO;
  private IProductCost costAverage;
  private IProductCost costLastLanded;
  private IProductCost costBuyer;
  private Collection stockTypes;
  private IValidationCode stockType;
  private BigDecimal stockCountTolerance;
  private BigDecimal minimumShelfStock;
  private BigDecimal maximumShelfStock;
  private BigDecimal additionalDaysCover;

  /**
   * Checks whether the notional margin is to be used, i.e. there is no main supplier cost price
   * (or it is 0.00) and a notional margin is set.
   * 
   * @return boolean Returns true if the notional margin is to be used.
   */
  private boolean useNotionalMargin() throws BOException, RemoteException {

    // A missing main supplier cost price, or one equal to "0.00", counts as no cost. The notional
    // margin is used only when there is no cost and a notional margin is set, so a real cost price
    // always wins.
    if ((getMainSupplierCostPrice() != null && !getMainSupplierCostPrice().equals("0.00")) ||
        notionalMargin == null) {
      return false;
    } else
      return true;
  }

  /**
   * Get all possible associated Geographical Regions for a product.
   * 
   * @throws RemoteException if there is a problem with remote comms
   */
  private void getGeogRegions(ProductView view, SimplePrimaryKey storeID) throws BOException,
      RemoteException {
    Collection geogRegionsLinks = null;
    GeogRegionDTO geogRegion = null;
    GeogRegionOrgUnitLinkDTO regionLink = null;
    Iterator geogRegionsLinksIt = null;
    Collection timeRestrictions = new ArrayList();

    // A null or empty result skips the loop, and the view still receives an empty list.
    geogRegionsLinks =
        GeogRegionOrgUnitLinkHome.create().fetchByOrgUnit(storeID, 3, 1, -1).getRecords();
    if (geogRegionsLinks != null && geogRegionsLinks.size() > 0) {
      geogRegionsLinksIt = geogRegionsLinks.iterator();
      while (geogRegionsLinksIt.hasNext()) {
        regionLink = (GeogRegionOrgUnitLinkDTO) geogRegionsLinksIt.next();
        geogRegion = (GeogRegionDTO) GeogRegionHome.create().findByPrimaryKey(regionLink.getGeogRegion());
        // All linked regions add to one list and nothing removes duplicates. A parent shared by
        // two linked regions adds its restrictions once for each of those regions.
        getTimeRestrictions(geogRegion, timeRestrictions);
      }
    }

    // The view is always given a list, even an empty one.
    view.setAlcoholTimeRestrictions(timeRestrictions);
  }



  /**
   * Adds the time restrictions for this geog region and for all its parent geog regions.
   * 
   * @param geogRegion Geog region to get the time restrictions for
   * @param timeRestrictions All time restrictions will be added to this list
   * @throws RemoteException if there is a problem running this method
   */
  public void getTimeRestrictions(GeogRegionDTO geogRegion, Collection timeRestrictions)
      throws BOException, RemoteException {
    // The parent's restrictions are added before this region's own, so the list runs from the root
    // down. For example, with region C under B under A, the list holds A's, then B's, then C's.
    // The recursion goes one level deeper for each ancestor.
    if (geogRegion.getParent() == null) {
      // Top of the hierarchy - no parent
      timeRestrictions.addAll(TimeRestrictionServiceHome.create().fetchByGeogRegion(geogRegion, 1,
          -1).getRecords());
    } else {
      getTimeRestrictions((GeogRegionDTO) GeogRegionHome.create().findByPrimaryKey(
          geogRegion.getParent()), timeRestrictions);
      // Add the time restrictions for the current level after those on the parent
      timeRestrictions.addAll(TimeRestrictionServiceHome.create().fetchByGeogRegion(geogRegion, 1,
          -1).getRecords());
    }
  }

  /**
   * Check if an attribute is set to true
   * 
   * @param booleanAtt The attribute to check
   * @return true if it is set to true else false
   */
  private boolean checkAttribute(ProductGroupBooleanAttribute booleanAtt) {
    // A null attribute, or one whose value is null, counts as false.
    if (booleanAtt != null && booleanAtt.getAttribute() != null) {
      return booleanAtt.getAttribute().booleanValue();
    } else
      return false;
  }

  /**
   * get the number of digits after the decimal dot for the product quantity
   * 
   * @return int The number of digits after the decimal dot
   */

  public int getQuantityDecimals() {
    // Always 0, so quantities are handled as whole numbers.
    return 0;
  }

  /**
   * Populate the view object with the data in the model object. This is the name/value part of the
   * view.
   * 
   * @param view The object to populate
   */
  public void populateStockTabFromModel(ProductView view, HttpServletRequest request)
      throws BOException, RemoteException {
    // The header is filled before the lazy load, so it does not depend on the stock objects.
    populateTabHeaderFromModel(view, request);

    // Costs are shown rounded half up to two places. For example, 1.235 becomes "1.24" and 1.2
    // becomes "1.20".
    int priceDecimals = 2;

    // Stock details are fetched only while the flag is clear. A PersistenceException is wrapped in
    // BOException so callers handle one exception type.
    if (!stockTabLoadedIntoModel) {
      try {
        loadStockTabObjects();
      } catch (PersistenceException ex) {
        throw new BOException("Error loading stock details", ex);
      }
    }

    // Without a product BE, the cost and shelf fields are left as they were in the view. Stock
    // types are still set below.
    if (productBE != null) {
      if (costSupplier != null) {
        view.setCostSupplier(costSupplier.getCostUnitOfSale().setScale(priceDecimals,
            BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostSupplier(null);
      if (costFIFO != null) {
        view.setCostFIFO(costFIFO.getCostUnitOfSale().setScale(priceDecimals, BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostFIFO(null);
      if (costAverage != null) {
        view.setCostAverage(costAverage.getCostUnitOfSale().setScale(priceDecimals,
            BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostAverage(null);
      if (costLastLanded != null) {
        view.setCostLastLanded(costLastLanded.getCostUnitOfSale().setScale(priceDecimals,
            BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostLastLanded(null);
      if (costBuyer != null) {
        view.setCostBuyer(costBuyer.getCostUnitOfSale().setScale(priceDecimals, BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostBuyer(null);

      // Shelf stock, days cover and tolerance are shown unrounded, keeping their stored scale. For
      // example, 5.000 shows as "5.000".
      if (maximumShelfStock != null) {
        view.setShelfStockMax(maximumShelfStock + "");
      } else
        view.setShelfStockMax(null);
      if (minimumShelfStock != null) {
        view.setShelfStockMin(minimumShelfStock + "");
      } else
        view.setShelfStockMin(null);

      if (additionalDaysCover != null) {
        view.setAdditionalDaysCover(additionalDaysCover + "");
      } else
        view.setAdditionalDaysCover(null);
      if (stockCountTolerance != null) {
        view.setStockCountTolerance(stockCountTolerance + "");
      } else
        view.setStockCountTolerance(null);
    }

    view.setStockTypes(stockTypes);
    // A null stock type leaves the view's stock type unchanged.
    if (stockType != null) {
      view.setStockType(stockType.getConstant() + "");
    }
  }

  /**
   * Populate the model object with the data in the form.
   * 
   * @param view The view to get data from
   */
  public void updateModelFromStockTab(ProductView view, HttpServletRequest request)
      throws BOException, RemoteException {

    // -1 marks a blank or non-numeric entry. A typed "-1" is handled the same way and keeps the
    // current stock type.
    int newStockType = -1;
    if (view.getStockType() != null && view.getStockType().trim().length() != 0) {
      try {
        newStockType = Integer.parseInt(view.getStockType());
      } catch (NumberFormatException ex) {
        newStockType = -1;
      }
    }
    // No valid stock type entered - keep the current one
    if (newStockType == -1) {
      // stockType must already be loaded here; otherwise this throws NullPointerException. The
      // view is rewritten so the form shows the stock type that was kept.
      view.setStockType(stockType.getConstant() + "");
      newStockType = stockType.getConstant();
    }
    if (newStockType != stockType.getConstant()) {
      // The code is looked up in the store's context, so setStoreOrganisationalUnitDTO must have
      // run first. The product DTO gets the new key so the change is saved with the product.
      IValidationCode valc =
          NewValidationCodeManagerHome.create().getValidationCodeByConstant(
              70, storeOrganisationalUnitBE, newStockType);
      stockType = valc;
      productDTO.setProductStockType(valc.getPrimaryKey());
    }

    // Unlike stock type, a blank or unparsable tolerance is not kept. It becomes null and clears
    // the stored value. Parse errors are swallowed.
    BigDecimal newStockCountTolerance = null;
    if (view.getStockCountTolerance() != null && !view.getStockCountTolerance().trim().equals("")) {
      try {
        newStockCountTolerance = new BigDecimal(view.getStockCountTolerance());
      } catch (Exception ex1) {
      }
    }
    stockCountTolerance = newStockCountTolerance;
    // productOrguLinkDTO must be non-null, or this throws NullPointerException.
    productOrguLinkDTO.setStockCountTolerance(stockCountTolerance);
  }

  /**
   * Check if all the supplier details supplied are duplicated for this product
   * 
   * @param code Primary key for the organisational unit that will supply
   * @param quantity Number of units that come in a case
   * @param caseSize CaseCost cost of case of units to outlet
   * @param price The PackCost cost of single unit to outlet
   * @return true if one the same as the supplied details has already been added else false
   * @throws BOException if there is a problem checking the supplier details
   * @throws RemoteException if there is a problem with remote comms
   */
  public boolean anotherSupplierExists(String code, String quantity, String caseSize, String price)
      throws BOException, RemoteException {

    boolean answer = false;
    Collection c = null;
    // A new supplier is converted without a current displayer, while an edit passes the displayer
    // currently open.
    if (newSupplier) {

      c = convertToSupplierWrappers(suppliers, null);
    } else {

      c = convertToSupplierWrappers(suppliers, currentSupplierDisplayer);
    }

    // Quantity is trimmed before parsing but price is parsed as given. A price with surrounding
    // spaces, or either value non-numeric, throws NumberFormatException. A null quantity or price
    // throws NullPointerException.
    answer =
        SupplierServiceHome.create().isSupplierDetailsExist(c, code, new BigDecimal(quantity.trim()),
            caseSize, new BigDecimal(price), isNewSupplier());

    return answer;
  }

  /**
   * Check if the pack size has changed
   * 
   * @param oldPackSize The previous pack size
   * @param newPackSize The new pack size
   * @return true if the pack sizes differ else false
   */
  private boolean packSizeChanged(BigDecimal oldPackSize, BigDecimal newPackSize) {
    // A null on one side and a value on the other counts as a change, while both null does not.
    // BigDecimal.equals also compares scale, so 6 and 6.0 count as changed.
    if ((oldPackSize != null && newPackSize == null)
        || (oldPackSize == null && newPackSize != null)) {
      return true;
    } else if (oldPackSize != null && newPackSize != null && !oldPackSize.equals(newPackSize)) {
      return true;
    } else {
      return false;
    }

  }

  public boolean isGeneralDetailsTabLoadedIntoModel() {
    return generalDetailsTabLoadedIntoModel;
  }

  public void setGeneralDetailsTabLoadedIntoModel(boolean generalDetailsTabLoadedIntoModel) {
    this.generalDetailsTabLoadedIntoModel = generalDetailsTabLoadedIntoModel;
  }

  public SupplierDisplayer getCurrentSupplierDisplayer() {
    return this.currentSupplierDisplayer;
  }

  public void setCurrentSupplierDisplayer(SupplierDisplayer currentSupplierDisplayer) {
    this.currentSupplierDisplayer = currentSupplierDisplayer;
  }

  public ITaxGroup getTaxGroup() {
    return taxGroup;
  }

  public void setTaxGroup(ITaxGroup taxGroup) {
    this.taxGroup = taxGroup;
  }

  public boolean isNewModel() {
    return newModel;
  }

  public void setNewModel(boolean newModel) {
    this.newModel = newModel;
  }

  public boolean isBuyingTabLoadedIntoModel() {
    return buyingTabLoadedIntoModel;
  }

  public void setBuyingTabLoadedIntoModel(boolean buyingTabLoadedIntoModel) {
    this.buyingTabLoadedIntoModel = buyingTabLoadedIntoModel;
  }

  public boolean isSellingTabLoadedIntoModel() {
    return sellingTabLoadedIntoModel;
  }

  public void setSellingTabLoadedIntoModel(boolean sellingTabLoadedIntoModel) {
    this.sellingTabLoadedIntoModel = sellingTabLoadedIntoModel;
  }

  public Collection getSelGenerationTriggers() {
    return this.selGenerationTriggers;
  }

  /**
   * A null here replaces the initial empty list, so callers of the getter may then see null.
   */
  public void setSelGenerationTriggers(Collection selGenerationTriggers) {
    this.selGenerationTriggers = selGenerationTriggers;
  }

  public boolean isBarcodeTabLoadedIntoModel() {
    return barcodeTabLoadedIntoModel;
  }

  public void setBarcodeTabLoadedIntoModel(boolean barcodeTabLoadedIntoModel) {
    this.barcodeTabLoadedIntoModel = barcodeTabLoadedIntoModel;
  }

  public boolean isRetailPriceUpdated() {
    return retailPriceUpdated;
  }

  public void setRetailPriceUpdated(boolean retailPriceUpdated) {
    this.retailPriceUpdated = retailPriceUpdated;
  }


  public void setRetailPriceUpdated(PriceDTO newRetailPrice, PriceDTO oldRetailPrice) {
    // The flag is cleared first, so every path that sets nothing leaves it false. A null new price
    // is never an update, even when an old price existed. BigDecimal.equals compares scale, so 1.5
    // against 1.50 counts as updated.
    this.retailPriceUpdated = false;
    if (newRetailPrice != null && oldRetailPrice == null) {
      this.retailPriceUpdated = true;
    } else if (newRetailPrice != null && oldRetailPrice != null && newRetailPrice.getPrice() != null
        && oldRetailPrice.getPrice() == null) {
      this.retailPriceUpdated = true;
    } else if (newRetailPrice != null && oldRetailPrice != null && newRetailPrice.getPrice() != null
        && oldRetailPrice.getPrice() != null) {
      if (!newRetailPrice.getPrice().equals(oldRetailPrice.getPrice())) {
        this.retailPriceUpdated = true;
      }
    }
  }

  public Collection getAllPromotions() {
    return allPromotions;
  }

  public void setAllPromotions(Collection allPromotions) {
    this.allPromotions = allPromotions;
  }

  public ProductStopDTO getProductStopDTO() {
    return productStopDTO;
  }

  public void setProductStopDTO(ProductStopDTO productStopDTO) {
    this.productStopDTO = productStopDTO;
  }

  public DeprecatedProductGroupDTO getSubCategoryDTO() {
    return subCategoryDTO;
  }

  public void setSubCategoryDTO(DeprecatedProductGroupDTO subCategoryDTO) {
    this.subCategoryDTO = subCategoryDTO;
  }

  public DeprecatedProductGroupDTO getCategoryDTO() {
    return categoryDTO;
  }

  public void setCategoryDTO(DeprecatedProductGroupDTO categoryDTO) {
    this.categoryDTO = categoryDTO;
  }

  public ProductProductGroupLinkDTO getBestSellerDTO() {
    return bestSellerDTO;
  }

  public void setBestSellerDTO(ProductProductGroupLinkDTO bestSellerDTO) {
    this.bestSellerDTO = bestSellerDTO;
  }

  public OrganisationalUnitDTO getStoreOrganisationalUnitDTO() {
    return storeOrganisationalUnitDTO;
  }

  public void setStoreOrganisationalUnitDTO(OrganisationalUnitDTO storeOrganisationalUnitDTO)
      throws RemoteException, BOException {
    this.storeOrganisationalUnitDTO = storeOrganisationalUnitDTO;
    // Setting the store also fetches its business entity with a remote call on every set. A null
    // store clears both fields, and the stock type lookup then runs without a store.
    if (storeOrganisationalUnitDTO != null) {
      storeOrganisationalUnitBE =
          OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOrganisationalUnitDTO.getPrimaryKey());
    } else {
      storeOrganisationalUnitBE = null;
    }
  }

  public GeogRegionProdLinkDTO getGeogRegionCustomerMinAgeDTO() {
    return geogRegionCustomerMinAgeDTO;
  }

  public void setGeogRegionCustomerMinAgeDTO(GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO) {
    this.geogRegionCustomerMinAgeDTO = geogRegionCustomerMinAgeDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdOperatorMinAgeDTO() {
    return geogRegionProdOperatorMinAgeDTO;
  }

  public void setGeogRegionProdOperatorMinAgeDTO(GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO) {
    this.geogRegionProdOperatorMinAgeDTO = geogRegionProdOperatorMinAgeDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdTimeRestrictedDTO() {
    return geogRegionProdTimeRestrictedDTO;
  }

  public void setGeogRegionProdTimeRestrictedDTO(GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO) {
    this.geogRegionProdTimeRestrictedDTO = geogRegionProdTimeRestrictedDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdRestrictQtyDTO() {
    return geogRegionProdRestrictQtyDTO;
  }

  public void setGeogRegionProdRestrictQtyDTO(GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO) {
    this.geogRegionProdRestrictQtyDTO = geogRegionProdRestrictQtyDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdRestrictContentsQtyDTO() {
    return geogRegionProdRestrictContentsQtyDTO;
  }

  public void setGeogRegionProdRestrictContentsQtyDTO(
      GeogRegionProdLinkDTO geogRegionProdRestrictContentsQtyDTO) {
    this.geogRegionProdRestrictContentsQtyDTO = geogRegionProdRestrictContentsQtyDTO;
  }

  public GeogRegionProdGroupLinkDTO getAnalgesicDTO() {
    return analgesicDTO;
  }

  public void setAnalgesicDTO(GeogRegionProdGroupLinkDTO analgesicDTO) {
    this.analgesicDTO = analgesicDTO;
  }

  public PrimaryKey getStaffDiscountCode() {
    return staffDiscountCode;
  }

  public void setStaffDiscountCode(PrimaryKey staffDiscountCode) {
    this.staffDiscountCode = staffDiscountCode;
  }

  /**
   * This returns the model's own collection, so changes through it affect the model directly.
   */
  public Collection getSuppliers() {
    return suppliers;
  }

  public void setSuppliers(Collection suppliers) {
    this.suppliers = suppliers;
  }

  public Collection getBarcodes() {
    return barcodes;
  }

  public void setBarcodes(Collection barcodes) {
    this.barcodes = barcodes;
  }

  public boolean isAllowSave() {
    return allowSave;
  }

  public void setAllowSave(boolean allowSave) {
    this.allowSave = allowSave;
  }

  public GeogRegionDTO getGeographicalRegionDTO() {
    return geographicalRegionDTO;
  }

  public void setGeographicalRegionDTO(GeogRegionDTO geographicalRegionDTO) {
    this.geographicalRegionDTO = geographicalRegionDTO;
  }

  public String getProductGroupHalo() {
    return productGroupHalo;
  }

  public void setProductGroupHalo(String productGroupHalo) {
    this.productGroupHalo = productGroupHalo;
  }

  public String getProductGroupLalo() {
    return productGroupLalo;
  }

  public void setProductGroupLalo(String productGroupLalo) {
    this.productGroupLalo = productGroupLalo;
  }

  public IValidationCode getProductStatusDTO() {
    return productStatusDTO;
  }

  public void setProductStatusDTO(IValidationCode productStatusDTO) {
    this.productStatusDTO = productStatusDTO;
  }

  public ProductUnitOfSaleDTO getSplitPackProductUnitOfSaleDTO() {
    return splitPackProductUnitOfSaleDTO;
  }

  public void setSplitPackProductUnitOfSaleDTO(
      ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO) {
    this.splitPackProductUnitOfSaleDTO = splitPackProductUnitOfSaleDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdNoResaleDTO() {
    return geogRegionProdNoResaleDTO;
  }

  public void setGeogRegionProdNoResaleDTO(GeogRegionProdLinkDTO geogRegionProdNoResaleDTO) {
    this.geogRegionProdNoResaleDTO = geogRegionProdNoResaleDTO;
  }

  public DeprecatedProductDTO getProductDTO() {
    return productDTO;
  }

  public void setProductDTO(DeprecatedProductDTO productDTO) {
    this.productDTO = productDTO;
  }
}
