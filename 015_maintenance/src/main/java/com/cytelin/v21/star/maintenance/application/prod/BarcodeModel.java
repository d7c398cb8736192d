/*
 * Holds the editable state of one barcode: its selling code, product metric and four price
 * records, plus the owning ProductModel that supplies the store and company organisational units
 * and the product-level units of sale. updateBarcodeModel copies a submitted BarcodeView into
 * these records, creating the selling code and metric when absent, and then decides whether a
 * shelf edge label is needed. generateShelfEdgeLabel compares current and old values for each
 * trigger field name it is given. getBarcodeWrapper bundles the six records for the service layer,
 * and two models are equal when their selling code strings match.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.PriceControlHome;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.BarcodeWrapper;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTOHome;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * This encapsulates only item-scoped barcode details, and delegates action in any way
 * affected by hierarchy upwards (Company, store and Product level)
 * to its ProductModel.
 */
public class BarcodeModel {

  private DeprecatedSellingCodeDTO sellingCodeDTO;
  private DeprecatedProductMetricDTO productMetricDTO;
  private PriceDTO fullRetailPriceDTO;
  private PriceDTO splitRetailPriceDTO;
  private PriceDTO haloPriceDTO;
  private PriceDTO laloPriceDTO;
  private ProductModel productModel;
  /**
   * Set true only by the first constructor or the setter; a new model always requests a label when
   * updated.
   */
  private boolean newModel;
  private boolean barcodeViewed;
  private boolean generateShelfEdgeLabel;
  /**
   * When true, generateShelfEdgeLabel returns false after the description and barcode checks, so
   * price and metric changes are not considered.
   */
  private boolean productLevelDetails; // These don't actually trigger the label
  private static ILog log = LogFactory.getLog(BarcodeModel.class);

  /**
   * For a barcode not yet stored: all records start null and are created by updateBarcodeModel.
   */
  public BarcodeModel(ProductModel productModel) {
    this.productModel = productModel;
    newModel = true;
    barcodeViewed = true;
  }

  /**
   * For an existing barcode: newModel stays false, so the label depends on which trigger fields
   * changed.
   */
  public BarcodeModel(ProductModel productModel, DeprecatedSellingCodeDTO sellingCode, DeprecatedProductMetricDTO productMetric, PriceDTO fullRetailPrice, PriceDTO splitRetailPrice, PriceDTO haloPrice, PriceDTO laloPrice) {
    this.productModel = productModel;
    this.sellingCodeDTO = sellingCode;
    this.productMetricDTO = productMetric;
    this.fullRetailPriceDTO = fullRetailPrice;
    this.splitRetailPriceDTO = splitRetailPrice;
    this.haloPriceDTO = haloPrice;
    this.laloPriceDTO = laloPrice;
  }

