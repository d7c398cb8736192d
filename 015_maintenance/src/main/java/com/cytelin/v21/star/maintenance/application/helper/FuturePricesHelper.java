package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.supplier.SolPuopPriceHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.futureprices.FuturePricesDetailDisplayer;
import com.cytelin.v21.star.maintenance.application.futureprices.FuturePricesFindDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.util.MessageResources;

/**
 * Static helpers that build the future price control display models and look up the unit cost
 * price they show.
 */
public final class FuturePricesHelper {

    private static final ILog log = LogFactory.getLog(FuturePricesHelper.class);

    /**
     * Only static methods, so no instances.
     */
    private FuturePricesHelper() {
    }

    /**
     * A barcode counts as a duplicate if any existing price control line has it, or if it appears
     * on two or more entry lines. A single matching entry line is allowed.
     */
    public static boolean isDuplicateBarcode(String barcode, Collection futurePricesDetailDisplayers, Collection entryLines) {
        boolean bFound = false;

        // CHECK EXISTING PRICE CONTROL barcodes
        FuturePricesDetailDisplayer displayer = null;
        for (Iterator it = futurePricesDetailDisplayers.iterator(); it.hasNext();) {
            displayer = (FuturePricesDetailDisplayer) it.next();
            if (displayer.getBarcode().equals(barcode)) {
                bFound = true;
                break;
            }// end-if
        }// end for

        // CHECK CLIENT SIDE barcodes to Add to detail.
        int entryCount = 0;
        for (Iterator entryLinesIt = entryLines.iterator(); entryLinesIt.hasNext();) {
            EntryLine entryLine = (EntryLine) entryLinesIt.next();
            if (entryLine.getKey().equals(barcode)) {
                entryCount++;
                // The first matching entry line is not a duplicate; a second one is.
                if (entryCount > 1)//found more than once (return true)
                {
                    bFound = true;
                    break;
                }// end-if
            }// end-if 
        }// end for         
        return bFound;
    }

    /**
     * Same rule as isDuplicateBarcode but keyed on SKU: one match among existing lines is enough,
     * while entry lines need two matches.
     */
    public static boolean isDuplicateProduct(String sku, Collection futurePricesDetailDisplayers, Collection entryLines) {
        boolean bFound = false;

        // CHECK EXISTING PRICE CONTROL skus
        FuturePricesDetailDisplayer displayer = null;
        for (Iterator it = futurePricesDetailDisplayers.iterator(); it.hasNext();) {
            displayer = (FuturePricesDetailDisplayer) it.next();
            if (displayer.getProductSku().equals(sku)) {
                bFound = true;
                break;
            }// end-if
        }// end for

        // CHECK CLIENT SIDE skus to Add to detail.
        int entryCount = 0;
        for (Iterator entryLinesIt = entryLines.iterator(); entryLinesIt.hasNext();) {
            EntryLine entryLine = (EntryLine) entryLinesIt.next();
            if (entryLine.getKey().equals(sku)) {
                entryCount++;
                if (entryCount > 1)//found more than once (return true)
                {
                    bFound = true;
                    break;
                }// end-if
            }// end-if 
        }// end for         
        return bFound;
    }

    /**
     * This is a convenience method not requiring an existing retail price to be
     * set.
     */
    public static FuturePricesDetailDisplayer createDetailDisplayer(Date effectiveFromDate, DeprecatedSellingCodeDTO sellingCodeDTO, IOrganisationalUnitBE store, MessageResources messageResources) throws RemoteException, BOException {
        // Passing zero tells the full method to take today's retail price instead of a given one.
        return createDetailDisplayer(effectiveFromDate, sellingCodeDTO, store, Constants.ZERO, messageResources);
    }

