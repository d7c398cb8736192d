package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.hhtpriceaudit.HHTPriceAuditData;
import com.cytelin.v21.star.domain.hhtpriceaudit.HHTPriceAuditHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPrice;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.IPriceCode;
import com.cytelin.v21.star.domain.price.IPriceControl;
import com.cytelin.v21.star.domain.price.PriceControlHome;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.service.product.OrguPrgpLinkServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.MarkdownPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTOHome;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

/**
 * Price business service object.
 *
 */
public class PriceService extends BusinessObject implements IPriceService {

    /**
     * Protected constructor.
     *
     * @exception BOException (from BusinessObject)
     * @exception RemoteException (from BusinessObject)
     */
    protected PriceService() throws BOException, RemoteException {
        super();
    }

    /**
     * save.
     *
     * @param dto Data Transfer Object
     * @exception BOException
     * @exception RemoteException
     */
    public void save(PriceDTO dto) throws BOException, RemoteException {
        try {
            PriceHome.create().save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Price", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Price", re);
            }
            throw re;
        }
    }

    /**
     * save within a transaction context.
     *
     * @param tc  transaction context
     * @param dto Data Transfer Object
     * @exception BOException
     * @exception RemoteException
     */
    public void save(ITransactionContext tc, PriceDTO dto) throws BOException, RemoteException {
        try {
            // Only a DTO that is both persisted and flagged deleted is removed. A deleted flag on
            // a DTO that was never persisted falls through to save.
            if (dto.isPersisted() && dto.isDeleted()) {
                PriceHome.create().delete(tc, dto);
            } else {
                PriceHome.create().save(tc, dto);
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Price", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Price", re);
            }
            throw re;
        }
    }

    /**
     * delete.
     *
     * @param dto Data Transfer Object
     * @exception BOException
     * @exception RemoteException
     */
    public void delete(PriceDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("PriceService.delete dto=" + dto);
        }
        try {
            PriceHome.create().delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting Price", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting Price", re);
            }
            throw re;
        }
    }

    /**
     * Find a PriceDTO.
     *
     * @param primaryKey the primary key
     * @exception BOException
     * @exception RemoteException
     * @return Data Transfer Object
     */
    public PriceDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        try {
            return (PriceDTO) PriceHome.create().findByPrimaryKey(primaryKey);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Price", boe);
            }
            // Unlike save and delete, which rethrow the original exception, the finders wrap a
            // BOException in a new one with a fixed message. RemoteException is rethrown
            // unchanged.
            throw new BOException("Error finding Price", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Price", re);
            }
            throw re;
        }
    }

    /**
     * Find PriceDTOs associated to a Product.
     *
     * @param product the product primary key.
     * @exception BOException
     * @exception RemoteException
     * @return Collection of PriceDTOs
     */
    public RecordBlock findByProduct(PrimaryKey product, int start, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        PriceDTO dto = null;

        try {
            collection = PriceHome.create().findByProduct(product, start, blockSize);
            if (log.isDebugEnabled()) {
                log.debug("product: " + product + " collection: " + collection.getSize());

                // The records are iterated only for debug output. The block from the home is
                // returned as is.
                for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                    dto = (PriceDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }

        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Price", boe);
            }
            throw new BOException("Error searching Price", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Price", re);
            }
            throw re;
        }
        return collection;
    }

    /**
     * For each PriceUpdateDTO in the Collection one PRICE record will be
     * written. On each call to the method, the current date is passed in to
     * indicate when this price update request is being processed.
     * The price updates will have a price control id, which in turn identifies
     * a particular product/barcode that will have its status updated to
     * 'Accepted'. A shelf edge label request file is written afterwards.
     *
     * @param priceUpdatesToWrite
     * @param logon
     * @param dateToday
     * @throws BOException
     * @throws RemoteException
     */
    public void savePriceUpdates(Collection priceUpdatesToWrite, LogonDTO logon, Date dateToday) throws BOException, RemoteException {

        // All price rows and price-control updates are saved through the one transaction context
        // passed to invoke. The shelf edge label file is written only after every row has been
        // saved. A config or I/O failure while writing it is rethrown as a BOException from inside
        // the transaction body.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException {
                IPrice price = PriceHome.create();
                IPriceControl priceControl = PriceControlHome.create();

                // Constant 3 is the same code the retail lookups in this class pass. If it is
                // missing, the whole update is abandoned before any price row is written.
                IPriceCode priceCode = price.findPriceCode(3);
                if (priceCode == null) {
                    throw new BOException("Can't find retail price code");
                }

                // shelf edge label request: header, one line per SKU, trailer with the count
                StringBuffer selData = new StringBuffer();
                selData.append("SELH\n");

                for (Iterator it = priceUpdatesToWrite.iterator(); it.hasNext(); ) {
                    PriceUpdateDTO priceUpdateDTO = (PriceUpdateDTO) it.next();
                    PriceDTO writePriceDTO = PriceDTOHome.create();

                    writePriceDTO.setProductId(priceUpdateDTO.getProductId());
                    writePriceDTO.setPriceBandId(priceUpdateDTO.getPriceBandId());
                    writePriceDTO.setPriceCodeId(priceCode.getPrimaryKey());
                    writePriceDTO.setProductUnitOfSaleId(priceUpdateDTO.getProductUnitOfSaleId());
                    writePriceDTO.setSellingCodeId(priceUpdateDTO.getBarcodeId());
                    writePriceDTO.setTaxIncluded(priceUpdateDTO.getTaxIncluded());
                    writePriceDTO.setPrice(priceUpdateDTO.getPrice());
                    writePriceDTO.setFromDate(priceUpdateDTO.getFromDateTime());
                    // Every row written in one call gets dateToday as its created date, not the
                    // clock time of each save, so one batch shares one processing date.
                    writePriceDTO.setCreated(dateToday);
                    writePriceDTO.setToDate(priceUpdateDTO.getToDateTime());
                    writePriceDTO.setPriceControlId(priceUpdateDTO.getPriceControlId());

                    price.save(transactionContext, writePriceDTO);

                    PriceControlDTO priceControlDTO = (PriceControlDTO) priceControl.findByPrimaryKey(transactionContext, priceUpdateDTO.getPriceControlId());
                    // A price control that cannot be found is skipped without error. The price row
                    // is still saved and the SKU still gets a label line.
                    if (priceControlDTO != null) {
                        // Per the method contract, this status value marks the control as
                        // accepted. The accept date and accepting user are recorded with it.
                        priceControlDTO.setStatus(3);
                        priceControlDTO.setAcceptDate(dateToday);
                        // logon is dereferenced only when a price control is found, but it must be
                        // non-null for any such update.
                        priceControlDTO.setAppUserIdAccepted(logon.getPrimaryKey());
                        priceControl.save(transactionContext, priceControlDTO);
                    }

                    // Each update adds its own line, so the same SKU appearing twice in the
                    // collection produces two lines.
                    selData.append(priceUpdateDTO.getProductSku()).append(",1\n");
                }

                // The trailer count is the collection size. Each loop pass appends exactly one
                // detail line, so the count always equals the number of lines between header and
                // trailer. Example: two updates with SKUs A and B give "SELH\nA,1\nB,1\nSELT,2\n".
                // An empty collection still writes a file containing only "SELH" and "SELT,0".
                selData.append("SELT,").append(priceUpdatesToWrite.size()).append("\n");

                try {
                    Configuration config = ConfigManager.getInstance().getConfiguration();
                    String filePath = config.getString("pdtFile.filePath");
                    String filePrefix = config.getString("pdtFile.priceUpdateTicketRequest");
                    // One timestamp feeds both names, so the data file and its ready marker share
                    // a stem, e.g. prefix + 1700000000000 + ".DAT" and ".rdy".
                    long timestamp = System.currentTimeMillis();
                    String fileName = filePrefix + timestamp + ".DAT";
                    String readyFileName = filePrefix + timestamp + ".rdy";

                    PrintWriter pw = new PrintWriter(new FileWriter(new File(filePath, fileName)));
                    pw.print(selData.toString());
                    pw.close();
                    // The ready marker is created only after the data file has been written and
                    // closed, so its presence means the .DAT content is complete. Keep this order
                    // if the writing code changes.
                    new File(filePath, readyFileName).createNewFile();
                } catch (ConfigException ce) {
                    PriceService.this.log.error("Error writing shelf edge label request file", ce);
                    throw new BOException("Error writing shelf edge label request file", ce);
                } catch (IOException ioe) {
                    PriceService.this.log.error("Error writing shelf edge label request file", ioe);
                    throw new BOException("Error writing shelf edge label request file", ioe);
                }

                return NO_RETURN;
            }
        };
        // Runs the body above through the transaction pattern. Any exception thrown from invoke
        // propagates from here.
        TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Returns the current retail price.
     *
     * @param product
     * @return
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     *
     */
    public PriceDTO getCurrentRetailPrice(IProduct product) throws com.cytelin.v21.star.framework.common.exception.BOException {
        // "Current" means the clock time at the moment of the call.
        return PriceUtils.convert(PriceManagerHome.create().getCurrentRetailPrice(product, new Date()));
    }

    /**
     * Returns the current retail price.
     *
     * @param product
     * @param sellingCode allowed to be null for the case where no product
     *                    barcode exists and a price control has to be administered for the product which
     *                    is priced at a product level as opposed to the barcode level.
     * @return
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     *
     */
    public PriceDTO getCurrentRetailPrice(IProduct product, ISellingCode sellingCode) throws com.cytelin.v21.star.framework.common.exception.BOException {
        return PriceUtils.convert(PriceManagerHome.create().getCurrentRetailPrice(product, sellingCode, new Date()));
    }

    /**
     * Returns the retail price effective on the given date.
     *
     * @param product
     * @param effectiveDate
     * @return
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     *
     */
    public IPriceBE getRetailPrice(IProduct product, Date effectiveDate) throws com.cytelin.v21.star.framework.common.exception.BOException {
        // The date-taking lookup is reused with the given date in place of now. A null selling
        // code asks for the product-level price.
        return PriceManagerHome.create().getCurrentRetailPrice(product, null, effectiveDate);
    }

    /**
     * Returns the retail price effective on the given date.
     *
     * @param product
     * @param sellingCode allowed to be null for the case where no product
     *                    barcode exists and a price control has to be administered for the product which
     *                    is priced at a product level as opposed to the barcode level.
     * @param effectiveDate
     * @return
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     *
     */
    public IPriceBE getRetailPrice(IProduct product, ISellingCode sellingCode, Date effectiveDate) throws com.cytelin.v21.star.framework.common.exception.BOException {
        return PriceManagerHome.create().getCurrentRetailPrice(product, sellingCode, effectiveDate);
    }

    /**
     * Find HHTPriceAudit data by selling code
     *
     * @param sellingCode
     * @param orgUnitID
     * @param companyID
     * @exception RemoteException
     * @return HHTPriceAuditData
     */
    public HHTPriceAuditData fetchPriceAuditBySellingCode(String sellingCode, PrimaryKey orgUnitID, PrimaryKey companyID) throws BOException, RemoteException {
        return HHTPriceAuditHome.create().fetchBySellingCode(sellingCode, orgUnitID, companyID);
    }

    /**
     * Find Price Code by Id
     *
     * @param constant  Constant which represents Price Code to find
     * @exception RemoteException
     * @return the price code
     */
    public IPriceCode findPriceCode(int constant) throws BOException, RemoteException {
        try {
            return PriceHome.create().findPriceCode(constant);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Price", boe);
            }
            throw new BOException("Error finding Price", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Price", re);
            }
            throw re;
        }
    }

    /**
     * Returns the cost price for the specified product and orgunit on the given date,
     * or null if none is found.
     */
    public CostPriceDTO getCostPrice(PrimaryKey productPK, PrimaryKey storeOuPK, PrimaryKey companyOuPK, Date date) throws BOException {
        CostPriceDTO costPrice = null;
        try {
            log.debug("Checking for cost prices...");
            // Returns null when no cost price exists. Only RemoteException is wrapped.
            costPrice = PriceHome.create().getCostPrice(productPK, storeOuPK, companyOuPK, 0, date);
            if (costPrice == null) {
                log.debug("No price found");
            }
        } catch (RemoteException e) {
            throw new BOException(e);
        }
        if (costPrice != null) {
            log.debug(costPrice);
        }
        return costPrice;
    }

    /**
     * @param sellingCodePK identifies the selling code
     * @param date date to search on
     * @return A collection of MarkdownPriceDTO items for this selling code for the given date
     */
    public Collection getMarkdownPrices(PrimaryKey sellingCodePK, Date date) throws BOException {
        Collection markdownPrices = Collections.EMPTY_LIST;
        try {
            log.debug("Checking for markdown price...");
            IPrice price = PriceHome.create();
            // The callee's collection is returned as is, so callers must handle both null and
            // empty. RemoteException is converted to BOException, and a BOException passes
            // through.
            markdownPrices = price.getMarkdownPrices(sellingCodePK, date);

            if (markdownPrices == null || markdownPrices.size() == 0) {
                log.debug("Not on markdown on this date");
            }
        } catch (RemoteException e) {
            throw new BOException(e);
        }

        return markdownPrices;
    }

    /**
     * Returns the lowest markdown price for the selling code on a given date.
     * If none null is returned.
     */
    public MarkdownPriceDTO getLowestMarkdownPrice(PrimaryKey sellingCodePK, Date date) throws BOException {
        Collection records = getMarkdownPrices(sellingCodePK, date);
        MarkdownPriceDTO[] markdownPrices = null;
        if (records == null || records.size() == 0) {
            return null;
        } else {
            // The first record is taken as the lowest. This relies on getMarkdownPrices returning
            // records already ordered from lowest price upward.
            markdownPrices = (MarkdownPriceDTO[]) records.toArray(new MarkdownPriceDTO[records.size()]);
            return markdownPrices[0];
        }
    }

    /**
     * @param productID identifies the product
     * @param date date to search on
     * @return A collection of MarkdownPriceDTO items for this product for the given date
     */
    public Collection getMarkdownPricesByProductID(PrimaryKey productID, Date date) throws BOException {
        Collection markdownPrices = Collections.EMPTY_LIST;
        try {
            log.debug("Checking for markdown price...");
            IPrice price = PriceHome.create();
            markdownPrices = price.getMarkdownPricesByProduct(productID, date);

            if (markdownPrices == null || markdownPrices.size() == 0) {
                log.debug("Not on markdown on this date");
            }
        } catch (RemoteException e) {
            throw new BOException(e);
        }

        return markdownPrices;
    }

    /**
     * Returns the lowest markdown price for the product on a given date.
     * If none null is returned.
     */
    public MarkdownPriceDTO getLowestMarkdownPriceByProductID(PrimaryKey productID, Date date) throws BOException {
        Collection records = getMarkdownPricesByProductID(productID, date);
        MarkdownPriceDTO[] markdownPrices = null;
        if (records == null || records.size() == 0) {
            return null;
        } else {
            // Same first-record rule as getLowestMarkdownPrice, relying on the order of
            // getMarkdownPricesByProductID.
            markdownPrices = (MarkdownPriceDTO[]) records.toArray(new MarkdownPriceDTO[records.size()]);
            return markdownPrices[0];
        }
    }

    /**
     * Saves a price record.
     *
     * @param tc            Transaction Context
     * @param priceDTO      Price DTO
     * @param productDTO    Product DTO
     * @param productUnitOfSaleDTO Product Unit Of Sale DTO
     * @param sellingCodeDTO    Selling Code DTO
     * @param companyOu     Company Organisational Unit Primary Key
     * @throws BOException
     * @throws RemoteException
     */
    public void savePrice(ITransactionContext tc, PriceDTO priceDTO, DeprecatedProductDTO productDTO, ProductUnitOfSaleDTO productUnitOfSaleDTO, DeprecatedSellingCodeDTO sellingCodeDTO, PrimaryKey companyOu) throws BOException, RemoteException {
        // A null priceDTO is ignored and nothing is saved.
        if (priceDTO != null) {
            // Defaults are filled only for new or modified DTOs. An unchanged DTO is still passed
            // to save without them.
            if (priceDTO.isNew() || priceDTO.isModified()) {
                if (priceDTO.getProductId() == null) {
                    // productDTO and productUnitOfSaleDTO are dereferenced only when the matching
                    // id is still null, so they may be null if the price already carries both ids.
                    priceDTO.setProductId(productDTO.getPrimaryKey());
                }
                if (priceDTO.getProductUnitOfSaleId() == null) {
                    priceDTO.setProductUnitOfSaleId(productUnitOfSaleDTO.getPrimaryKey());
                }

                // A supplied selling code always overrides any selling code id already on the
                // price. A null one leaves the existing id untouched.
                if (sellingCodeDTO != null) {
                    priceDTO.setSellingCodeId(sellingCodeDTO.getPrimaryKey());
                }
                if (priceDTO.getModified() == null) {
                    priceDTO.setModified(Dates.now());
                }
                // Created defaults to the modified time, so a new record starts with created equal
                // to modified.
                if (priceDTO.getCreated() == null) {
                    priceDTO.setCreated(priceDTO.getModified());
                }
                if (priceDTO.getFromDate() == null) {
                    priceDTO.setFromDate(Dates.now());
                }
                // A missing end date becomes Dates.infinity(), making the price open-ended.
                if (priceDTO.getToDate() == null) {
                    priceDTO.setToDate(Dates.infinity());
                }
                // A DTO not yet persisted is forced into the new state so that save inserts it.
                if (!priceDTO.isPersisted()) {
                    priceDTO.setNew();
                }
            }
            PriceServiceHome.create().save(tc, priceDTO);
        }
    }

    @Deprecated
    public BigDecimal getProductGroupLevelLaloPrice(PrimaryKey storeOu, PrimaryKey companyOu, PrimaryKey prgpKey) throws BOException, RemoteException {
        // The store-level link is tried first and the company-level link only when the store has
        // none.
        OrguPrgpLinkDTO orguPrgpLinkDTO = OrguPrgpLinkServiceHome.create().fetchByPrimaryKeyFields(storeOu, prgpKey);
        if (orguPrgpLinkDTO == null) {
            orguPrgpLinkDTO = OrguPrgpLinkServiceHome.create().fetchByPrimaryKeyFields(companyOu, prgpKey);
        }

        // The value is rounded half-up to the currency's decimal places. Example: with 2 places,
        // 1.005 becomes 1.01. Without a link or value the result is zero at that scale, e.g. 0.00.
        if ((orguPrgpLinkDTO != null) && (orguPrgpLinkDTO.getLalo() != null)) {
            return orguPrgpLinkDTO.getLalo().setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
        } else {
            return new BigDecimal(0).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
        }
    }

    @Deprecated
    public BigDecimal getProductGroupLevelHaloPrice(PrimaryKey storeOu, PrimaryKey companyOu, PrimaryKey prgpKey) throws BOException, RemoteException {
        // Same store-then-company lookup and rounding as the LALO method, applied to the HALO
        // value.
        OrguPrgpLinkDTO orguPrgpLinkDTO = OrguPrgpLinkServiceHome.create().fetchByPrimaryKeyFields(storeOu, prgpKey);
        if (orguPrgpLinkDTO == null) {
            orguPrgpLinkDTO = OrguPrgpLinkServiceHome.create().fetchByPrimaryKeyFields(companyOu, prgpKey);
        }

        if ((orguPrgpLinkDTO != null) && (orguPrgpLinkDTO.getHalo() != null)) {
            return orguPrgpLinkDTO.getHalo().setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
        } else {
            return new BigDecimal(0).setScale(PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
        }
    }

    public BigDecimal getSellingUnitCostPrice(BigDecimal caseSizeMultiple, BigDecimal costPrice) throws BOException, RemoteException {
        // The result is rounded half-up to the currency's decimal places. Example: with 2 places,
        // 10.00 / 3 gives 3.33 and 10.00 / 6 gives 1.67. A zero caseSizeMultiple throws
        // ArithmeticException.
        return costPrice.divide(caseSizeMultiple, PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal calculateRetailPrice(boolean costPriceIncludesVat, boolean splitPack, BigDecimal margin, BigDecimal costPrice, BigDecimal caseSize, BigDecimal vatRate, BigDecimal fullPackQuantity) throws BOException, RemoteException {
        return PriceHome.create().calculateRetailPrice(costPriceIncludesVat, splitPack, margin, costPrice, caseSize, vatRate, fullPackQuantity);
    }

     public BigDecimal calculateMargin(boolean costIncludesTax, BigDecimal vatRate, BigDecimal retailPrice, BigDecimal costPrice, BigDecimal caseSize, BigDecimal fullPackQuantity) throws BOException, RemoteException {
        return PriceHome.create().calculateMargin(costIncludesTax, vatRate, retailPrice, costPrice, caseSize, fullPackQuantity);
    }

    public PriceDTO updatePrice(PriceDTO priceDTO, String price, String productGroupPrice, int priceType, OrganisationalUnitDTO organisationalUnitDTO) throws BOException {
        try {
            return PriceHome.create().updatePrice(priceDTO, price, productGroupPrice, priceType, organisationalUnitDTO);
        } catch (RemoteException e) {
            throw new BOException("Caught RemoteException" + e);
        }
    }

    public BigDecimal calculateUnitPrice(BigDecimal fullPackQuantity, DeprecatedUnitOfMeasureDTO fromUnitOfMeasure, DeprecatedUnitOfMeasureDTO toUnitOfMeasure, BigDecimal size, BigDecimal retailPrice, BigDecimal unitQuantity, BigDecimal drainedWeight, DeprecatedUnitOfMeasureDTO drainedWeightUnitOfMeasure) throws BOException {
        try {
            return PriceHome.create().calculateUnitPrice(fullPackQuantity, fromUnitOfMeasure, toUnitOfMeasure, size, retailPrice,unitQuantity,drainedWeight,drainedWeightUnitOfMeasure);
        } catch (RemoteException e) {
            throw new BOException("Caught RemoteException " + e);
        }
    }

    /**
     * Updates a price
     * @param priceDTO
     * @param price
     * @param priceType
     * @param storeOu
     * @param companyOu
     * @param fullPack
     * @return
     * @throws BOException
     */
    public PriceDTO updatePrice(PriceDTO priceDTO, BigDecimal price, int priceType, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, boolean fullPack) throws BOException {
        try {
            return PriceHome.create().updatePrice(priceDTO, price, priceType, storeOu, companyOu, fullPack);
        } catch (RemoteException e) {
            throw new BOException("Caught RemoteException " + e);
        }
    }

    /**
     * <p>Gets the previous retail price for the given product and Store OrguId for
     * the passed in date.</p>
     *
     * @param productPK The product primary key.
     * @param storeOrguPK The Store OrguPK.
     * @param companyOrguPK The Company OrguPK.
     * @param date The date to obtain the previous retail price on.
     * @return The previous PriceDTO.
     * @throws BOException
     */
    public PriceDTO getPreviousProductRetailPrice(PrimaryKey productPK, PrimaryKey storeOrguPK, PrimaryKey companyOrguPK, Date date) throws BOException {
        // Uses retail code 3 and treats the product as not split.
        return getPreviousPrice(productPK, storeOrguPK, date, 3, false);
    }

    /**
     * @param productPK
     * @param storeOrguPK
     * @param companyOrguPK
     * @param date
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public PriceDTO getCorporatePrice(PrimaryKey productPK, PrimaryKey storeOrguPK, PrimaryKey companyOrguPK, Date date) throws BOException, RemoteException {
        // Uses the same code constant, 99001, as getCurrentCorporatePrice, with split set to
        // false.
        return getPrice(productPK, storeOrguPK, date, 99001, false);
    }

    public PriceDTO getCurrentCorporatePrice(PrimaryKey puosKey, PrimaryKey productKey, PrimaryKey orgUnitKey) throws BOException {
        // Whether the price is split is derived from the unit-of-sale key. No selling code is
        // passed, so this is a product-level lookup.
        return getPrice(productKey, null, orgUnitKey, Dates.now(), 99001, PriceUtils.isSplit(puosKey));
    }

    public PriceDTO getCurrentPrice(PrimaryKey productKey, PrimaryKey orgUnitKey, int priceCodeConstant, boolean isSplit) throws BOException {
        return getPrice(productKey, orgUnitKey, Dates.now(), priceCodeConstant, isSplit);
    }

    public PriceDTO getPrice(PrimaryKey productKey, PrimaryKey orgUnitKey, Date date, int priceCodeConstant, boolean isSplit) throws BOException {
        // Delegates with no selling code, i.e. a product-level price.
        return getPrice(productKey, null, orgUnitKey, date, priceCodeConstant, isSplit);
    }

    public PriceDTO getCurrentRetailPrice(PrimaryKey productKey, PrimaryKey orgUnitKey, PrimaryKey companyKey) throws RemoteException, BOException {
        return getCurrentRetailPrice(productKey, orgUnitKey, false);
    }

    public PriceDTO getCurrentSellingCodeRetailPrice(PrimaryKey productKey, PrimaryKey sellingCodeKey, PrimaryKey orgUnitKey, boolean isSplit) throws BOException {
        // Retail code 3 at the current time, optionally narrowed to a selling code.
        return getPrice(productKey, sellingCodeKey, orgUnitKey, Dates.now(), 3, isSplit);
    }

    public PriceDTO getCurrentRetailPrice(PrimaryKey productKey, PrimaryKey orgUnitKey, boolean isSplit) throws BOException {
        return getCurrentSellingCodeRetailPrice(productKey, null, orgUnitKey, isSplit);
    }

    public PriceDTO getSellingCodeRetailPrice(PrimaryKey productKey, IOrganisationalUnitBE store, PrimaryKey puosId, PrimaryKey selcId, Date date) throws RemoteException, BOException {
        // The price is looked up for the store's key at the current time, with the split flag
        // derived from the unit-of-sale id.
        return getPrice(productKey, selcId, store.getPrimaryKey(), Dates.now(), 3, PriceUtils.isSplit(puosId));
    }

    public PriceDTO getSellingCodeRetailPrice(PrimaryKey productKey, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, PrimaryKey puosId, PrimaryKey selcId, Date date) throws BOException {
        return getPrice(productKey, selcId, storeOu.getPrimaryKey(), Dates.now(), 3, PriceUtils.isSplit(puosId));
    }

    public PriceDTO getSellingCodePrice(PrimaryKey puosId, int priceType, PrimaryKey branchOU, PrimaryKey companyOU, PrimaryKey product, PrimaryKey sellingCode, Date dateFrom) throws RemoteException, BOException {
        // priceType is passed straight through as the price code constant, and branchOU is used as
        // the organisational unit.
        return getPrice(product, sellingCode, branchOU, dateFrom, priceType, PriceUtils.isSplit(puosId));
    }

    public PriceDTO getPrice(PrimaryKey productKey, PrimaryKey sellingCode, PrimaryKey orgUnitKey, Date date, int priceCodeConstant, boolean isSplit) throws BOException {
        // Every lookup above ends here, and PriceUtils.convert turns the manager's result into a
        // PriceDTO.
        return PriceUtils.convert(PriceManagerHome.create().getPrice(productKey, sellingCode, orgUnitKey, date, priceCodeConstant, isSplit));
    }

    public PriceDTO getPreviousPrice(PrimaryKey productPK, PrimaryKey storeOrguPK, Date date, int priceCodeConstant, boolean isSplit) throws BOException {
        return PriceUtils.convert(PriceManagerHome.create().getPreviousPrice(productPK, storeOrguPK, date, priceCodeConstant, isSplit));
    }

}
