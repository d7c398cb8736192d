/*
 * Builds and maintains the purchase-order screens. It turns products, supplier purchase-unit
 * prices and saved order lines into displayer objects, and recalculates line and header totals
 * through the price services. It writes edited displayers back onto the purchase order as updated,
 * reactivated, new or status-62207 lines. It also handles PDT text files: listing them from a
 * directory, parsing their fixed-layout lines into product displayers, and renaming used files
 * with a suffix. Delivery and transmission date helpers turn service exceptions into Struts errors
 * and request attributes. The class keeps no state of its own beyond the logger; working data
 * lives in the displayer collections, the OrderView and the "invalidPdtLines" TEMP session entry
 * that callers pass in or read.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.order.InvalidTransmissionDateException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.PuopPrice;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.InvalidDeliveryDateException;
import com.cytelin.v21.star.domain.supplier.SolPuopLink;
import com.cytelin.v21.star.domain.supplier.SupplierProduct;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.order.OrderView;
import com.cytelin.v21.star.maintenance.application.order.PdtFileDisplayer;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderHeaderDisplayer;
import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderLineDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductOrguLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.suggestedorder.StockProfileServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISuppOrguLinkService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.taxlegvariance.TaxLegVarianceServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.pdt.PDTRead;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.readonly.ProductReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

/**
 * Holds only static methods; the private constructor below stops instances from being created, and
 * the logger is the only static state.
 */
public final class OrderHelper
{

    private OrderHelper()
    {
    }

    private static ILog log = LogFactory.getLog(OrderHelper.class);
    /**
     * Numeric validation outcomes offered to callers; 102 stands for the 100 and 101 conditions
     * occurring together, and 103 for a product that passed.
     */
    public static final int INVALID_QUANTITY = 100;
    public static final int DUPLICATE_PRODUCT_CODE = 101;
    public static final int INVALID_QUANTITY_AND_DUPLICATE_PRODUCT_CODE = 102;
    public static final int VALID_PRODUCT = 103;

    /**
     * Suffix appended by markFileAsProcessed and tested by isFileProcessed, which upper-cases the
     * name first; for example ORD1.TXT is renamed to ORD1.TXT-PROCESSED.
     */
    public static final String PROCESSED = "-PROCESSED";