    /**
     * Factory method to generate a model up the MVC chain for the view side to
     * use (rendered later on in jsp). With the selling code provided we can
     * work back up to the parent product and then see which its preferred
     * supplier is.
     */
    public static FuturePricesDetailDisplayer createDetailDisplayer(Date effectiveFromDate, DeprecatedSellingCodeDTO sellingCodeDTO, IOrganisationalUnitBE store, BigDecimal retailPrice, MessageResources messageResources) throws RemoteException, BOException {
        FuturePricesDetailDisplayer displayer = new FuturePricesDetailDisplayer();
        IProductService productService = ProductServiceHome.create();

        // set sellingcode info into displayer
        displayer.setBarcode(sellingCodeDTO.getCode());
        displayer.setBarcodeDescription(sellingCodeDTO.getDescription());
        displayer.setSellingCodeID(sellingCodeDTO.getPrimaryKey());
        displayer.setProductCodeID(sellingCodeDTO.getProductKey());

        String packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);
        // A missing pack size is shown as the "application.unknown" message rather than left
        // empty.
        displayer.setSize((packSize == null ? messageResources.getMessage("application.unknown") : packSize));

        // set product info, looked up via the product key
        DeprecatedProductDTO productDTO = productService.findByPrimaryKey(sellingCodeDTO.getProductKey());
        displayer.setProductSku(productDTO.getProductSku());
        BigDecimal vatRate = ProductServiceHome.create().getVatRate(productDTO).getTaxRate();
        displayer.setVatRate(vatRate);

        // get PUOS
        // pack size is at product unit of sale level
        ProductUnitOfSaleDTO puosDTO = ProductUnitOfSaleServiceHome.create().fetchFullPack(productDTO.getPrimaryKey());
        displayer.setPuosID(puosDTO.getPrimaryKey());

        // get retail price today
        PriceDTO priceToday = null;
        // hack to handle selling codes which don't have a PUOS
        if (sellingCodeDTO.getProdUnitOfSaleKey() != null) {
            priceToday = PriceServiceHome.create().getSellingCodeRetailPrice(productDTO.getPrimaryKey(),
                    store, sellingCodeDTO.getProdUnitOfSaleKey(), sellingCodeDTO.getPrimaryKey(),
                    Dates.now());
        } else {
            priceToday = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(),
                    store.getPrimaryKey(), Dates.now(), 3, false);
        }
        // If the selling code lookup found nothing, fall back to the product level price.
        if (priceToday == null) { // still, no go? try without selling code then
            priceToday = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(),
                    store.getPrimaryKey(), Dates.now(), 3, false);
        }

        log.info("priceToday=" + priceToday);
        displayer.setRetailPriceToday(priceToday);

        // set retail price at effective from date (useful if we are copying a control, not creating a new one on the fly)
        if (effectiveFromDate == null) {
            displayer.setRetailPriceAtEffectiveFrom(null);
        } else {
            PriceDTO rp = null;
            if (sellingCodeDTO.getProdUnitOfSaleKey() != null) {
                rp = PriceServiceHome.create().getSellingCodeRetailPrice(productDTO.getPrimaryKey(), store,
                        sellingCodeDTO.getProdUnitOfSaleKey(), sellingCodeDTO.getPrimaryKey(), effectiveFromDate);
            }
            if (rp == null) { // still, no show? try again with a non-selling-code version then
                rp = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(),
                        store.getPrimaryKey(), effectiveFromDate, 3, false);
            }
            displayer.setRetailPriceAtEffectiveFrom(rp);
        }

        // get the preferred supplier info, so we can get cost price later
        Collection supplierDisplayers = SupplierHelper.getAllSuppliersForProductAndOrgu(productDTO.getProductName(), productDTO.getPrimaryKey(), store);
        // These defaults stay if no supplier is marked preferred buy: case size 0, cost zero, VAT
        // not included.
        int caseSize = 0;
        BigDecimal caseCostPrice = Constants.ZERO;
        boolean costPriceIncludesVAT = false;
        if (supplierDisplayers != null) {
            Iterator it = supplierDisplayers.iterator();
            while (it.hasNext()) {
                SupplierDisplayer supplierDisplayer = (SupplierDisplayer) it.next();
                if (supplierDisplayer.getSolPuopLinkDTO().getPreferBuy()) {
                    caseSize = supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty().intValue();
                    caseCostPrice = supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
                    costPriceIncludesVAT = supplierDisplayer.getSolPuopPriceDTO().getTaxIncluded();
                    // The first preferred buy supplier in the collection wins.
                    break;  // assume only one preferred supplier 
                }
            }
        }
        displayer.setCaseSize(caseSize);
        displayer.setCostPriceIncludesVAT(costPriceIncludesVAT);
        displayer.setCaseCostPrice(caseCostPrice);

        // set product info
        displayer.setStatus(productDTO.getProductStatusDescription());

