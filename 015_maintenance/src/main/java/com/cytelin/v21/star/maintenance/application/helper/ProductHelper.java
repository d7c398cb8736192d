package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.util.StringUtils;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.IProductMetric;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductMetricHome;
import com.cytelin.v21.star.domain.product.SellingCodeHome;
import com.cytelin.v21.star.domain.product.UnitOfSaleHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.BarcodeView;
import com.cytelin.v21.star.maintenance.application.prod.NewProductView;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.maintenance.application.prod.ProductView;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.validator.Resources;

/**
 * This class will populate everything that shouldn't be in a JSP for the
 * Product screens It is intended to be used by View objects.
 */
public final class ProductHelper {

    /**
     * We don't want to ever instantiate this class.
     */
    private ProductHelper() {
    }

    private static final ILog log = LogFactory.getLog(ProductHelper.class);

    /**
     * Return a collection of staff discount categories.
     *
     * @param orgUnit the organisational unit.
     * @return the collection.
     * @throws RemoteException a remote exception.
     * @throws BOException a business exception.
     */
    public static Collection getStaffDiscountCategories(OrganisationalUnitDTO orgUnit) throws RemoteException,
            BOException {
        DeprecatedValidationCodeDTO validationCodeDTO = null;
        validationCodeDTO = ValidationCodeServiceHome.create().findByConstant(380,
                orgUnit, 38002);
        // The result always holds exactly one entry, the code found for this org unit.
        Collection staffDiscountCategories = new ArrayList();
        staffDiscountCategories.add(validationCodeDTO);
        return staffDiscountCategories;
    }

    /**
     * Get statuses for a central product. Showing only loss from listing and
     * end of life.
     *
     * @param allStatuses centrally defined
     * @return statuses for central product
     */
    public static Collection getCentralProductStatuses(Collection allStatuses) {
        Collection centralStatuses = new ArrayList();
        Iterator i = allStatuses.iterator();
        while (i.hasNext()) {
            DeprecatedValidationCodeDTO dto = (DeprecatedValidationCodeDTO) i.next();
            // The match is exact and case-sensitive, and a status with a null code throws
            // NullPointerException. The input order is kept.
            if (dto.getCode().equals("L") || dto.getCode().equals("EOL")) {
                centralStatuses.add(dto);
            }
        }
        return centralStatuses;
    }