  /**
   * Requires a non-null productModel and a view whose status parses as an int. The selling code is
   * updated first, then the metric, the prices and the label flag. Persistence exceptions are
   * rethrown as BOException carrying their text, but NumberFormatException from bad numeric input
   * is not caught.
   */
  protected void updateBarcodeModel(BarcodeView view, HttpServletRequest request) throws BOException, RemoteException {
    // Update this particular barcode

    //SellingCodeDTO
    try {
      if (sellingCodeDTO == null) {
        log.error("model IS NULL");
        // A blank selling code is created so updateSellingCodeDTO always has a record to fill.
        sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();
      } else {
        log.error("sellingCodeDTO=" + sellingCodeDTO.getPrimaryKey());
      }
      updateSellingCodeDTO(view, request);

      // productMetricDTO
      if (productMetricDTO == null) {
        productMetricDTO = DeprecatedProductMetricDTOHome.create();
      }

      // A blank full size is written back to the view as "0" so the BigDecimal below can be built;
      // for example "  " becomes 0, but other non-numeric text still throws.
      if (view.getBarcodeFullSize() == null || view.getBarcodeFullSize().trim().length() == 0)
        view.setBarcodeFullSize("0");

      ProductMetricServiceHome.create().updateProductMetric(view.getBarcodeFullUnitOfMeasure(), productMetricDTO,
              new BigDecimal(view.getBarcodeFullSize()),
              view.getBarcodeDryWeightSize(), view.getBarcodeDryWeightUnitOfMeasure(),
              view.getBarcodeFullPackQuantity(), view.getBarcodeUnitQuantityMeasure(),
              view.getBarcodeUnitUnitOfMeasure());


      // A null view price leaves fullRetailPriceDTO untouched; text that does not parse, such as
      // "abc" or "", is stored as zero instead of failing.
      if (view.getBarcodeFullRetailPrice() != null) {
        BigDecimal retailPrice = new BigDecimal("0");
        try {
            retailPrice = new BigDecimal(view.getBarcodeFullRetailPrice());
        }
        catch (Exception e) {
            retailPrice = new BigDecimal("0");
        }
        fullRetailPriceDTO = PriceServiceHome.create().updatePrice(fullRetailPriceDTO, retailPrice, 3,
                this.getProductModel().getStoreOrganisationalUnitDTO(), this.getProductModel().getCompanyOrganisationalUnitDTO(),true);
      }
      /*
      If a price control is related to this price change, accept the price control
      */
      if( fullRetailPriceDTO != null && fullRetailPriceDTO.getPriceControlId() != null ){
        IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        PriceControlDTO priceControlDTO = (PriceControlDTO) PriceControlHome.create().findByPrimaryKey(fullRetailPriceDTO.getPriceControlId());
        // Only a control in status 2 is moved to status 3, stamped with the current time and the
        // logged-on user's key, and saved; a control in any other status is left alone.
        if( priceControlDTO != null && priceControlDTO.getStatus() == 2){
          priceControlDTO.setStatus(3);
          priceControlDTO.setAcceptDate(new Date());
          priceControlDTO.setAppUserIdAccepted(user.getLogonDetails().getPrimaryKey());
          PriceControlHome.create().save(priceControlDTO) ;
        }
      }

      // Flagged on every call, even when the view carried no retail price.
      productModel.setRetailPriceUpdated(true);
      // The split-pack unit of sale belongs to the product. It is created once, measured in
      // "each", and only when split pack is ticked and no such unit exists yet.
      if (productModel.getSplitPackProductUnitOfSaleDTO() == null && view.isBarcodeSplitPack()) {
        productModel.setSplitPackProductUnitOfSaleDTO(ProductUnitOfSaleServiceHome.create().create(4));
        IUnitOfMeasure unom = UnitOfMeasureServiceHome.create().findByCode("each");
        productModel.getSplitPackProductUnitOfSaleDTO().setUnitOfMeasureKey(unom.getPrimaryKey());
      }
      // When split pack is unticked, a persisted split price is marked deleted so a later save
      // removes it, while an unsaved one is simply dropped. When split pack is ticked but the
      // price is blank, the existing record is kept unchanged.
      if (view.isBarcodeSplitPack() == false && splitRetailPriceDTO != null) {
        if (splitRetailPriceDTO.isPersisted()) {
          splitRetailPriceDTO.setDeleted();
        } else {
          splitRetailPriceDTO = null;
        }
      } else if (view.isBarcodeSplitPack()) {
        if (view.getBarcodeSplitRetailPrice() != null && view.getBarcodeSplitRetailPrice().trim().length() > 0)
          splitRetailPriceDTO = PriceServiceHome.create().updatePrice(splitRetailPriceDTO, new BigDecimal(view.getBarcodeSplitRetailPrice().trim()), 3,
                  this.getProductModel().getStoreOrganisationalUnitDTO(), this.getProductModel().getCompanyOrganisationalUnitDTO(),false);
      }

      // With no record, the service builds one from the view text and the product group's value.
      // With an existing record, blank input marks it deleted and anything else replaces its
      // price.
      if (getHaloPriceDTO() == null) {
        setHaloPriceDTO(PriceServiceHome.create().updatePrice(getHaloPriceDTO(), view.getBarcodeHalo(), getProductModel().getProductGroupHalo(), 4,
                this.getProductModel().getStoreOrganisationalUnitDTO()));
      } else {
        if (view.getBarcodeHalo() == null || view.getBarcodeHalo().trim().length() == 0)
          getHaloPriceDTO().setDeleted();
        else
          getHaloPriceDTO().setPrice(new BigDecimal(view.getBarcodeHalo().trim()));
      }

      // Same rules as the halo price, using the product group's lalo value.
      if (getLaloPriceDTO() == null) {
        setLaloPriceDTO(PriceServiceHome.create().updatePrice(getLaloPriceDTO(), view.getBarcodeLalo(), getProductModel().getProductGroupLalo(), 5,
                this.getProductModel().getStoreOrganisationalUnitDTO()));
      } else {
        if (view.getBarcodeLalo() == null || view.getBarcodeLalo().trim().length() == 0)
          getLaloPriceDTO().setDeleted();
        else
          getLaloPriceDTO().setPrice(new BigDecimal(view.getBarcodeLalo().trim()));
      }

      // Once true, the flag stays true on later calls. New models always request a label, and
      // existing ones consult the product's trigger field names.
      if (isGenerateShelfEdgeLabel() == false) {
        if (isNewModel()) {
          setGenerateShelfEdgeLabel(true);
        } else {
          // then this is a barcode update: check a change
          setGenerateShelfEdgeLabel(generateShelfEdgeLabel(getProductModel().getSelGenerationTriggers()));
        }
      }

    } catch (PersistenceConfigException e) {
      throw new BOException("Caught PersistenceConfigException " + e);
    } catch (PersistenceException e) {
      throw new BOException("Caught PersistenceException " + e);
    }
  }

