package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductGroupBigDecimalAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupBooleanAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupIntegerAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupMarginAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupPrimaryKeyAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupStringAttribute;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Working state for one product on the maintenance screen. It holds the DTOs and business objects
 * that the view edits, plus product-group values shown where a product has no value of its own.
 */
public class ProductModel {

    private ProductOrguLinkDTO productOrguLinkDTO;

    private DeprecatedProductGroupDTO productGroupDTO;

    private DeprecatedProductGroupDTO weighScaleProductGroupDTO;

    private Collection suppliers = new ArrayList();

    private List taxList;

    private DeprecatedProductDTO productDTO;

    private ProductProductGroupLinkDTO productProductGroupLinkDTO;

    private OrganisationalUnitDTO storeOrganisationalUnitDTO;

    private OrganisationalUnitDTO companyOrganisationalUnitDTO;

    private GeogRegionDTO geographicalRegionDTO;

    private GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO, geogRegionProdOperatorMinAgeDTO, geogRegionProdTimeRestrictedDTO, geogRegionProdRestrictQtyDTO, geogRegionProdNoResaleDTO;

    private String prodGroupCustomerMinAge, prodGroupOperatorMinAge, prodGroupRestrictQty, prodGroupRestrictTime;

    private boolean prodGroupNoResale = false;

    private boolean prodGroupNoResaleExists = false;

    private DeprecatedValidationCodeDTO noResaleDTO, restrictOperatorAgeDTO, restrictCustAgeDTO, restrictTimeDTO, restrictQtyDTO, restrictContentsQtyDTO;

    private DeprecatedProductMetricDTO productMetricDTO;

    private PriceDTO haloPriceDTO, laloPriceDTO;

    private ProductProductGroupLinkDTO weighScaleLinkDTO;

    private String productGroupHalo, productGroupLalo;

    private ProductUnitOfSaleDTO productUnitOfSaleDTO;

    private String originalMeasureCode;

    private int originalMeasurePackQty = 0;

    private IOrganisationalUnitBE storeOrganisationalUnitBE;

    private IProduct productBE;

    private int measurePackQty = 1;

    private ITaxGroup taxGroup;

    protected ILog log = LogFactory.getLog(getClass());

    private IProductGroupBE iProductGroupBE;