// get costprice info from preferred supplier on product (which determines field update to UNIT cost)
        BigDecimal costPrice = FuturePricesHelper.getUnitCostPrice(effectiveFromDate, caseSize, sellingCodeDTO.getProductKey(), store);
        displayer.setUnitCost(costPrice);

        // set retail price: a zero retail price means today's retail price is used
        if (retailPrice == null || retailPrice.equals(Constants.ZERO) && priceToday == null) {
            return null;
        } else if (retailPrice.equals(Constants.ZERO)) { // this is a non-new price control
            displayer.setRetailPrice(priceToday.getPrice());
        } else {
            displayer.setRetailPrice(retailPrice);
        }

        // A zero retail price gives no margin at all, so the margin field is left unset.
        if (!displayer.getRetailPrice().equals(Constants.ZERO)) {
            String recalculatedMargin = "";
            // The margin is worked out from the case cost and the case size, not from the unit
            // cost.
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(displayer.isCostPriceIncludesVAT(), vatRate, displayer.getRetailPrice(), caseCostPrice, new BigDecimal(displayer.getCaseSize()), new BigDecimal(1));

            recalculatedMargin = (mgn == null ? "" : mgn.toString());
            displayer.setMargin(recalculatedMargin);

        }

        // if a product has a notional margin we want to use that rather than relying on the supplier for margin
        IProduct product = ProductServiceHome.create().findByProductCode(sellingCodeDTO.getProductSku(), store);
        if (product.getMarginInfo().isNotionalMargin()) {
            displayer.setNotionalMargin(true);
            displayer.setMargin(product.getMarginInfo().getNotionalMarginPercent().toString());
        }

        return displayer;
    }

    // this one does the same as above but for products
    public static FuturePricesDetailDisplayer createDetailDisplayer(Date effectiveFromDate, DeprecatedProductDTO productDTO, IOrganisationalUnitBE storeOrgu, MessageResources messageResources) throws RemoteException, BOException {
        // Passing zero tells the full method to take today's retail price instead of a given one.
        return createDetailDisplayer(effectiveFromDate, productDTO, storeOrgu, Constants.ZERO, messageResources);
    }

    /**
     * Factory method to generate a model up the MVC chain for the view side to
     * use (rendered later on in jsp). With the product provided we can see
     * which its preferred supplier is.
     */
    public static FuturePricesDetailDisplayer createDetailDisplayer(Date effectiveFromDate, DeprecatedProductDTO productDTO, IOrganisationalUnitBE store, BigDecimal retailPrice, MessageResources messageResources) throws RemoteException, BOException {
        FuturePricesDetailDisplayer displayer = new FuturePricesDetailDisplayer();

        // fake the barcode as applicable
        displayer.setBarcode("");
        displayer.setBarcodeDescription(productDTO.getProductName());
        displayer.setSellingCodeID(null);
        displayer.setProductCodeID(productDTO.getPrimaryKey());

        String packSize = ProductServiceHome.create().getPackSize(productDTO);
        displayer.setSize((packSize == null ? messageResources.getMessage("application.unknown") : packSize));

        // set product info
        displayer.setProductSku(productDTO.getProductSku());

        BigDecimal vatRate = ProductServiceHome.create().getVatRate(productDTO).getTaxRate();
        displayer.setVatRate(vatRate);

        // get PUOS
        // pack size is at product unit of sale level
        ProductUnitOfSaleDTO puosDTO = ProductUnitOfSaleServiceHome.create().fetchFullPack(productDTO.getPrimaryKey());
        displayer.setPuosID(puosDTO.getPrimaryKey());

        // get retail price today        
        PriceDTO priceToday = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(),
                store.getPrimaryKey(), Dates.now(), 3, false);
        log.info("priceToday=" + priceToday);
        displayer.setRetailPriceToday(priceToday);

        // set retail price at effective from date (useful if we are copying a control, not creating a new one on the fly)
        if (effectiveFromDate == null) {
            displayer.setRetailPriceAtEffectiveFrom(null);
        } else {
            PriceDTO rp = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(),
                    store.getPrimaryKey(), effectiveFromDate, 3, false);
            displayer.setRetailPriceAtEffectiveFrom(rp);
        }

        // get the preferred supplier info, so we can get cost price later
        Collection supplierDisplayers = SupplierHelper.getAllSuppliersForProductAndOrgu(productDTO.getProductName(), productDTO.getPrimaryKey(), store);
        // These defaults stay if no supplier is marked preferred buy: case size 0, cost zero, VAT
        // not included.
        int caseSize = 0;
        BigDecimal caseCostPrice = Constants.ZERO;
        boolean costPriceIncludesVAT = false;
        if (supplierDisplayers != null) {
            Iterator it = supplierDisplayers.iterator();
            while (it.hasNext()) {
                SupplierDisplayer supplierDisplayer = (SupplierDisplayer) it.next();
                if (supplierDisplayer.getSolPuopLinkDTO().getPreferBuy()) {
                    caseSize = supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty().intValue();
                    caseCostPrice = supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
                    costPriceIncludesVAT = supplierDisplayer.getSolPuopPriceDTO().getTaxIncluded();
                    // The first preferred buy supplier in the collection wins.
                    break;  // assume only one preferred supplier 
                }
            }
        }
        displayer.setCaseSize(caseSize);
        displayer.setCostPriceIncludesVAT(costPriceIncludesVAT);
        displayer.setCaseCostPrice(caseCostPrice);

        // set product info
        displayer.setStatus(productDTO.getProductStatusDescription());

        // get costprice info from preferred supplier on product (which determines field update to UNIT cost)
        BigDecimal costPrice = FuturePricesHelper.getUnitCostPrice(effectiveFromDate, caseSize, productDTO.getPrimaryKey(), store);
        displayer.setUnitCost(costPrice);

        // Zero means use today's price; if there is none, zero is kept as the retail price.
        if (retailPrice.equals(Constants.ZERO) && priceToday != null) { // this is a non-new price control
            displayer.setRetailPrice(priceToday.getPrice());
        } else {
            displayer.setRetailPrice(retailPrice);
        }

        if (!displayer.getRetailPrice().equals(Constants.ZERO)) {
            String recalculatedMargin = "";
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(displayer.isCostPriceIncludesVAT(), vatRate, displayer.getRetailPrice(), caseCostPrice, new BigDecimal(displayer.getCaseSize()), new BigDecimal(1));

            recalculatedMargin = (mgn == null ? "" : mgn.toString());
            displayer.setMargin(recalculatedMargin);

        }

        // if a product has a notional margin we want to use that rather than relying on the supplier for margin
        IProduct product = ProductServiceHome.create().findByProductCode(productDTO.getProductSku(), store);
        // This must run after the calculated margin, because it overwrites it.
        if (product.getMarginInfo().isNotionalMargin()) {
            displayer.setNotionalMargin(true);
            displayer.setMargin(product.getMarginInfo().getNotionalMarginPercent().toString());
        }

        return displayer;
    }

    /**
     * Convert a list of dtos down to a list of displayers (so we can use the
     * list in the list table util classes)
     */
    public static Collection createFindDisplayers(Collection priceControlDTOs) {
        // A null input gives an empty list, never null.
        Collection displayers = new ArrayList();
        if (priceControlDTOs != null) {
            Iterator it = priceControlDTOs.iterator();
            while (it.hasNext()) {
                PriceControlDTO dto = (PriceControlDTO) it.next();
                FuturePricesFindDisplayer displayer = new FuturePricesFindDisplayer();
                displayer.setBatchDescription(dto.getBatchNo());
                displayer.setDateCreated(dto.getCreateDate());
                displayer.setPconPK(dto.getPrimaryKey());
                displayer.setEffectiveFromDate(dto.getEffectiveFromDate());
                displayer.setEffectiveToDate(dto.getEffectiveToDate());
                displayers.add(displayer);
            }
        }
        return displayers;
    }

    public static BigDecimal getUnitCostPrice(Date date, int caseSize, PrimaryKey productPK, IOrganisationalUnitBE store) throws RemoteException, BOException {
        // The company key is taken from the store's company, so the store must have one.
        return FuturePricesHelper.getUnitCostPrice(date, caseSize, productPK, store.getPrimaryKey(), store.getCompany().getPrimaryKey());
    }

    /**
     * Obtains the Unit Cost Price from the main (preferred)
     * supplier/supplier(s) as they should appear on the next cost price change
     * (i.e., the cost price as at the effective date, if we are creating
     * futures prices.)
     *
     * @return the converted cost price per unit
     */
    public static BigDecimal getUnitCostPrice(Date date, int caseSize, PrimaryKey productPK, PrimaryKey storeOrguPK, PrimaryKey companyOrguPK) throws RemoteException, BOException {
        BigDecimal costPrice = Constants.ZERO;

        // get preferred supplier.
        Collection suppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(null, productPK, storeOrguPK, companyOrguPK);
        for (Iterator itSuppliers = suppliers.iterator(); itSuppliers.hasNext();) {
            SupplierDisplayer supplierDisplayer = (SupplierDisplayer) itSuppliers.next();
            // Only the first main supplier is used; the others are skipped.
            if (!supplierDisplayer.isMainSupplier()) {
                continue;                 // skip backup suppliers 
            }

            SolPuopLinkDTO solPuopLinkDTO = supplierDisplayer.getSolPuopLinkDTO();

            // get the current solPuopPrice from the list of prices for the preferred SolPuop Link
            SolPuopPriceDTO solPuopPriceDTO = null;
            // With no date, the current cost price is used; otherwise the price in force on that
            // date.
            if (date == null) {
                solPuopPriceDTO = SolPuopPriceHome.create().getCurrentPrice(solPuopLinkDTO);
            } else {
                solPuopPriceDTO = SolPuopPriceHome.create().getCurrentPrice(solPuopLinkDTO, date);
            }
            costPrice = solPuopPriceDTO.getCostPrice();
            break;
        }

        // at this point, the costPrice variable holds the correct cost price from the preferred supplier
        // so we convert case costprice into unit costprice 
        double unitCostPrice = 0;
        if (caseSize > 0) {
            // The division is done in double, and new BigDecimal(double) keeps the full binary
            // expansion. Case cost 12 with case size 6 gives exactly 2. Case cost 10 with case
            // size 3 gives 3.333... with many digits.
            unitCostPrice = costPrice.doubleValue() / caseSize;
        } else {
            log.error("Case size is zero for some reason - returning zero cost price");
        }
        return new BigDecimal(unitCostPrice);
    }

    /**
     * Helper method to pad barcodes with leading zeros so they conform to 13
     * digits.
     */
    public static String padBarcode(String barcode) {
        // Shorter codes get leading zeros, so "12345" becomes "0000000012345". Codes of 13 or more
        // characters come back unchanged, and null stays null.
        return StringUtils.leftPad(barcode, 13, "0");
    }
}