  /**
   * Should trigger a generate even for a barcode update?
   *
   * @return Should trigger a label.
   * @throws BOException
   * @throws RemoteException
   */
  public boolean generateShelfEdgeLabel(Collection fields) throws BOException, RemoteException {

    // Checks run in a fixed order and the first hit returns true. The description is compared
    // case-insensitively, so "Milk" becoming "MILK" does not trigger a label.
    if (sellingCodeDTO.getDescription() != null && fields.contains("Description") &&
            !sellingCodeDTO.getDescription().equalsIgnoreCase(sellingCodeDTO.getOldDescription()))
      return true;

    // The barcode is compared case-insensitively and is checked even for product-level details.
    if (fields.contains("Barcode") &&
            !sellingCodeDTO.getCode().equalsIgnoreCase(sellingCodeDTO.getOldCode()))
      return true;


    if(productLevelDetails) return false;

    // Counts only a price record without a primary key, that is, one newly created with a value;
    // changing the amount on an existing record does not trigger here.
    if (fields.contains("RetailPrice") &&
            (fullRetailPriceDTO != null) && fullRetailPriceDTO.getPrimaryKey() == null && fullRetailPriceDTO.getPrice() != null)
      return true;

    if (fields.contains("PackQty") &&
            (productMetricDTO != null) && (productMetricDTO.getQuantity() != productMetricDTO.getOldQuantity()))
      return true;

    // A change in any of volume, weight or length is enough.
    if (fields.contains("PackSize") &&
            (productMetricDTO != null) && (packSizeChanged(productMetricDTO.getOldVolume(), productMetricDTO.getVolume()) ||
                    packSizeChanged(productMetricDTO.getOldWeight(), productMetricDTO.getWeight()) ||
                    packSizeChanged(productMetricDTO.getOldLength(), productMetricDTO.getLength())))
      return true;

    // Needs both per-unit values present, so a change from or to null does not trigger.
    if (fields.contains("ComparisonQty") && (productMetricDTO != null) &&
            (productMetricDTO.getPerUnit() != null && productMetricDTO.getOldPerUnit() != null) &&
            !productMetricDTO.getPerUnit().equals(productMetricDTO.getOldPerUnit()))
      return true;

    // Unit-of-measure changes are decided by the product metric service; without a metric the
    // result is false.
    if (productMetricDTO != null)
      return ProductMetricServiceHome.create().packUnitOfMeasureChanged(productMetricDTO, fields);

    return false;
  }

  /**
   * A change from null to a value, or from a value to null, counts as a change, and two nulls do
   * not. BigDecimal.equals compares scale, so 1.0 against 1.00 counts as changed.
   */
  private boolean packSizeChanged(BigDecimal oldPackSize, BigDecimal newPackSize) {
    if ((oldPackSize != null && newPackSize == null) ||
            (oldPackSize == null && newPackSize != null))
      return true;

    if ((oldPackSize != null && newPackSize != null) && (!oldPackSize.equals(newPackSize)))
      return true;

    return false;
  }


  /**
   * Defaults are filled only when empty. The validation key is looked up at store level first,
   * then at company level, and stays null if neither exists. The mask takes a localized text. The
   * unit-of-sale key comes from the product's unit of sale, which is created in "each" when
   * missing. View fields then overwrite status, description, vending and code on every call.
   */
  private void updateSellingCodeDTO(BarcodeView view, HttpServletRequest request) throws PersistenceConfigException,
          BOException, RemoteException {
    if (sellingCodeDTO.getValcKey() == null) {
      DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create().findByConstant(110,
              ((ProductModel) this.getProductModel()).getStoreOrganisationalUnitDTO(),
              110013);
      if (validationCodeDTO == null)
        validationCodeDTO = ValidationCodeServiceHome.create().findByConstant(110,
                ((ProductModel) this.getProductModel()).getCompanyOrganisationalUnitDTO(),
                110013);
      if (validationCodeDTO != null) {
        sellingCodeDTO.setValcKey(validationCodeDTO.getPrimaryKey());
      }
    }

    if (sellingCodeDTO.getMask() == null) {
      sellingCodeDTO.setMask(MessageUtils.message(request, "application.notApplicable"));
    }
    if (sellingCodeDTO.getProdUnitOfSaleKey() == null) {
      if (productModel.getProductUnitOfSaleDTO() == null) {
        productModel.setProductUnitOfSaleDTO(ProductUnitOfSaleServiceHome.create().create(3));
        IUnitOfMeasure unom = UnitOfMeasureServiceHome.create().findByCode("each");
        productModel.getProductUnitOfSaleDTO().setUnitOfMeasureKey(unom.getPrimaryKey());
      }
      sellingCodeDTO.setProdUnitOfSaleKey(productModel.getProductUnitOfSaleDTO().getPrimaryKey());
    }

    // A null or non-numeric status throws NumberFormatException.
    sellingCodeDTO.setStatus(Integer.parseInt(view.getBarcodeStatus()));
    sellingCodeDTO.setDescription(view.getBarcodeDesc());
    // An empty vending string is written back to the view as "0"; a null one leaves the previous
    // vending value in place.
    if (view.getVending() != null) {
      if (view.getVending().equals(""))
        view.setVending("0");
      sellingCodeDTO.setVending(new BigDecimal(view.getVending()));
    }
   sellingCodeDTO.setCode(view.getBarcode());

  }

