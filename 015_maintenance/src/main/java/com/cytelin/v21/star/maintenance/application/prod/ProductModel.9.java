package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductGroupBigDecimalAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupBooleanAttribute;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.maintenance.service.timerestriction.TimeRestrictionServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds the product, price, region and group data used to fill the selling tab of a ProductView.
 * Product-level values take precedence over product group values.
 */
public class ProductModel {
    private DeprecatedProductMetricDTO productMetricDTO;

    private ProductUnitOfSaleDTO productUnitOfSaleDTO;

    private PriceDTO fullRetailPriceDTO;
    private PriceDTO splitRetailPriceDTO;

    private PriceDTO haloPriceDTO;
    private PriceDTO laloPriceDTO;
    private PriceDTO corporatePriceDTO;

    private ProductOrguLinkDTO productOrguLinkDTO;

    private DeprecatedProductGroupDTO productGroupDTO;

    private OrganisationalUnitDTO storeOrganisationalUnitDTO;

    private OrganisationalUnitDTO companyOrganisationalUnitDTO;

    private GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO;
    private GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO;
    private GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO;
    private GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO;
    private GeogRegionProdLinkDTO geogRegionProdNoResaleDTO;

    private IOrganisationalUnitBE storeOrganisationalUnitBE;

    private String prodGroupCustomerMinAge; // customer min age limit factor
    private String prodGroupOperatorMinAge; // operator min age limit factor
    private String prodGroupRestrictQty; // amount of products per transaction
    private String prodGroupRestrictTime; // restriction time limit factor

    // variables to hold product group no resale indicator
    private boolean prodGroupNoResale = false;
    /**
     * Distinguishes a group no-resale value of false from no group value at all.
     */
    private boolean prodGroupNoResaleExists = false;

    private Collection suppliers = new ArrayList();

    private ITaxGroup taxGroup;

    // variables to hold the halo and LALO price at the product group levels
    private String productGroupHalo;
    private String productGroupLalo;

    // variables to hold expected margin info at the product group level
    private BigDecimal expectedMargin;
    private BigDecimal notionalMargin;
    private BigDecimal marginTolerance;
    
    // variable to hold expected unitOfMeasure at the product group level
    private IUnitOfMeasure measure;
    private IProductGroupBE iProductGroupBE;