    //-----------------------------------------------------------------------------
    //  Create Purchase Order Line Methods
    //-----------------------------------------------------------------------------
    public static void createPurchaseOrderLine(OrganisationalUnitDTO storeOu, IPurchaseOrder purchaseOrder, IProduct product,
                                               ApplicationUserDTO user, PurchaseOrderLineDisplayer displayer) throws BOException,
        RemoteException
    {
        // Saves a new order line from a screen displayer. The displayer's gross cost and quantity
        // strings go straight into new BigDecimal, so blank or non-numeric text throws
        // NumberFormatException here instead of being stored as zero; callers must run the
        // displayer through the cost calculators first.
        int lineNumber = displayer.getLineNumber();
        BigDecimal orderLineValue = new BigDecimal(displayer.getOrderLineGrossCost());
        BigDecimal orderQuantity = new BigDecimal(displayer.getQuantity());
        BigDecimal pricePerUnitOfMeasure = null;
        // A wholesale cost of exactly the text "0" switches to the selected case-size cost price.
        // This is a string comparison, so "0.00" is used as a real price. The wholesale cost must
        // be non-null because equals is called on it.
        if (!displayer.getWholesaleCost().equals("0"))
        {
            pricePerUnitOfMeasure = new BigDecimal(displayer.getWholesaleCost());
        }
        else
        {
            String selectedCostPrice = displayer.getSelectedCostPrice();
            pricePerUnitOfMeasure = new BigDecimal(selectedCostPrice);
        }

        // The tax leg variance key and pack size are taken from the displayer as they stand; a
        // null variance key is passed through to the service unchanged.
        PrimaryKey txlvPk = displayer.getTxlvId();
        String packSize = displayer.getPackSize();

        // Only the store-level supplier link is looked up here, with no company fallback. Its key
        // is dereferenced on the next call, so the supplier must be linked to this store.
        SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(purchaseOrder.getSupplier().getPrimaryKey(),
                                                                                                 storeOu.getPrimaryKey());
        /**
         * Search the SolPuopLink using the product ID
         */
        RecordBlock rb = new SolPuopLink().findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), product.getPrimaryKey(), 1, -1);

        // A match is searched only when there is more than one purchase-unit link; with a single
        // link the displayer keeps the supplier product code it already holds. The loop stops at
        // the link whose outer unit, inner unit and contents quantity all equal the ordered case
        // size. If none matches, solPuopLinkDTO still holds the last link read, and that link's
        // code is copied into the displayer.
        if (rb.getRecords() != null && rb.getRecords().size() > 1)
        {

            Iterator j = rb.getRecords().iterator();
            SolPuopLinkDTO solPuopLinkDTO = null;
            while (j.hasNext())
            {
                solPuopLinkDTO = (SolPuopLinkDTO) j.next();

                // The ordered case size and both of its units must be non-null here.
                // BigDecimal.equals on the contents quantity also compares scale, so 12 does not
                // match 12.00.
                if ((solPuopLinkDTO.getUnomIdCaseSize()).equals(displayer.getOrderedCaseSize().getOuterUnitOfMeasure().getPrimaryKey())
                    && (solPuopLinkDTO.getUnomIdContents()).equals(displayer.getOrderedCaseSize().getInnerUnitOfMeasure()
                                                                            .getPrimaryKey())
                    && solPuopLinkDTO.getProdUnitOfPurchQty().equals(displayer.getOrderedCaseSize().getContents()))
                {
                    break;
                }
            }

            // found the search solpuopdto.
            if (solPuopLinkDTO != null)
            {
                // set in displayer
                displayer.setSupplierProductCode(solPuopLinkDTO.getSupplierProductCode());
            }
        }

        // Read back after the search so that the matched code, or the code the displayer already
        // held, is the one saved on the line.
        String supplierProductCode = displayer.getSupplierProductCode();

        // The ordered case size is split into outer unit, contents quantity and inner unit for the
        // purchase header service, which creates and attaches the line.
        PurchaseHeaderServiceHome.create().createPurchaseOrderLine(purchaseOrder, lineNumber, product, orderQuantity,
                                                                   displayer.getOrderedCaseSize().getOuterUnitOfMeasure(),
                                                                   displayer.getOrderedCaseSize().getContents(),
                                                                   displayer.getOrderedCaseSize().getInnerUnitOfMeasure(), storeOu,
                                                                   txlvPk, orderLineValue, pricePerUnitOfMeasure, user, packSize,
                                                                   supplierProductCode);
    }

    /**
     * Retrieve CaseSize Price
     * 
     * @param puopsPrices
     * @param unitContainer
     * @return
     * @throws BOException
     */
    public static CaseSizePrice getCaseSizePrice(Collection puopsPrices, UnitContainer unitContainer) throws BOException
    {
        // Picks one price out of a product's purchase-unit prices. Each PuopPrice is turned into a
        // CaseSizePrice whose cost is rounded half-up to two places (3.145 becomes 3.15) and which
        // keeps the tax-included and preferred-buy flags. Every element must carry a price DTO,
        // since its cost is read without a null check.
        CaseSizePrice caseSizePrice = null;
        CaseSizePrice defaultCaseSizePrice = null;

        // Null or empty input is logged and returns null. Callers that go on to read the result
        // need at least one price.
        if ((puopsPrices != null) && (puopsPrices.size() > 0))
        {
            Iterator puopsPricesIt = puopsPrices.iterator();

            // For each available unit container at this store.
            while (puopsPricesIt.hasNext())
            {

                PuopPrice pp = (PuopPrice) puopsPricesIt.next();
                caseSizePrice = new CaseSizePrice(pp.getSolPuopLinkDTO().getUnomIdCaseSize(), pp.getSolPuopLinkDTO()
                                                                                                 .getProdUnitOfPurchQty().toString(), pp
                    .getSolPuopLinkDTO().getUnomIdContents(), pp.getSolPuopLinkDTO().getUnomCaseSizeCode(), pp.getSolPuopPriceDTO()
                                                                                                               .getCostPrice().setScale(
                                                                                                                                       2,
                                                                                                                                       BigDecimal.ROUND_HALF_UP)
                    .toString(), pp.getSolPuopPriceDTO().getTaxIncluded(), pp.getSolPuopLinkDTO().getPreferBuy());

                // A price that matches the requested unit container is chosen, and a later match
                // replaces an earlier one, so the last matching price wins.
                if (UnitsHelper.isSameUnitContainer(unitContainer, caseSizePrice))
                {
                    defaultCaseSizePrice = caseSizePrice;
                }

                // no unit container given: take the first price
                if (unitContainer == null && defaultCaseSizePrice == null)
                {
                    // With no container requested, the first price becomes the default; later
                    // steps in the same loop may still replace it.
                    defaultCaseSizePrice = caseSizePrice;

                }

                // if unitContainer is null and the prices found from preferbuy then
                // it should be set in the unit. For displaying the corresponding unitkey.
                if (unitContainer == null && caseSizePrice.isDefaultPurchaseUOM())
                {
                    // A preferred-buy price overrides the first-price choice when no container is
                    // requested. With two preferred prices the later one is kept, because each one
                    // reassigns the default.
                    defaultCaseSizePrice = caseSizePrice;

                }

                // nothing matched: fall back to the last price
                if (!puopsPricesIt.hasNext() && defaultCaseSizePrice == null)
                {
                    // This runs only on the final element. For example, with prices A, B and C and
                    // a requested container that matches none of them, C is returned.
                    defaultCaseSizePrice = caseSizePrice;
                }

            }
            return defaultCaseSizePrice;
        }
        else
        {
            log.error("No Prices found for Product");
            return null;
        }

    }

    /**
     * Creates and returns an order line from a product and a quantity, without a screen displayer.
     * The case size is chosen by getCaseSizePrice, the gross value is computed from it, and the
     * supplier product code is read from the matching purchase-unit link. puopsPrices must hold at
     * least one price, because the chosen case size is dereferenced without a null check.
     */
    public static IPurchaseOrderLine createPurchaseOrderLine(OrganisationalUnitDTO storeOu, IPurchaseOrder purchaseOrder,
                                                             IProduct product, ApplicationUserDTO user, BigDecimal quantity,
                                                             Collection puopsPrices, UnitContainer unitContainer, int lineNumber)
        throws BOException, RemoteException
    {

        CaseSizePrice defaultCaseSizePrice = getCaseSizePrice(puopsPrices, unitContainer);
        // The gross value uses the chosen price, the quantity and the product's display tax rate,
        // and passes the price's own tax-included flag to PriceHome.
        BigDecimal orderLineValue = new BigDecimal(calculateLineGrossTotal(defaultCaseSizePrice, quantity.toString(), product
            .getTaxDetails().getDisplayTaxRate()));

        BigDecimal orderQuantity = quantity;
        BigDecimal wholesaleCost = null;

        // The product's tax group must be non-null here, because its variance key is read below
        // without a check.
        ITaxGroup taxGroup = product.getTaxDetails().getTaxRate();
        BigDecimal pricePerUnitOfMeasure = null;

        // Wholesale cost will only set when there's 1 price.
        if (puopsPrices.size() == 1)
        {
            Object[] o = puopsPrices.toArray();
            PuopPrice pp = (PuopPrice) o[0];
            if (null != pp.getSolPuopPriceDTO())
            {
                wholesaleCost = pp.getSolPuopPriceDTO().getCostPrice();
            }
        }

        // The unrounded single cost is preferred. Otherwise the chosen case size's price string is
        // used, which getCaseSizePrice has already rounded to two places, e.g. a cost of 4.567 is
        // stored as 4.57.
        if (wholesaleCost != null)
        {
            pricePerUnitOfMeasure = wholesaleCost;
        }
        else
        {
            pricePerUnitOfMeasure = new BigDecimal(defaultCaseSizePrice.getPrice());
        }

        PrimaryKey txlvPk = taxGroup.getVarianceId();
        String packSize = product.getPackSize();

        // Same store-level supplier-link lookup as the displayer-based variant; the link must
        // exist because its key scopes the search.
        SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(purchaseOrder.getSupplier().getPrimaryKey(),
                                                                                                 storeOu.getPrimaryKey());
        /**
         * Search the SolPuopLink using the product ID
         */
        RecordBlock rb = new SolPuopLink().findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), product.getPrimaryKey(), 1, -1);

        // Stays empty when the supplier has zero links or one link for the product, so a single
        // link adds no code on this path.
        String supplierProductCode = "";

        // find the supplier product code of the link matching the selected case size price
        // and not carrying the obsolete unit of purchase status
        if (rb.getRecords() != null && rb.getRecords().size() > 1)
        {

            Iterator j = rb.getRecords().iterator();
            SolPuopLinkDTO solPuopLinkDTO = null;
            while (j.hasNext())
            {
                solPuopLinkDTO = (SolPuopLinkDTO) j.next();
                // The store entity and the validation code found by constants 777 and 77702 are
                // fetched for each link. A null validation code leaves every link eligible;
                // otherwise a link whose status equals that code is passed over.
                IOrganisationalUnitBE orgBE = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOu.getPrimaryKey());
                IValidationCode valcCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(777, orgBE, 77702);

                // A link is chosen when its outer unit, inner unit and contents quantity equal the
                // chosen case size and its status passes the check above. If none qualifies, the
                // last link read still supplies the code.
                if ((solPuopLinkDTO.getUnomIdCaseSize()).equals(defaultCaseSizePrice.getOuterUnitOfMeasure().getPrimaryKey())
                    && (solPuopLinkDTO.getUnomIdContents()).equals(defaultCaseSizePrice.getInnerUnitOfMeasure().getPrimaryKey())
                    && solPuopLinkDTO.getProdUnitOfPurchQty().equals(defaultCaseSizePrice.getContents())
                    && (valcCode == null || !solPuopLinkDTO.getStatus().equals(valcCode.getPrimaryKey())))
                {
                    break;
                }
            }

            // found the search solpuopdto.
            if (solPuopLinkDTO != null)
            {
                supplierProductCode = solPuopLinkDTO.getSupplierProductCode();
            }
        }

        // The chosen case size fills the line's units and contents; the returned line lets callers
        // go on working with it.
        IPurchaseOrderLine purchaseOrderLine = PurchaseHeaderServiceHome.create()
                                                                        .createPurchaseOrderLine(purchaseOrder, lineNumber, product,
                                                                                                 orderQuantity,
                                                                                                 defaultCaseSizePrice
                                                                                                     .getOuterUnitOfMeasure(),
                                                                                                 defaultCaseSizePrice.getContents(),
                                                                                                 defaultCaseSizePrice
                                                                                                     .getInnerUnitOfMeasure(), storeOu,
                                                                                                 txlvPk, orderLineValue,
                                                                                                 pricePerUnitOfMeasure, user, packSize,
                                                                                                 supplierProductCode);

        return purchaseOrderLine;
    }

    //-----------------------------------------------------------------------------
    // Create Product Displayer Methods
    //-----------------------------------------------------------------------------

    /**
     * Creates ProductDisplayer
     * 
     * @param productDTO
     * @param store
     * @return
     */
    public static ProductDisplayer createProductDisplayer(DeprecatedProductDTO productDTO, IOrganisationalUnitBE store) throws BOException,
        RemoteException
    {
        // Store-entity variant: resolves the store key and its company's key, then delegates to
        // the key-based overload.
        return createProductDisplayer(productDTO, store.getPrimaryKey(), store.getCompany().getPrimaryKey());
    }

    /**
     * Creates ProductDisplayer
     * 
     * @param productDTO
     * @param storeOu
     * @param companyOu
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static ProductDisplayer createProductDisplayer(DeprecatedProductDTO productDTO, PrimaryKey storeOu, PrimaryKey companyOu)
        throws BOException, RemoteException
    {
        // Maps the deprecated DTO's name, SKU, status description, case-size unit and key onto the
        // shared private builder.
        return createProductDisplayer(productDTO.getProductName(), productDTO.getProductSku(),
                                      productDTO.getProductStatusDescription(), productDTO.getUnomCaseSize(), productDTO.getPrimaryKey(),
                                      storeOu, companyOu);
    }

    /**
     * Creates ProductDisplayer
     * 
     * @param productDTO
     * @param store
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static ProductDisplayer createProductDisplayer(ProductReadOnlyDTO productDTO, IOrganisationalUnitBE store) throws BOException,
        RemoteException
    {
        // Read-only DTO variant for a store entity; resolves store and company keys as the
        // deprecated-DTO variant does.
        return createProductDisplayer(productDTO, store.getPrimaryKey(), store.getCompany().getPrimaryKey());
    }

    /**
     * Creates ProductDisplayer
     * 
     * 
     * @param productDTO
     * @param storeId
     * @param companyId
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static ProductDisplayer createProductDisplayer(ProductReadOnlyDTO productDTO, PrimaryKey storeId, PrimaryKey companyId)
        throws BOException, RemoteException
    {
        // The read-only DTO's getLength() value is wrapped in a SimplePrimaryKey and passed as the
        // case-size key, alongside its name, SKU and status.
        return createProductDisplayer(productDTO.getName(), productDTO.getSku(), productDTO.getStatus(), new SimplePrimaryKey(productDTO
            .getLength()), productDTO.getPrimaryKey(), storeId, companyId);
    }

    /**
     * Creates ProductDisplayer
     * 
     * 
     * @param productName
     * @param productSku
     * @param productStatusDesc
     * @param unomCaseSize
     * @param productKey
     * @param storeKey
     * @param companyKey
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    private static ProductDisplayer createProductDisplayer(String productName, String productSku, String productStatusDesc,
                                                           PrimaryKey unomCaseSize, PrimaryKey productKey, PrimaryKey storeKey,
                                                           PrimaryKey companyKey) throws BOException, RemoteException
    {
        // Shared builder behind every createProductDisplayer overload. It sets quantity "0", the
        // handling value from the product's store or company link, the available unit containers
        // with the default purchasing one selected, the pack size when it is not blank, and the
        // configured maximum quantity field size.
        ProductDisplayer productDisplayer = new ProductDisplayer();

        // A null case-size key leaves whatever default the new displayer carries.
        if (unomCaseSize != null)
        {
            productDisplayer.setCaseSizeKey(unomCaseSize);
        }

        // try getting product Orgu link for at store level
        IProductOrguLinkService prodOrguLinkService = ProductOrguLinkServiceHome.create();
        ProductOrguLinkDTO prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(productKey, storeKey);

        // The store-level product link takes precedence; the company level is asked only when the
        // store has none.
        if (prodOrguLink == null)
        {
            // if product orgu link cannot be found at store level then search at company level
            prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(productKey, companyKey);
        }

        // Handling stays 0 when neither level has a link for the product.
        int prodHandling = 0;

        if (prodOrguLink != null)
        {
            prodHandling = prodOrguLink.getProdOrguHandling();
        }

        productDisplayer.setProdHandling(prodHandling);
        productDisplayer.setName(productName);
        productDisplayer.setQuantity("0");
        productDisplayer.setSku(productSku);
        productDisplayer.setStatus(productStatusDesc);

        // create the list of unit containers
        productDisplayer.setUnitContainer(UnitsHelper.getAllAvailableUnits(productKey, storeKey, companyKey));

        // set the selected unit container to be the default purchasing unit
        productDisplayer.setSelectedUnitContainer(UnitsHelper.getDefaultPurchasingUnitContainer(productDisplayer.getUnitContainer()));

        // get product metric for current product
        String packSize = ProductMetricServiceHome.create().getPackSize(productKey, null);

        // if pack size exists then add it
        if ((packSize != null) && (packSize.trim().length() > 0))
        {
            productDisplayer.setPackSize(packSize);
        }

        try
        {
            // Read from configuration on every call. A ConfigException is rethrown as BOException,
            // so the whole build fails rather than returning a displayer without the limit.
            productDisplayer.setMaxQtyFieldSize(ConfigManager.getInstance().getConfiguration().getString(
                                                                                                         "application.ordering.qtyFieldMaxSize"));
        }
        catch (ConfigException e)
        {
            throw new BOException("Could not obtain configuration to set MAX_QTY_FIELD_SIZE!");
        }

        return productDisplayer;
    }

    //-----------------------------------------------------------------------------
    //
    // Purchase Order Helper Methods
    //
    //-----------------------------------------------------------------------------

    public static boolean duplicateProduct(Collection c, String productSku)
    {
        // Returns true if any element's SKU equals productSku exactly, case-sensitive and
        // untrimmed. Elements may be PurchaseOrderLineDisplayer or ProductDisplayer; any other
        // type throws ClassCastException from the fallback cast. A null collection counts as
        // having no duplicate.
        boolean duplicateFound = false;

        if (c == null)
        {
            return duplicateFound;
        }

        Iterator i = c.iterator();
        String sku = "";
        Object o = null;

        while (i.hasNext())
        {
            o = i.next();

            // The element type is decided by trying the order-line cast first; the caught
            // ClassCastException sends ProductDisplayer elements to getSku().
            try
            {
                PurchaseOrderLineDisplayer purchaseOrderLineDisplayer = (PurchaseOrderLineDisplayer) o;
                sku = purchaseOrderLineDisplayer.getProductCode();
            }
            catch (ClassCastException e)
            {
                ProductDisplayer productDisplayer = (ProductDisplayer) o;
                sku = productDisplayer.getSku();
            }

            // productSku must be non-null. A null SKU read from an element simply does not match.
            if (productSku.equals(sku))
            {
                duplicateFound = true;

                break;
            }
        }

        return duplicateFound;
    }

    /**
     * Helper method which calculates the gross cost of a given PurchaseOrderLineDisplayer. NOTE: THE VAT PERCENTAGE SHOULD ALREADY HAVE BEEN
     * SET IN THE PURCHASE ORDER LINE DISPLAYER.
     * 
     * @param purchaseOrderLineDisplayer DisplayObject (fpo)
     * @return Gross value of Line
     */
    public static BigDecimal calculateLineGrossTotal(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer) throws BOException,
        RemoteException
    {
        // A null or empty price, VAT or quantity each defaults to "0", so a blank line gives
        // PriceHome's result for zero inputs. Non-numeric text still throws NumberFormatException,
        // which updatePurchaseOrderLineDisplayerQuantity catches to flag the line.
        String price;

        if (purchaseOrderLineDisplayer.getSelectedCostPrice() != null && purchaseOrderLineDisplayer.getSelectedCostPrice().length() != 0)
        {
            price = purchaseOrderLineDisplayer.getSelectedCostPrice();
        }
        else
        {
            price = "0";
        }

        String vat;

        if (purchaseOrderLineDisplayer.getVat() != null && purchaseOrderLineDisplayer.getVat().length() != 0)
        {
            vat = purchaseOrderLineDisplayer.getVat();
        }
        else
        {
            vat = "0";
        }

        String qty;

        if (purchaseOrderLineDisplayer.getQuantity() != null && purchaseOrderLineDisplayer.getQuantity().length() != 0)
        {
            qty = purchaseOrderLineDisplayer.getQuantity();
        }
        else
        {
            qty = "0";
        }

        // The includes-VAT flag tells PriceHome whether the selected cost price already carries
        // tax, so the same price and rate can give different gross totals.
        return PriceHome.create().calculateLineGrossTotal(new BigDecimal(price), new BigDecimal(vat), new BigDecimal(qty),
                                                          purchaseOrderLineDisplayer.isSelectedCostPriceIncludesVat());
    }

    /**
     * 
     * @param purchaseOrderLineDisplayer
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static BigDecimal calculateLineItemNet(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer) throws BOException, RemoteException
    {
        // Returns a unit net price, not a line total. The quantity is not read; only price, VAT
        // and the includes-VAT flag go to calculateNetPrice. Blanks default to "0" as in the gross
        // variant.
        String price;

        if (purchaseOrderLineDisplayer.getSelectedCostPrice() != null && purchaseOrderLineDisplayer.getSelectedCostPrice().length() != 0)
        {
            price = purchaseOrderLineDisplayer.getSelectedCostPrice();
        }
        else
        {
            price = "0";
        }

        String vat;

        if (purchaseOrderLineDisplayer.getVat() != null && purchaseOrderLineDisplayer.getVat().length() != 0)
        {
            vat = purchaseOrderLineDisplayer.getVat();
        }
        else
        {
            vat = "0";
        }

        return PriceHome.create().calculateNetPrice(new BigDecimal(price), new BigDecimal(vat),
                                                    purchaseOrderLineDisplayer.isSelectedCostPriceIncludesVat());
    }

    /**
     * Helper that sorts through an Collection of OrderLineDisplayers and returns one matching the specified given sku.
     * 
     * @param olds Collection
     * @param sku String
     * @return PurchaseOrderLineDisplayer
     */
    public static PurchaseOrderLineDisplayer getOrderLineDisplayer(Collection olds, String sku)
    {
        // Linear scan comparing trimmed product codes case-sensitively; returns the first match,
        // or null when none matches. sku, every element's product code and the collection itself
        // must be non-null, and every element must be a PurchaseOrderLineDisplayer.
        PurchaseOrderLineDisplayer purchaseOrderLineDisplayer = null;

        Iterator i = olds.iterator();

        while (i.hasNext())
        {
            purchaseOrderLineDisplayer = (PurchaseOrderLineDisplayer) i.next();

            if (purchaseOrderLineDisplayer.getProductCode().trim().equals(sku.trim()))
            {
                return purchaseOrderLineDisplayer;
            }
        }

        return null;
    }

    /**
     * Helper method which creates a PurchaseOrderLineDisplayer for the given product and supplier.
     * 
     * @param pageSize int - The number of lines per page.
     * @param mainSupplier
     * @param supplierDTO - Typically a handling supplier
     * @param product
     * @param storeOu
     * @param companyOu
     * @param puopsPrices
     * @param quantity
     * @param unitContainer
     * @param messageResources
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static PurchaseOrderLineDisplayer createPurchaseOrderLineDisplayer(int pageSize, boolean mainSupplier, SupplierDTO supplierDTO,
                                                                              IProduct product, PrimaryKey storeOu,
                                                                              PrimaryKey companyOu, Collection puopsPrices,
                                                                              String quantity, UnitContainer unitContainer,
                                                                              MessageResources messageResources) throws BOException,
        RemoteException
	{
		// Builds a new order-line displayer for one product and supplier. It takes the default
		// case size and price from the purchase-unit prices, supplier code, minimum quantity and
		// order multiple from the supplier's links, retail price, VAT, wholesale cost, quantity,
		// costs and margin. The supplier link is looked up at store level first, then at company
		// level, and one of them must exist because its key drives the link search.
		ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();
		SuppOrguLinkDTO suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(
				supplierDTO.getPrimaryKey(), storeOu);
		PurchaseOrderLineDisplayer displayer = new PurchaseOrderLineDisplayer();
		ISolPuopLink solPuopLink = new SolPuopLink();
		// get the default case size price
		CaseSizePrice defaultCaseSizePrice = getCaseSizePrice(puopsPrices,
				unitContainer);

		// Records whether this supplier is the product's main supplier.
		displayer.setMainSupplier(mainSupplier);

		if (suppOrguLinkDTO == null)
		{
			// try get it for company orgu
			suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(
					supplierDTO.getPrimaryKey(), companyOu);
		}

		// Without prices getCaseSizePrice returns null, and the ordered case size, selected cost
		// price and tax flag keep the displayer's defaults.
		if (defaultCaseSizePrice != null)
		{
			displayer.setOrderedCaseSize(defaultCaseSizePrice);
			displayer.setSelectedCostPrice(defaultCaseSizePrice.getPrice());
			displayer.setSelectedCostPriceIncludesVat(defaultCaseSizePrice.isTaxIncluded());
			displayer.setOrderedCaseSize(defaultCaseSizePrice);
		}

		// Product identity fields come from the product entity: its code becomes the product code
		// that later SKU matches use.
		displayer.setProduct(product);
		displayer.setProductCode(product.getCode());
		displayer.setProductDesc(product.getName());
		displayer.setPageSize(pageSize);

		// add pack size
		String packSize = product.getPackSize();
		// A missing pack size is shown as the localised "application.unknown" message, so
		// messageResources must be non-null in that case.
		displayer
				.setPackSize(packSize == null ? messageResources
						.getMessage("application.unknown") : packSize);

        /**
         * Search the SolPuopLink using the product ID
         */
        RecordBlock rb = solPuopLink.findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), product.getPrimaryKey(), 1, -1);
        // The loop runs over every link but sets the supplier product code only when there is
        // exactly one. With several links no code is set here, and
        // updatePurchaseOrderLineDisplayerCaseSize fills it once a case size is picked.
        Iterator j = rb.getRecords().iterator();
        SolPuopLinkDTO solPuopLinkDTO = null;
       
		while (j.hasNext())
		{
			solPuopLinkDTO = (SolPuopLinkDTO) j.next();
			// set the supplier Product code when record returned has only one result.
			if (rb.getRecords().size() == 1)
			{
				displayer
						.setSupplierProductCode(solPuopLinkDTO
								.getSupplierProductCode());
			}
		}

		// After the loop this is the last link read, or null when there are none. Its minimum
		// order quantity and unit-of-purchase quantity become the displayer's minimum and order
		// multiple; null values leave those fields unset.
		if (solPuopLinkDTO != null)
		{
			if (solPuopLinkDTO.getMinOrdQty() != null)
			{
				displayer.setMinimumOrderQuantity(solPuopLinkDTO.getMinOrdQty()
						.toString());
			}

			if (solPuopLinkDTO.getProdUnitOfPurchQty() != null)
			{
				displayer.setOrderMultiple(solPuopLinkDTO
						.getProdUnitOfPurchQty().toString());
			}
		}

		// get store current retail price
		PriceDTO priceDTO = PriceServiceHome.create().getCurrentRetailPrice(
				product.getPrimaryKey(), storeOu, false);

		// No current retail price is shown as "0.00". Otherwise the price is rounded half-up to
		// two places, e.g. 1.005 becomes 1.01.
		if (priceDTO != null)
		{
			displayer.setRetailPerSellingUnit(priceDTO.getPrice().setScale(2,
					BigDecimal.ROUND_HALF_UP).toString());
		}
		else
		{
			displayer.setRetailPerSellingUnit("0.00");
		}

		// get vat
		displayer.setVat(product.getTaxDetails().getDisplayTaxRate());
		ITaxGroup taxGroup = product.getTaxDetails().getTaxRate();

		// The tax group may be null here; then no variance key is set, and createPurchaseOrderLine
		// later passes a null key.
		if (taxGroup != null)
		{
			displayer.setTxlvId(taxGroup.getVarianceId());
		}
		// get wholesale cost
		if (puopsPrices.size() == 1)
		{
			// The wholesale cost is set only from a sole price, unrounded. puopsPrices must be
			// non-null, since size() is called on it even though getCaseSizePrice tolerates null.
			Object[] o = puopsPrices.toArray();
			PuopPrice pp = (PuopPrice) o[0];

			if (null != pp.getSolPuopPriceDTO())
			{
				displayer.setWholesaleCost(pp.getSolPuopPriceDTO()
						.getCostPrice().toString());
			}
		}

		// set the quantity
		if ((quantity == null) || (quantity.trim().length() == 0))
		{
			// A missing or blank quantity shows as "1" on screen.
			displayer.setQuantity("1");
		}
		else
		{
			// The caller's quantity text is stored as given, untrimmed and unchecked; the cost
			// calculators parse it later.
			displayer.setQuantity(quantity);
		}

		// set the net and gross costs
		// so that order save can take place correctly
		if ((quantity != null) && (defaultCaseSizePrice != null)
				&& (unitContainer != null))
		{
			// Costs are computed only when a quantity was passed, a case size was chosen and the
			// caller named a unit container. When displayPDTOrder passes a null container, the
			// gross cost is set to "0.00" and the net cost is left unset.
			displayer.setOrderLineNetCost(calculateLineNetTotal(
					defaultCaseSizePrice, quantity, displayer.getVat()));

			if (displayer.getVat() != null)
			{
				// The VAT string comes from the product's display tax rate. Net is computed even
				// without it because a blank VAT becomes "0".
				displayer.setOrderLineGrossCost(calculateLineGrossTotal(
						defaultCaseSizePrice, quantity, displayer.getVat()));
			}
		}
		else
		{
			displayer.setOrderLineGrossCost("0.00");
		}

		// Set Margins
		if (product.getMarginInfo().isNotionalMargin())
		{
			// A product flagged for notional margin shows its fixed percentage. Otherwise
			// calculateMargin derives the margin from cost, retail and VAT, so this step must come
			// after those fields are set.
			displayer.setNotionalMargin(true);
			displayer.setMargin(product.getMarginInfo()
					.getNotionalMarginPercent().toString());
		}
		else
		{
			displayer.setMargin(calculateMargin(displayer));
		}

		// set the MAX_QTY_FIELD_SIZE
		try
		{
			// Same configuration lookup and same BOException on failure as the product displayer
			// builder.
			displayer
					.setMaxQtyFieldSize(ConfigManager
							.getInstance()
							.getConfiguration()
							.getString("application.ordering.qtyFieldMaxSize"));
		}
		catch (ConfigException e)
		{
			throw new BOException(
					"Could not obtain configuration to set MAX_QTY_FIELD_SIZE!");
		}

		return displayer;
	}
    
    /**
     * @param displayer
     * @return String
     * @throws BOException
     */
    public static String calculateMargin(PurchaseOrderLineDisplayer displayer) throws BOException
    {
        // Returns "0.00" unless VAT, retail per selling unit and selected cost price are all
        // non-blank and an ordered case size exists. In that case the price service gets the
        // includes-VAT flag, the three trimmed values as BigDecimals, the case's contents quantity
        // and a final argument of 1. A null result from the service also gives "0.00".
        String margin = "0.00";

        try
        {
            if (displayer.getVat() != null && displayer.getVat().trim().length() > 0 && displayer.getRetailPerSellingUnit() != null
                && displayer.getRetailPerSellingUnit().trim().length() > 0 && displayer.getSelectedCostPrice() != null
                && displayer.getSelectedCostPrice().trim().length() > 0 && displayer.getOrderedCaseSize() != null)
            {
                BigDecimal mgn = PriceServiceHome.create().calculateMargin(displayer.isSelectedCostPriceIncludesVat(),
                                                                           new BigDecimal(displayer.getVat().trim()),
                                                                           new BigDecimal(displayer.getRetailPerSellingUnit().trim()),
                                                                           new BigDecimal(displayer.getSelectedCostPrice().trim()),
                                                                           displayer.getOrderedCaseSize().getContents(), new BigDecimal(1));
                margin = (mgn == null ? "0.00" : mgn.toString());
            }

            return margin;
        }
        catch (RemoteException re)
        {
            // RemoteException is wrapped so callers handle only BOException. Non-numeric fields
            // still escape as NumberFormatException, which the quantity update catches.
            throw new BOException(re);
        }
    }

    /**
     * Helper method which calculates the gross cost of a CaseSizePrice. For example, 5.00 + 10% = 5.50
     * 
     * @param caseSizePrice The price per UOM (Price)
     * @param quantity (Quantity) The quantity e.g. 7
     * @param tax The tax e.g. 10.00
     * @return String
     */
    public static String calculateLineGrossTotal(CaseSizePrice caseSizePrice, String quantity, String tax) throws BOException,
        RemoteException
    {
        // Null or empty price, tax or quantity become "0". With a null case size the price is "0"
        // and the call is made as tax-inclusive; otherwise the case size's own tax-included flag
        // is passed. The result is the string form of PriceHome's BigDecimal, so its scale is
        // whatever PriceHome returns.
        String price = null;

        if (caseSizePrice != null)
        {
            price = caseSizePrice.getPrice();
        }

        if (price == null || price.length() == 0)
        {
            price = "0";
        }

        if (tax == null || tax.length() == 0)
        {
            tax = "0";
        }

        if (quantity == null || quantity.length() == 0)
        {
            quantity = "0";
        }

        if (caseSizePrice == null) // Assume incl.tax
        {
            // Only reached with a null case size, so the price is already "0" and only the tax and
            // quantity reach PriceHome.
            return PriceHome.create().calculateLineGrossTotal(new BigDecimal(price), new BigDecimal(tax), new BigDecimal(quantity), true)
                .toString();
        }
        else
        {
            return PriceHome.create().calculateLineGrossTotal(new BigDecimal(price), new BigDecimal(tax), new BigDecimal(quantity),
                                                              caseSizePrice.isTaxIncluded()).toString();
        }
    }

    /**
     * Helper method which calculates the Net value of the CaseSizePrice modifier.
     * 
     * @param caseSizePrice The price per UOM (Price)
     * @param quantity (Quantity) The quantity e.g. 7
     * @param vat The tax e.g. 10.00
     * @return String
     */
    public static String calculateLineNetTotal(CaseSizePrice caseSizePrice, String quantity, String vat) throws BOException, RemoteException
    {
        // Net counterpart of the CaseSizePrice gross calculator: same defaults and the same null
        // handling, delegating to PriceHome.calculateLineNetTotal.
        String price = null;

        if (caseSizePrice != null)
        {
            price = caseSizePrice.getPrice();
        }

        if (price == null || price.length() == 0)
        {
            price = "0";
        }

        if (vat == null || vat.length() == 0)
        {
            vat = "0";
        }

        if (quantity == null || quantity.length() == 0)
        {
            quantity = "0";
        }

        if (caseSizePrice == null) // Assume incl.tax
        {
            return PriceHome.create().calculateLineNetTotal(new BigDecimal(price), new BigDecimal(vat), new BigDecimal(quantity), true)
                .toString();
        }
        else
        {
            return PriceHome.create().calculateLineNetTotal(new BigDecimal(price), new BigDecimal(vat), new BigDecimal(quantity),
                                                            caseSizePrice.isTaxIncluded()).toString();
        }
    }

    /**
     * Helper method which calculates the Net value of a line.
     * 
     * @param price
     * @param quantity
     * @param vat
     * @return
     */
    public static String calculateLineNetTotal(String price, String quantity, String vat) throws BOException, RemoteException
    {
        // Takes a raw price string. Blanks default to "0", and the price is always treated as
        // tax-inclusive, unlike the CaseSizePrice variant which uses the price's own flag.
        if (price == null || price.length() == 0)
        {
            price = "0";
        }

        if (vat == null || vat.length() == 0)
        {
            vat = "0";
        }

        if (quantity == null || quantity.length() == 0)
        {
            quantity = "0";
        }

        // assume the price includes tax
        return PriceHome.create().calculateLineNetTotal(new BigDecimal(price), new BigDecimal(vat), new BigDecimal(quantity), true)
            .toString();
    }

    /**
     * Builds PurchaseOrderLineDisplayers for the undeleted lines of the given purchase order and adds them to the given collection.
     * 
     * @param orderDisabled whether the order is disabled
     * @param pageSize int - The number of lines per page.
     * @param storeOu
     * @param companyOu
     * @param purchaseOrder
     * @param displayers Collection
     * @param request
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static PageData getPurchaseOrderLineDisplayers(boolean orderDisabled, int pageSize, PrimaryKey storeOu, PrimaryKey companyOu,
                                                          IPurchaseOrder purchaseOrder, Collection displayers, HttpServletRequest request)
        throws BOException, RemoteException
    {
        // Only undeleted lines are turned into displayers, in the order getUndeletedOrderLines
        // returns them. Each one is appended to the caller's collection, whose size at that moment
        // sets its display line number.
        Collection purchaseOrderLines = purchaseOrder.getUndeletedOrderLines();
        Iterator purchaseOrderLinesIt = purchaseOrderLines.iterator();

        INewSupplier supplier = purchaseOrder.getSupplier();
        IPurchaseOrderLine dto;
        DeprecatedProductDTO productDTO;
        ProductUnitOfSaleDTO productUnitOfSaleDTO;
        SuppOrguLinkDTO suppOrguLinkDTO = null;
        DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;

        ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();

        // The supplier link is looked up at store level, then at company level; it must end up
        // non-null because its key drives the link search for every line.
        suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplier.getPrimaryKey(), storeOu);

        if (suppOrguLinkDTO == null)
        {
            // try get it for company orgu
            suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplier.getPrimaryKey(), companyOu);
        }

        ISolPuopLink solPuopLink = new SolPuopLink();

        // Paging state for the loop. pageLineNum counts 1..pageSize within the current page; the
        // line that reaches pageSize is flagged page-full and resets the count, and the next line
        // opens a new page by incrementing lastPage.
        boolean pageFull = false;

        // line number allocated to each line, goes from 1 -> n for each page of lines
        // taking into account the page size
        int lastPage = 1;
        // Returned to the caller with the page count and whether the last page ended full.
        PageData pageData = new PageData();
        int pageLineNum = 1;

        while (purchaseOrderLinesIt.hasNext())
        {
            dto = (IPurchaseOrderLine) purchaseOrderLinesIt.next();
            // Every line reloads its product DTO, full-pack unit of sale and unit of measure.
            // fetchFullPack must return a pack, because its unit key is read at once.
            productDTO = (DeprecatedProductDTO) ProductManagerHome.create().findByPrimaryKey(dto.getProduct().getPrimaryKey());
            // getting the purchase pack details
            productUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().fetchFullPack(productDTO.getPrimaryKey());
            unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productUnitOfSaleDTO.getUnitOfMeasureKey());

            PurchaseOrderLineDisplayer displayer = new PurchaseOrderLineDisplayer();
            // Lets the view lock every line when the order as a whole is disabled.
            displayer.setOrderDisabled(orderDisabled);

            // store line item id
            displayer.setLineId(dto.getPrimaryKey());
            // Main-supplier status is evaluated per product for this supplier at store and company
            // level.
            displayer.setMainSupplier(ProductServiceHome.create()
                    .isMainSupplier(supplier.getSupplierDTO(), storeOu, companyOu, productDTO));

            // Purchase-unit prices for this supplier, fetched with a last argument of false. Each
            // one becomes a selectable CaseSizePrice keyed by its case size; a missing price DTO
            // gives a null cost and a tax-excluded flag.
            Collection puopsPrices = ProductServiceHome.create().fetchPuopsAndPrices(supplier.getSupplierDTO(), storeOu, companyOu,
                                                                                     productDTO, false);

            if (puopsPrices != null)
            {
                Iterator puopsPricesIt = puopsPrices.iterator();

                while (puopsPricesIt.hasNext())
                {
                    PuopPrice pp = (PuopPrice) puopsPricesIt.next();
                    unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(pp.getSolPuopLinkDTO().getUnomIdCaseSize());
                    CaseSizePrice caseSizePrice = new CaseSizePrice(pp.getSolPuopLinkDTO().getUnomIdCaseSize(),
                                                                    pp.getSolPuopLinkDTO().getProdUnitOfPurchQty().toString(),
                                                                    pp.getSolPuopLinkDTO().getUnomIdContents(),
                                                                    pp.getSolPuopLinkDTO().getUnomCaseSizeCode(),

                                                                    pp.getSolPuopPriceDTO() == null ? null : pp.getSolPuopPriceDTO()
                                                                        .getCostPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString(),

                                                                    pp.getSolPuopPriceDTO() == null ? false : pp.getSolPuopPriceDTO()
                                                                        .getTaxIncluded(), pp.getSolPuopLinkDTO().getPreferBuy());

                    // A later price with the same case size key replaces an earlier one in the
                    // displayer's map, assuming it is keyed like a map.
                    displayer.addCaseSizePrice(caseSizePrice.getCaseSize(), caseSizePrice);

                    // set the taxIncluded flag. for any puops
                    // last one will stick - not used by existing pos
                    if (pp.getSolPuopPriceDTO() != null)
                    {
                        displayer.setSelectedCostPriceIncludesVat(pp.getSolPuopPriceDTO().getTaxIncluded());
                    }
                }
            }

            // The store entity and full product entity are fetched per line; the product supplies
            // margin information below.
            IOrganisationalUnitBE store = OrganisationalUnitHome.create().fetchOrgUnitBE(storeOu);
            IProduct product = ProductServiceHome.create().findByProductCode(productDTO.getProductSku(), store);

            displayer.setProduct(product);
            displayer.setProductCode(productDTO.getProductSku());
            displayer.setProductDesc(productDTO.getProductName());

            // The saved price per unit of measure seeds both the wholesale cost and the selected
            // cost price. Together with the saved units it rebuilds the ordered case size, so a
            // reloaded line keeps the case size it was ordered in rather than the default.
            displayer.setWholesaleCost(dto.getPricePerUnitOfMeasure().toString());
            displayer.setSelectedCostPrice(displayer.getWholesaleCost());

            displayer.setOrderedCaseSize(new CaseSizePrice(dto.getUnitOfMeasure(), dto.getContentsQuantity(), dto
                .getContentsUnitOfMeasure(), new BigDecimal(displayer.getWholesaleCost())));

            // Page size is copied onto every displayer.
            displayer.setPageSize(pageSize);

            // add pack size
            MessageResources messageResources = (MessageResources) request.getAttribute("org.apache.struts.action.MESSAGE");
            String packSize = ProductServiceHome.create().getPackSize(productDTO);
            displayer.setPackSize(packSize == null ? messageResources.getMessage("application.unknown") : packSize);

            // The link is matched on outer unit, inner unit and contents quantity against the
            // saved case size. When none matches, the last link read still supplies the supplier
            // code and minimum order quantity.
            RecordBlock rb = solPuopLink.findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), productDTO.getPrimaryKey(), 1, -1);
            Iterator j = rb.getRecords().iterator();
            SolPuopLinkDTO solPuopLinkDTO = null;
            while (j.hasNext())
            {
                solPuopLinkDTO = (SolPuopLinkDTO) j.next();
                unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(solPuopLinkDTO.getUnomIdCaseSize());
                // match the link by case size and contents
                if ((solPuopLinkDTO.getUnomIdCaseSize()).equals(displayer.getOrderedCaseSize().getOuterUnitOfMeasure().getPrimaryKey())
                    && (solPuopLinkDTO.getUnomIdContents()).equals(displayer.getOrderedCaseSize().getInnerUnitOfMeasure()
                                                                            .getPrimaryKey())
                    && solPuopLinkDTO.getProdUnitOfPurchQty().equals(displayer.getOrderedCaseSize().getContents()))
                {
                    break;
                }
            }

            if (solPuopLinkDTO != null)
            {
                // Any link found overwrites the supplier product code shown for the line.
                displayer.setSupplierProductCode(solPuopLinkDTO.getSupplierProductCode());

                if (solPuopLinkDTO.getMinOrdQty() != null)
                {
                    displayer.setMinimumOrderQuantity(solPuopLinkDTO.getMinOrdQty().toString());
                }
                else
                {
                    displayer.setMinimumOrderQuantity("");
                }

                if (displayer.getOrderMultiple() != null)
                {
                    displayer.setOrderMultiple(solPuopLinkDTO.getProdUnitOfPurchQty().toString());
                }
                else
                {
                    displayer.setOrderMultiple("");
                }
            }

            // get store current retail price
            PriceDTO priceDTO = PriceServiceHome.create().getCurrentRetailPrice(productDTO.getPrimaryKey(), storeOu, companyOu);

            // Uses the same two-place half-up rounding as for new lines; a price stored on the
            // line can replace it further down.
            if (priceDTO != null)
            {
                displayer.setRetailPerSellingUnit(priceDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            else
            {
                displayer.setRetailPerSellingUnit("0.00");
            }

            // get vat
            IProductOrguLinkService productOrguLinkService = ProductOrguLinkServiceHome.create();
            // VAT is set only when the product has a store-level or company-level link. Otherwise
            // it stays unset unless the saved line carries a tax leg variance.
            ProductOrguLinkDTO productOrguLinkDTO = productOrguLinkService.fetchByProductKeyOrguKey(productDTO.getPrimaryKey(), storeOu);

            if (productOrguLinkDTO == null)
            {
                productOrguLinkDTO = productOrguLinkService.fetchByProductKeyOrguKey(productDTO.getPrimaryKey(), companyOu);
            }

            if (productOrguLinkDTO != null)
            {
                displayer.setVat(ProductServiceHome.create().getVatRate(productDTO).getDisplayTaxRate());
            }

            // get wholesale cost
            if (puopsPrices.size() == 1)
            {
                // With exactly one price, its cost replaces the saved wholesale cost; otherwise
                // the product's own price is used when present. The selected cost price keeps the
                // saved value either way.
                Object[] o = puopsPrices.toArray();
                PuopPrice pp = (PuopPrice) o[0];

                if (null != pp.getSolPuopPriceDTO())
                    displayer.setWholesaleCost(pp.getSolPuopPriceDTO().getCostPrice().toString());
            }
            else if (productDTO.getPrice() != null)
            {
                displayer.setWholesaleCost(productDTO.getPrice().toString());
            }

            // A saved tax leg variance overrides the VAT with its rate rounded half-up to two
            // places, while the variance key comes from the product's current VAT rate.
            if (dto.getTaxLegVariance() != null)
            {
                displayer.setVat(dto.getTaxLegVariance().getTaxRate().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                displayer.setTxlvId(ProductServiceHome.create().getVatRate(productDTO).getVarianceId());
            }

            // A price stored on the line overrides the current retail price and is rounded
            // half-down, so 1.005 becomes 1.00 here, whereas the half-up rounding above gives
            // 1.01.
            if (dto.getCurrentStorePrice() != null)
                displayer.setRetailPerSellingUnit(dto.getCurrentStorePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());

            // Formatting with pattern "0" drops the decimals with DecimalFormat's half-even
            // rounding, e.g. 12.6 shows as "13" and 2.5 as "2".
            if (dto.getOrderQuantity() != null)
                displayer.setQuantity(new DecimalFormat("0").format(dto.getOrderQuantity()));

            if (dto.getOrderLineValue() != null)
            {
                // Gross is recomputed from the displayer fields only when the line has a stored
                // value; the net cost below is always recomputed.
                displayer.setOrderLineGrossCost(calculateLineGrossTotal(displayer).toString());
            }

            if (dto.getPrimaryKey() != null)
            {
                // Kept separately from setLineId so both keys travel with the displayer.
                displayer.setPurchaseOrderLineID(dto.getPrimaryKey());
            }

            displayer.setOrderLineNetCost(calculateLineNetTotal(displayer).toString());
            // The display number continues from the collection's current size, so appending to a
            // non-empty collection numbers on from it. The persisted line number is kept
            // separately.
            displayer.setLineNumber(displayers.size() + 1);
            displayer.setPurchaseOrderLineNumber(dto.getLineNumber());

            // track whether the current page is full
            if (pageLineNum == pageSize)
            {
                displayer.setPageFull(true);
                pageFull = true;
                pageLineNum = 1;
            }
            else
            {
                if (pageFull)
                {
                    lastPage++;
                }

                displayer.setPageFull(false);
                pageFull = false;
                pageLineNum++;
            }

            // set the MAX_QTY_FIELD_SIZE
            try
            {
                // Read from configuration once per line, with the same BOException on failure as
                // the other builders.
                displayer.setMaxQtyFieldSize(ConfigManager.getInstance().getConfiguration().getString(
                                                                                                     "application.ordering.qtyFieldMaxSize"));
            }
            catch (ConfigException e)
            {
                throw new BOException("Could not obtain configuration to set MAX_QTY_FIELD_SIZE!");
            }

            // Set Margins
            if (product.getMarginInfo().isNotionalMargin())
            {
                displayer.setNotionalMargin(true);
                displayer.setMargin(product.getMarginInfo().getNotionalMarginPercent().toString());
            }
            else
            {
                displayer.setMargin(calculateMargin(displayer));
            }

            // Added only after margin and costs are complete, so the caller sees finished
            // displayers.
            displayers.add(displayer);
        }

        // Reports the state left by the last line processed; with no undeleted lines the defaults
        // of false and 1 are returned.
        pageData.setPageFull(pageFull);
        pageData.setLastPage(lastPage);

        return pageData;
    }

    /**
     * PAGE DATA CLASS.
     */
    public static class PageData
    {
        /**
         * If the page is full or not.
         */
        private boolean pageFull = false;

        /**
         * The last page number.
         */
        private int lastPage = 1;

        /**
         * True when the last line processed completed a page.
         */
        public boolean isPageFull()
        {
            return pageFull;
        }

        public void setPageFull(boolean pageFull)
        {
            this.pageFull = pageFull;
        }

        /**
         * Number of the page holding the last line, starting from 1.
         */
        public int getLastPage()
        {
            return lastPage;
        }

        public void setLastPage(int lastPage)
        {
            this.lastPage = lastPage;
        }
    }

    public static BigDecimal calculateLineNetTotal(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer) throws BOException, RemoteException
    {
        // Net counterpart of calculateLineGrossTotal(PurchaseOrderLineDisplayer), with the same
        // blank-to-zero defaults and includes-VAT flag; this one does use the quantity.
        String price;

        if (purchaseOrderLineDisplayer.getSelectedCostPrice() != null && purchaseOrderLineDisplayer.getSelectedCostPrice().length() != 0)
        {
            price = purchaseOrderLineDisplayer.getSelectedCostPrice();
        }
        else
        {
            price = "0";
        }

        String vat;

        if (purchaseOrderLineDisplayer.getVat() != null && purchaseOrderLineDisplayer.getVat().length() != 0)
        {
            vat = purchaseOrderLineDisplayer.getVat();
        }
        else
        {
            vat = "0";
        }

        String qty;

        if (purchaseOrderLineDisplayer.getQuantity() != null && purchaseOrderLineDisplayer.getQuantity().length() != 0)
        {
            qty = purchaseOrderLineDisplayer.getQuantity();
        }
        else
        {
            qty = "0";
        }

        return PriceHome.create().calculateLineNetTotal(new BigDecimal(price), new BigDecimal(vat), new BigDecimal(qty),
                                                        purchaseOrderLineDisplayer.isSelectedCostPriceIncludesVat());
    }

    //-----------------------------------------------------------------------------
    //
    // Purchase Order Header Helper Methods
    //
    //-----------------------------------------------------------------------------

    /**
     * Returns a Collection of PurchaseOrderHeaderDisplayers given a Collection of PurchaseOrderHeaderDTOs
     * 
     * @param dtos
     * @return Collection of PurchaseOrderHeaderDisplayers
     */
    public static Collection getHeaderDisplayers(Collection dtos) throws BOException, RemoteException
    {
        // Maps each IPurchaseOrder to a header row. A row is disabled when disableOrder finds its
        // raised date before today, or when its status constant is neither 62102 nor 62108.
        Collection displayers = new ArrayList();
        Iterator i = dtos.iterator();
        IPurchaseOrder dto;
        PurchaseOrderHeaderDisplayer displayer;
        IValidationCode orderStatus;

        while (i.hasNext())
        {
            dto = (IPurchaseOrder) i.next();
            displayer = new PurchaseOrderHeaderDisplayer();

            if (dto.getTotalQty() != null)
            {
                // setScale(0) without a rounding mode throws ArithmeticException when the total
                // quantity has a non-zero fraction, e.g. 3.50 fails while 3.00 gives 3. The same
                // holds for the total lines below.
                displayer.setCaseQuantity(dto.getTotalQty().setScale(0).intValue());
            }

            displayer.setDeliveryDate(dto.getDeliveryRequiredBy());
            displayer.setPrimaryKey(dto.getPrimaryKey());

            // The shown order number is the prefix plus the number, e.g. "PO" and 42 give "PO42";
            // the bare number is kept separately as the actual number.
            if (dto.getPrefix() == null)
            {
                displayer.setOrderNumber(String.valueOf(dto.getNumber()));
            }
            else
            {
                displayer.setOrderNumber(dto.getPrefix() + dto.getNumber());
            }

            displayer.setActualNumber(String.valueOf(dto.getNumber()));
            displayer.setSupplier(dto.getSupplier().getCode());
            displayer.setSupplierDescription(dto.getSupplier().getName());
            // The raised date is shown as the transmission date, and is also the date that
            // disableOrder checks.
            displayer.setTransmissionDate(dto.getOrderRaisedDate());

            if (disableOrder(dto.getOrderRaisedDate()))
            {
                displayer.setEnabled(false);
            }

            if (dto.getOrderValueGross() != null)
            {
                // Gross and net are rounded half-up to two places for display; null values leave
                // those fields unset.
                displayer.setGrossValue(dto.getOrderValueGross().setScale(2, BigDecimal.ROUND_HALF_UP));
            }

            if (dto.getValueNett() != null)
            {
                displayer.setNetValue(dto.getValueNett().setScale(2, BigDecimal.ROUND_HALF_UP));
            }

            if (dto.getTotalLines() != null)
            {
                displayer.setNoOfLines(dto.getTotalLines().setScale(0).intValue());
            }

            // The status is re-fetched as a validation code to read its description and constant;
            // the order must have a status.
            orderStatus = ValidationCodeServiceHome.create().findByPrimaryKey(dto.getOrderStatus().getPrimaryKey());
            displayer.setStatus(orderStatus.getDescription());

            // only orders in one of these two statuses stay editable
            if (!((orderStatus.getConstant() == 62102 || orderStatus.getConstant() == 62108)))
            {
                displayer.setEnabled(false);
            }

            if (dto.getDeliveryRequiredBy() != null)
            {
                // Day names are cut to their first three characters, e.g. "Monday" becomes "Mon";
                // shorter names are kept whole.
                String day = Dates.getDay(dto.getDeliveryRequiredBy());

                if (day.length() > 3)
                {
                    day = day.substring(0, 3);
                }

                displayer.setDeliveryDay(day);
            }

            if (dto.getOrderRaisedDate() != null)
            {
                String day = Dates.getDay(dto.getOrderRaisedDate());

                if (day.length() > 3)
                {
                    day = day.substring(0, 3);
                }

                displayer.setTransmissionDay(day);
            }

            displayers.add(displayer);
        }

        return displayers;
    }

    /**
     * Updates/Creates a basic PurchaseOrderLineDisplayer based on the given parameters of product code and quantity. Other fields do not
     * change.
     * 
     * @param sku String
     * @param quantity String
     * @param displayers Collection
     * @return Updated PurchaseOrderLineDisplayer.
     * @throws BOException
     */
    public static PurchaseOrderLineDisplayer updatePurchaseOrderLineDisplayerQuantity(String sku, String quantity, Collection displayers)
        throws BOException, RemoteException
    {
        // Finds the first displayer whose trimmed product code equals the trimmed sku ignoring
        // case, stores the quantity and recomputes net, margin and gross. Returns null when no
        // displayer matches.
        PurchaseOrderLineDisplayer selectedDisplayer = null;
        Iterator i = displayers.iterator();

        while (i.hasNext())
        {
            selectedDisplayer = (PurchaseOrderLineDisplayer) i.next();

            if (selectedDisplayer.getProductCode().trim().equalsIgnoreCase(sku.trim()))
            {
                try
                {
                    // The invalid flag is cleared first so that a corrected entry recovers; the
                    // quantity is set before the totals so they use the new value.
                    selectedDisplayer.setInvalidQuantity(false);
                    selectedDisplayer.setQuantity(quantity);
                    selectedDisplayer.setOrderLineNetCost(calculateLineNetTotal(selectedDisplayer).toString());
                    selectedDisplayer.setMargin(calculateMargin(selectedDisplayer));
                    selectedDisplayer.setOrderLineGrossCost(calculateLineGrossTotal(selectedDisplayer).toString());

                    return selectedDisplayer;
                }
                catch (NumberFormatException nfe)
                {
                    // Mark the selectedDisplayer as invalid; the flag causes the error to be displayed to the user.
                    log.error("Caught NumberFormatException whilst trying to update quantity and prices in Displayer", nfe);
                    // The raw text is kept so the user sees what they typed. updateHeaderFields
                    // skips displayers flagged invalid, so the header totals leave this line out.
                    selectedDisplayer.setQuantity(quantity);
                    selectedDisplayer.setInvalidQuantity(true);

                    return selectedDisplayer;
                }
            }
        }

        return null;
    }

    /**
     * Updates/Creates a basic PurchaseOrderLineDisplayer based on the given parameters of product code and case size.
     * 
     * @param sku String
     * @param caseSize String
     * @param displayers Collection
     * @param supplierID PrimaryKey
     * @param companyOu
     * @param storeOu
     * @throws BOException
     */
    public static PurchaseOrderLineDisplayer updatePurchaseOrderLineDisplayerCaseSize(String sku, String caseSize, Collection displayers,
                                                                                      PrimaryKey supplierID, PrimaryKey companyOu,
                                                                                      PrimaryKey storeOu) throws BOException,
        RemoteException
    {
        // Switches every displayer with the given code to the case size named by caseSize and
        // recomputes its costs. Unlike the quantity variant it keeps scanning, so the last
        // displayer in the collection is returned, or null for an empty collection.
        PurchaseOrderLineDisplayer selectedDisplayer = null;
        Iterator displayersIt = displayers.iterator();
        IUnitOfMeasure unitOfMeasure = null;

        while (displayersIt.hasNext())
        {
            selectedDisplayer = (PurchaseOrderLineDisplayer) displayersIt.next();

            // Only sku is trimmed; the displayer's code is compared as it stands, ignoring case.
            if (sku.trim().equalsIgnoreCase(selectedDisplayer.getProductCode()))
            {
                // The case size is looked up among the prices gathered in the displayer. A null
                // result leaves the cost price and tax flag unchanged, but still sets a null
                // ordered case size further down.
                CaseSizePrice caseSizePrice = UnitsHelper.locateCaseSizePrice(selectedDisplayer.getCaseSizePrices().values(), caseSize);

                if (caseSizePrice != null)
                    selectedDisplayer.setSelectedCostPrice(caseSizePrice.getPrice());

                // keep the wholesale cost in step with the selected cost price
                selectedDisplayer.setWholesaleCost(selectedDisplayer.getSelectedCostPrice());

                if (caseSizePrice != null)
                    selectedDisplayer.setSelectedCostPriceIncludesVat(caseSizePrice.isTaxIncluded());

                if (caseSizePrice != null)
                {
                    // Set the Supplier product code

                    PrimaryKey uomID = caseSizePrice.getOuterUnitOfMeasure() != null ? caseSizePrice.getOuterUnitOfMeasure()
                                                                                                    .getPrimaryKey() : caseSizePrice
                                                                                         .getInnerUnitOfMeasure().getPrimaryKey();

                    // The product key comes from a SKU lookup, and the SKU must resolve. uomID is
                    // the outer unit's key, or the inner unit's key when the case size has no
                    // outer unit.
                    PrimaryKey productID = ProductServiceHome.create().findByProductSku(sku).getPrimaryKey();

                    if (uomID != null)
                    {
                        ISolPuopLink solPuopLink = new SolPuopLink();
                        SolPuopLinkDTO solPuopLinkDTO = null;

                        // Here the company-level supplier link is tried before the store level,
                        // the reverse of the order used by the other lookups.
                        SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierID, companyOu);

                        // fall back to the store orgu
                        if (suppOrguLinkDTO == null)
                        {
                            suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierID, storeOu);
                        }

                        RecordBlock rb = solPuopLink.findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), productID, 1, -1);

                        // The link is matched only on its case-size unit. When none matches the
                        // last link's code is used, and an empty result leaves the displayer's
                        // code unchanged.
                        Iterator j = rb.getRecords().iterator();

                        while (j.hasNext())
                        {
                            solPuopLinkDTO = (SolPuopLinkDTO) j.next();

                            // match the link by its case size unit of measure
                            if ((solPuopLinkDTO.getUnomIdCaseSize()).equals(uomID))
                            {
                                break;
                            }
                        }

                        // found the search solpuopdto.
                        if (solPuopLinkDTO != null)
                        {
                            // set in displayer.
                            selectedDisplayer.setSupplierProductCode(solPuopLinkDTO.getSupplierProductCode());
                        }
                    }
                }

                selectedDisplayer.setOrderedCaseSize(caseSizePrice);

                BigDecimal netCost = calculateLineNetTotal(selectedDisplayer);
                BigDecimal grossCost = calculateLineGrossTotal(selectedDisplayer);

                selectedDisplayer.setOrderLineNetCost(netCost.multiply(new BigDecimal(selectedDisplayer.getQuantity())).setScale(2).toString());
                selectedDisplayer.setOrderLineGrossCost(grossCost.multiply(new BigDecimal(selectedDisplayer.getQuantity())).setScale(2)
                    .toString());
                // The margin is recomputed after the new case size and cost price are in place.
                selectedDisplayer.setMargin(calculateMargin(selectedDisplayer));
            }
        }

        return selectedDisplayer;
    }

    /**
     * Helper method which sets the default selected unit (CaseSizePrice) to the product selected in the specified PurchaserOrderLineDisplayer.
     * 
     * @param purchaseOrderLineDisplayer PurchaseOrderLineDisplayer
     */
    public static void setDefaultSelectedCaseSize(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer)
    {
        // Picks the default purchasing unit among the displayer's case size prices; when there is
        // none the displayer is left unchanged.
        CaseSizePrice defaultCSP = UnitsHelper.getDefaultPurchasingUnitContainer(purchaseOrderLineDisplayer.getCaseSizePrices().values());

        if (defaultCSP != null)
        {
            BigDecimal costPrice = defaultCSP.getCostPrice();
            // A null cost price is shown as "0", and the wholesale cost is copied from it.
            String costPriceStr = (costPrice == null ? "0" : costPrice.toString());
            purchaseOrderLineDisplayer.setSelectedCostPrice(costPriceStr);

            // keep the wholesale cost in step with the selected cost price
            purchaseOrderLineDisplayer.setWholesaleCost(purchaseOrderLineDisplayer.getSelectedCostPrice());
            purchaseOrderLineDisplayer.setOrderedCaseSize(defaultCSP);
        }
    }

    /**
     * Calculates the line cost for a PODisplayers quantity and the default cost price.
     * 
     * @param purchaseOrderLineDisplayer
     * @throws BOException
     */
    public static void calculateCostPrice(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer) throws BOException, RemoteException
    {
        // A null displayer is ignored. A null cost price raises BOException with key
        // errors.noCostPrice whatever the quantity. With a price present, the quantity must parse
        // as an int ("2.5" throws NumberFormatException), and a zero quantity leaves the costs
        // untouched.
        if (purchaseOrderLineDisplayer != null)
        {
            if (purchaseOrderLineDisplayer.getSelectedCostPrice() != null
                && Integer.parseInt(purchaseOrderLineDisplayer.getQuantity()) != 0)
            {
                double orderCost = Double.parseDouble(purchaseOrderLineDisplayer.getSelectedCostPrice())
                    * Integer.parseInt(purchaseOrderLineDisplayer.getQuantity());

                // Net and gross come from the displayer-based calculators; gross is set only when
                // VAT is non-blank.
                purchaseOrderLineDisplayer.setOrderLineNetCost(calculateLineNetTotal(purchaseOrderLineDisplayer).toString());

                if (purchaseOrderLineDisplayer.getVat() != null && purchaseOrderLineDisplayer.getVat().trim().length() > 0)
                {
                    double grossCost = orderCost + (orderCost / 100 * Double.parseDouble(purchaseOrderLineDisplayer.getVat()));
                    new BigDecimal(grossCost);
                    purchaseOrderLineDisplayer.setOrderLineGrossCost(calculateLineGrossTotal(purchaseOrderLineDisplayer).toString());
                }
            }
            else if (purchaseOrderLineDisplayer.getSelectedCostPrice() == null)
            {
                throw new BOException("errors.noCostPrice", purchaseOrderLineDisplayer.getProductCode());
            }
        }
    }

    /**
     * Tries to delete a record from the supplied collection with the supplied SKU. If record not found, nothing deleted.
     * 
     * @param lines Collection to delete from
     * @param sku Product Code to identify product and hence the displayer
     */
    public static void deletePurchaseOrderLine(Collection lines, String sku)
    {
        // Removes only the first displayer whose trimmed code equals the trimmed sku ignoring
        // case, through the iterator so the collection can be changed while scanning. No match
        // leaves it unchanged.
        Iterator i = lines.iterator();

        while (i.hasNext())
        {
            PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer) i.next();

            if (displayer.getProductCode().trim().equalsIgnoreCase(sku.trim()))
            {
                i.remove();
                break;
            }
        }
    }

    /**
     * Merges the given (state of the) viewer and persistent Collection containing the Purchase Order items.
     * 
     * @param storeOu
     * @param user
     * @param purchaseOrder
     * @param displayers
     * @throws BOException
     */
    public static void updateOrderFromView(OrganisationalUnitDTO storeOu, ApplicationUserDTO user, IPurchaseOrder purchaseOrder,
                                           Collection displayers) throws BOException, RemoteException
    {

        // Works in three passes. First, each saved line is matched to a displayer by SKU and is
        // either set to status 62207 when absent or rewritten when orderChanged reports a
        // difference. Second, each displayer is matched to a line that is set to 62201, or a new
        // line is created, and its gross and net are summed. Third, the quantities of lines still
        // counted are summed, and the header totals are written rounded half-up to two places.
        Iterator purchaseOrderLinesIt = (purchaseOrder.getPurchaseOrderLines()).iterator();
        PurchaseOrderLineDisplayer displayer = null;
        DeprecatedProductDTO productDTO;
        PurchaseOrderLineDisplayer pold;
        Iterator displayersIt;
        int orderNoOfLines = 0;
        int oldOrderNoOfLines = 0;
        BigDecimal orderValueGross = new BigDecimal("0");
        BigDecimal orderTotalQuantity = new BigDecimal("0");
        BigDecimal orderValueNet = new BigDecimal("0");
        BigDecimal oldOrderValueGross = new BigDecimal("0");
        BigDecimal oldOrderTotalQuantity = new BigDecimal("0");
        BigDecimal oldOrderValueNet = new BigDecimal("0");

        if (purchaseOrder.getOrderValueGross() != null)
        {
            // A stored gross is kept for comparison; a null one is set to zero first so the header
            // never keeps a null.
            oldOrderValueGross = purchaseOrder.getOrderValueGross();
        }
        else
        {
            purchaseOrder.setOrderValueGross(new BigDecimal(0));
        }

        IPurchaseOrderLine pol;

        // update existing lines from their displayers
        while (purchaseOrderLinesIt.hasNext())
        {
            pol = (IPurchaseOrderLine) purchaseOrderLinesIt.next();

            // get product DTO
            productDTO = (DeprecatedProductDTO) ProductManagerHome.create().findByPrimaryKey(pol.getProduct().getPrimaryKey());

            // initialise displayer
            displayer = null;

            // A null displayer collection leaves every line without a displayer, so every saved
            // line gets status 62207.
            if (displayers != null)
            {
                displayersIt = displayers.iterator();

                while (displayersIt.hasNext())
                {
                    pold = (PurchaseOrderLineDisplayer) displayersIt.next();

                    // if sku found then break display found
                    if (pold.getProductCode().trim().equalsIgnoreCase(productDTO.getProductSku().trim()))
                    {
                        displayer = pold;

                        break;
                    }
                }
            }

            // if no displayer is found the product was removed, so mark the line as deleted
            if (displayer == null)
            {
                pol.setStatus(62207);
            }
            else
            {
                // Only a change of quantity or contents triggers the rewrite of price, product
                // fields, units and tax variance; other displayer edits are not copied here.
                if (orderChanged(pol, displayer))
                {
                    // The gross cost, quantity and selected cost price strings must parse, because
                    // each goes through new BigDecimal.
                    pol.setOrderLineValue(new BigDecimal(displayer.getOrderLineGrossCost()));
                    pol.setProductDescription(displayer.getProduct().getDescription());
                    pol.setProductName(displayer.getProduct().getName());
                    pol.setProductSku(displayer.getProduct().getCode());
                    pol.setOrderQuantity(new BigDecimal(displayer.getQuantity()));
                    pol.setUnitCostPrice(new BigDecimal(displayer.getSelectedCostPrice()));
                    // The price per unit of measure mirrors the unit cost price that was just set.
                    pol.setPricePerUnitOfMeasure(pol.getUnitCostPrice());
                    pol.setProductSize(displayer.getPackSize());
                    pol.setUnitOfMeasure(displayer.getOrderedCaseSize().getOuterUnitOfMeasure());
                    pol.setContentsQuantity(displayer.getOrderedCaseSize().getContents());
                    pol.setContentsUnitOfMeasure(displayer.getOrderedCaseSize().getInnerUnitOfMeasure());
                    pol.setModified();

                    PrimaryKey pk = displayer.getTxlvId();

                    // The tax leg variance is replaced only when the displayer carries a key;
                    // otherwise the line keeps its current variance.
                    if (pk != null)
                    {
                        TaxLegVarianceDTO taxLegVarianceDTO = TaxLegVarianceServiceHome.create().findByPrimaryKey(pk);
                        pol.setTaxLegVarianceFromDTO(taxLegVarianceDTO);
                    }

                    displayer.getSelectedCostPrice();
                }
            }
        }

        // add new lines to order
        if (displayers != null)
        {
            Iterator j = displayers.iterator();

            while (j.hasNext())
            {
                displayer = (PurchaseOrderLineDisplayer) j.next();

                // find dto
                IPurchaseOrderLine purchaseOrderLineDTO = null;
                IPurchaseOrderLine dto;
                // Lines found here had a displayer in the first pass, so none of them was set to
                // 62207 there; a matched line with any status other than 62201 is switched to
                // 62201.
                Iterator k = (purchaseOrder.getPurchaseOrderLines()).iterator();

                while (k.hasNext())
                {
                    dto = (IPurchaseOrderLine) k.next();

                    if (dto.getProductSku().trim().equalsIgnoreCase(displayer.getProductCode().trim()))
                    {
                        purchaseOrderLineDTO = dto;

                        if (purchaseOrderLineDTO.getStatus().getConstant() != 62201)
                        {
                            purchaseOrderLineDTO.setStatus(62201);
                        }

                        break;
                    }
                }

                // if line not found then add new line
                if (purchaseOrderLineDTO == null)
                {
                    // An unknown SKU becomes a new line built by the displayer-based
                    // createPurchaseOrderLine, which needs the store-level supplier link and a
                    // product found by code for this store.
                    IOrganisationalUnitBE storeBE = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOu.getPrimaryKey());

                    IProduct product = ProductManagerHome.create().findByProductCode(displayer.getProductCode(), storeBE);

                    createPurchaseOrderLine(storeOu, purchaseOrder, product, user, displayer);
                }

                // update order value even if we are updating existing lines
                if (purchaseOrderLineDTO == null || (purchaseOrderLineDTO.getStatus().getConstant() != 62207))
                {
                    // Totals are recomputed from the displayer fields, not from the stored line
                    // values, so the header reflects what the user sees.
                    orderValueGross = orderValueGross.add(calculateLineGrossTotal(displayer));
                    orderValueNet = orderValueNet.add(calculateLineNetTotal(displayer));
                }

                // update order line supplier product code
                if (purchaseOrderLineDTO != null)
                {
                    // Matched lines take the displayer's supplier product code; new lines received
                    // it inside createPurchaseOrderLine.
                    purchaseOrderLineDTO.setSupplierProductCode(displayer.getSupplierProductCode());
                }
            }
        }

        // recalculate order quantity
        Iterator j = (purchaseOrder.getPurchaseOrderLines()).iterator();

        while (j.hasNext())
        {
            IPurchaseOrderLine dto = (IPurchaseOrderLine) j.next();

            // Both the deleted flag and status 62207 keep a line out of the quantity total; each
            // counted line must have a non-null order quantity.
            if ((!dto.isDeleted()) && (dto.getStatus().getConstant() != 62207))
            {
                orderTotalQuantity = orderTotalQuantity.add(dto.getOrderQuantity());
            }
        }

        // number of lines from the undeleted lines
        orderNoOfLines = purchaseOrder.getUndeletedOrderLines().size();

        if (oldOrderValueGross != orderValueGross)
        {
            purchaseOrder.setOrderValueGross(orderValueGross.setScale(2, BigDecimal.ROUND_HALF_UP));
            purchaseOrder.setModified();
        }

        if (oldOrderValueNet != orderValueNet)
        {
            purchaseOrder.setValueNett(orderValueNet.setScale(2, BigDecimal.ROUND_HALF_UP));
            purchaseOrder.setModified();
        }

        if (oldOrderTotalQuantity != orderTotalQuantity)
        {
            purchaseOrder.setTotalQty(orderTotalQuantity.setScale(2, BigDecimal.ROUND_HALF_UP));
            purchaseOrder.setModified();
        }

        if (oldOrderNoOfLines != orderNoOfLines)
        {
            BigDecimal noOfLines = new BigDecimal(orderNoOfLines);
            purchaseOrder.setTotalLines(noOfLines.setScale(2, BigDecimal.ROUND_HALF_UP));
            purchaseOrder.setModified();
        }
    }

    /**
     * 
     * 
     * @param pol IPurchaseOrderLine
     * @param displayer PurchaseOrderLineDisplayer
     * @return true if order in view is different from that in database
     */
    private static boolean orderChanged(IPurchaseOrderLine pol, PurchaseOrderLineDisplayer displayer)
    {
        // Contents are compared only when both sides are non-null. BigDecimal.equals also compares
        // scale, so 12 against 12.00 counts as a change and triggers a rewrite.
        if (pol.getContentsQuantity() != null && displayer.getOrderedCaseSize().getContents() != null)
        {
            if (!pol.getContentsQuantity().equals(displayer.getOrderedCaseSize().getContents()))
            {
                return true;
            }
        }

        // The stored quantity must be non-null and the displayer's quantity must parse; the same
        // scale rule applies, so 5 against "5.0" counts as changed.
        if (!pol.getOrderQuantity().equals(new BigDecimal(displayer.getQuantity())))
        {
            return true;
        }

        return false;
    }

    /**
     * Updates the orders head (e.g. gross cost, net cost) based on the supplied PurchaseOrderLineDisplayer.
     * 
     * @param purchaseOrderLineDisplayer the PurchaseOrderLineDisplayer to incrementally merge
     * @param orderView order view to update
     * @throws BOException
     */
    public static void updateHeaderFields(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer, OrderView orderView) throws BOException,
        RemoteException
    {
        // Adds one displayer's quantity, net and gross to the running header totals; displayers
        // flagged invalid add nothing.
        if (!purchaseOrderLineDisplayer.isInvalidQuantity())
        {
            int currentCaseQuantity = orderView.getCaseQuantity();
            int caseQty = -1;

            // The quantity is parsed as a Double and truncated, e.g. "2.9" adds 2 cases.
            caseQty = (new Double(purchaseOrderLineDisplayer.getQuantity())).intValue() + currentCaseQuantity;
            orderView.setCaseQuantity(caseQty);

            BigDecimal netCost = calculateLineNetTotal(purchaseOrderLineDisplayer);
            // Net is rebuilt from its double value before the addition. Both totals are then
            // rounded half-up to the currency's decimal places from PriceHome, so each addition
            // rounds the running total again.
            BigDecimal currentNetCost = new BigDecimal(orderView.getNet().doubleValue());
            orderView.setNet(netCost.add(currentNetCost).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP));

            BigDecimal grossCost = calculateLineGrossTotal(purchaseOrderLineDisplayer);
            BigDecimal currentGrossCost = orderView.getGross();
            orderView.setGross(grossCost.add(currentGrossCost).setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                                                                        BigDecimal.ROUND_HALF_UP));
        }
    }

    /**
     * Clears the header totals and accumulates them again from the given displayers.
     */
    public static void updateHeaderFields(Collection purchaseOrderLineDisplayers, OrderView orderView) throws BOException, RemoteException
    {
        PurchaseOrderLineDisplayer displayer;
        Iterator i = purchaseOrderLineDisplayers.iterator();
        // Resetting first means repeated calls give the same totals. The line count includes
        // invalid displayers, even though their amounts are skipped.
        orderView.setCaseQuantity(0);
        orderView.setNet(new BigDecimal(0));
        orderView.setGross(new BigDecimal(0));
        orderView.setLineCount(purchaseOrderLineDisplayers.size());

        while (i.hasNext())
        {
            displayer = (PurchaseOrderLineDisplayer) i.next();
            updateHeaderFields(displayer, orderView);
        }
    }

    /**
     * Fetches the appropriate collection of Products given the search criteria based on Product SKU and name.
     * 
     * @param store IOrganisationalUnitBE
     * @param searchCriteria String
     * 
     * @return Collection of Products
     * @throws BOException
     * @throws RemoteException
     */
    public static Collection fetchByProductSkuDesc(IOrganisationalUnitBE store, String searchCriteria) throws BOException, RemoteException
    {
        // Store-entity variant: resolves the store and company keys and delegates.
        return fetchByProductSkuDesc(store.getPrimaryKey(), store.getCompany().getPrimaryKey(), searchCriteria);
    }

    /**
     * Fetches the appropriate collection of Products given the search criteria based on Product SKU and name.
     * 
     * @param storeOu PrimaryKey
     * @param companyOU PrimaryKey
     * @param searchCriteria String
     * 
     * @return Collection of Products
     * @throws BOException
     * @throws RemoteException
     */
    public static Collection fetchByProductSkuDesc(PrimaryKey storeOu, PrimaryKey companyOU, String searchCriteria)
        throws BOException, RemoteException
    {
        IProductService productService = ProductServiceHome.create();
        // The one criteria string is passed as both the SKU filter and the name filter, so a
        // product matching either way is returned.
        RecordBlock rb = productService.searchByProductSkuOrName(storeOu, companyOU, searchCriteria, searchCriteria, 3, 1, -1);
        return rb.getRecords();
    }

    /*****************************************************************************
     * Retrieves the list of product displayers for an given product groups.
     * 
     * @param rb recordBlock to retrieve the records from.
     * 
     * @return collection of ProductGroupDisplayer objects.
     ******************************************************************************/
    public static Collection getProductGroupDisplayers(RecordBlock rb)
    {
        // Delegates with no parent action, so each displayer keeps its default.
        return getProductGroupDisplayers(rb, null);
    }

    /*****************************************************************************
     * Retrieves the list of product group displayers for an given case and a parent action.
     * 
     * @param rb recordBlock to retrieve the records from.
     * @param parentAction the parent action
     * 
     * @return collection of product group objects.
     ******************************************************************************/
    public static Collection getProductGroupDisplayers(RecordBlock rb, String parentAction)
    {
        // Every record must be a DeprecatedProductGroupDTO, and the record block's order is kept.
        Collection c = new ArrayList();
        Iterator i = rb.getRecords().iterator();

        while (i.hasNext())
        {
            DeprecatedProductGroupDTO productGroupDTO = (DeprecatedProductGroupDTO) i.next();
            // We will use the EntryBarProductGroupDisplayer here, until we're
            // sure that the quickorder version and this version are consolidated
            // into one displayer.
            EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = new EntryBarProductGroupDisplayer(productGroupDTO);

            if (parentAction != null)
            {
                entryBarProductGroupDisplayer.setParentAction(parentAction);
            }

            c.add(entryBarProductGroupDisplayer);
        }

        return c;
    }

    /*****************************************************************************
     * Retrieves the files from a path as PdtFileDisplayer objects (all files regardless of status)
     * 
     * @param path the path to the directory on the local drive.
     * @return a collection od PdtFileDisplayer objects.
     ******************************************************************************/
    public static Collection getPdtFileList(String path, String supplierCode, HttpServletRequest request)
    {
        // Convenience call: filters by supplier-code prefix, skips supplier validation, shows
        // processed and unprocessed files, and omits nothing.
        return getPdtFileList(path, supplierCode, false, true, true, request, null);
    }

    /**
     * Retrieves the files from a path as PdtFileDisplayer objects
     * 
     * @param path the path to the directory on the local drive.
     * @param showUnProcessed if unprocessed files are to be included.
     * @param showProcessed if processed files are to be included.
     * @return a collection od PdtFileDisplayer objects.
     */
    public static Collection getPdtFileList(String path, boolean validateSupplier, boolean showUnProcessed, boolean showProcessed,
                                            HttpServletRequest request)
    {
        // No prefix filter; supplier validation and the processed-status filters come from the
        // caller.
        return getPdtFileList(path, null, validateSupplier, showUnProcessed, showProcessed, request, null);
    }

    /**
     * Retrieves the files from a path as PdtFileDisplayer objects, filtered by supplier code and file status.
     * 
     * @param path the path to the directory on the local drive.
     * @param supplierCode the supplier code prefixing the file name, only those file names prefixed with supplier code will be included in
     * the results.
     * @param showUnProcessed if unprocessed files are to be included.
     * @param showProcessed if processed files are to be included
     * @param omitFileNameCollection a collection of files that should be omitted from the result
     * @return a collection od PdtFileDisplayer objects.
     */
    public static Collection getPdtFileList(String path, String supplierCode, boolean validateSupplier, boolean showUnProcessed,
                                            boolean showProcessed, HttpServletRequest request, Collection omitFileNameCollection)
    {
        // Wraps each directory entry name as a PdtFileDisplayer and keeps those passing the
        // supplier-validity, omit-list, processed-status and name-prefix filters, in reverse of
        // File.list() order.
        ArrayList fileNames = new ArrayList();

        File file = new File(path);
        String[] fileList = file.list();

        // File.list() returns null when the path is not a readable directory; that case is treated
        // as an empty directory.
        if (fileList == null)
        {
            fileList = new String[0];
        }

        List allFiles = Arrays.asList(fileList);
        Iterator i = allFiles.iterator();

        String fileName;
        String filePath;
        File f;
        PdtFileDisplayer displayer;
        int index = 1;

        while (i.hasNext())
        {
            fileName = (String) i.next();
            // path is joined by plain concatenation, so it must end with a separator, e.g. "/pdt/"
            // plus "SUPP01-1.txt".
            filePath = path + fileName;
            f = new File(filePath);
            // Indexes are assigned before filtering, so the kept displayers can have gaps, e.g. 1,
            // 3, 4.
            displayer = new PdtFileDisplayer(index++, fileName, new Date(f.lastModified()), f.length(), f);

            // Supplier validation parses the name and queries suppliers once per dash token, so it
            // runs only when requested.
            if (!validateSupplier || isSupplierValid(fileName, request))
            {
                // skip files that are to be omitted
                if (omitFileNameCollection == null || omitFileNameCollection.size() == 0 || !omitFileNameCollection.contains(fileName))
                {
                    boolean fileProcessed = false;
                    fileProcessed = isFileProcessed(fileName);

                    // Processed status comes from the name alone; passing both flags as false
                    // gives an empty list.
                    if ((showUnProcessed && !fileProcessed) || (showProcessed && fileProcessed))
                    {
                        if (supplierCode != null && !supplierCode.equals(""))
                        {
                            // ensure this PDT file's name starts with the supplier code
                            if (fileName.startsWith(supplierCode.trim()))
                            {
                                fileNames.add(displayer);
                            }
                        }
                        else
                        {
                            fileNames.add(displayer);
                        }
                    }
                }
            }
        }

        // Reversing puts the last-listed names first; File.list() guarantees no particular order,
        // so the order depends on the platform.
        Collections.reverse(fileNames);

        return fileNames;
    }

    /**
     * Here's the logic which considers whether a supplier is valid in order to be able to use a filename as a PDT file.
     * 
     * @param fileName
     * @return true if the supplier for this filename is valid, otherwise false.
     */
    private static boolean isSupplierValid(String fileName, HttpServletRequest request)
    {
        // Valid when the supplier code derived from the file name resolves to a supplier for the
        // request's store or company; a failed lookup counts as invalid.
        if ((null == getSupplierByCode(getSupplierCode(fileName, request), request)))
        {
            return false;
        }

        return true;
    }

    /**
     * Marks the given PDT Files as having been processed. Files marked as having been processed should never be deleted. Files marked as
     * having been processed will not be displayed again in the list of available PDTs to import.
     * 
     * @param filenameCollection the names of the files
     */
    public static void markUsedPDTFilesAsProcessed(Collection filenameCollection)
    {
        // Renames each named file under PDTRead's file path. A null collection does nothing, and
        // the first rename that fails stops the rest.
        PDTRead pdtRead = new PDTRead();

        Iterator impFileIterator = null;

        if (filenameCollection == null)
        {
            impFileIterator = new ArrayList().iterator();
        }
        else
        {
            impFileIterator = filenameCollection.iterator();
        }

        String fileName;

        while (impFileIterator.hasNext())
        {
            fileName = (String) impFileIterator.next();

            // isFileProcessed looks only at the name, so prefixing the path does not change its
            // answer.
            if (!isFileProcessed(pdtRead.getFilePath().concat(fileName)))
            {
                if (!markFileAsProcessed(pdtRead.getFilePath(), fileName))
                    break;
            }
        }
    }

    /**
     * Marks a file as processed by ensuring that it's filename is suffixed with the word PROCESSED.
     * 
     * @param path the path where the file exists
     * @param fileName the name of the file
     * @return if the update was successful or not.
     */
    public static boolean markFileAsProcessed(String path, String fileName)
    {
        // A name already marked returns false without touching the disk. Otherwise a writable file
        // is renamed to its name plus PROCESSED and renameTo's result is returned; a missing or
        // read-only file gives false.
        if (!isFileProcessed(fileName))
        {
            String fullFileName = path.concat(fileName);
            File sourcefile = new File(fullFileName);

            if (sourcefile.canWrite())
            {
                File newFile = new File(fullFileName.concat(PROCESSED));

                return sourcefile.renameTo(newFile);
            }
        }

        return false;
    }

    /**
     * Checks whether a file has been marked as 'processed'.
     * 
     * @param fileName the name of the file.
     * @return if the file has been marked as processed or not.
     */
    public static boolean isFileProcessed(String fileName)
    {
        // Two forms count as processed: the whole name ends with -PROCESSED in any case, or the
        // part before the last dot does, e.g. ORD1-PROCESSED.TXT.
        if (fileName.toUpperCase().endsWith(PROCESSED))
        {
            return true;
        }

        String extension = "";
        String fileNameWithoutExtension = "";

        // Scans backwards for the last dot, and setting i to 1 ends the loop after it. For
        // "a.b.txt" the extension is "txt" and the base is "a.b".
        for (int i = fileName.length(); i >= 1; i--)
        {

            String c = fileName.substring(i - 1, i);

            if (c.equals("."))
            {
                extension = fileName.substring(i, fileName.length());
                fileNameWithoutExtension = fileName.substring(0, i - 1);
                i = 1;
            }
        }

        // if there is no extension
        if (extension.equals(""))
        {
            // With no dot, or with a trailing dot such as "abc.", the extension is empty and the
            // whole name is tested.
            fileNameWithoutExtension = "";
            fileNameWithoutExtension = fileName;
        }

        return (fileNameWithoutExtension.toUpperCase().endsWith(PROCESSED));
    }

    /*****************************************************************************
     * Put together a Product Displayer for a file product.
     * 
     * @param file the file
     * @return a hashmap of productDisplayers and invalidPdtLines.
     ******************************************************************************/
    public static HashMap getProductDisplayers(Collection purchaseOrderLineDisplayers, SupplierDTO supplierDTO, PrimaryKey storeOu,
                                               PrimaryKey companyOu, File file) throws BOException, FileNotFoundException, IOException
    {
        // Reads a PDT file in full, then sorts each non-blank line into valid product displayers
        // or invalid-line displayers tagged with a reason. The two lists are returned under the
        // keys "productDisplayers" and "invalidPdtLines".
        HashMap collections = new HashMap();

        final String INVALID_PDT_LINE = "Invalid PDT Line";
        final String INVALID_PRODUCT = "Invalid Product";
        final String INVALID_QUANTITY = "Invalid Quantity";
        final String INVALID_SUPPLIER = "Invalid Supplier";
        final String DUPLICATE_PRODUCT = "Duplicate Product";

        Collection productDisplayers = new ArrayList();
        Collection invalidPdtLines = new ArrayList();
        Collection lines = new ArrayList();

        // The reader is closed in the finally block whether or not reading fails; an IOException
        // is rethrown carrying only its message.
        BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
        String line = null;

        try
        {
            do
            {
                line = bufferedReader.readLine();

                // Blank and whitespace-only lines are dropped before parsing, so they appear in
                // neither list.
                if (line != null && line.trim().length() > 0)
                {
                    lines.add(line);
                }
            }
            while (line != null);
        }
        catch (IOException e)
        {
            throw new IOException(e.getMessage());
        }
        finally
        {
            bufferedReader.close();
        }

        Iterator i = lines.iterator();
        String sku = "";
        String quantity = "";
        ProductDisplayer pd = null;

        while (i.hasNext())
        {
            String s = (String) i.next();

            // Lines of nine characters or fewer are invalid as a whole; s is never null here
            // because null lines were not collected.
            if ((s == null) || (s.length() <= 9))
            {
                pd = new ProductDisplayer();
                pd.setSku(s);
                pd.setQuantity("");
                pd.setFreeText(INVALID_PDT_LINE);

                invalidPdtLines.add(pd);
            }
            else
            {
                // first six characters are the sku, the rest is the quantity
                sku = s.substring(0, 6).trim();
                // Fixed layout: "ABC123    12" gives SKU "ABC123" and quantity "12", each trimmed.
                quantity = s.substring(6).trim();

                // check if valid product
                DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(sku);

                try
                {
                    // The quantity must be a whole int, so "12.5" or "" lands in the
                    // invalid-quantity list. The checks then run in order: unknown product,
                    // duplicate against the order lines or earlier lines in the file, supplier not
                    // valid for the product, else the line is accepted.
                    Integer.parseInt(quantity);

                    if (productDTO == null)
                    {
                        pd = new ProductDisplayer();
                        pd.setSku(sku);
                        pd.setQuantity(quantity);
                        pd.setFreeText(INVALID_PRODUCT);

                        invalidPdtLines.add(pd);
                    }
                    else if (duplicateProduct(purchaseOrderLineDisplayers, sku) || duplicateFileProduct(productDisplayers, sku))
                    {
                        pd = new ProductDisplayer();
                        pd.setSku(sku);
                        pd.setQuantity(quantity);
                        pd.setFreeText(DUPLICATE_PRODUCT);

                        invalidPdtLines.add(pd);
                    }
                    // check if valid supplier
                    else
                    {
                        if (!ProductServiceHome.create().isSupplierValid(supplierDTO, storeOu, companyOu, productDTO))
                        {
                            pd = new ProductDisplayer();
                            pd.setSku(sku);
                            pd.setQuantity(quantity);
                            pd.setFreeText(INVALID_SUPPLIER);

                            invalidPdtLines.add(pd);
                        }
                        else
                        {
                            // Accepted lines get the full displayer build, are pre-selected, and
                            // carry the file's quantity.
                            pd = createProductDisplayer(productDTO, storeOu, companyOu);
                            pd.setSelected(true);
                            pd.setQuantity(quantity);
                            productDisplayers.add(pd);
                        }
                    }
                }
                catch (NumberFormatException nfe)
                {
                    pd = new ProductDisplayer();
                    pd.setSku(sku);
                    // Invalid-quantity entries carry no quantity.
                    pd.setFreeText(INVALID_QUANTITY);

                    invalidPdtLines.add(pd);
                }
            }
        }

        // Both keys are always present, holding empty lists when the file gave nothing.
        collections.put("productDisplayers", productDisplayers);
        collections.put("invalidPdtLines", invalidPdtLines);

        return collections;
    }

    /**
     * Check to ensure that the given products do not already contain the specified product.
     * 
     * @param products Collection
     * @param sku String
     * @return boolean true if the products already contain the specified product, false otherwise.
     */
    private static boolean duplicateFileProduct(Collection products, String sku)
    {
        // Trimmed, case-insensitive SKU match against displayers already accepted from the same
        // file, unlike duplicateProduct's exact match.
        Iterator i = products.iterator();
        ProductDisplayer productDisplayer;

        while (i.hasNext())
        {
            productDisplayer = (ProductDisplayer) i.next();

            if (productDisplayer.getSku().trim().equalsIgnoreCase(sku.trim()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Disables the order if the transmission date is less than todays date
     * 
     * @param transDate Date
     * 
     * @return boolean
     */
    public static boolean disableOrder(Date transDate)
    {
        // True only for dates before now that are not today, so any time today and every future
        // date keep the order enabled; transDate must be non-null.
        Date now = new Date(System.currentTimeMillis());

        if (Dates.isToday(transDate))
            return false;

        if (transDate.before(now))
        {
            return true;
        }

        return false;
    }

    /*****************************************************************************
     * Retrieves the page number to return to
     * 
     * @param pageSize is the max page size.
     * @param displayers the displayed records.
     * 
     * @return returnPage is the page number
     ******************************************************************************/
    public static String getReturnPage(int pageSize, Collection displayers)
    {
        // Ceiling of records divided by pageSize, e.g. 21 records with page size 10 give "3", 20
        // give "2", and an empty collection gives "0". pageSize must be positive, because a zero
        // divisor makes a non-finite double that BigDecimal rejects.
        int noOfRecords = displayers.size();
        double d = (double) noOfRecords / (double) pageSize;
        BigDecimal returnPage = new BigDecimal(d);
        return returnPage.setScale(0, BigDecimal.ROUND_UP).toString();
    }

    public static Collection getProductsForProductGroupsBySupplier(SupplierDTO supplierDTO, Collection codes, IOrganisationalUnitBE store)
        throws BOException, RemoteException
    {
        // Store-entity variant: resolves the store and company keys.
        return getProductsForProductGroupsBySupplier(supplierDTO, codes, store.getPrimaryKey(), store.getCompany().getPrimaryKey());
    }

    /**
     * Retrieves the list of product displayers for the given product groups.
     * 
     * @param supplierDTO the supplier DTO
     * @param codes of the product groups.
     * @param storeOu the store orgu
     * @param companyOu the company orgu
     * 
     * @return a collection of product displayer objects.
     */
    public static Collection getProductsForProductGroupsBySupplier(SupplierDTO supplierDTO, Collection codes, PrimaryKey storeOu,
                                                                   PrimaryKey companyOu) throws BOException, RemoteException
    {
        // For each group code, lists the group's products (all of them, or only those of the
        // supplier's code when a supplier is given) and builds a displayer for each. Every code
        // must resolve to a group because its key is read.
        Collection productDisplayers = new ArrayList();
        IProductService productService = ProductServiceHome.create();
        RecordBlock rb = null;
        IProductGroupService productGroupService = ProductGroupServiceHome.create();
        DeprecatedProductGroupDTO productGroupDTO = null;
        Collection prods;
        Iterator j;
        DeprecatedProductDTO productDTO;

        Iterator i = codes.iterator();

        while (i.hasNext())
        {
            productGroupDTO = productGroupService.findByCode((String) i.next());

            if (supplierDTO == null)
            {
                rb = productService.findByGroup(storeOu, companyOu, productGroupDTO.getPrimaryKey());
            }
            else
            {
                rb = productService.fetchByGroupAndSupplierCode(productGroupDTO.getPrimaryKey(), storeOu, companyOu, supplierDTO
                    .getSupplierCode());
            }

            prods = rb.getRecords();

            j = prods.iterator();

            while (j.hasNext())
            {
                productDTO = (DeprecatedProductDTO) j.next();
                productDisplayers.add(createProductDisplayer(productDTO, storeOu, companyOu));
            }
        }

        return productDisplayers;
    }

    /**
     * Retrieves the list of product displayers for the records of the given record block.
     * 
     * @param rb the record block of products
     * @param supplierDTO
     * @param storeOu
     * @param companyOu
     * 
     * @return a collection of product displayer objects.
     */

    public static Collection getProductsForSupplierAndSupplierProductCode(RecordBlock rb, SupplierDTO supplierDTO, PrimaryKey storeOu,
                                                                          PrimaryKey companyOu) throws BOException, RemoteException
    {
        // Wraps every product record in the block into a displayer for the given store and
        // company, keeping the block's order.
        Collection productDisplayers = new ArrayList();

        Collection prods = rb.getRecords();

        Iterator j = prods.iterator();
        DeprecatedProductDTO productDTO;

        while (j.hasNext())
        {
            productDTO = (DeprecatedProductDTO) j.next();
            productDisplayers.add(createProductDisplayer(productDTO, storeOu, companyOu));
        }

        return productDisplayers;
    }

    /**
     * Retrieves the list of product displayers for the records of the given record block.
     * 
     * @param rb the record block of products
     * @param supplierDTO
     * @param store
     * 
     * @return a collection of ProductDisplayer objects.
     */
    public static Collection<ProductDisplayer> getProductsForSupplierAndSupplierProductCode(RecordBlock rb, SupplierDTO supplierDTO,
                                                                                            IOrganisationalUnitBE store)
        throws BOException, RemoteException
    {
        // Builds displayers through EntryBarHelper for each product whose status constant is
        // neither "14" nor "12", attaching the product entity and the code of its first supplier
        // product.
        Collection<ProductDisplayer> productDisplayers = new ArrayList<ProductDisplayer>();
        ProductDisplayer prodDisplayer;
        Collection prods = rb.getRecords();

        Iterator j = prods.iterator();
        DeprecatedProductDTO productDTO;
        IProduct product;
        SupplierProduct supplierProd;

        while (j.hasNext())
        {

            productDTO = (DeprecatedProductDTO) j.next();
            // The status constant must be non-null because equals is called on it.
            if (productDTO.getProductStatusConst().equals("14")
                || productDTO.getProductStatusConst().equals("12"))
            {
                // we do not allow products in these statuses to be added in order
                continue;
            }

            prodDisplayer = EntryBarHelper.createProductDisplayer(supplierDTO, productDTO, store);

            // set the product and its supplier product code
            product = ProductServiceHome.create().findByPrimaryKey(productDTO.getPrimaryKey(), store);
            prodDisplayer.setProduct(product);

            // Only the first supplier product is used, in the collection's iteration order.
            if (product.getSupplierProducts().size() > 0)
            {
                supplierProd = (SupplierProduct) (product.getSupplierProducts()).iterator().next();
                prodDisplayer.setSupplierProductCode(supplierProd.getCode());
                // A selected unit container with no margin gets 0.00, so the screen has a value to
                // show.
                if (prodDisplayer.getSelectedUnitContainer() != null && null == prodDisplayer.getSelectedUnitContainer().getMargin())
                {
                    prodDisplayer.getSelectedUnitContainer().setMargin(new BigDecimal("0.00"));
                }
                else if (prodDisplayer.getSelectedUnitContainer() != null)
                {
                    prodDisplayer.getSelectedUnitContainer().setMargin(prodDisplayer.getSelectedUnitContainer().getMargin());
                }
            }

            productDisplayers.add(prodDisplayer);
        }

        return productDisplayers;
    }

    /**
     * Returns the lead time as a string
     */
    public static String getLeadTime(SuppOrguLinkDTO suppOrguLinkDTO)
    {
        // Lead time rounded half-up to whole days, e.g. 2.5 gives "3"; a null link or lead time
        // gives "0".
        if ((suppOrguLinkDTO != null) && (suppOrguLinkDTO.getLeadTime() != null))
        {
            return suppOrguLinkDTO.getLeadTime().setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }

        return "0";
    }

    /**
     * Returns the advance delivery value as a string
     */
    public static String getAdvanceDelivery(SuppOrguLinkDTO suppOrguLinkDTO)
    {
        // A null link gives an empty string; otherwise the maximum days value is turned into text
        // by concatenation.
        if (suppOrguLinkDTO == null)
            return "";

        return "" + suppOrguLinkDTO.getDeliveryMaximumDays();
    }

    /**
     * Format the lead time
     */
    public static String getFormattedLeadTime(String leadTime, HttpServletRequest request)
    {
        // leadTime must be non-null. A blank value gives the no-lead-time message and "1" the
        // singular day label; otherwise, e.g. " 3 " becomes "3", a space and the order.days
        // message.
        if (leadTime.trim().length() == 0)
        {
            leadTime = MessageUtils.message(request, null, "order.noLeadTime", null);
        }
        else if (leadTime.trim().equalsIgnoreCase("1"))
        {
            leadTime = leadTime.trim() + " " + MessageUtils.message(request, null, "order.day", null);
        }
        else
        {
            leadTime = leadTime.trim() + " " + MessageUtils.message(request, null, "order.days", null);
        }

        return leadTime;
    }

    /**
     * Format the advance delivery
     */
    public static String getFormattedAdvanceDelivery(String advanceDelivery, HttpServletRequest request)
    {
        // A null or blank value gives an empty string instead of a bare label.
        if (advanceDelivery == null || advanceDelivery.trim().length() == 0)
        {
            return "";
        }

        advanceDelivery = advanceDelivery.trim() + " " + MessageUtils.message(request, null, "order.advanceDelivery", null);

        return advanceDelivery;
    }

    /**
     * Works out the delivery dates from the passed date and returns them formatted for display.
     * 
     * @param errors
     * @param request
     * @param suppOrguLinkDTO
     * @param passedDate
     * @return
     * @throws BOException
     */
    public static String[] calculateDeliveryDate(ActionErrors errors, HttpServletRequest request, SuppOrguLinkDTO suppOrguLinkDTO,
                                                 DateOnly passedDate) throws BOException, RemoteException
    {
        // Returns two formatted dates worked out by the purchase header service from the link and
        // the passed date. On InvalidDeliveryDateException it records an ActionError and the
        // errorFieldID and errorMessage request attributes, then returns null, so callers must
        // check for null.
        try
        {
            String[] dates = new String[2];
            dates[0] = new String("");
            dates[1] = new String("");
            DateOnly[] datesOnly = PurchaseHeaderServiceHome.create().calculateDeliveryDate(suppOrguLinkDTO, passedDate);
            dates[0] = Dates.displayDateOnly(request, datesOnly[0]);
            dates[1] = Dates.displayDateOnly(request, datesOnly[1]);

            return dates;
        }
        catch (InvalidDeliveryDateException idde)
        {
            String errMsgKey = null;

            // Only exception type 5 maps to a message key; other types build the error with a null
            // key.
            if (idde.getType() == 5)
            {
                errMsgKey = "errors.noTransmissionDate";
            }

            errors.add("exception", new ActionError(errMsgKey));
            request.setAttribute("errorFieldID", "errorMsg");
            request.setAttribute("errorMessage", MessageUtils.message(request, null, errMsgKey, null));

            return null;
        }
    }

    /**
     * Works out the transmission date for the passed delivery date and returns it formatted for display.
     * 
     * @param errors
     * @param request
     * @param suppOrguLinkDTO
     * @param deliveryDate
     * @return
     * @throws BOException
     */
    public static String calculateTransmissionDate(ActionErrors errors, HttpServletRequest request, SuppOrguLinkDTO suppOrguLinkDTO,
                                                   DateOnly deliveryDate) throws BOException, RemoteException
    {
        String errMsgKey;

        // Formats the service's transmission date. On failure it records the error as
        // calculateDeliveryDate does, but returns an empty string instead of null.
        try
        {
            return Dates.displayDateOnly(request, PurchaseHeaderServiceHome.create().calculateTransmissionDate(suppOrguLinkDTO,
                                                                                                                deliveryDate));
        }
        catch (InvalidTransmissionDateException itde)
        {
            // Each of the two failure cases maps to its own message key, and any other case builds
            // the error with a null key.
            if (itde.noTransmissionDays())
            {
                errMsgKey = "errors.noTransmissionDate";
            }
            else if (itde.cannotTransmitInTime())
            {
                errMsgKey = "errors.cannotTransmitInTime";
            }
            else
            // shouldn't ever get here
            {
                errMsgKey = null;
            }

            errors.add("exception", new ActionError(errMsgKey));
            request.setAttribute("errorFieldID", "errorMsg");
            request.setAttribute("errorMessage", MessageUtils.message(request, null, errMsgKey, null));
            return "";
        }
    }

    /**
     * Works out the transmission time.
     * 
     * @param request
     * @param suppOrguLinkDTO
     * @param transmissionDate
     * @return
     * @throws BOException
     */
    public static String calculateTransmissionTime(HttpServletRequest request, SuppOrguLinkDTO suppOrguLinkDTO, Date transmissionDate)
        throws BOException, RemoteException
    {
        // Formats the service's transmission time through Dates.displayTimeHHMM; exceptions
        // propagate to the caller.
        return Dates.displayTimeHHMM(request, PurchaseHeaderServiceHome.create().calculateTransmissionTime(suppOrguLinkDTO, transmissionDate));
    }

    /**
     * Checks whether orders already exist for the given supplier and dates.
     * 
     * @param supplierCode
     * @param deliveryDate
     * @param transDate
     * @param storeOrgUnit
     * @param currentOrderNumber
     * @return boolean true if there already exists orders for the specified supplier and with the specified dates, false otherwise
     */
    public static boolean ordersExistForSupplierAndDate(String supplierCode, Date deliveryDate, Date transDate,
                                                        OrganisationalUnitDTO storeOrgUnit, long currentOrderNumber) throws BOException,
        RemoteException
    {
        // The supplier code is trimmed and upper-cased first, so " supp01" is checked as "SUPP01";
        // currentOrderNumber is passed through to the service unchanged.
        return PurchaseHeaderServiceHome.create().ordersExistForSupplierAndDate(supplierCode.trim().toUpperCase(), deliveryDate, transDate,
                                                                                storeOrgUnit, currentOrderNumber);
    }

    /**
     * Return the list of week days
     * 
     * @param daysPrefix - days prefix
     * @param mon - monday
     * @param tue - tuesday
     * @param wed - wednesday
     * @param thu -thursday
     * @param fri - friday
     * @param sat - saturday
     * @param sun - sunday
     * @param request - HttpServletReques.
     * @return String days - formatted list of week days
     */

    public static String getFormattedDays(String daysPrefix, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
                                          boolean sun, HttpServletRequest request)
    {
        // Gives the prefix followed either by the order.none message when no day is set, or by the
        // selected days' messages in Monday-to-Sunday order joined by ", ". For example, mon and
        // thu give the prefix, the Monday message, ", " and the Thursday message.
        String days = daysPrefix;

        if ((mon || tue || wed || thu || fri || sat || sun) == false)
        {
            days = days + MessageUtils.message(request, null, "order.none", null);
        }
        else
        {
            String daysAvailable = "";

            if (mon == true)
            {
                daysAvailable += MessageUtils.message(request, null, "order.mon", null);
            }

            if (tue == true)
            {
                // A separator is added only once a day is already in the list, so there is no
                // leading comma.
                if (daysAvailable.length() != 0)
                    daysAvailable += ", ";

                daysAvailable += MessageUtils.message(request, null, "order.tue", null);
            }

            if (wed == true)
            {
                if (daysAvailable.length() != 0)
                    daysAvailable += ", ";

                daysAvailable += MessageUtils.message(request, null, "order.wed", null);
            }

            if (thu == true)
            {
                if (daysAvailable.length() != 0)
                    daysAvailable += ", ";

                daysAvailable += MessageUtils.message(request, null, "order.thu", null);
            }

            if (fri == true)
            {
                if (daysAvailable.length() != 0)
                    daysAvailable += ", ";

                daysAvailable += MessageUtils.message(request, null, "order.fri", null);
            }

            if (sat == true)
            {
                if (daysAvailable.length() != 0)
                    daysAvailable += ", ";

                daysAvailable += MessageUtils.message(request, null, "order.sat", null);
            }

            if (sun == true)
            {
                if (daysAvailable.length() != 0)
                    daysAvailable += ", ";

                daysAvailable += MessageUtils.message(request, null, "order.sun", null);
            }

            days += daysAvailable;
        }

        return days;
    }

    /**
     * Returns all possible order statuses for the specified company.
     * 
     * @param companyId PrimaryKey
     * @return Collection Contains a list of order statuses in the form of IValidationCodes.
     * @throws RemoteException
     * @throws BOException
     */
    public static Collection getOrderStatuses(PrimaryKey companyId) throws RemoteException, BOException
    {
        // Searches the validation codes under 621 for the company, whose key is first confirmed by
        // fetching it; the empty filter string and the paging arguments are passed as they are.
        RecordBlock rb = ValidationCodeServiceHome.create().search(621,
                                                                   OrganisationalUnitServiceHome.create().findByPrimaryKey(companyId)
                                                                       .getPrimaryKey(), "", 1, 1, -1);

        return rb.getRecords();
    }

    /**
     * Used to exclude non-valid (e.g. deleted or obsolete) or products that are not available from a particular supplier.
     * 
     * @param supplierDTO
     * @param store
     * @param product
     * @return boolean
     * @throws Throwable
     */
    public static boolean allowProduct(SupplierDTO supplierDTO, IOrganisationalUnitBE store, DeprecatedProductDTO product) throws Throwable
    {
        // False when the supplier is not valid for the product at store or company level, or the
        // product is obsolete or deleted for the store. Evaluation stops at the first check that
        // fails.
        if (!ProductServiceHome.create().isSupplierValid(supplierDTO, store.getPrimaryKey(), store.getCompany().getPrimaryKey(), product)
            || ProductServiceHome.create().isObsolete(product, store) || ProductServiceHome.create().isDeleted(product, store))
        {
            return false;
        }

        return true;
    }

    public static boolean allowProduct(SupplierDTO supplierDTO, IProduct product) throws Throwable
    {
        // Same rule, using the product entity's own checks by supplier code.
        if (!product.isValidSupplier(supplierDTO.getSupplierCode()) || product.isObsoleteProduct() || product.isDeletedProduct())
        {
            return false;
        }

        return true;
    }

    public static boolean isInvalidPDTLines(HttpServletRequest request)
    {
        // Reads the "invalidPdtLines" collection stored in the TEMP session scope; the result is
        // true whenever that collection exists and is non-empty.
        Collection invalidPDTLines = (Collection) SessionObject.retrieve("invalidPdtLines", "TEMP", request);

        if (invalidPDTLines != null && invalidPDTLines.size() > 0)
        {
            Iterator invalidPDTLinesIt = invalidPDTLines.iterator();
            while (invalidPDTLinesIt.hasNext())
            {
                return true;
            }

        }

        return false;

    }

    public static void clearInvalidPdtLines(HttpServletRequest request)
    {
        // Storing null clears the list, so isInvalidPDTLines then returns false.
        SessionObject.store("invalidPdtLines", "TEMP", null, request);
    }

    /**
     * Checks delivery date in updateRequest().
     * 
     * @param ae
     * @param delvDate
     * @param request
     */
    public static void validateDeliveryDate(ActionErrors ae, SuppOrguLinkDTO supplierOrguLinkDTO, Date delvDate, HttpServletRequest request)
        throws BOException, RemoteException
    {
        try
        {
            // Problems are reported, not thrown. The exception type selects a message key (types 1
            // to 4 each have their own, anything else gives errors.exception), which is added
            // under the deliveryDate property with request attributes pointing at deliveryDateMsg.
            SuppOrguLinkServiceHome.create().validateDeliveryDate(supplierOrguLinkDTO, delvDate);
        }
        catch (InvalidDeliveryDateException idde)
        {
            String msgKey = null;

            switch (idde.getType())
            {
                case 1:
                    msgKey = "order.deliveryDatePast";
                    break;

                case 2:
                    msgKey = "errors.cannotDeliverInTime";
                    break;

                case 3:
                    msgKey = "order.deliveryDayInvalid";
                    break;

                case 4:
                    msgKey = "order.deliveryDateTooFarInFuture";
                    break;

                default:
                    msgKey = "errors.exception";
            }

            ae.add("deliveryDate", new ActionError(msgKey));
            request.setAttribute("errorFieldID", "deliveryDateMsg");
            request.setAttribute("errorMessage", MessageUtils.message(request, null, msgKey, null));
        }
    }

    public static SupplierDTO getSupplierByCode(String supplierCode, HttpServletRequest request)
    {
        // Looks up a supplier by its trimmed, upper-cased code within the request's store and
        // company. Service failures are logged and give null, so null means either not found or
        // failed; supplierCode must be non-null.
        SupplierDTO dto = null;

        try
        {
            HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
            OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
            OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");

            dto = SupplierServiceHome.create().fetchBySupplierCode(storeOu.getPrimaryKey(), companyOu.getPrimaryKey(),
                                                                   supplierCode.trim().toUpperCase());
        }
        catch (BOException boe)
        {
            log.error("BOException", boe);
        }
        catch (RemoteException re)
        {
            log.error("RemoteException", re);
        }

        return dto;
    }

    /**
     * This method will parse the fileName to find a valid supplierCode. It uses the convention that the supplier code will start the file name,
     * for example, SUPP01-20070702-1234.csv, would match the supplier SUPP01, assuming that a supplier with a code SUPP01 is found by
     * getSupplierByCode(...)!
     * 
     * @param fileName
     * @param request
     * @return supplierCode
     */
    public static String getSupplierCode(String fileName, HttpServletRequest request)
    {
        // Grows a candidate from dash-separated tokens until a supplier matches, so
        // "AB-CD-20070702.csv" tries "AB", then "AB-CD". With no match the result is all the
        // tokens joined with a trailing dash, and each attempt calls the supplier service.
        String sep = "-";

        StringTokenizer stringTokenizer = new StringTokenizer(fileName, sep);

        String supplierCode = "";

        while (stringTokenizer.hasMoreElements())
        {
            supplierCode = supplierCode.concat((String) stringTokenizer.nextElement());

            if (null != getSupplierByCode(supplierCode, request))
            {
                break;
            }

            supplierCode = supplierCode.concat(sep);
        }

        return supplierCode;
    }

    public static Collection displayPDTOrder(HttpServletRequest request, OrderView orderView, SupplierDTO supplierDTO,
                                             Collection productDisplayers, MessageResources messageResources) throws BOException,
        RemoteException
    {
        // Turns the accepted PDT product displayers into order-line displayers for the request's
        // store. It then replaces the view's list, rebuilds the header totals and allows saving
        // when at least one line exists.
        PurchaseOrderLineDisplayer displayer;
        DeprecatedProductDTO productDTO;
        Collection puops, purchaseOrderLineDisplayerList = new ArrayList();
        Iterator it = productDisplayers.iterator();
        ProductDisplayer pd;
        IProduct product;
        IOrganisationalUnitBE store;

        store = StrutsActionHelper.getStore(request);

        // Every product is treated as coming from the main supplier, both for fetching prices and
        // for the displayer flag.
        boolean mainSupplier = true;

        while (it != null && it.hasNext())
        {
            pd = (ProductDisplayer) it.next();
            product = ProductServiceHome.create().findByProductCode(pd.getSku(), store);
            productDTO = ProductServiceHome.create().findByProductSku(pd.getSku());

            // get purchase prices and puops of product
            puops = ProductServiceHome.create().fetchPuopsAndPrices(supplierDTO, store.getPrimaryKey(), store.getCompany().getPrimaryKey(),
                                                                    productDTO, mainSupplier);

            // The file quantity is truncated to a whole number, e.g. "7.9" gives "7".
            BigDecimal qtyValue = new BigDecimal(pd.getQuantity());

            String qty = (qtyValue.intValue()) + "";

            // No unit container is passed, so the builder leaves the net cost unset and the gross
            // at "0.00"; the Suggested generation type recomputes both through calculateCostPrice.
            displayer = OrderHelper.createPurchaseOrderLineDisplayer(orderView.getPageSize(), mainSupplier, supplierDTO, product, store
                                                                         .getPrimaryKey(), store.getCompany().getPrimaryKey(), puops,
                                                                     qty, null, messageResources);
            if (orderView.getGenerationType().equals("Suggested"))
            {
                OrderHelper.calculateCostPrice(displayer);
            }

            if (displayer != null)
            {
                purchaseOrderLineDisplayerList.add(displayer);
            }
        }
        orderView.setList(purchaseOrderLineDisplayerList);
        orderView.setLineCount(purchaseOrderLineDisplayerList.size());
        log.info("*********************** UPDATING THE PURCHASE HEADER!!!!!! ");
        // The header totals are rebuilt from scratch from the new list, after the list and line
        // count are stored.
        OrderHelper.updateHeaderFields(purchaseOrderLineDisplayerList, orderView);
        orderView.setEditHeader(false);

        if (purchaseOrderLineDisplayerList.size() > 0)
        {
            orderView.setAllowOrderSave(true);
        }
        return purchaseOrderLineDisplayerList;
    }

    public static Collection getSuggestedOrderProducts(INewSupplier supplier, IOrganisationalUnitBE orgu) throws BOException,
        RemoteException
    {
        // For each product with a stock profile for this supplier and store, builds a displayer
        // and keeps it only when book stock is below the profile minimum, setting the quantity to
        // the profile maximum. For example, stock 3, minimum 5 and maximum 20 give quantity 20,
        // while stock equal to the minimum is not reordered.
        Collection profiledProds = StockProfileServiceHome.create().findProfiledProductsBySupplier(supplier, orgu).getRecords();
        Collection productDisplayers = new ArrayList();
        IProductStockProfile profiledProd;
        IProduct prod;
        DeprecatedProductDTO oldDTO;

        Iterator i = profiledProds.iterator();
        BigDecimal currentStockQty;
        BigDecimal minStockQty;
        ProductDisplayer displayer;

        while (i.hasNext())
        {
            profiledProd = (IProductStockProfile) i.next();
            prod = profiledProd.getProduct();
            oldDTO = ProductServiceHome.create().findByPrimaryKey(prod.getPrimaryKey());
            displayer = createProductDisplayer(oldDTO, orgu);

            // Book stock and the profile minimum must both be non-null for the comparison.
            currentStockQty = prod.getStock().getBookStock().getQuantityStockRecording();
            minStockQty = profiledProd.getMinimumStock();

            // order up to the maximum stock when below the minimum
            if (currentStockQty.compareTo(minStockQty) == -1)
            {
                displayer.setQuantity(profiledProd.getMaximumStock().toString());
                productDisplayers.add(displayer);
            }

        }
        return productDisplayers;
    }
}