    /**
     * Copies the general-details tab into the DTOs. productDTO, productOrguLinkDTO,
     * productProductGroupLinkDTO and storeOrganisationalUnitBE must already be set. Name,
     * descriptions and VAT code must be non-null because they are trimmed, and the pack quantity
     * must parse as an int.
     */
    public void updateModelFromGeneralDetailsTab(ProductView view) throws BOException, RemoteException {
        if (view.getCountry() != null) {
            // The country code is upper-cased before lookup. A null country keeps the region found
            // on an earlier call rather than clearing it.
            geographicalRegionDTO = GeogRegionServiceHome.create().findByCode(view.getCountry().toUpperCase());
        }

        //GENERAL DETAILS
        productDTO.setProductName(view.getName().trim());
        productDTO.setProductDesc(view.getProductDesc().trim());
        productDTO.setProductReceiptDesc(view.getProductReceiptDesc().trim());
        productDTO.setProductClass(view.getProductClass());
        if (geographicalRegionDTO != null) {
            productDTO.setProductGeogRegionOrigin(geographicalRegionDTO.getPrimaryKey());
        } else {
            productDTO.setProductGeogRegionOrigin(null);
        }
        // The timestamps are stamped after the fields are set, so isModified reflects this tab's
        // edits.
        if (productDTO.isModified()) {
            productDTO.setProductModified(Dates.now());
        }
        if (productDTO.isNew()) {
            productDTO.setProductCreated(Dates.now());
        }

        //INFORMATION
        String dryWeightSize = "";
        String dryWeightUnom = "";
        String fullPackQty = "";
        String unitUnitOfMeasure = "";
        String unitOfMeasureKey = "";
        String unitQuantityOfMeasure = "";

        if (productMetricDTO != null) {
            if (productMetricDTO.getDryWeight() != null)
                dryWeightSize = String.valueOf(productMetricDTO.getDryWeight());
            if (productMetricDTO.getDryWeightUnom() != null)
                dryWeightUnom = productMetricDTO.getDryWeightUnom().getStringRepresentation();
            if (productMetricDTO.getDryWeightUnom() != null)
                fullPackQty = productMetricDTO.getDryWeightUnom().getStringRepresentation();
            if (productMetricDTO.getPerUnitUnom() != null) {
                DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getPerUnitUnom());
                unitUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            }
            if (productMetricDTO.getPerUnitUnom() != null)
                unitQuantityOfMeasure = String.valueOf(productMetricDTO.getPerUnit());

            if (productUnitOfSaleDTO != null && productUnitOfSaleDTO.getUnitOfMeasureKey() != null)
                unitOfMeasureKey = productUnitOfSaleDTO.getUnitOfMeasureKey().getStringRepresentation();
            String fullUnitOfMeasure = unitOfMeasureKey;
            String fullSize = "1";
            DeprecatedUnitOfMeasureDTO dto = null;

            if (productMetricDTO.getUnitUnom() != null) {
                dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getUnitUnom());
                fullUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            } else if (productMetricDTO.getVolumeUnom() != null) {
                // Size is rounded half-up to two places, so 0.755 becomes 0.76. A per-unit measure
                // takes precedence, then volume, weight and length.
                fullSize = String.valueOf(productMetricDTO.getVolume().setScale(2, java.math.BigDecimal.ROUND_HALF_UP));
                dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getVolumeUnom());
                fullUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            } else if (productMetricDTO.getWeightUnom() != null) {
                fullSize = String.valueOf(productMetricDTO.getWeight().setScale(2, java.math.BigDecimal.ROUND_HALF_UP));
                dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getWeightUnom());
                fullUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            } else if (productMetricDTO.getLengthUnom() != null) {
                fullSize = String.valueOf(productMetricDTO.getLength().setScale(2, java.math.BigDecimal.ROUND_HALF_UP));
                dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getLengthUnom());
                fullUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            }

            String perUnit = "";
            // A missing per-unit value counts as one unit.
            if (productMetricDTO.getPerUnit() == null)
                perUnit = "1";
            else
                perUnit = "" + productMetricDTO.getPerUnit();

            measurePackQty = Integer.parseInt(view.getMeasurePackQty());
        } //FINISHED INFO TAB

        // update some fields of the dto's
        productGroupDTO = ProductGroupServiceHome.create().findByCode(view.getGroup());
        productProductGroupLinkDTO.setProductGroupKey(productGroupDTO.getPrimaryKey());

        taxList = new ArrayList();
        // The sales tax is always the first entry. A levy is added second only when both tax type
        // and tax category are non-blank.
        taxList.add(TaxServiceHome.create().getCurrentSalesTax(storeOrganisationalUnitBE.getPrimaryKey(), view.getVat()));
        if (view.getTaxType() != null && !view.getTaxType().trim().equals("") &&
                view.getTaxCategory() != null && !view.getTaxCategory().trim().equals("")) {
            taxList.add(TaxServiceHome.create().getCurrentLevy(storeOrganisationalUnitBE.getPrimaryKey(), view.getTaxCategory()));
        }

        if (weighScaleLinkDTO != null) {
            // An existing weigh-scale link is kept even when unticked, with only its group key
            // cleared. No link is created here.
            if (view.isAreaWeighScaleProduct()) {
                weighScaleLinkDTO.setProductGroupKey(weighScaleProductGroupDTO.getPrimaryKey());
            } else {
                weighScaleLinkDTO.setProductGroupKey(null);
            }
        }

        // update the customer selling media
        if (view.getSelMedia() != null) {
            // With no selling media chosen, the link keeps its previous one.
            productOrguLinkDTO.setSelMediaID(new SimplePrimaryKey(view.getSelMedia()));
        }

        // This lookup uses the trimmed VAT code.
        taxGroup = TaxServiceHome.create().getCurrentSalesTax(storeOrganisationalUnitBE.getPrimaryKey(), view.getVat().trim());

        productOrguLinkDTO.setProdOrguProdStatus(new SimplePrimaryKey(view.getStatus()));

        // Only existing links take the view's price update control. A new link keeps the value
        // already set, for example by setModelDefaultsFromProductGroup.
        if (!productOrguLinkDTO.isNew()) {
            productOrguLinkDTO.setPriceUpdateControl(Integer.parseInt(view.getPriceUpdateControl()));
        }

        // Supplier rows show the product name, so they are refreshed after it is set above.
        Iterator i = suppliers.iterator();
        while (i.hasNext()) {
            SupplierDisplayer sd = (SupplierDisplayer) i.next();
            sd.setProductName(productDTO.getProductName());
        }

        String meas = view.getMeasure();
        String stockRecordingMeas = view.getStockRecordingMeasure();
        // A non-numeric pack quantity throws NumberFormatException here, after the DTO changes
        // above have already been applied.
        measurePackQty = Integer.parseInt(view.getMeasurePackQty());

        IUnitOfMeasure parentUnom = UnitOfMeasureManagerHome.create().fetchByCode(meas);
        IUnitOfMeasure toUnom = UnitOfMeasureManagerHome.create().fetchByCode(stockRecordingMeas);

        //Check to see if the measure or pack size has changed. If so these changes need to be reflected in the OrguLink
        //via a equivalent IUnitOfMeasure object.
        if (!meas.equals(originalMeasureCode) || measurePackQty != originalMeasurePackQty) {
            IUnitOfMeasure newUnom = UnitOfMeasureManagerHome.create().createNewPackQuantity(parentUnom, measurePackQty);
            if (toUnom != null) {
                // A conversion to the stock recording unit is added only when that code resolves
                // to a unit.
                UnitOfMeasureManagerHome.create().createNewUnomConversion(newUnom, toUnom, measurePackQty);
            }

            if (newUnom.getPrimaryKey() == null) { //SHOULD NEVER HAPPEN
                log.error("!!! new unom id is returned as null");
            }
            productOrguLinkDTO.setStockReportingUnitKey(newUnom.getPrimaryKey());
            setMeasureDetails();
        }
        //don't alter the stockRecordingUnitKey if stock data already exists
        if (StockManagerHome.create().fetchStockData(productBE).size() <= 0) {
            //only units with constant 1 or 10 take the stock recording measure, when one is given
            if ((parentUnom.getConstant() == 1 || parentUnom.getConstant() == 10) && toUnom != null) {
                productOrguLinkDTO.setStockRecordingUnitKey(toUnom.getPrimaryKey());
            } else {
                // This covers both other constants and a stock recording measure code that
                // resolved to no unit.
                productOrguLinkDTO.setStockRecordingUnitKey(parentUnom.getPrimaryKey());
            }
        }

        view.setDisableCode(true);

        //CONDITIONAL STUFF
        //Assets
        if (view.isAllowAssetNumber()) {
            // These flags are stored as numbers, with 1 for allowed and 0 for not allowed.
            productDTO.setProdCaptAssetNR(new java.math.BigDecimal(1));
        } else {
            productDTO.setProdCaptAssetNR(new java.math.BigDecimal(0));
        }
        //Serial Number
        if (view.isAllowSerialNumber()) {
            productDTO.setProdCaptSerial(new java.math.BigDecimal(1));
        } else {
            productDTO.setProdCaptSerial(new java.math.BigDecimal(0));
        }
        //Rental Product
        if (view.isAllowRental()) {
            productOrguLinkDTO.setProdRentalConst(1);
        } else {
            productOrguLinkDTO.setProdRentalConst(0);
        }
    }

    /**
     * Set product group level properties into product object
     *
     * @param iProductGroupBE iProductGroupBE
     * @param prgpKey         PrimaryKey
     */
    public void setModelDefaultsFromProductGroup(IProductGroupBE iProductGroupBE, PrimaryKey prgpKey) throws BOException, RemoteException, PersistenceConfigException {

        ProductGroupBigDecimalAttribute bigDecimalAtt = null;
        ProductGroupBooleanAttribute booleanAtt = null;
        ProductGroupStringAttribute stringAtt = null;
        ProductGroupIntegerAttribute integerAtt = null;
        ProductGroupPrimaryKeyAttribute primaryKeyAtt = null;
        ProductGroupMarginAttribute marginAtt = null;

        this.iProductGroupBE = iProductGroupBE;

        //price constant
        bigDecimalAtt = iProductGroupBE.getPriceConst();
        if (bigDecimalAtt != null && bigDecimalAtt.getAttribute() != null) {
            // intValue drops any fraction, so a stored 2.7 becomes 2.
            productOrguLinkDTO.setProdOrguPriceConst(bigDecimalAtt.getAttribute().intValue());
        }

        //update price control
        bigDecimalAtt = iProductGroupBE.getPriceUpdateControl();
        if (bigDecimalAtt != null && bigDecimalAtt.getAttribute() != null) {
            productOrguLinkDTO.setPriceUpdateControl(bigDecimalAtt.getAttribute().intValue());
        }

        //Refundable
        booleanAtt = iProductGroupBE.getRefundable();
        if (booleanAtt != null && booleanAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguRefundable(booleanAtt.getAttribute());
        }

        //Allow discount
        booleanAtt = iProductGroupBE.getAllowDisc();
        if (booleanAtt != null && booleanAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguDiscountable(booleanAtt.getAttribute());
        }

        //Staff Discount
        booleanAtt = iProductGroupBE.getAllowStaffDisc();
        if (booleanAtt != null && booleanAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguStaffDiscount(booleanAtt.getAttribute());
        }

        //Force Quantity
        booleanAtt = iProductGroupBE.getForceQty();
        if (booleanAtt != null && booleanAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguForceQty(booleanAtt.getAttribute());
        }

        //RESTRICTION DATA
        setUpRestrictionData();
        setInheritedGeogRegionFieldsFromProdGroupBE(iProductGroupBE);

        // Group-level prices are fetched only when the product has no price of its own. They are
        // kept as strings for display. The store and company DTOs must already be set.
        if (haloPriceDTO == null) {
            productGroupHalo = PriceServiceHome.create().getProductGroupLevelHaloPrice(storeOrganisationalUnitDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey(), prgpKey).toString();
        }

        if (laloPriceDTO == null) {
            productGroupLalo = PriceServiceHome.create().getProductGroupLevelLaloPrice(storeOrganisationalUnitDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey(), prgpKey).toString();
        }
    }

    /**
     * Looks up six validation codes for the store, all under constant 100. Any code the store
     * lacks is left as whatever the service returns for it.
     */
    private void setUpRestrictionData() throws BOException, RemoteException {
        noResaleDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 105);
        restrictOperatorAgeDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 104);
        restrictCustAgeDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 101);
        restrictTimeDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 110);
        restrictQtyDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 106);
        restrictContentsQtyDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 107);
    }

    /**
     * A product-group value is taken only for a restriction that has no geographical-region link,
     * so the region link always wins. When the group has no value, the field keeps whatever it
     * held before.
     */
    private void setInheritedGeogRegionFieldsFromProdGroupBE(IProductGroupBE iProductGroupBE) throws BOException, RemoteException {
        ProductGroupBigDecimalAttribute bigDecimalAtt = null;
        ProductGroupBooleanAttribute booleanAtt = null;
        ProductGroupStringAttribute stringAtt = null;
        ProductGroupIntegerAttribute integerAtt = null;
        ProductGroupPrimaryKeyAttribute primaryKeyAtt = null;
        ProductGroupMarginAttribute marginAtt = null;

        //take the product group values for the fields that have no geog region link

        //No Resale
        if (geogRegionProdNoResaleDTO == null) {
            booleanAtt = iProductGroupBE.getAllowResale();
            if (booleanAtt != null && booleanAtt.getAttribute() != null) {
                // prodGroupNoResaleExists tells "group value is false" apart from "group has no
                // value", which the primitive prodGroupNoResale cannot show on its own.
                prodGroupNoResale = booleanAtt.getAttribute();
                prodGroupNoResaleExists = true;
            }
        }

        //Operator Age Restrict
        if (geogRegionProdOperatorMinAgeDTO == null) {
            integerAtt = iProductGroupBE.getOperatorMinAge();
            if (integerAtt != null && integerAtt.getAttribute() != null) {
                prodGroupOperatorMinAge = integerAtt.getAttribute().toString();
            }
        }

        //Customer Age Restrict
        if (geogRegionCustomerMinAgeDTO == null) {
            integerAtt = iProductGroupBE.getCustomerMinAge();
            if (integerAtt != null && integerAtt.getAttribute() != null) {
                prodGroupCustomerMinAge = integerAtt.getAttribute().toString();
            }
        }

        //Restrict Qty
        if (geogRegionProdRestrictQtyDTO == null) {
            integerAtt = iProductGroupBE.getMaxSaleQty();
            if (integerAtt != null && integerAtt.getAttribute() != null) {
                prodGroupRestrictQty = integerAtt.getAttribute().toString();
            }
        }

        //Time Restrict
        if (geogRegionProdTimeRestrictedDTO == null) {
            primaryKeyAtt = iProductGroupBE.getTimeRestriction();
            if (primaryKeyAtt != null && primaryKeyAtt.getAttribute() != null) {
                // A match with the store's time-restriction code uses that code's key, and any
                // other key is used as given. Both branches store the key's string form.
                if (primaryKeyAtt.getAttribute().equals(restrictTimeDTO.getPrimaryKey())) {
                    prodGroupRestrictTime = this.restrictTimeDTO.getPrimaryKey().getStringRepresentation();
                } else {
                    prodGroupRestrictTime = primaryKeyAtt.getAttribute().getStringRepresentation();
                }
            }
        }
    }

}