    /**
     * Fills the selling tab of the view from this model. productOrguLinkDTO,
     * storeOrganisationalUnitBE and storeOrganisationalUnitDTO are dereferenced unconditionally
     * and must be set. The method may also replace taxGroup and fullRetailPriceDTO.
     */
    public void populateSellingTabFromModel(final ProductView productView, final HttpServletRequest request) throws BOException, RemoteException {
        populateTabHeaderFromModel(productView, request);

        // A product-level price wins over the group value and clears the group-level flag, e.g.
        // 1.005 is shown as "1.01".
        if (haloPriceDTO != null) {
            productView.setHalo(haloPriceDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            productView.setProductGroupLevelHalo(false);
        } else {
            productView.setHalo(productGroupHalo);
            productView.setProductGroupLevelHalo(true);
        }
        if (laloPriceDTO != null) {
            productView.setLalo(laloPriceDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            productView.setProductGroupLevelLalo(false);
        } else {
            productView.setLalo(productGroupLalo);
            productView.setProductGroupLevelLalo(true);
        }

        productView.setPriceControl(Integer.toString(productOrguLinkDTO.getProdOrguPriceConst()));

        // Use product group defaults if the fields are empty,
        // otherwise show existing product data.
        if (iProductGroupBE != null && this.isNewModel()
                && (productView.getHandling().equals("") || productView.getHandling().equals("0"))) {

            ProductGroupBooleanAttribute booleanAtt = null;
            ProductGroupBigDecimalAttribute decimalAtt = null;
            // Handling fields...
            decimalAtt = iProductGroupBE.getHandling();
            // longValue drops any fraction, so a group handling of 2.7 is shown as "2". A null
            // attribute gives "".
            productView.setHandling(String.valueOf(decimalAtt.getAttribute() != null
                ? (Object) Long.valueOf(decimalAtt.getAttribute().longValue()) : ""));
            booleanAtt = iProductGroupBE.getRefundable();
            productView.setAllowRefund(checkAttribute(booleanAtt));
            // Allow Additional Refund field...
            productView.setAllowAdditionalRefund(productOrguLinkDTO.getProdOrguExtraRefund());
            booleanAtt = iProductGroupBE.getAllowDisc();
            productView.setAllowDiscount(checkAttribute(booleanAtt));
            booleanAtt = iProductGroupBE.getAllowStaffDisc();
            productView.setAllowStaffDiscount(checkAttribute(booleanAtt));
            PrimaryKey primaryKey = iProductGroupBE.getSdisCat();
            if (primaryKey != null) {
                productView.setStaffDiscountCategory(primaryKey.toString());
            }
            booleanAtt = iProductGroupBE.getAllowResale();
            productView.setAllowQuantitySale(checkAttribute(booleanAtt));
            booleanAtt = iProductGroupBE.getForceQty();
            productView.setForceQuantity(checkAttribute(booleanAtt));
            productView.setPrePriced(productOrguLinkDTO.getProdOrguPrePriced());
            // Full Pack Quantity
            if (productMetricDTO != null) {
                productView.setFullPackQuantity("" + productMetricDTO.getQuantity());
            } else {
                productView.setFullPackQuantity("" + productView.getMeasurePackQty());
            }
        } else {
            // fields prefill...
            productView.setHandling(String.valueOf(productOrguLinkDTO.getProdOrguHandling()));
            productView.setAllowRefund(productOrguLinkDTO.getProdOrguRefundable());
            // Allow Additional Refund field
            productView.setAllowAdditionalRefund(productOrguLinkDTO.getProdOrguExtraRefund());
            productView.setAllowDiscount(productOrguLinkDTO.getProdOrguDiscountable());
            productView.setAllowStaffDiscount(productOrguLinkDTO.getProdOrguStaffDiscount());

            if (productOrguLinkDTO.getProdValcIdSdisCat() != null) {
                productView.setStaffDiscountCategory(productOrguLinkDTO.getProdValcIdSdisCat().toString());
            }
            productView.setAllowQuantitySale(productOrguLinkDTO.getProdOrguCanQtySale());
            productView.setForceQuantity(productOrguLinkDTO.getProdOrguForceQty());
            // Allow repeat is set only on this branch. With group defaults the view keeps its own
            // value.
            productView.setAllowRepeat(productOrguLinkDTO.getProdOrguCanRepeatSale());
            productView.setPrePriced(productOrguLinkDTO.getProdOrguPrePriced());
            // fill in the Full Pack Quantity if applicable
            if (productMetricDTO != null) {
                productView.setFullPackQuantity("" + productMetricDTO.getQuantity());
            } else {
                productView.setFullPackQuantity("" + productView.getMeasurePackQty());
            }
        }

        // get the staff discount category list
        productView.setStaffDiscountCategories(NewValidationCodeManagerHome.create().getValidationCodesByType(
            570, storeOrganisationalUnitBE.getCompany()));

        // A non-deleted region no-resale link forces true. Otherwise the group value is used if
        // one exists, else false.
        if ((geogRegionProdNoResaleDTO != null && !geogRegionProdNoResaleDTO.isDeleted())) {
            productView.setNoResale(true);
            productView.setProductGroupLevelNoResale(false);
        } else if (prodGroupNoResaleExists) {
            productView.setNoResale(prodGroupNoResale);
            productView.setProductGroupLevelNoResale(true);
        } else {
            productView.setNoResale(false);
            productView.setProductGroupLevelNoResale(false);
        }

        // If the product has high risk indicator set then the corresponding
        // checkbox needs to be set
        if (productOrguLinkDTO.getProdOrguProdRisk() == null) {
            productView.setHighRiskLine(false);
        } else {
            productView.setHighRiskLine(true);
        }

        // Case size and cost price come from the main supplier
        if (suppliers.size() > 0) {
            // A case size of 0 is replaced by 1, so the unit cost division below never divides by
            // zero.
            productView.setCaseSizeQuantity(this.getMainSupplierCaseSizeNumber() == 0 ? 1 : this.getMainSupplierCaseSizeNumber());
            productView.setCostPrice(getMainSupplierCostPrice());
            // Set unit cost price
            if ((productView.getCostPrice() != null) && (productView.getCostPrice().trim().length() > 0)
                && (Double.parseDouble(productView.getCostPrice().trim()) > 0)) {
                // Unit cost is the case cost divided by case size, worked in double and then made
                // into a BigDecimal. For example, a cost of 6.00 over a case of 12 gives 0.5. A
                // non-numeric cost price throws NumberFormatException in the check above.
                BigDecimal unitCostPrice = new BigDecimal(String.valueOf(Double.parseDouble(productView
                    .getCostPrice().trim()) / productView.getCaseSizeQuantity()));
                if (unitCostPrice.doubleValue() < 1) {
                    productView.setBaseCurrencyUnit(true);
                } else {
                    productView.setBaseCurrencyUnit(false);
                }
                // A unit cost below 1 is shown multiplied by 100 at scale 1, so 0.5 becomes
                // "50.0". Otherwise it is shown at scale 2, so 30.00 over 12 gives "2.50".
                if (productView.isBaseCurrencyUnit()) {
                    BigDecimal multiplicationFactor = new BigDecimal(100);
                    productView.setUnitCostPrice(unitCostPrice.multiply(multiplicationFactor).setScale(1,
                        BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    productView
                        .setUnitCostPrice(unitCostPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
                // The display VAT rate is set only when a positive cost price was found.
                if (taxGroup != null) {
                    productView.setDisplayVatRate(taxGroup.getDisplayTaxRate());
                }
            }
        }

        if (fullRetailPriceDTO != null) {
            if (fullRetailPriceDTO.getPrice().compareTo(new BigDecimal(0)) > 0) {
                // ROUND_UP rounds away from zero, unlike the HALF_UP used for the other prices, so
                // 1.231 is shown as "1.24". A stored price of zero or less leaves the view's value
                // unchanged.
                productView.setFullRetailPrice(fullRetailPriceDTO.getPrice().setScale(2, BigDecimal.ROUND_UP).toString());
            }
        } else if (productView != null && productView.getFullRetailPrice() != null
                && !productView.getFullRetailPrice().equals("")) {
            // With no stored full retail price but a value typed in the view, a price record is
            // obtained from that value and kept in fullRetailPriceDTO for later use.
            fullRetailPriceDTO = PriceServiceHome.create().updatePrice(fullRetailPriceDTO,
                new BigDecimal(productView.getFullRetailPrice()), 3, storeOrganisationalUnitDTO,
                companyOrganisationalUnitDTO, true);
        }

        if (corporatePriceDTO != null) {
            productView.setRrp(corporatePriceDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        if (splitRetailPriceDTO != null) {
            productView.setSplitRetailPrice(splitRetailPriceDTO.getPrice()
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            // Split pack quantity is always "1" and split size copies full size. Only the flags
            // and the split unit list depend on a stored split price.
            productView.setSplitPack(true);
            productView.setProductLevelSplitPack(true);
            productView.setSplitPackQuantity("1");
            productView.setSplitSize(productView.getFullSize());
            productView.setSplitUnitofMeasures(UnitOfMeasureServiceHome.create().getUnitUnoms(
                productView.getFullUnitOfMeasures()));
        } else {
            productView.setSplitPackQuantity("1");
            productView.setSplitSize(productView.getFullSize());
            productView.setSplitPack(false);
        }

        if (productMetricDTO != null) {
            ProductHelper.setFullPack(this, productView);
            ProductHelper.setSizeAndUnitOfMeasure(productMetricDTO, productView);
            ProductHelper.setUnitPriceDetails(productMetricDTO, productView);
            if (productMetricDTO.getDryWeightUnom() != null) {
                productView.setDryWeightSize(String.valueOf(productMetricDTO.getDryWeight()));
                productView.setDryWeightUnitOfMeasure(productMetricDTO.getDryWeightUnom().getStringRepresentation());
            }
            if (productMetricDTO.getPerUnitUnom() != null) {
                productView.setUnitQuantityMeasure(String.valueOf(productMetricDTO.getPerUnit()));
                DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(
                    productMetricDTO.getPerUnitUnom());
                productView.setUnitUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
            }
        }

        // The region-level value wins over the group value. When neither exists, the view's value
        // and its group-level flag are left unchanged. The same applies to customer age and
        // maximum quantity below.
        if ((geogRegionProdOperatorMinAgeDTO != null)) {
            productView.setOperatorMinAge(String.valueOf(geogRegionProdOperatorMinAgeDTO.getLimitFactor()));
            productView.setProductGroupLevelOperatorMinAge(false);

        } else if ((prodGroupOperatorMinAge != null)) {
            productView.setOperatorMinAge(prodGroupOperatorMinAge);
            productView.setProductGroupLevelOperatorMinAge(true);
        }
        if ((geogRegionCustomerMinAgeDTO != null)) {
            productView.setCustomerMinAge(String.valueOf(geogRegionCustomerMinAgeDTO.getLimitFactor()));
            productView.setProductGroupLevelCustomerMinAge(false);
        } else if ((prodGroupCustomerMinAge != null)) {
            productView.setCustomerMinAge(prodGroupCustomerMinAge);
            productView.setProductGroupLevelCustomerMinAge(true);
        }
        if (geogRegionProdRestrictQtyDTO != null) {
            productView.setMaxSaleQuantity(String.valueOf(geogRegionProdRestrictQtyDTO.getLimitFactor()));
        } else if (prodGroupRestrictQty != null) {
            productView.setMaxSaleQuantity(prodGroupRestrictQty);
        }

        // A region link counts only if it carries a limit factor id. The group value is used as
        // the key otherwise, and the selection is cleared when neither exists.
        if (geogRegionProdTimeRestrictedDTO != null && geogRegionProdTimeRestrictedDTO.getLimitFactorId() != null) {
            TimeRestrictionDTO timeRestrictionDTO = TimeRestrictionServiceHome.create().fetchByPrimaryKey(
                geogRegionProdTimeRestrictedDTO.getLimitFactorId());
            productView.setAlcoholTimeRestrictionSelected(timeRestrictionDTO.getPrimaryKey()
                .getStringRepresentation());
            // return selected timerestriction
        } else if (prodGroupRestrictTime != null) {
            TimeRestrictionDTO timeRestrictionDTO = TimeRestrictionServiceHome.create().fetchByPrimaryKey(
                new SimplePrimaryKey(prodGroupRestrictTime));
            productView.setAlcoholTimeRestrictionSelected(timeRestrictionDTO.getPrimaryKey()
                .getStringRepresentation());
        } else {
            productView.setAlcoholTimeRestrictionSelected("");
        }
        getGeogRegions(productView, (SimplePrimaryKey) storeOrganisationalUnitDTO.getPrimaryKey());

        // --- Sale unit of measure processing ---
        DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;
        // An existing full unit of measure in the view is kept. Otherwise the unit of sale key is
        // tried first, then the group measure.
        if (productView.getFullUnitOfMeasure() == null) {
            if (productUnitOfSaleDTO != null && productUnitOfSaleDTO.getUnitOfMeasureKey() != null) {
                productView.setFullUnitOfMeasure(productUnitOfSaleDTO.getUnitOfMeasureKey()
                    .getStringRepresentation());
            } else if ( this.measure != null) {
                productView.setFullUnitOfMeasure(this.measure.getPrimaryKey().getStringRepresentation());
            }
        }
        if (productView.getFullUnitOfMeasure() != null) {
           
            unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(
                new SimplePrimaryKey(productView.getFullUnitOfMeasure().trim()));
        }

        // VAT defaults to 0 when no tax group is found. A group looked up here is stored in
        // taxGroup and reused on later calls. getVat() must be non-null when no tax group is held.
        BigDecimal vatRate = new BigDecimal("0");
        // if there is a taxgrp obj retrieve vat from that
        // else call the tax service to get the tax group using the value from
        // the GUI
        if (taxGroup != null) {
            vatRate = taxGroup.getTaxRate();
        } else {
            // find the tax group using the Org & Vatcode from the GUI
            taxGroup = TaxServiceHome.create().getCurrentSalesTax(storeOrganisationalUnitBE.getPrimaryKey(),
                productView.getVat().trim());
            if (taxGroup != null) {
                vatRate = taxGroup.getTaxRate();
            }
        }

        if (productView.getCostPrice() != null && productView.getCostPrice().trim().length() > 0
            && productView.getFullRetailPrice() != null
            && productView.getFullRetailPrice().trim().length() > 0 && (productView.getCostPrice() != null)
            && (productView.getCostPrice().trim().length() > 0)) {
            // The full and RRP margins pass the case size and a quantity of 1. The split margin
            // below passes a per-unit cost and the full pack quantity.
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                new BigDecimal(productView.getFullRetailPrice().trim()),
                new BigDecimal(productView.getCostPrice().trim()),
                new BigDecimal(productView.getCaseSizeQuantity()), new BigDecimal(1));
            productView.setFullMargin(mgn == null ? "" : mgn.toString());
        }
        if (productView.getCostPrice() != null && productView.getCostPrice().trim().length() > 0
            && productView.getRrp() != null && productView.getRrp().trim().length() > 0
            && (productView.getCostPrice() != null) && (productView.getCostPrice().trim().length() > 0)) {
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                new BigDecimal(productView.getRrp().trim()),
                new BigDecimal(productView.getCostPrice().trim()),
                new BigDecimal(productView.getCaseSizeQuantity()), new BigDecimal(1));
            productView.setRrpMargin(mgn == null ? "" : mgn.toString());
        }

        if (productView.getCostPrice() != null && productView.getCostPrice().trim().length() > 0
            && productView.getSplitRetailPrice() != null
            && productView.getSplitRetailPrice().trim().length() > 0 && (productView.getCostPrice() != null)
            && (productView.getCostPrice().trim().length() > 0)) {
            BigDecimal costPrice = new BigDecimal(productView.getCostPrice().trim());
            BigDecimal qty = new BigDecimal(productView.getFullPackQuantity().trim());
            // divide keeps the scale of the cost price, so 10.00 over a pack of 3 gives 3.33. An
            // empty or non-numeric full pack quantity throws NumberFormatException, and a quantity
            // of 0 throws ArithmeticException.
            BigDecimal unitCostPrice = costPrice.divide(qty, BigDecimal.ROUND_HALF_UP);
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                new BigDecimal(productView.getSplitRetailPrice().trim()), unitCostPrice,
                new BigDecimal(productView.getCaseSizeQuantity()),
                new BigDecimal(productView.getFullPackQuantity().trim()));
            productView.setSplitMargin(mgn == null ? "" : mgn.toString());
        }

        // This runs after the split size copy above, so the split size keeps the earlier, possibly
        // empty, full size.
        if (productView.getFullSize() == null || productView.getFullSize().length() == 0) {
            productView.setFullSize("1");
        }

        // Unit price is worked out only when all eight inputs are non-blank. Dry weight size and
        // measure are optional and passed as null when absent.
        if (productView.getFullPackQuantity() != null && productView.getFullPackQuantity().trim().length() > 0
            && productView.getFullUnitOfMeasure() != null
            && productView.getFullUnitOfMeasure().trim().length() > 0
            && productView.getUnitUnitOfMeasure() != null
            && productView.getUnitUnitOfMeasure().trim().length() > 0 && productView.getFullSize() != null
            && productView.getFullSize().trim().length() > 0 && productView.getFullRetailPrice() != null
            && productView.getFullRetailPrice().trim().length() > 0 && productView.getUnitQuantityMeasure() != null
            && productView.getUnitQuantityMeasure().trim().length() > 0) {
            productView.setUnitPrice(ProductHelper.calculateUnitPrice(productView.getFullPackQuantity().trim(),
                productView.getFullUnitOfMeasure().trim(), productView.getUnitUnitOfMeasure().trim(),
                productView.getFullSize().trim(), productView.getFullRetailPrice().trim(),
                productView.getUnitQuantityMeasure().trim(),
                productView.getDryWeightSize() == null ? null : productView.getDryWeightSize().trim(),
                productView.getDryWeightUnitOfMeasure() == null ? null : productView
                    .getDryWeightUnitOfMeasure().trim()));
        }
        // This is replaced below once the unit price measure list is rebuilt.
        productView.setUnitPriceUnitOfMeasures(productView.getFullUnitOfMeasures());

        // --- Weight, volume and other unit of measure lists ---
        productView.setWeights(UnitOfMeasureServiceHome.create().fetchByConstant("2", 1, -1).getRecords());
        productView.setVolumes(UnitOfMeasureServiceHome.create().fetchByConstant("4", 1, -1).getRecords());
        productView.setOthers(UnitOfMeasureServiceHome.create().fetchByConstant("1", 1, -1).getRecords());

        // --- Finds constants being used by the unit of measure drop down ---
        Iterator i = productView.getWeights().iterator();
        // The constant of the first record in each list is exposed to the drop down. An empty list
        // leaves that constant unset.
        if (i.hasNext()) {
            DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();
            productView.setWeightsConstant(String.valueOf(dto.getConstant()));
        }
        i = productView.getVolumes().iterator();
        if (i.hasNext()) {
            DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();
            productView.setVolumesConstant(String.valueOf(dto.getConstant()));
        }
        i = productView.getOthers().iterator();
        if (i.hasNext()) {
            DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();
            productView.setOthersConstant(String.valueOf(dto.getConstant()));
        }

        Collection allUnitOfMeaureList = ProductHelper.getEffectiveMeasures(UnitOfMeasureServiceHome.create()
            .findAll());

        // When the group measure is set and its constant is neither 10 nor 1, the lists are
        // limited to measures matched by that measure. Otherwise all effective measures are
        // offered.
        if (this.measure != null && this.measure.getConstant() != 10
            && this.measure.getConstant() != 1) {
            productView
                .setFullUnitOfMeasures(ProductHelper.getEffectiveMeasuresByConstant(allUnitOfMeaureList, this.measure));
        } else {
            productView.setFullUnitOfMeasures(allUnitOfMeaureList);
        }

        // The unit measures are derived from the list chosen just above, so this must follow it.
        productView.setUnitUnoms(UnitOfMeasureServiceHome.create().getUnitUnoms(productView.getFullUnitOfMeasures()));

        // A unit of measure with code "each" must exist, or getPrimaryKey() fails on null.
        IUnitOfMeasure unom = UnitOfMeasureServiceHome.create().findByCode("each");
        productView.setEachUnomKey(unom.getPrimaryKey().getStringRepresentation());

        productView.setDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(
            String.valueOf(2), 1, -1).getRecords());

        if (this.measure != null && this.measure.getConstant() != 10
            && this.measure.getConstant() != 1) {
            productView.setUnitPriceUnitOfMeasures(ProductHelper.getEffectiveMeasuresByConstant(
                allUnitOfMeaureList, this.measure));
        } else {
            productView.setUnitPriceUnitOfMeasures(allUnitOfMeaureList);
        }

        // Drop-down defaults are applied only after every list above has been filled.
        productView.setDropDownDefaults();

        // Group margins are loaded only when a product group is present. defaultMargins() runs
        // only when the expected margin is still null afterwards.
        if (productGroupDTO != null) {
            setUpMargins();
        }

        // If expected margin has not been set at the product level then set it
        // based on the product's group
        if (expectedMargin == null) {
            defaultMargins();
        }
        if (expectedMargin != null) {
            productView.setExpectedMargin(expectedMargin.toString());
            // The margin range is shown only when a tolerance is also known.
            if (marginTolerance != null) {
                productView.setMarginTolerance(marginTolerance.toString());
                // e.g. expected margin = 40 & tolerance 20 -> 32 up to 48.
                BigDecimal marginRangeFrom = ProductHelper.calculatePercentageChange(expectedMargin, marginTolerance,
                    false);
                BigDecimal marginRangeTo = ProductHelper.calculatePercentageChange(expectedMargin, marginTolerance,
                    true);
                productView.setMarginRangeFrom(marginRangeFrom.toString());
                productView.setMarginRangeTo(marginRangeTo.toString());
            }
        }
        // This runs after the margin calculations above and replaces the full and split margins
        // with the notional margin. The RRP margin is left as calculated.
        if (useNotionalMargin()) {
            productView.setFullMargin(notionalMargin.toString());
            productView.setSplitMargin(notionalMargin.toString());
            productView.setProductGroupLevelNotionalMargin(true);
        } else {
            productView.setProductGroupLevelNotionalMargin(false);
        }
        
        // The view strings are compared exactly, so "1.5" and "1.50" count as different. Stored
        // prices are formatted with different rounding: 1.234 shows as "1.23" RRP but "1.24" full
        // retail, which raises the warning. getRrp must be non-null here.
        if ( productView.isCentralProd() && (productView.isKvi() || productView.isOwnBrand() ) ) {
            if ( !productView.getRrp().equals(productView.getFullRetailPrice()) ) {
               productView.setPriceWarning(true);
            } else {
               productView.setPriceWarning(false); 
            }
        }
    }
}
