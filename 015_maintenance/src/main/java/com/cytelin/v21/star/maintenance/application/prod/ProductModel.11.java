package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasure;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.unitofmeasureconversion.UnitOfMeasureConversionServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the product maintenance state: metric, unit of sale, price, org-unit and group DTOs, plus
 * the unit-of-measure state used by initMeasureDetails to configure the ProductView.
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
    private ProductProductGroupLinkDTO productProductGroupLinkDTO;

    private OrganisationalUnitDTO companyOrganisationalUnitDTO;
    private IProduct productBE;
    private Collection productProductLinks;
    private boolean newSupplier;
    private boolean newSupplierProductCode;
    private ProductControlData productControlData;
    private boolean stockTabLoadedIntoModel;

    private IUnitOfMeasure stockRecordingUnit;

    private Collection measures;

    private IUnitOfMeasure originalMeasure;

    private IUnitOfMeasure measure;
    /**
     * The default of 1 applies until a pack quantity is set.
     */
    private int measurePackQty = 1;

    protected ILog log = LogFactory.getLog(getClass());

    public DeprecatedProductMetricDTO getProductMetricDTO() {
        return productMetricDTO;
    }

    public void setProductMetricDTO(DeprecatedProductMetricDTO productMetricDTO) {
        this.productMetricDTO = productMetricDTO;
    }

    public ProductUnitOfSaleDTO getProductUnitOfSaleDTO() {
        return productUnitOfSaleDTO;
    }

    public void setProductUnitOfSaleDTO(ProductUnitOfSaleDTO productUnitOfSaleDTO) {
        this.productUnitOfSaleDTO = productUnitOfSaleDTO;
    }

    public PriceDTO getFullRetailPriceDTO() {
        return fullRetailPriceDTO;
    }

    public void setFullRetailPriceDTO(PriceDTO fullRetailPriceDTO) {
        this.fullRetailPriceDTO = fullRetailPriceDTO;
    }

    public PriceDTO getCorporatePriceDTO() {
        return corporatePriceDTO;
    }

    public void setCorporatePriceDTO(PriceDTO corporatePriceDTO) {
        this.corporatePriceDTO = corporatePriceDTO;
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

    public OrganisationalUnitDTO getCompanyOrganisationalUnitDTO() {
        return companyOrganisationalUnitDTO;
    }

    public void setCompanyOrganisationalUnitDTO(OrganisationalUnitDTO companyOrganisationalUnitDTO) {
        this.companyOrganisationalUnitDTO = companyOrganisationalUnitDTO;
    }

    public PriceDTO getLaloPriceDTO() {
        return laloPriceDTO;
    }

    public void setLaloPriceDTO(PriceDTO laloPriceDTO) {
        this.laloPriceDTO = laloPriceDTO;
    }

    public ProductOrguLinkDTO getProductOrguLinkDTO() {
        return productOrguLinkDTO;
    }

    public void setProductOrguLinkDTO(ProductOrguLinkDTO productOrguLinkDTO) {
        this.productOrguLinkDTO = productOrguLinkDTO;
    }

    public DeprecatedProductGroupDTO getProductGroupDTO() {
        return productGroupDTO;
    }

    public void setProductGroupDTO(DeprecatedProductGroupDTO productGroupDTO) {
        this.productGroupDTO = productGroupDTO;
    }

    public ProductProductGroupLinkDTO getProductProductGroupLinkDTO() {
        return productProductGroupLinkDTO;
    }

    public void setProductProductGroupLinkDTO(ProductProductGroupLinkDTO productProductGroupLinkDTO) {
        this.productProductGroupLinkDTO = productProductGroupLinkDTO;
    }

    public boolean isNewSupplier() {
        return newSupplier;
    }

    public void setNewSupplier(boolean newSupplier) {
        this.newSupplier = newSupplier;
    }

    public boolean isNewSupplierProductCode() {
        return newSupplierProductCode;
    }

    public void setNewSupplierProductCode(boolean newSupplierProductCode) {
        this.newSupplierProductCode = newSupplierProductCode;
    }

    public ProductControlData getProductControlData() {
        return productControlData;
    }

    public boolean isStockTabLoadedIntoModel() {
        return stockTabLoadedIntoModel;
    }

    public void setProductControlData(ProductControlData productControlData) {
        this.productControlData = productControlData;
    }

    /**
     * The selectable measures will filter based on which ones the selected stock
     * record measure can be converted to
     *
     * @param view the view whose measure details are set up
     */
    public void initMeasureDetails(ProductView view) throws BOException, RemoteException {

        /*
         * First save the measures
         */
        view.setMeasures(measures);

        if (measure != null) {
            // When no measure is set, the view keeps whatever measure it already held.
            view.setMeasure(measure.getCode());
        }

        /*
         * If the view holds a stock recording measure other than the current stock recording unit,
         * look up the unit that matches the view's measure
         */
        if (view.getStockRecordingMeasure() != null && view.getStockRecordingMeasure().length() > 0 && (stockRecordingUnit != null && stockRecordingUnit.getDescription() != null && !stockRecordingUnit.getDescription().equalsIgnoreCase(view.getStockRecordingMeasure()))) {
            // The field is replaced only when the current unit and its description are non-null
            // and differ from the view's value, ignoring case. A failed lookup sets it to null,
            // which then forces the editable branch below.
            stockRecordingUnit = getNewStockRecordingUnit(view.getStockRecordingMeasure(), view.getMeasures());
        }
        /* If the setup stock recording measure has no items on it,
           allow the user to change the stock recording measure,
           if items exist only allow them to transact against the recording measure
        */
        if (stockRecordingUnit == null || StockManagerHome.create().fetchStockData(productBE).size() < 1) {
            /*
                     * Only allows to change the dropdown if no stock exists
                     */
            if (stockRecordingUnit != null) {
                // With no stock recording unit, the view's stock recording measure is left
                // unchanged.
                view.setStockRecordingMeasure(stockRecordingUnit.getDescription());
            }
            view.setDisableStockRecordingMeasure(false);
            /*
                 * This will be a map with the measure code as the key.
                 */
            Map measureMap = new HashMap();

            for (Iterator iter = measures.iterator(); iter.hasNext();) {
                IUnitOfMeasure unom = (IUnitOfMeasure) iter.next();
                int cons = unom.getConstant();

                /*
                         * Check and see if other measures exist that this measure can be converted to.
                         */
                Collection collection = this.measures;

                Iterator tempIter = collection.iterator();
                Collection list = new ArrayList();
                while (tempIter.hasNext()) {
                    boolean unomConvExists = true;
                    IUnitOfMeasure tempUnom = (IUnitOfMeasure) tempIter.next();

                    // This lookup runs for every pair of measures before the constant check, so n
                    // measures cost n*n service calls; for example, 4 measures make 16 lookups,
                    // even when only one pair can qualify.
                    UnitOfMeasureConversionDTO unitOfMeasureConversionDTO = UnitOfMeasureConversionServiceHome
                            .create().findByFromAndToId(unom.getPrimaryKey(), tempUnom.getPrimaryKey());
                    if (unitOfMeasureConversionDTO == null) {
                        unomConvExists = false;
                    }
                    // A target measure is offered only if it has the same constant as the source,
                    // that constant is 10, and a conversion exists from the source to the target;
                    // a measure is compared with itself too.
                    if (cons == tempUnom.getConstant()) {
                        if (cons == 10 && unomConvExists) {

                            // The target is copied into a new UnitOfMeasure rather than added as
                            // is, and its primary key is not carried over; only code, constant,
                            // description, factor and parent key are set.
                            IUnitOfMeasure addUnom = new UnitOfMeasure();
                            addUnom.setCode(tempUnom.getCode());
                            addUnom.setConstant(tempUnom.getConstant());
                            addUnom.setDescription(tempUnom.getDescription());
                            addUnom.setFactor(tempUnom.getFactor());
                            addUnom.setParentKey(tempUnom.getParentKey());
                            list.add(addUnom);

                        }
                    }
                }
                // Every measure gets an entry, empty when nothing qualifies; a repeated code
                // replaces the earlier entry.
                measureMap.put(unom.getCode(), list);
            }

            view.setStockRecordingCodeMap(measureMap);
        } else {
            /*
                     * Only allows to transact against the stock recording measure
                     */
            view.setStockRecordingMeasure(stockRecordingUnit.getDescription());
            view.setDisableStockRecordingMeasure(true);

            Collection measureList = new ArrayList();
            for (Iterator iter = measures.iterator(); iter.hasNext();) {
                IUnitOfMeasure unom = (IUnitOfMeasure) iter.next();
                int cons = unom.getConstant();

                // Only measures sharing the stock recording unit's constant stay selectable once
                // stock exists.
                if (cons == stockRecordingUnit.getConstant()) {
                    measureList.add(unom);
                }
            }

            view.setMeasures(measureList);

            /*
                     * We don't need to transact against multiple unit of measures, rather one stock
                     * recording unit
                     */
            Map noTransactingMap = new HashMap();
            // An empty map replaces any earlier map, so no per-measure conversion choices remain.
            view.setStockRecordingCodeMap(noTransactingMap);
        }
    }

    /**
     * Finds the unit whose code or description equals the given text, ignoring case. Each unit's
     * code is checked before its description, and the first match in iteration order wins. Returns
     * null when nothing matches.
     */
    private IUnitOfMeasure getNewStockRecordingUnit(String stockRecordingMeasure, Collection uomCollection) throws BOException, RemoteException {
        // This local shadows the field, so the lookup never changes the model; the caller assigns
        // the result.
        IUnitOfMeasure stockRecordingUnit;
        if (uomCollection == null || uomCollection.size() < 1) {
            // A null or empty collection falls back to every unit from the service.
            uomCollection = UnitOfMeasureServiceHome.create().findAll();
        }
        if (uomCollection != null && uomCollection.size() > 0) {
            Iterator uomIterator = uomCollection.iterator();
            while (uomIterator.hasNext()) {
                stockRecordingUnit = (IUnitOfMeasure) uomIterator.next();
                if (stockRecordingUnit.getCode() != null && stockRecordingUnit.getCode().equalsIgnoreCase(stockRecordingMeasure)) {
                    log.error("Stock Recording Unit found for - " + stockRecordingMeasure + " - " + stockRecordingUnit.getPrimaryKey());
                    return stockRecordingUnit;
                }
                if (stockRecordingUnit.getDescription() != null && stockRecordingUnit.getDescription().equalsIgnoreCase(stockRecordingMeasure)) {
                    log.error("Stock Recording Unit found for - " + stockRecordingMeasure + " - " + stockRecordingUnit.getPrimaryKey());
                    return stockRecordingUnit;
                }
            }
        }
        log.error("Stock Recording Unit not found for - " + stockRecordingMeasure);
        return null;
    }

    public IUnitOfMeasure getMeasure() {
        return measure;
    }

    public void setMeasure(IUnitOfMeasure measure) {
        this.measure = measure;
    }

    public int getMeasurePackQty() {
        return measurePackQty;
    }

    public void setMeasurePackQty(int measurePackQty) {
        this.measurePackQty = measurePackQty;
    }

    public IUnitOfMeasure getStockRecordingUnit() {
        return stockRecordingUnit;
    }

    public void setStockRecordingUnit(IUnitOfMeasure stockRecordingUnit) {
        this.stockRecordingUnit = stockRecordingUnit;
    }

    public IUnitOfMeasure getOriginalMeasure() {
        return originalMeasure;
    }

    public void setOriginalMeasure(IUnitOfMeasure originalMeasure) {
        this.originalMeasure = originalMeasure;
    }

    public Collection getProductProductLinks() {
        return productProductLinks;
    }

    public void setProductProductLinks(Collection productProductLinks) {
        this.productProductLinks = productProductLinks;
    }
}