    /**
     * Add the current product status
     *
     * @param centralStatuses the current statuses
     * @param productDTO the product
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     */
    public static void addCurrentProductStatus(Collection centralStatuses,
            DeprecatedProductDTO productDTO) throws BOException, RemoteException {
        //Current status may not be loss from listing or EOL
        if (productDTO != null && productDTO.getProductStatus() != null) {
            IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(productDTO.getProductStatus());
            if (validationCodeDTO != null) {
                boolean found = false;
                Iterator i = centralStatuses.iterator();
                while (i.hasNext()) {
                    DeprecatedValidationCodeDTO dto = (DeprecatedValidationCodeDTO) i.next();
                    // Statuses match by constant, not by code or key.
                    if (dto.getConstant() == validationCodeDTO.getConstant()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    //We need to add the current status      
                    centralStatuses.add(ValidationCodeServiceHome.create().fetchByTypeIdOrguIdValcCode(((DeprecatedValidationCodeDTO) ((List) centralStatuses).get(0)).getValidationTypeId(), null, validationCodeDTO.getCode()));
                }
            }
        }
    }

    /**
     * Should the status options be disabled for the current product status?
     *
     * @param productDTO the DTO with the current value
     * @param companyOu the company OU
     * @return true or false
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     */
    public static boolean disableStatus(DeprecatedProductDTO productDTO,
            OrganisationalUnitDTO companyOu) throws BOException, RemoteException {
        if (productDTO != null && productDTO.getProductStatus() != null) {
            IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(productDTO.getProductStatus());
            // Statuses with constant 12, 13 or 14 disable the options. The IProduct overload below
            // uses the same set, so change both together.
            if (validationCodeDTO.getConstant() == 12 || validationCodeDTO.getConstant() == 14 || validationCodeDTO.getConstant() == 13) {
                return true;
            }
        }
        return false;
    }

    /**
     * Should the status options be disabled for the current product status?
     *
     * @param product the BE with the current value
     * @return true or false
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     */
    public static boolean disableStatus(IProduct product) throws BOException, RemoteException {
        if (product != null && product.getProductStatus() != null) {
            // Keep this set in step with the DTO overload above.
            if (product.getProductStatus().getConstant() == 12 || product.getProductStatus().getConstant() == 14 || product.getProductStatus().getConstant() == 13) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set the unit price quantity and unit of measure details.
     *
     * @param pm the Product metric
     * @param view the view to populate
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     */
    public static void setUnitPriceDetails(DeprecatedProductMetricDTO pm, ProductView view) throws BOException,
            RemoteException {

        // Only the measure is checked, so a per-unit quantity must be present whenever its measure
        // is. The double conversion renders 1 as "1.0".
        if (pm.getPerUnitUnom() != null) {

            double unitQuantityMeasure = pm.getPerUnit().doubleValue();

            view.setUnitQuantityMeasure(String.valueOf(unitQuantityMeasure));

            DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getPerUnitUnom());
            view.setUnitUnitOfMeasure(pm.getPerUnitUnom().getStringRepresentation());
            // The unit price measure list holds the measures that share the per-unit measure's
            // constant.
            Collection c = UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(unitOfMeasureDTO.getConstant()), 1, -1).getRecords();
            view.setUnitPriceUnitOfMeasures(c);
        } else if (view.getFullUnitOfMeasure() != null) {
            DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getFullUnitOfMeasure()));
            if (unitOfMeasureDTO != null) {
                Collection c = UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(unitOfMeasureDTO.getConstant()), 1, -1).getRecords();
                view.setUnitPriceUnitOfMeasures(c);
            }
        }
    }

    /**
     * Set the unit price quantity and unit of measure details.
     *
     * @param pm the Product metric
     * @param view the view to populate
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     */
    public static void setUnitPriceDetails(DeprecatedProductMetricDTO pm,
            BarcodeView view) throws BOException, RemoteException {

        // Unlike the ProductView overload, the quantity is checked too. The fallback below also
        // copies the full measure into the unit measure field.
        if (pm.getPerUnitUnom() != null && pm.getPerUnit() != null) {
            double unitQuantityMeasure = pm.getPerUnit().doubleValue();
            view.setBarcodeUnitQuantityMeasure(String.valueOf(unitQuantityMeasure));

            DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getPerUnitUnom());
            view.setBarcodeUnitUnitOfMeasure(pm.getPerUnitUnom().getStringRepresentation());
            Collection c = UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(unitOfMeasureDTO.getConstant()), 1, -1).getRecords();
            view.setBarcodeUnitPriceUnitOfMeasures(c);
        } else if (view.getBarcodeFullUnitOfMeasure() != null && view.getBarcodeFullUnitOfMeasure().trim().length() > 0) {
            DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getBarcodeFullUnitOfMeasure()));
            view.setBarcodeUnitUnitOfMeasure(view.getBarcodeFullUnitOfMeasure());
            Collection c = UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(unitOfMeasureDTO.getConstant()), 1, -1).getRecords();
            view.setBarcodeUnitPriceUnitOfMeasures(c);
        }
    }

    /**
     * Set the size and unit of measure for full and split package.
     *
     * @param pm the Product metric
     * @param view the view to populate
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     */
    public static void setSizeAndUnitOfMeasure(DeprecatedProductMetricDTO pm,
            ProductView view) throws BOException, RemoteException {
        DeprecatedUnitOfMeasureDTO dto = null;
        // The first measure present wins, in the order unit, volume, weight, length. The unit
        // branch sets no size, and each other branch assumes its value is non-null whenever its
        // measure is.
        if (pm.getUnitUnom() != null) {
            dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getUnitUnom());
            view.setFullUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
        } else if (pm.getVolumeUnom() != null) {
            // Sizes are rounded half up to two places, so 0.125 becomes "0.13".
            view.setFullSize(String.valueOf(pm.getVolume().setScale(2, BigDecimal.ROUND_HALF_UP)));
            dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getVolumeUnom());
            view.setFullUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
        } else if (pm.getWeightUnom() != null) {
            view.setFullSize(String.valueOf(pm.getWeight().setScale(2, BigDecimal.ROUND_HALF_UP)));
            dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getWeightUnom());
            view.setFullUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
        } else if (pm.getLengthUnom() != null) {
            view.setFullSize(String.valueOf(pm.getLength().setScale(2, BigDecimal.ROUND_HALF_UP)));
            dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getLengthUnom());
            view.setFullUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
        }

        // Runs for any full measure on the view, including one set before this call. The split
        // measure gets the description, not the key.
        if (view.getFullUnitOfMeasure() != null && view.getFullUnitOfMeasure().trim().length() > 0) {
            DeprecatedUnitOfMeasureDTO unitOfMeasureDTO =
                    UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getFullUnitOfMeasure()));
            if (unitOfMeasureDTO != null) {
                view.setSplitUnitOfMeasure(unitOfMeasureDTO.getDescription());
            }
            // A measure with constant 10 forces the size to "1" and marks the view as a logical
            // measure, overriding any size set above.
            if (unitOfMeasureDTO != null && unitOfMeasureDTO.getConstant() == 10) {
                view.setFullSize("1");
                view.setIsLogicalMeasure(true);
            }

        }
    }

    /**
     * Set the size and unit of measure for full and split package.
     *
     * @param pm the Product metric
     * @param view the view to populate
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     */
    public static void setSizeAndUnitOfMeasure(DeprecatedProductMetricDTO pm,
            BarcodeView view) throws BOException, RemoteException {
        DeprecatedUnitOfMeasureDTO dto = null;
        if (pm.getUnitUnom() != null) {
            dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getUnitUnom());
            view.setBarcodeFullUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
        } else if (pm.getVolumeUnom() != null) {
            view.setBarcodeFullSize(String.valueOf(pm.getVolume().setScale(2, BigDecimal.ROUND_HALF_UP)));
            dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getVolumeUnom());
            view.setBarcodeFullUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
        } else if (pm.getWeightUnom() != null) {
            view.setBarcodeFullSize(String.valueOf(pm.getWeight().setScale(2, BigDecimal.ROUND_HALF_UP)));
            dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getWeightUnom());
            view.setBarcodeFullUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
        } else if (pm.getLengthUnom() != null) {
            view.setBarcodeFullSize(String.valueOf(pm.getLength().setScale(2, BigDecimal.ROUND_HALF_UP)));
            dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getLengthUnom());
            view.setBarcodeFullUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
        }

        if (view.getBarcodeFullUnitOfMeasure() != null && view.getBarcodeFullUnitOfMeasure().trim().length() > 0) {
            DeprecatedUnitOfMeasureDTO unitOfMeasureDTO =
                    UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getBarcodeFullUnitOfMeasure()));
            if (unitOfMeasureDTO != null) {
                view.setBarcodeSplitUnitOfMeasure(unitOfMeasureDTO.getDescription());
            }
            // Works as in the ProductView overload, but no logical-measure flag is set.
            if (unitOfMeasureDTO != null && unitOfMeasureDTO.getConstant() == 10) {
                view.setBarcodeFullSize("1");
            }
        }
    }

    /**
     * Calculate values for the full pack.
     *
     * @param pm the Product metric
     * @param view the view to populate
     */
    public static void setFullPack(ProductModel pm, ProductView view) {

        int fullPackQty = pm.getProductMetricDTO().getQuantity();

        // Only a quantity above one enables the split pack. One, zero or a negative value disables
        // it and clears the split flag.
        if (fullPackQty > 1) {
            view.setSplitPackOff(false);
        } else {
            view.setSplitPackOff(true);
            view.setSplitPack(false);
        }

        view.setFullPackQuantity(String.valueOf(fullPackQty));
    }

    /**
     * Calculate values for the full pack.
     *
     * @param pm the Product metric
     * @param view the view to populate
     */
    public static void setFullPack(ProductModel pm, BarcodeView view) {

        // Gives the same outcome as the ProductView overload; the BigDecimal round trip returns
        // the int unchanged.
        int fullPackQty = new BigDecimal(pm.getProductMetricDTO().getQuantity()).intValue();

        if (fullPackQty > 1) {
            view.setBarcodeSplitPackOff(false);
        } else {
            view.setBarcodeSplitPackOff(true);
            view.setBarcodeSplitPack(false);
        }

        view.setBarcodeFullPackQuantity(String.valueOf(fullPackQty));
    }

    /**
     * Calculate values for the full pack.
     *
     * @param view the view to populate
     * @param fullPack the Product metric quantity
     */
    public static void setFullPack(BarcodeView view, String fullPack) {

        //check for null value
        if (fullPack == null || fullPack.trim().length() == 0) {
            // Blank input sets the quantity to "1" but leaves the split pack flags as they were.
            view.setBarcodeFullPackQuantity("1");
        } else {
            // Non-numeric text throws NumberFormatException.
            int fullPackQty = Integer.parseInt(fullPack);

            if (fullPackQty > 1) {
                view.setBarcodeSplitPackOff(false);
            } else {
                view.setBarcodeSplitPackOff(true);
                view.setBarcodeSplitPack(false);
            }

            view.setBarcodeFullPackQuantity(String.valueOf(fullPackQty));
        }
    }

    /**
     * When a new barcode is manually created by the user, we need to populate
     * some information from the model
     *
     * @param pm the Product metric
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     * @param view the view to populate
     */
    public static void pullDownProductLevelData(ProductModel pm,
            BarcodeView view) throws BOException, RemoteException {

        if (pm.getFullRetailPriceDTO() != null) {
            // Retail prices are rounded half up to two places. The flag records whether a
            // product-level price exists.
            view.setBarcodeFullRetailPrice(pm.getFullRetailPriceDTO().getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            view.setProductLevelRetailPrice(true);
        } else {
            view.setProductLevelRetailPrice(false);
        }

        if (pm.getSplitRetailPriceDTO() != null) {
            view.setBarcodeSplitRetailPrice(pm.getSplitRetailPriceDTO().getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            view.setBarcodeSplitPack(true);
            // The split quantity is "1" whether or not a split price exists.
            view.setBarcodeSplitPackQuantity("1");
            // Copies the full size the view held on entry, because setSizeAndUnitOfMeasure only
            // runs further down.
            view.setBarcodeSplitSize(view.getBarcodeFullSize());
        } else {
            view.setBarcodeSplitPackQuantity("1");
            view.setBarcodeSplitSize(view.getBarcodeFullSize());
            view.setBarcodeSplitPack(false);
        }

        if (pm.getProductMetricDTO() != null) {
            setFullPack(pm, view);
            setSizeAndUnitOfMeasure(pm.getProductMetricDTO(), view);

            // Falls back to the unit-of-sale measure when the metric named none; the unit-of-sale
            // DTO must then be present.
            if (view.getBarcodeFullUnitOfMeasure() == null || view.getBarcodeFullUnitOfMeasure().length() == 0) {
                view.setBarcodeFullUnitOfMeasure(pm.getProductUnitOfSaleDTO().getUnitOfMeasureKey().getStringRepresentation());
            }

            // Runs after the full measure is settled, since its fallback branch reads it.
            setUnitPriceDetails(pm.getProductMetricDTO(), view);

            if (pm.getProductMetricDTO().getDryWeightUnom() != null) {
                view.setBarcodeDryWeightSize(String.valueOf(pm.getProductMetricDTO().getDryWeight()));
                view.setBarcodeDryWeightUnitOfMeasure(pm.getProductMetricDTO().getDryWeightUnom().getStringRepresentation());
            }
            view.setBarcodeDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(2), 1, -1).getRecords());

            // Overwrites the quantity set by setUnitPriceDetails with the BigDecimal text, which
            // keeps the scale: 1.50 stays "1.50", where the double form gave "1.5".
            if (pm.getProductMetricDTO().getPerUnitUnom() != null) {
                view.setBarcodeUnitQuantityMeasure(String.valueOf(pm.getProductMetricDTO().getPerUnit()));
                DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(pm.getProductMetricDTO().getPerUnitUnom());
                view.setBarcodeUnitUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
            }

        }
    }

    /**
     * Initialize the barcode details tab.
     *
     * @param view the view to populate
     * @param pm the Product metric
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     */
    public static void initialiseBarcodeDetailForm(BarcodeView view,
            ProductModel pm) throws BOException, RemoteException {

        // Statuses are searched for the store org unit, while the current status is taken from the
        // product's org unit link.
        view.setBarcodeStatuses(ValidationCodeServiceHome.create().search(150, pm.getStoreOrganisationalUnitDTO().getPrimaryKey(), "", 1, 1, -1).getRecords());
        view.setBarcodeStatus(pm.getProductOrguLinkDTO().getProdOrguProdStatus().getStringRepresentation());

        // Set before pullDownProductLevelData so that setFullPack can replace it when a metric
        // exists; otherwise it stays "1".
        view.setBarcodeFullPackQuantity("1");
        view.setNewBarcode(true);
        pullDownProductLevelData(pm, view);

        // Leaves the form field as an empty string rather than null; the check below treats both
        // the same way.
        if (view.getBarcodeFullUnitOfMeasure() == null) {
            view.setBarcodeFullUnitOfMeasure("");
        }

        if (view.getBarcodeFullUnitOfMeasure() != null && view.getBarcodeFullUnitOfMeasure().trim().length() > 0) {
            DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getBarcodeFullUnitOfMeasure()));
            if (dto != null) {
                Collection c = UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(dto.getConstant()), 1, -1).getRecords();
                view.setBarcodeUnitPriceUnitOfMeasures(c);
            }
        }

        Collection allUnitOfMeaureList = getEffectiveMeasures(UnitOfMeasureServiceHome.create().findAll());
        // A set measure whose constant is neither 10 nor 1 narrows the full measure list to
        // measures of that constant. Otherwise every measure except those with constant 1 is
        // offered.
        if (pm.getMeasure() != null && pm.getMeasure().getConstant() != 10 && pm.getMeasure().getConstant() != 1) {
            view.setBarcodeFullUnitOfMeasures(getEffectiveMeasuresByConstant(allUnitOfMeaureList, pm.getMeasure()));
        } else {
            view.setBarcodeFullUnitOfMeasures(allUnitOfMeaureList);
        }

        view.setBarcodeUnitUnoms(UnitOfMeasureServiceHome.create().getUnitUnoms(view.getBarcodeFullUnitOfMeasures()));
        view.setBarcodeDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(2), 1, -1).getRecords());
        // These fallbacks apply only when pullDownProductLevelData left the fields unset.
        if (view.getBarcodeUnitPriceUnitOfMeasures() == null) {
            view.setBarcodeUnitPriceUnitOfMeasures(view.getBarcodeFullUnitOfMeasures());
        }
        if (view.getBarcodeUnitUnitOfMeasure() == null) {
            view.setBarcodeUnitUnitOfMeasure(view.getBarcodeFullUnitOfMeasure());
        }

        view.setBarcodeCostPrice(pm.getMainSupplierCostPrice());
        view.setBarcodeCaseSize(pm.getMainSupplierBuyingUnit());
        view.setBarcodeCentral(false);
        double vatRate = 0;
        if (pm.getTaxGroup() != null) {
            vatRate = pm.getTaxGroup().getTaxRate().doubleValue();
        }

        if (view.getBarcodeCostPrice() != null && view.getBarcodeCostPrice().trim().length() > 0) {

            // This is a double division, and the double is then turned into a BigDecimal. A case
            // size of 0 is replaced by 1, as on the selling tab. The cost price must parse as a double.
            BigDecimal unitCostPrice =
                    new BigDecimal(Double.parseDouble(view.getBarcodeCostPrice()) / (pm.getMainSupplierCaseSizeNumber() == 0 ? 1 : pm.getMainSupplierCaseSizeNumber()));

            // Unit costs below one are shown in hundredths of the currency with one decimal; other
            // unit costs are shown in whole units with two decimals. Example: 4.80 over a case of
            // 12 is 0.40, shown as "40.0" with the flag set; 30 over 12 is 2.5, shown as "2.50".
            if (unitCostPrice.doubleValue() < 1) {
                view.setBaseCurrencyUnit(true);
            } else {
                view.setBaseCurrencyUnit(false);
            }

            if (view.isBaseCurrencyUnit()) {
                BigDecimal multiplicationFactor = new BigDecimal(100);
                view.setBarcodeUnitCostPrice(unitCostPrice.multiply(multiplicationFactor).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                view.setBarcodeUnitCostPrice(unitCostPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            view.setBarcodeVat(String.valueOf(vatRate));

        }

        if (pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0
                && view.getBarcodeFullRetailPrice() != null && view.getBarcodeFullRetailPrice().trim().length() > 0) {
            // The full-pack margin passes the unsplit case cost and a pack quantity of 1; a null
            // result leaves the field empty.
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(pm.costPriceIncludesTax(), new BigDecimal(vatRate), new BigDecimal(view.getBarcodeFullRetailPrice().trim()), new BigDecimal(pm.getMainSupplierCostPrice()), new BigDecimal(pm.getMainSupplierCaseSizeNumber()), new BigDecimal(1));
            view.setBarcodeFullMargin(mgn == null ? "" : mgn.toString());
        }

        if (pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0
                && view.getBarcodeSplitRetailPrice() != null && view.getBarcodeSplitRetailPrice().trim().length() > 0) {

            // Runs only when both a cost price and a split retail price are present. The case cost
            // is split by the full pack quantity, which is the "1" set above unless setFullPack
            // replaced it.
            BigDecimal costPrice = new BigDecimal(pm.getMainSupplierCostPrice());
            BigDecimal qty = new BigDecimal(view.getBarcodeFullPackQuantity());
            // This divide keeps the cost price's own scale: "10.00" / "3" gives 3.33, but "10" /
            // "3" gives 3. A pack quantity of "0" throws ArithmeticException.
            BigDecimal unitCostPrice = costPrice.divide(qty, BigDecimal.ROUND_HALF_UP);

            BigDecimal mgn = PriceServiceHome.create().calculateMargin(pm.costPriceIncludesTax(), new BigDecimal(vatRate), new BigDecimal(view.getBarcodeSplitRetailPrice().trim()), unitCostPrice, new BigDecimal(pm.getMainSupplierCaseSizeNumber()), new BigDecimal(view.getBarcodeFullPackQuantity()));
            view.setBarcodeSplitMargin(mgn == null ? "" : mgn.toString());
        }

        //Default the size when none is set
        if (view.getBarcodeFullSize() == null || view.getBarcodeFullSize().trim().length() == 0) {
            view.setBarcodeFullSize("1");
        }

        // A unit price is only attempted when all six inputs are non-blank, and no drained weight
        // is passed. calculateUnitPrice may still return null.
        if (view.getBarcodeFullPackQuantity() != null && view.getBarcodeFullPackQuantity().trim().length() > 0
                && view.getBarcodeFullUnitOfMeasure() != null && view.getBarcodeFullUnitOfMeasure().trim().length() > 0
                && view.getBarcodeUnitUnitOfMeasure() != null && view.getBarcodeUnitUnitOfMeasure().trim().length() > 0
                && view.getBarcodeFullSize() != null && view.getBarcodeFullSize().trim().length() > 0
                && view.getBarcodeFullRetailPrice() != null && view.getBarcodeFullRetailPrice().trim().length() > 0
                && view.getBarcodeUnitQuantityMeasure() != null && view.getBarcodeUnitQuantityMeasure().trim().length() > 0) {

            view.setBarcodeUnitPrice(calculateUnitPrice(
                    view.getBarcodeFullPackQuantity().trim(),
                    view.getBarcodeFullUnitOfMeasure().trim(),
                    view.getBarcodeUnitUnitOfMeasure().trim(),
                    view.getBarcodeFullSize().trim(),
                    view.getBarcodeFullRetailPrice().trim(),
                    view.getBarcodeUnitQuantityMeasure().trim(), null, null));
        }
        // Called last, after every list and value on the view has been set.
        view.setDropDownDefaults();

    }

    /**
     * Method that returns the Unit Price when all the input parameters for this
     * is provided. Returns null if the price cannot be calculated.
     *
     * @param fullPackQuantity the Full pack quantity
     * @param fullUnitOfMeasure the Unit of measure for the full pack
     * @param unitUnitOfMeasure the Unit of measure for the unit quantity
     * @param fullSize the full pack size
     * @param fullRetailPrice the full retail price
     * @param unitQuantityMeasure the unit quantity measure
     * @param drainedWeight the drained weight
     * @param drainedWeightUnitOfMeasure the drained weight unit of measure
     * @return the unit price
     * @throws BOException when a business error occurs
     */
    public static String calculateUnitPrice(String fullPackQuantity,
            String fullUnitOfMeasure, String unitUnitOfMeasure,
            String fullSize, String fullRetailPrice,
            String unitQuantityMeasure, String drainedWeight,
            String drainedWeightUnitOfMeasure) throws BOException {

        // Only RemoteException and BOException propagate, both as BOException. Anything else is
        // logged and turns into a null return, such as NumberFormatException from a non-numeric
        // string or an exception from a null size. A null price from the service also returns
        // null. Drained weight and its measure are optional and pass through as null.
        try {
            BigDecimal unitPrice = PriceServiceHome.create().calculateUnitPrice(
                    new BigDecimal(fullPackQuantity),
                    UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(fullUnitOfMeasure)),
                    UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(unitUnitOfMeasure)),
                    new BigDecimal(fullSize),
                    new BigDecimal(fullRetailPrice),
                    new BigDecimal(unitQuantityMeasure),
                    (drainedWeight == null ? null : new BigDecimal(drainedWeight)),
                    (drainedWeightUnitOfMeasure == null ? null : UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(drainedWeightUnitOfMeasure))));

            if (unitPrice == null) {
                return null;
            }

            return unitPrice.toString();

        } catch (RemoteException e) {
            throw new BOException("Caught RemoteException " + e);
        } catch (BOException e) {
            throw new BOException(e);
        } catch (Exception e) {
            log.error("Error calculating unit price " + e);
            return null;
        }
    }

    /**
     * Initialise the general details tab
     *
     * @param view the view to populate
     * @param sku the SKU of the product
     * @param storeOu the store organisational unit
     * @param companyOu the company organisational unit
     * @param fixedPriceIndicator indicates if it is a fixed price product
     * @throws BOException when a business error occurs
     * @throws RemoteException when an RMI error occurs
     * @throws PersistenceConfigException when a persistence configuration error occurs
     */
    public static void initialiseGeneralDetailsTab(ProductView view, String sku, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, String fixedPriceIndicator) throws BOException, RemoteException, PersistenceConfigException {
        view.setSku(sku);
        view.setStatuses(ValidationCodeServiceHome.create().search(150, storeOu.getPrimaryKey(), "", 1, 1, -1).getRecords());
        view.setSelMedias(SelMediaServiceHome.create().findAll(1, -1).getRecords());

        SelMediaDTO selMediaDTO = SelMediaServiceHome.create().findByName("STANDARD");
        // Null when no media named "STANDARD" exists.
        view.setSelMedia(selMediaDTO == null ? null : selMediaDTO.getPrimaryKey().getStringRepresentation());

        // Get the list of possible VATs and Levies
        // org units may not have companies set           
        if (storeOu.getCompany() == null) {
            // Mutates the caller's store org unit. The company stays set after this method
            // returns, and getStaffDiscountCategories below also sees it.
            storeOu.setCompany(companyOu.getPrimaryKey());
        }
        view.setVats(TaxServiceHome.create().getCurrentSalesTaxes(companyOu.getPrimaryKey()));

        Collection levies = TaxServiceHome.create().getCurrentLevies(companyOu.getPrimaryKey());
        Map levyMap = new HashMap();
        Map typeMap = new HashMap();
        LabelValueBean type = null;
        ITaxGroup taxGroup;
        // Levies are grouped by rule name, and typeMap keeps one option per rule name. Both are
        // HashMaps, so the order of the types is not fixed.
        for (Iterator it = levies.iterator(); it.hasNext();) {
            taxGroup = (ITaxGroup) it.next();
            type = new LabelValueBean(taxGroup.getRuleName(), taxGroup.getRuleName());
            typeMap.put(type.getValue(), type);
            if (levyMap.containsKey(taxGroup.getRuleName())) {
                ((List) levyMap.get(taxGroup.getRuleName())).add(taxGroup);
            } else {
                List list = new ArrayList();
                list.add(taxGroup);
                levyMap.put(taxGroup.getRuleName(), list);
            }
        }

        view.setTaxTypes(typeMap.values());
        view.setTaxCategoriesByType(levyMap);

        // Without a tax category, the tax type is cleared too.
        if (view.getTaxCategory() == null || view.getTaxCategory().equals("")) {
            view.setTaxType("");
        }

        view.setDiscounts(getStaffDiscountCategories(storeOu));
        // These are fixed defaults: price update control "2" and locked, with VAT and handling
        // blank, whatever the view held before.
        view.setPriceUpdateControl("2");
        view.setPriceUpdateControlDisabled(true);
        view.setVat("");
        view.setHandling("");
        view.setFixedPriceIndicator(fixedPriceIndicator);
    }

    /**
     * Build up the category hierarchy text of a product group, made of the
     * descriptions of its parent groups below the root group, separated by
     * " > ".
     *
     * @param productGroupId the group id
     * @param orgu the organisational unit
     * @return a string with the hierarchy
     * @throws BOException when something goes wrong
     * @throws RemoteException when a serious error occurs in one of the
     * services.
     */
    public static String getHierarchyText(PrimaryKey productGroupId,
            IOrganisationalUnitBE orgu) throws BOException, RemoteException {
        String hierarchyString = "";
        // The loop prepends each parent's description and stops at the group whose parent has no
        // parent, so neither the starting group nor the root appears. Example: for Root > A > B >
        // C starting at C, A and B are collected, A first. A group with no parent, or one directly
        // under the root, yields an empty string.
        IProductGroupBE iProductGroupBE = ProductGroupServiceHome.create().fetchBE(productGroupId, orgu, 1);

        for (;;) {
            if (iProductGroupBE.getParentGroup() != null) {
                if (iProductGroupBE.getParentGroup().getParentGroup() != null) {
                    hierarchyString = iProductGroupBE.getParentGroup().getGroupDesc() + " > " + hierarchyString;
                } else {
                    // Drops the last three characters, the separator added after the lowest
                    // parent.
                    if (hierarchyString.length() > 0) {
                        hierarchyString = hierarchyString.substring(0, hierarchyString.length() - 3);
                    }
                    break;
                }
            } else {
                break;
            }
            iProductGroupBE = iProductGroupBE.getParentGroup();
        }

        return StringUtils.getHtmlSafe(hierarchyString);
    }

    /**
     * Return the header class.
     *
     * @param constant the status constant.
     * @param request the http servlet request
     * @return the header class.
     */
    public static String getHeaderClass(int constant, HttpServletRequest request) {
        final String headRed = Resources.getMessage(request, "product.header.red");
        final String headBlue = Resources.getMessage(request, "product.header.blue");
        final String headClear = Resources.getMessage(request, "product.header.clear");
        String headerClass = "";
        // Constants 12 to 15 map to the red class, 10 to blue and 11 to clear; any other constant
        // gives an empty string. All three messages are resolved on every call.
        switch (constant) {
            case 10:
                headerClass = headBlue;
                break;
            case 11:
                headerClass = headClear;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                headerClass = headRed;
                break;
            default:
                break;
        }
        return headerClass;
    }

    /**
     * Calculate the changed value when a percentage is changed by the user.
     * increase = true --> value * (100 + percentage) / 100, otherwise
     * value * (100 - percentage) / 100.
     *
     * @param value the value.
     * @param percentage the percentage.
     * @param increase true if it is an increase.
     * @return the calculated value, or zero if no percentage is given.
     */
    public static BigDecimal calculatePercentageChange(BigDecimal value, BigDecimal percentage, boolean increase) {

        // A missing percentage yields zero, not the unchanged value.
        if (percentage == null) {
            return new BigDecimal(0);
        }

        if (increase) {
            // value.setScale(2) has no rounding mode, so a value with more than two non-zero
            // decimals throws ArithmeticException; value must not be null. The divide keeps the
            // product's scale, which is 2 plus the percentage's scale. Example: 10.00 and 15 give
            // 10.00 × 115 = 1150.00, then / 100 = 11.50; with 12.5 the result is 11.250.
            return value.setScale(2).multiply((new BigDecimal(100)).add(percentage)).divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP);
        } else {
            // Same scale rules as the increase branch: 10.00 and 15 give 10.00 × 85 / 100 = 8.50.
            return value.setScale(2).multiply((new BigDecimal(100)).subtract(percentage)).divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP);
        }
    }

    /**
     * Populate the fuel product from the view
     *
     * @param view the view holding the entered values
     * @param store the store organisational unit
     * @param errors the action errors
     * @return the populated product
     * @throws BOException when a business error occurs
     */
    public static IProduct populateFromView(NewProductView view, IOrganisationalUnitBE store, ActionErrors errors) throws BOException {
        IProduct product = view.getProduct();
        try {

            // create a fuel product            
            if (product == null) {
                // A view without a product gets a new fuel product; otherwise the view's product
                // is updated in place.
                product = ProductManagerHome.create().createFuelProduct(store);
            }
            product.setName(view.getName());
            product.setDescription(view.getProductDesc());
            product.setReceiptDescription(view.getProductReceiptDesc());
            IUnitOfMeasure productUnom = UnitOfMeasureServiceHome.create().findByCode(view.getProductMeasure());
            // A new metric starts at volume 1, quantity 1 and per-unit 1. An existing metric keeps
            // its numbers, but its volume and per-unit measures are replaced below.
            if (product.getProductMetric() == null) {
                IProductMetric productMetric = ProductMetricHome.create();
                productMetric.setVolume(new BigDecimal(1));
                productMetric.setQuantity(1);
                productMetric.setPerUnit(new BigDecimal(1));
                product.setProductMetric(productMetric);
            }
            // The single measure from the view also becomes the stock reporting, stock recording
            // and unit-of-sale measure.
            product.getProductMetric().setVolumeUnitOfMeasure(productUnom);
            product.getProductMetric().setPerUnitUnitOfMeasure(productUnom);

            product.setStockReportingUnit(productUnom);
            product.setStockRecordingUnit(productUnom);

            if (view.getVat() != null) {
                product.setTaxRate(TaxServiceHome.create().getCurrentSalesTax(
                        product.getOrgUnit().getPrimaryKey(), view.getVat()));
            }
            product.setProductStatus(NewValidationCodeManagerHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getProductStatus())));
            DeprecatedProductGroupDTO dto = ProductGroupManagerHome.create().findByCode(view.getGroup());
            IProductGroupBE productGroup = ProductGroupManagerHome.create().fetchBE(dto.getPrimaryKey(), store, 1);
            product.setProductGroup(productGroup);

            //Fuels are linked in product group structure 22
            Collection groups = new ArrayList();
            IProductGroupBE fuelProductGroup = null;
            IProductGroupStructureLinkService linkService = ProductGroupStructureLinkServiceHome.create();
            IProductGroupStructureService structureService = ProductGroupStructureServiceHome.create();
            ProductGroupStructureDTO prodStructure = structureService.fetchByConstant(22);
            if (prodStructure != null) {
                groups = linkService.fetchByStructureParentNull(prodStructure.getPrimaryKey(), 1, -1).getRecords();
                ProductGroupStructureLinkDTO pgsl = null;
                // Leaves pgsl at the last record, and only that link's child is used.
                for (Iterator i = groups.iterator(); i.hasNext();) {
                    pgsl = (ProductGroupStructureLinkDTO) i.next();
                }
                if (pgsl != null && pgsl.getChild() != null) {
                    fuelProductGroup = ProductGroupManagerHome.create().fetchBE(pgsl.getChild(), store, 22);
                }
            }
            // A missing structure, no top-level links, or a link without a child all end here.
            if (fuelProductGroup == null) {
                throw new BOException("Not able to get the fuel product group in the fuel product structure");
            }
            product.addToProductStructure(fuelProductGroup, 22);

            IUnitOfSale unitOfSale = UnitOfSaleHome.create();
            unitOfSale.setUnitOfMeasure(productUnom);
            unitOfSale.setQuantity(new BigDecimal(1));
            unitOfSale.setType(new BigDecimal(3));
            product.setUnitOfSale(unitOfSale);


            // do a check before setting the supplier

            if (!GenericValidator.isBlankOrNull(view.getSupplierCode())) {
                INewSupplier supplier = NewSupplierManagerHome.create().findBySupplierCode(view.getSupplierCode());
                BigDecimal minOrderQty = null;
                if (!GenericValidator.isBlankOrNull(view.getMinOrderQuantity())) {
                    minOrderQty = new BigDecimal(view.getMinOrderQuantity());
                }
                // When a supplier code is given, the supplier price must be numeric;
                // NumberFormatException is not caught here. A blank minimum order quantity passes
                // null.
                product.setSupplier(supplier, minOrderQty, new BigDecimal(view.getSupplierPrice()));
            }

            // create a fuel grade, if there is any...
            if (!GenericValidator.isBlankOrNull(view.getFuelGrade())) {
                product.setFuelGrade(view.getFuelGrade());
            }

            if (!GenericValidator.isBlankOrNull(view.getSellingCode())) {
                // Pads the selling code to 13 digits with leading zeros and writes it back to the
                // view: "123" becomes "0000000000123". Longer codes are not cut, and text that is
                // not a long throws NumberFormatException.
                DecimalFormat df = new DecimalFormat("0000000000000");
                view.setSellingCode(df.format(Long.parseLong(view.getSellingCode())));
                ISellingCode sellingCode = SellingCodeHome.create();
                sellingCode.setCode(view.getSellingCode());
                sellingCode.setType(NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                        110, store, 110002));
                // The selling code shares the product status set above.
                sellingCode.setStatus(product.getProductStatus());
                product.setSellingCode(sellingCode);
            }

            return product;
        } catch (RemoteException e) {
            // Only remote failures are wrapped here; runtime exceptions pass through unchanged.
            throw new BOException("Failed to populate product", e);
        }
    }

    /**
     * Get all effective measures which are not logical measures, but have the
     * same constant as the given measure.
     *
     * @param allMeasures all measures
     * @param measure the measure to filter
     * @return the effective measures
     */
    public static Collection getEffectiveMeasuresByConstant(Collection allMeasures, IUnitOfMeasure measure) {
        List returnList = new ArrayList();
        DeprecatedUnitOfMeasureDTO uom;
        for (Iterator iter = allMeasures.iterator(); iter.hasNext();) {
            uom = (DeprecatedUnitOfMeasureDTO) iter.next();
            // Constant 1 is always dropped, so a measure with constant 1 yields an empty list. The
            // input order is kept.
            if ((uom.getConstant() != 1) && (uom.getConstant() == measure.getConstant())) {
                returnList.add(uom);
            }
        }
        return returnList;
    }

    /**
     * Get all effective measures (all physical measures)
     *
     * @param allMeasures the collection of all measures
     * @return the filtered list of measures
     */
    public static Collection getEffectiveMeasures(Collection allMeasures) {
        List returnList = new ArrayList();
        DeprecatedUnitOfMeasureDTO uom;
        for (Iterator iter = allMeasures.iterator(); iter.hasNext();) {
            uom = (DeprecatedUnitOfMeasureDTO) iter.next();
            // Drops every measure with constant 1 and keeps the input order.
            if ((uom.getConstant() != 1)) {
                returnList.add(uom);
            }
        }
        return returnList;
    }
}
