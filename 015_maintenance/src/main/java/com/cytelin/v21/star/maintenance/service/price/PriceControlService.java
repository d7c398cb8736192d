/*
 * Service methods for price control batches and the future price rows linked to them. The simple
 * save, delete and find calls each make a new IPriceControl domain object from PriceControlHome
 * and pass the call straight to it. The batch methods are saveFuturePrices,
 * deleteFuturePricesBatch and commitFuturePrices. Each runs its domain, product and history calls
 * inside one ITransactionContext: the context is begun first, committed after the last write, and
 * rolled back in a finally block once it exists. futurePricesSearch only reads, always for source
 * type 3. The class declares no fields, so nothing carries over between calls.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.FuturePriceHome;
import com.cytelin.v21.star.domain.price.IFuturePrice;
import com.cytelin.v21.star.domain.price.IPriceCode;
import com.cytelin.v21.star.domain.price.IPriceCodeManager;
import com.cytelin.v21.star.domain.price.IPriceControl;
import com.cytelin.v21.star.domain.price.PriceCodeManagerHome;
import com.cytelin.v21.star.domain.price.PriceControlHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.maintenance.service.product.ProductHistoryServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.price.FuturePriceDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class PriceControlService extends BusinessObject implements IPriceControlService {

    /**
     * Protected constructor; other code gets the service through PriceControlServiceHome.create(),
     * which goes through DomainFactory.
     */
    protected PriceControlService() throws BOException, RemoteException {
        super();
    }

    /**
     * Saves through a new domain object without a transaction context. Both exception types are
     * logged at error level and rethrown unchanged, so the caller gets the original exception.
     */
    public void save(PriceControlDTO dto) throws BOException, RemoteException {

        try {
            IPriceControl domain = PriceControlHome.create();

            domain.save(dto);
        } catch (BOException boe) {

            if (log.isErrorEnabled()) {
                log.error("Error saving PriceControl", boe);
            }

            throw boe;
        } catch (RemoteException re) {

            if (log.isErrorEnabled()) {
                log.error("Error saving PriceControl", re);
            }

            throw re;
        }
    }

    /**
     * Logs the DTO at debug level, then deletes it through a new domain object without a context.
     * Errors are handled the same way as in save.
     */
    public void delete(PriceControlDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled() == true) {
            log.debug("PriceControlService.delete dto=" + dto);
        }
        try {
            IPriceControl domain = PriceControlHome.create();

            domain.delete(dto);
        } catch (BOException boe) {

            if (log.isErrorEnabled()) {
                log.error("Error deleting PriceControl", boe);
            }

            throw boe;
        } catch (RemoteException re) {

            if (log.isErrorEnabled()) {
                log.error("Error deleting PriceControl", re);
            }

            throw re;
        }
    }

    /**
     * A BOException from the domain is wrapped in a new BOException with the lookup message, while
     * a RemoteException is rethrown as is. The result is cast to PriceControlDTO, so any other DTO
     * type fails with ClassCastException.
     */
    public PriceControlDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        try {
            IPriceControl domain = PriceControlHome.create();

            PriceControlDTO dto = (PriceControlDTO) domain.findByPrimaryKey(primaryKey);

            return dto;
        } catch (BOException boe) {

            if (log.isErrorEnabled()) {
                log.error("Error finding PriceControl", boe);
            }

            throw new BOException("Error finding PriceControl", boe);
        } catch (RemoteException re) {

            if (log.isErrorEnabled()) {
                log.error("Error finding PriceControl", re);
            }

            throw re;
        }
    }

    /**
     * Returns the domain's RecordBlock for the given source type. Only RemoteException is caught
     * and wrapped in a BOException; a BOException from the domain passes out untouched.
     */
    public RecordBlock findBySourceType(int sourceType) throws BOException {
        RecordBlock recordBlock = null;
        try {
            IPriceControl priceControl = PriceControlHome.create();
            recordBlock = priceControl.findBySourceType(sourceType);
        } catch (RemoteException re) {
            log.error(re);
            throw new BOException("Error calling findAllFuturePricesRecords()", re);
        }
        return recordBlock;
    }

    /**
     * Turns the description into a % wildcard pattern, then picks one of three domain searches
     * depending on which dates are given and on dateSearchType.
     */
    public RecordBlock futurePricesSearch(String batchDescription,
            int searchMatchType,
            DateOnly dateFrom,
            DateOnly dateTo,
            int dateSearchType)
            throws BOException {

        if (log.isDebugEnabled()) {
            log.debug("In futurePricesSearch(" + batchDescription + ", "
                    + searchMatchType + ", " + dateFrom + ", " + dateTo + ", "
                    + dateSearchType + ")");
        }

        RecordBlock recordBlock = null;

        // adjust the search string if need be
        switch (searchMatchType) {

        // begins with
        case 1: {
            // Example: "Summer" with type 1 becomes "Summer%", with type 2 "%Summer" and with type
            // 3 "%Summer%". A null description becomes "null%", because Java string concatenation
            // turns null into the text null.
            batchDescription = batchDescription + "%";
            break;
        }

        // ends with
        case 2: {
            batchDescription = "%" + batchDescription;
            break;
        }

        // contains
        case 3: {
            batchDescription = "%" + batchDescription + "%";
            break;
        }

        // Invalid search type: default to 'begins with'
        default : {
            batchDescription = batchDescription + "%";
            break;
        }

        }
        
        log.debug("Batch Description: " + batchDescription);

        try {
            IPriceControl priceControl = PriceControlHome.create();

            // The description-only search runs only when both dates are null. If just one date is
            // given, the date-range search still runs and gets the other date as null.
            if ((dateFrom == null) && (dateTo == null)) {
                log.debug("About to call priceControl.searchByBatchDescription()...");
                // The raw searchMatchType is passed along too, even when the default branch built
                // a begins-with pattern for an unknown value.
                recordBlock = priceControl.searchByBatchDescription(3, batchDescription, searchMatchType);
            } else {
                log.debug("About to call " +
                        "priceControl.searchByBatchDescriptionAndDates()...");
                // A dateSearchType of 0 searches on created date; every other value searches on
                // effective date.
                if (dateSearchType == 0) {
                    log.debug("Date Search Type: " + dateSearchType);
                    recordBlock = priceControl.searchBySourceTypeBatchAndCreatedDateRange(3, batchDescription, searchMatchType, dateFrom, dateTo);
                } else {
                    log.debug("Date Search Type: " + dateSearchType);
                    recordBlock = priceControl.searchBySourceTypeBatchAndEffectiveDateRange(3, batchDescription, searchMatchType, dateFrom, dateTo);                    
                }
            }
        } catch (RemoteException re) {
            log.error(re);
            throw new BOException("Error calling futurePricesSearch()", re);
        }

        return recordBlock;
    }

    /**
     * Saves the price control record and its future prices in one transaction,
     * using the given store to look up and activate each product.
     * 
     * @throws BOException
     */
    public void saveFuturePrices( PriceControlDTO priceControlDTO
                                , Collection futurePriceDTOs
                                , LogonDTO logonDTO
                                , PrimaryKey storeOrguID) 
            throws BOException {

        log.debug("In saveFuturePrices()");
        // tx stays null until TransactionContextHome.create succeeds. The finally block checks for
        // that before it tries to roll back.
        ITransactionContext tx = null;

        try {
            tx = TransactionContextHome.create(this);
            // The context is begun with this class's name before any write that takes tx.
            tx.begin(this.getClass().getName());

            IPriceControl priceControlDomain = PriceControlHome.create();
            IFuturePrice futurePriceDomain = FuturePriceHome.create();
            IPriceCodeManager priceCodeManager = PriceCodeManagerHome.create();
            // The price code for constant 6 is looked up once. It is given to each new future
            // price created in the loop.
            IPriceCode priceCode = priceCodeManager.findByConstant(6);

            log.debug("About to save PriceControlDTO:-\n" + priceControlDTO);
            // The control row is saved first. The key set on new future prices is read from the
            // DTO that save returns, not from the input DTO.
            PriceControlDTO savedPriceControlDTO = (PriceControlDTO) priceControlDomain.save(tx, priceControlDTO);
            PrimaryKey priceControlPK = savedPriceControlDTO.getPrimaryKey();
            
            // With a null collection, only the control row is saved; an empty collection gives the
            // same result.
            if (futurePriceDTOs != null) {
                Iterator it = futurePriceDTOs.iterator();
                while (it.hasNext()) {
                    FuturePriceDTO futurePriceDTO = (FuturePriceDTO) it.next();
                    
                    // =================================================
                    // Get the org unit BE to assist in saving this price
                    //=================================================
                    IOrganisationalUnitBE storeOu = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOrguID);    
                    
                    // The store org unit is fetched again for each row, just above. The product is
                    // loaded by id, then looked up again by its SKU for that store, which gives
                    // the IProduct that activateProduct takes.
                    DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(futurePriceDTO.getProductId());            
                    
                    IProduct product = ProductManagerHome.create().findByProductCode(productDTO.getProductSku(), storeOu);
                    
                    ///////////////////////////////////////////////////////
                    // This is where we must ensure the product is active.
                    ///////////////////////////////////////////////////////
                    boolean updated = false;
                    // Activation is skipped when the batch status is 2. updated holds
                    // activateProduct's boolean result and stays false when activation is skipped.
                    if (priceControlDTO.getStatus() != 2) {
                        updated = ProductManagerHome.create().activateProduct(
                              tx 
                            , product                             
                            , storeOu
                            , logonDTO
                            , null
                            , false
                            , 2
                            , 78011);
                    }
                                            
                    // Rows are routed by their DTO flags. A new row is created, with the batch key
                    // and price code, only while updated is false. If updated is true, a new row
                    // falls through to the isModified and isDeleted checks, and if neither flag is
                    // set it is only logged. Example: status 1, activateProduct returns true, and
                    // the DTO is new and unmodified, so nothing is written for that row.
                    if (futurePriceDTO.isNew() && !updated) {
                        futurePriceDTO.setPriceControlId(priceControlPK);
                        futurePriceDTO.setPriceCodeId(priceCode.getPrimaryKey());
                        futurePriceDomain.create(tx, futurePriceDTO);
                    } else if (futurePriceDTO.isModified()) {
                        futurePriceDomain.update(tx, futurePriceDTO);
                    } else if (futurePriceDTO.isDeleted()) {
                        futurePriceDomain.delete(tx, futurePriceDTO);
                    } else {
                        // Shouldn't have got here...:
                        log.error("Unknown state for DTO");
                    }
                }
            }

            // Commit is reached only after every row has been handled. Any exception skips it and
            // leaves the finally block to roll back.
            tx.commit();

            log.debug("Saved data OK");
        } catch (PersistenceException pe) {
            // This PersistenceException is the com.itellium.jack type imported at the top. It and
            // RemoteException are wrapped in BOException, while a BOException thrown inside the
            // try passes out unchanged.
            log.error("Error persisting data", pe);
            throw new BOException("Error persisting data", pe);
        } catch (RemoteException re) {
            log.error("Error persisting data", re);
            throw new BOException("Error persisting data", re);
        } finally {
            // Rollback is tried on every exit once a context exists, after a commit as well. A
            // framework PersistenceException from rollback is only logged, so it does not replace
            // the exception already propagating or turn a normal return into a failure.
            try {
                if (tx != null) {
                    tx.rollback();
                }
            } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    
    /**
     * Deletes the price control record and its linked price records.
     * 
     * @param priceControlPK
     * @throws BOException
     */
    public void deleteFuturePricesBatch(PrimaryKey priceControlPK) throws BOException {
        // One message serves both the error logs and the BOExceptions thrown from both catch
        // blocks.
        String errorMessage = "Error deleting Price Control record and associated Price records";
        
        if (log.isDebugEnabled()) {
            log.debug("Deleting batch for PCON_ID = " + priceControlPK);
        }
        
        ITransactionContext tx = null;
        
        try {
            IPriceControl priceControl = PriceControlHome.create();
            IFuturePrice futurePrice = FuturePriceHome.create();

            // The domain objects are made before the context. If making them fails, tx is still
            // null and rollback is skipped.
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            // The control row is read without the context, while its future prices are read
            // through tx.
            PriceControlDTO priceControlDTO = (PriceControlDTO) priceControl.findByPrimaryKey(priceControlPK);
            RecordBlock recordBlock = futurePrice.findByPriceControlID(tx, priceControlPK);

            // Perform the deletion...
            
            log.debug("Deleting linked PRICE records...");
            // A null block or a null record list skips straight to deleting the control row.
            if ((recordBlock != null) &&
                (recordBlock.getRecords() != null)) {
                
                for (Iterator it = recordBlock.getRecords().iterator(); it.hasNext();) {
                    FuturePriceDTO dto = (FuturePriceDTO) it.next();
                    // Each price row gets its deleted flag set before it is passed to delete
                    // within the transaction.
                    dto.setDeleted();
                    futurePrice.delete(tx, dto);                    
                }
            }
            
            log.debug("Deleting PRICE_CONTROL record");
            // The control row is deleted last, after every price row found by its key. If the
            // earlier lookup returned null, that null is what gets passed here.
            priceControl.delete(tx, priceControlDTO);

            tx.commit();
            
            log.debug("Batch deleted OK");
        } catch (PersistenceException pe) {
            log.error(errorMessage, pe);
            throw new BOException(errorMessage, pe);
        } catch (RemoteException re) {
            log.error(errorMessage, re);
            throw new BOException(errorMessage, re);
        } finally {
            try {
                if (tx != null) {
                    tx.rollback();
                }
            } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }        
    }
    
    /**
     * If effective date = TODAY then make it NOW !
     * 
     * @param priceControlPK
     * @throws BOException
     */
    public void commitFuturePrices( PrimaryKey priceControlPK
                                  , SelPrintBatchData selData
                                  , PrimaryKey storeOrguID
                                  , LogonDTO logonDTO) 
            throws BOException {
        
        // The key is built into the message, so every log entry and wrapped exception names the
        // batch.
        String errorMessage = "Error committing prices for PriceControlPK = " +
                priceControlPK;
        
        if (log.isDebugEnabled()) {
            log.debug("Committing Future Prices batch for PCON_ID = " + priceControlPK);
        }
        
        ITransactionContext tx = null;
        
        try {
            IPriceControl priceControl = PriceControlHome.create();
            IFuturePrice futurePrice = FuturePriceHome.create();
            IPriceCodeManager priceCodeManager = PriceCodeManagerHome.create();

            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            // Constant 3 gives the code kept as retailPriceCodePK. It replaces the price code on
            // every row of the batch.
            IPriceCode priceCode = priceCodeManager.findByConstant(3);
            PrimaryKey retailPriceCodePK = priceCode.getPrimaryKey();

            PriceControlDTO priceControlDTO = (PriceControlDTO) priceControl
                    .findByPrimaryKey(priceControlPK);
            // A missing control row throws BOException inside the try. The BOException catch logs
            // it and rethrows it, and the finally block rolls back.
            if (priceControlDTO == null) {
                throw new BOException("Cannot find PriceControl record to update");
            }
            ///////////////////////////////////////////////////////////////
            // If the effective date is today, use the current time
            ///////////////////////////////////////////////////////////////
            if (Dates.isToday(priceControlDTO.getEffectiveFromDate())) {
                // Example: an effective date falling today becomes the current date and time,
                // while past or future dates stay as they are. This value is copied onto every
                // price row and history entry below.
                priceControlDTO.setEffectiveFromDate(new Date());
            }

            log.debug("Setting the price control record to be 'Manually " +
                    "Accepted'...");
            // Status 3 is set and saved before any price row is touched, all in the same
            // transaction as the row updates and the history writes.
            priceControlDTO.setStatus(3);
            priceControl.save(tx, priceControlDTO);
            log.debug("Done!");
            
            //////////////////////////////////////
            // Now set the prices as retail price
            //////////////////////////////////////
            log.debug("Updating the price records to be 'Retail Price'...");
            // Rows are read through tx. commitDate is taken once, so every row in the batch gets
            // the same created time.
            RecordBlock recordBlock = futurePrice.findByPriceControlID(tx, priceControlPK);
            Date commitDate = Dates.now();
            
            // Only the block is checked for null; its record list is iterated directly.
            if (recordBlock != null) {
                for (Iterator it = recordBlock.getRecords().iterator(); it.hasNext();) {

                    // =================================================
                    // Get the org unit BE to assist in saving this price
                    //=================================================
                    IOrganisationalUnitBE storeOu = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOrguID);    

                    FuturePriceDTO futurePriceDTO = (FuturePriceDTO) it.next();

                    ///////////////////////////////
                    // Recover the Original Price
                    // for PRODUCT HISTORY
                    ///////////////////////////////
                    String oldPrice = "0.00";
                    // storeOu, fetched again for each row just above, supplies both the store key
                    // and its company key. The current retail price is read before the row is
                    // updated, so the history records the price in force before this commit. If
                    // none is found, the old price stays "0.00". Example: a current price of 1.99
                    // gives oldPrice "1.99" and a BigDecimal of 1.99 in the history entry.
                    PriceDTO oldRetailPrice = PriceServiceHome.create().getCurrentRetailPrice(futurePriceDTO.getProductId(), storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey());                    
                    if (oldRetailPrice != null) {
                        oldPrice = oldRetailPrice.getPrice().toString().trim();
                    }
                    
                    // Each row becomes a retail price: the price code, created time and from date
                    // are overwritten, then the row is written with update.
                    futurePriceDTO.setPriceCodeId(retailPriceCodePK);
                    futurePriceDTO.setCreated(commitDate);
                    futurePriceDTO.setFromDate(priceControlDTO.getEffectiveFromDate());                    
                    futurePrice.update(tx, futurePriceDTO);
                    
                    DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(futurePriceDTO.getProductId());                                        
                    IProduct product = ProductManagerHome.create().findByProductCode(productDTO.getProductSku(), storeOu);
                    boolean updated = false;
                    // Here activation runs for every row with no status check, unlike in
                    // saveFuturePrices.
                    updated = ProductManagerHome.create().activateProduct(
                          tx 
                        , product                             
                        , storeOu
                        , logonDTO
                        , false
                        , 2
                        , 78011);
                                        
                    // ===========================================
                    // NOW fill in the PRODUCT HISTORY properties
                    // ===========================================
                    ProductHistoryDTO prodHistoryDTO = ProductHistoryDTOHome.create();                
                    // A history entry with action 3 is built for this store and SKU. It holds the
                    // old and new unit prices and is dated with the row's new from date.
                    prodHistoryDTO = ProductHistoryDTOHome.create();
                    prodHistoryDTO.setOrgUnitKey(storeOu.getPrimaryKey());
                    prodHistoryDTO.setAction(3);
                    prodHistoryDTO.setOldUnitPrice(new BigDecimal(oldPrice));
                    prodHistoryDTO.setNewUnitPrice(futurePriceDTO.getPrice());
                    prodHistoryDTO.setSkuCode(productDTO.getProductSku());                    
                    prodHistoryDTO.setDateTime(futurePriceDTO.getFromDate());
                                        
                    // The logon name is left unset when no logonDTO is given.
                    if (logonDTO != null) {
                       prodHistoryDTO.setLogonName(logonDTO.getLogonName());
                    }
                    
                    if (prodHistoryDTO != null) {
                        ProductHistoryServiceHome.create().save(tx, prodHistoryDTO);
                    }
                                        
                }                
            }            
            log.debug("Done!");
            
            // Commit comes only after the control row and every price row, activation and history
            // entry have gone through tx.
            tx.commit();
            
            log.debug("Batch committed OK");
        } catch (BOException boe) {
            log.error(errorMessage, boe);
            throw boe;
        } catch (PersistenceException pe) {
            log.error(errorMessage, pe);
            throw new BOException(errorMessage, pe);
        } catch (RemoteException re) {
            log.error(errorMessage, re);
            throw new BOException(errorMessage, re);
        } finally {
            try {
                if (tx != null) {
                    tx.rollback();
                }
            } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }
}