  /**
   * A new wrapper is built on each call from the current record references.
   */
  public BarcodeWrapper getBarcodeWrapper() {
    return new BarcodeWrapper(getSellingCodeDTO(), getProductMetricDTO(), getFullRetailPriceDTO(),
            getSplitRetailPriceDTO(), getHaloPriceDTO(), getLaloPriceDTO());
  }

  public boolean isNewModel() {
    return newModel;
  }

  public void setNewModel(boolean newModel) {
    this.newModel = newModel;
  }

  public boolean isGenerateShelfEdgeLabel() {
    return generateShelfEdgeLabel;
  }

  public void setGenerateShelfEdgeLabel(boolean generateShelfEdgeLabel) {
    this.generateShelfEdgeLabel = generateShelfEdgeLabel;
  }

  public ProductModel getProductModel() {
    return productModel;
  }

  public void setProductModel(ProductModel productModel) {
    this.productModel = productModel;
  }

  public DeprecatedSellingCodeDTO getSellingCodeDTO() {
    return sellingCodeDTO;
  }

  public void setSellingCodeDTO(DeprecatedSellingCodeDTO sellingCodeDTO) {
    this.sellingCodeDTO = sellingCodeDTO;
  }

  public DeprecatedProductMetricDTO getProductMetricDTO() {
    return productMetricDTO;
  }

  public void setProductMetricDTO(DeprecatedProductMetricDTO productMetricDTO) {
    this.productMetricDTO = productMetricDTO;
  }

  /**
   * Read from the product level; this model stores no unit of sale of its own.
   */
  public ProductUnitOfSaleDTO getProductUnitOfSale() {
    return productModel.getProductUnitOfSaleDTO();
  }

  public PriceDTO getFullRetailPriceDTO() {
    return fullRetailPriceDTO;
  }

  public void setFullRetailPriceDTO(PriceDTO fullRetailPriceDTO) {
    this.fullRetailPriceDTO = fullRetailPriceDTO;
  }

  public PriceDTO getSplitRetailPriceDTO() {
    return splitRetailPriceDTO;
  }

  public void setSplitRetailPriceDTO(PriceDTO splitRetailPriceDTO) {
    this.splitRetailPriceDTO = splitRetailPriceDTO;
  }

  public PriceDTO getHaloPriceDTO() {
    return haloPriceDTO;
  }

  public void setHaloPriceDTO(PriceDTO haloPriceDTO) {
    this.haloPriceDTO = haloPriceDTO;
  }

  public PriceDTO getLaloPriceDTO() {
    return laloPriceDTO;
  }

  public void setLaloPriceDTO(PriceDTO laloPriceDTO) {
    this.laloPriceDTO = laloPriceDTO;
  }

  public boolean isBarcodeViewed() {
    return barcodeViewed;
  }

  public void setBarcodeViewed(boolean barcodeViewed) {
    this.barcodeViewed = barcodeViewed;
  }

  public boolean isProductLevelDetails() {
       return productLevelDetails;
     }

     public void setProductLevelDetails(boolean productLevelDetails) {
       this.productLevelDetails = productLevelDetails;
     }


  /**
   * Returned untrimmed, unlike BarcodeDisplayer.getCode.
   */
  public String getCode() {
    return sellingCodeDTO.getCode();
  }

  /**
   * Equality rests only on an exact, case-sensitive match of the selling code strings; prices and
   * metrics are ignored.
   */
  @Override
  public boolean equals(Object object) {
    if (object instanceof BarcodeModel && ((BarcodeModel) object).getSellingCodeDTO() != null && getSellingCodeDTO() != null) {
      if (getSellingCodeDTO().getCode().equals(((BarcodeModel) object).getSellingCodeDTO().getCode()))
        return true;
    }
    return false;
  }
}
