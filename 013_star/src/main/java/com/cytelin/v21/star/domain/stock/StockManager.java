/*
 * Keeps stock records and answers stock-quantity questions for products and stores. Movement
 * requests are applied by handing them the transaction, and the request object does the change
 * itself. The transaction is either one this class opens, commits and then rolls back in a finally
 * block, or one the caller supplies. Whether the inventory module is active is read from a
 * subsystem parameter and passed along with each request. Quantity getters fetch a product's stock
 * records through the stock DAO and pass them to matching calculate methods, which callers can
 * also use directly on records they have already fetched.
 */
package com.cytelin.v21.star.domain.stock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ICurrentStatistics;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequest;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequestUpdate;
import com.cytelin.v21.star.domain.validationcode.INewValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.CurrentStatisticsDAOHome;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;
import com.cytelin.v21.star.persistence.stock.IStockDAO;
import com.cytelin.v21.star.persistence.stock.IStockDTO;
import com.cytelin.v21.star.persistence.stock.StockDAOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDAOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.IDeprecatedValidationCodeDAO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * The only field is the logger, so no state is carried from one call to the next; instances are
 * created by StockManagerHome through the protected constructor.
 */
public final class StockManager
        implements IStockManager
{
    /**
     * Records rollback failures, validation-code lookup progress and the fallback to fixed default
     * constants.
     */
    private ILog log = LogFactory.getLog(StockManager.class);

    protected StockManager() throws BOException, RemoteException
    {
    }

    public void updateStock(IStockMovementRequest pRequest) throws BOException
    {
        // The module flag is computed from the request's org unit before the request type is
        // checked, so the request must already be an IStockMovementRequestUpdate for this cast to
        // succeed.
        updateStock(pRequest, isInventoryModuleInUse(((IStockMovementRequestUpdate) pRequest).getOrgUnit()));
    }

    private void updateStock(IStockMovementRequest pRequest, boolean pInventoryModuleInUse) throws BOException
    {
        // Declared outside the try so the finally block can tell whether a transaction was ever
        // created.
        ITransactionContext tx = null;

        try
        {
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            // Runs the request in the transaction just begun; commit is reached only if this
            // returns normally.
            updateStock(tx, pRequest, pInventoryModuleInUse);

            tx.commit();
        }
        catch (PersistenceException pe)
        {
            // Persistence failures from creating, beginning or committing the transaction become a
            // BOException; a BOException from the request itself is rethrown unchanged by the next
            // catch.
            throw new BOException("Error getting StockDTO", pe);
        }
        catch (BOException boe)
        {
            throw boe;
        }
        finally
        {
            // Rollback runs on every exit, including after a successful commit; on an error path
            // it undoes the work begun here. A failing rollback is only logged, so the exception
            // already in flight still reaches the caller.
            try
            {
                if (tx != null)
                {
                    tx.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    /**
     * Works inside the caller's transaction instead of opening one, leaving commit and rollback to
     * the caller.
     */
    public void updateStock(ITransactionContext pTransactionContext, IStockMovementRequest pRequest) throws BOException
    {
        updateStock(pTransactionContext, pRequest, isInventoryModuleInUse(((IStockMovementRequestUpdate) pRequest).getOrgUnit()));
    }

    private void updateStock(ITransactionContext pTransactionContext, IStockMovementRequest pRequest, boolean pInventoryModuleInUse) throws BOException
    {
        // Only IStockMovementRequestUpdate requests can apply themselves; the request makes the
        // stock change using the given transaction and module flag.
        if (pRequest instanceof IStockMovementRequestUpdate)
        {
            ((IStockMovementRequestUpdate) pRequest).updateStock(pTransactionContext, pInventoryModuleInUse);
        }
        else
        {
            throw new BOException("Invalid stock movement request type");
        }
    }

    /**
     * Widens the product's first-sold and last-sold window so that it covers pTransactionDate. For
     * example, if the product was first sold on day 3 and last sold on day 10, a sale on day 12
     * moves only the last-sold date, and a sale on day 7 changes nothing.
     */
    public void updateDateLastSold(ITransactionContext pTransactionContext, IProduct pProduct, Date pTransactionDate) throws BOException
    {
        // Get current statistics object
        ICurrentStatisticsUpdateDTO pstatDTO = null;
        ICurrentStatistics pstat = null;

        try
        {
            pstat = ProductManagerHome.create().fetchCurrentStatistics(pProduct);
            // The fetched statistics object also implements the update DTO interface, so the
            // setters below change that same object before it is saved.
            pstatDTO = (ICurrentStatisticsUpdateDTO) pstat;
            boolean pstatChanged = false;

            // A null date counts as unset, so the very first sale fills in both the first-sold and
            // the last-sold date.
            if ((pstatDTO.getDateLastSold() == null) || (pstatDTO.getDateLastSold().before(pTransactionDate)))
            {
                pstatDTO.setDateLastSold(pTransactionDate);
                pstatChanged = true;
            }

            if ((pstatDTO.getDateFirstSold() == null) || (pstatDTO.getDateFirstSold().after(pTransactionDate)))
            {
                pstatDTO.setDateFirstSold(pTransactionDate);
                pstatChanged = true;
            }

            // Writes in the caller's transaction, and only when a date actually moved, so sales
            // inside the existing window cause no save.
            if (pstatChanged)
            {
                CurrentStatisticsDAOHome.create().save(pTransactionContext, pstatDTO);
            }
        }
        catch (BOException ex)
        {
            // The caught BOException is converted through the framework exception's wrap helper;
            // persistence and remote failures get a message of their own.
            throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
        }
        catch (PersistenceException ex)
        {
            throw new com.cytelin.v21.star.framework.common.exception.BOException(
                    "Error updating current statistics", ex);
        }
        catch (RemoteException ex)
        {
            throw new com.cytelin.v21.star.framework.common.exception.BOException(
                    "Error updating current statistics", ex);
        }
    }

    /**
     * Uses the same open, commit and rollback pattern as the single-request version, but every
     * request in the collection shares one transaction, so a failure in any of them leaves the
     * whole batch uncommitted.
     */
    public void updateStock(Collection pRequests) throws BOException
    {
        ITransactionContext tx = null;

        try
        {
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            updateStock(tx, pRequests);

            tx.commit();
        }
        catch (PersistenceException pe)
        {
            throw new BOException("Error getting StockDTO", pe);
        }
        catch (BOException boe)
        {
            throw boe;
        }
        finally
        {
            try
            {
                if (tx != null)
                {
                    tx.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    /**
     * Applies the requests in iteration order within the caller's transaction, and an empty
     * collection does nothing. If an element is not a request, the loop stops with a BOException,
     * by which point the earlier requests have already run in the transaction.
     */
    public void updateStock(ITransactionContext pTransactionContext, Collection pRequests) throws BOException
    {
        Iterator it = pRequests.iterator();
        Object request;
        boolean inventoryModuleInUse = false;
        boolean first = true;

        while (it.hasNext())
        {
            request = it.next();

            if (!(request instanceof IStockMovementRequest))
            {
                throw new BOException("Invalid stock movement request type");
            }

            // The module flag is read once, from the first request's org unit, and reused for
            // every later request even if their org units differ.
            if (first)
            {
                first = false;
                inventoryModuleInUse = isInventoryModuleInUse(((IStockMovementRequestUpdate) request).getOrgUnit());
            }

            updateStock(pTransactionContext, (IStockMovementRequest) request, inventoryModuleInUse);
        }
    }

    /**
     * Free stock is the available stock clamped at zero, computed over the records held at the
     * product's own org unit.
     */
    public IProductQuantity getFreeStockQuantity(IProduct pProduct) throws BOException
    {
        return calculateFreeStockQuantity(pProduct, fetchStockData(pProduct));
    }

    public IProductQuantity calculateFreeStockQuantity(IProduct pProduct, Collection pStockDTOCollection)
            throws BOException
    {
        // Starts from the available quantity and replaces it only when the result is negative.
        IProductQuantity result = calculateAvailableStockQuantity(pProduct, pStockDTOCollection);

        // If we've ended up with a negative value, reset it to zero
        if (result.getQuantityStockRecording().signum() < 0)
        {
            try
            {
                result = ProductQuantityHome.create(pProduct, Constants.ZERO, pProduct.getStockRecordingUnit());
            }
            catch (com.cytelin.v21.star.framework.common.exception.BOException ex)
            {
                throw ex;
            }
        }

        return result;
    }

    public IProductQuantity getAvailableStockQuantity(IProduct pProduct) throws BOException
    {
        return calculateAvailableStockQuantity(pProduct, fetchStockData(pProduct));
    }

    /**
     * Adds up only the records that pass the filter below, and only for stock-recording products;
     * any other product gives zero. Each element is cast to both IStock and IStockDTO, so every
     * element must implement both.
     */
    public IProductQuantity calculateAvailableStockQuantity(IProduct pProduct, Collection pStockDTOCollection)
            throws BOException
    {
        BigDecimal qty = Constants.ZERO;
        Iterator it = pStockDTOCollection.iterator();
        IStock stk = null;
        IStockDTO dto = null;

        if (pProduct.isStockRecording())
        {
            while (it.hasNext())
            {
                stk = (IStock) it.next();
                dto = (IStockDTO) stk;

                // Non-consignment stock of category 2603 in condition 2803, 2804 or 2801
                if (dto.getConsignmentKey() == null
                        && (stk.getCategory().getConstant() == 2603) &&
                        (stk.getCondition().getConstant() == 2803
                                || stk.getCondition().getConstant() == 2804 || stk
                                .getCondition().getConstant() == 2801))
                {
                    qty = qty.add(((IStockDTO) dto).getQty());
                }
            }
        }

        try
        {
            // The result is expressed in the product's stock recording unit, as is every quantity
            // built in this class.
            return ProductQuantityHome.create(pProduct, qty, pProduct.getStockRecordingUnit());
        }
        catch (com.cytelin.v21.star.framework.common.exception.BOException ex)
        {
            throw ex;
        }
    }

    public IProductQuantity getBookStockQuantity(IProduct pProduct) throws BOException
    {
        return calculateBookStockQuantity(pProduct, fetchStockData(pProduct));
    }

    /**
     * Book stock is the plain sum of every record's quantity, with no category, condition, owner
     * or consignment filter; an empty collection gives zero.
     */
    public IProductQuantity calculateBookStockQuantity(IProduct pProduct, Collection pStockDTOCollection)
            throws BOException
    {
        BigDecimal qty = Constants.ZERO;
        Iterator it = pStockDTOCollection.iterator();
        IStockDTO dto = null;

        while (it.hasNext())
        {
            dto = (IStockDTO) it.next();
            // Sum all the quantities
            qty = qty.add(dto.getQty());
        }

        try
        {
            return ProductQuantityHome.create(pProduct, qty, pProduct.getStockRecordingUnit());
        }
        catch (com.cytelin.v21.star.framework.common.exception.BOException ex)
        {
            throw ex;
        }
    }

    public IProductQuantity getCompanyBookStockQuantity(IProduct pProduct) throws BOException
    {
        // Uses the company-wide fetch, so the sum covers the non-zero records owned by the
        // product's company rather than the records at the product's org unit.
        return calculateBookStockQuantity(pProduct, fetchStockData(pProduct, true));
    }

    /**
     * Adds only records whose owner key type is 1, the same owner type the company-wide fetch asks
     * for; records with no owner type are skipped.
     */
    public IProductQuantity calculateCompanyStockQuantity(IProduct pProduct, Collection pStockDTOCollection)
            throws BOException
    {
        BigDecimal qty = Constants.ZERO;
        Iterator it = pStockDTOCollection.iterator();
        IStock stk = null;

        while (it.hasNext())
        {
            stk = (IStock) it.next();

            // Only count stock for the company
            if (stk.getOwnerKeyType() != null && stk.getOwnerKeyType().intValue() == 1)
            {
                // Sum all the quantities
                qty = qty.add((((IStockDTO) stk).getQty()));
            }
        }

        try
        {
            return ProductQuantityHome.create(pProduct, qty, pProduct.getStockRecordingUnit());
        }
        catch (com.cytelin.v21.star.framework.common.exception.BOException ex)
        {
            throw ex;
        }
    }

    /**
     * Gives the quantity for exactly one category and condition pair. For example, category 2603
     * with condition 2801 counts only the records that carry both constants.
     */
    public IProductQuantity getStockQuantity(IProduct pProduct, int pStockCategoryConstant,
            int pStockConditionConstant) throws BOException
    {
        return calculateStockQuantity(pProduct, fetchStockData(pProduct), pStockCategoryConstant,
                pStockConditionConstant);
    }

    public IProductQuantity calculateStockQuantity(IProduct pProduct, Collection pStockCollection,
            int pStockCategoryConstant, int pStockConditionConstant) throws BOException
    {
        BigDecimal qty = Constants.ZERO;
        Iterator it = pStockCollection.iterator();
        IStock dto = null;

        while (it.hasNext())
        {
            dto = (IStock) it.next();

            // Both constants must match, so a record that matches only one of them is ignored.
            if ((dto.getCondition().getConstant() == pStockConditionConstant && dto.getCategory().getConstant() == pStockCategoryConstant))
            {
                // Sum all the quantities
                qty = qty.add(((IStockDTO) dto).getQty());
            }
        }

        try
        {
            return ProductQuantityHome.create(pProduct, qty, pProduct.getStockRecordingUnit());
        }
        catch (com.cytelin.v21.star.framework.common.exception.BOException ex)
        {
            throw ex;
        }
    }

    public Collection fetchStockData(IProduct pProduct) throws BOException
    {
        // Reads only the records held under the product's own org unit.
        return fetchStockData(pProduct, false);
    }

    private Collection fetchStockData(IProduct pProduct, boolean pAllCompanyStock) throws BOException
    {
        // If there is no product, or the product does not record stock, no transaction is opened
        // and an empty Vector is returned.
        if (pProduct != null && pProduct.isStockRecording())
        {
            ITransactionContext tx = null;

            try
            {
                tx = TransactionContextHome.create(this);
                tx.begin(this.getClass().getName());

                RecordBlock block = null;
                IStockDAO dao = StockDAOHome.create();

                // The default path reads by product and store; the company path builds a key that
                // also leaves out zero-quantity rows.
                if (!pAllCompanyStock)
                {
                    block = dao.fetchByProductStore(tx, pProduct, (IPersistenceOrgUnit) pProduct.getOrgUnit());
                }
                else
                {
                    // Non-zero stock of the product owned by the product's company
                    StockKeyDetails key = new StockKeyDetails();
                    key.setProduct(pProduct);
                    key.setIgnoreZeroQuantities(true);
                    // Owner type 1 together with the company's primary key limits the fetch to
                    // company-owned stock; calculateCompanyStockQuantity filters on the same owner
                    // type.
                    key.setOwnerType(new BigDecimal("1"));
                    key.setOwnerKey(pProduct.getOrgUnit().getCompany().getPrimaryKey());
                    block = dao.fetchByKeyFields(tx, key);
                }

                // Commit happens before the records are returned, and the finally block still
                // calls rollback afterwards.
                tx.commit();

                // A null block from the DAO becomes an empty Vector, so callers can always iterate
                // the result.
                if (block != null)
                {
                    return block.getRecords();
                }
                else
                {
                    // Return an empty collection object
                    return new Vector();
                }
            }
            catch (PersistenceException pe)
            {
                throw new BOException("Error getting StockDTO", pe);
            }
            finally
            {
                try
                {
                    if (tx != null)
                    {
                        tx.rollback();
                    }
                }
                catch (PersistenceException pe)
                {
                    log.error("Error attempting to rollback after earlier error", pe);
                }
            }
        }

        return new Vector();
    }

    /**
     * Reads every stock record for the org unit at one location, including records with zero
     * quantity.
     */
    public Collection fetchStockByLocation(IOrganisationalUnitBE pOrgUnit, ILocation pLocation) throws BOException
    {
        ITransactionContext tx = null;

        try
        {
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            RecordBlock block = null;
            IStockDAO dao = StockDAOHome.create();
            StockKeyDetails details = new StockKeyDetails();
            details.setOrgUnit(pOrgUnit);
            details.setLocation(pLocation);

            block = dao.fetchByKeyFields(tx, details);

            tx.commit();

            if (block != null)
            {
                return block.getRecords();
            }
            else
            {
                // Return an empty collection object
                return new Vector();
            }
        }
        catch (PersistenceException pe)
        {
            throw new BOException("Error getting StockDTO", pe);
        }
        finally
        {
            try
            {
                if (tx != null)
                {
                    tx.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    public Collection fetchNonZeroStockByStore(IOrganisationalUnitBE pStore) throws BOException
    {
        ITransactionContext tx = null;

        try
        {
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            RecordBlock block = null;
            IStockDAO dao = StockDAOHome.create();
            StockKeyDetails details = new StockKeyDetails();

            details.setOrgUnit(pStore);
            details.setIgnoreZeroQuantities(true);
            // Unlike the location fetch, zero-quantity rows are skipped here and the DAO is asked
            // to order the rows by product.
            details.setOrderByProduct(true);

            block = dao.fetchByKeyFields(tx, details);

            tx.commit();

            if (block != null)
            {
                return block.getRecords();
            }
            else
            {
                // Return an empty collection object
                return new Vector();
            }
        }
        catch (PersistenceException pe)
        {
            throw new BOException("Error getting StockDTO", pe);
        }
        finally
        {
            try
            {
                if (tx != null)
                {
                    tx.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    /**
     * Returns the primary key of a stock condition validation code, looking first at the store and
     * then at the company. It throws a BOException if neither level defines the code, so the key
     * is never read from a null record.
     */
    private PrimaryKey getStockConditionPK(ITransactionContext pTransactionContext, PrimaryKey pStoreOrguID,
            PrimaryKey pCompanyOrguID, int pStockConditionConstant) throws BOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("StoreOrguID=" + pStoreOrguID + ", companyOrguID=" + pCompanyOrguID
                    + ", stockCategoryConstant=" + pStockConditionConstant);
        }

        try
        {
            IDeprecatedValidationCodeDAO valcDAO = DeprecatedValidationCodeDAOHome.create();
            // 280 is the same fixed value that getDefaultConditionConstant passes when it looks up
            // condition codes.
            DeprecatedValidationCodeDTO dto = valcDAO.fetchByConstant(pTransactionContext,
                    280, pStoreOrguID, pStockConditionConstant);

            // Validation code might not exist at the store level but could still exist at the company
            // level. If this is the case, fetch based on the company.
            if (dto == null)
            {
                log.debug("Validation code not found at Store level, checking at Company level...");
                dto = valcDAO.fetchByConstant(pTransactionContext, 280,
                        pCompanyOrguID, pStockConditionConstant);

                if (dto == null)
                {
                    log.error("Could not find validation code for constant " + pStockConditionConstant
                            + " at either Store or Company level");
                    // Failing to resolve the code is fatal here, unlike the default-constant
                    // methods, which fall back to a fixed value.
                    throw new BOException("Cannot find validation code record for constant="
                            + pStockConditionConstant);
                }
                else
                {
                    log.debug("Found validation code at Company level");
                }
            }
            else
            {
                log.debug("Found validation code at Store level");
            }

            return dto.getPrimaryKey();
        }
        catch (PersistenceException pe)
        {
            // Persistence errors are wrapped without a message of their own.
            throw new BOException(pe);
        }
    }

    /**
     * Uses the same store-then-company lookup as getStockConditionPK, but with 260, the value
     * getDefaultCategoryConstant uses for category codes.
     */
    private PrimaryKey getStockCategoryPK(ITransactionContext pTransactionContext, PrimaryKey pStoreOrguID,
            PrimaryKey pCompanyOrguID, int pStockCategoryConstant) throws BOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("StoreOrguID=" + pStoreOrguID + ", companyOrguID=" + pCompanyOrguID
                    + ", stockCategoryConstant=" + pStockCategoryConstant);
        }

        try
        {
            IDeprecatedValidationCodeDAO valcDAO = DeprecatedValidationCodeDAOHome.create();

            DeprecatedValidationCodeDTO dto = valcDAO.fetchByConstant(pTransactionContext,
                    260, pStoreOrguID, pStockCategoryConstant);

            // Validation code might not exist at the store level but could still exist at the company
            // level. If this is the case, fetch based on the company.
            if (dto == null)
            {
                log.debug("Validation code not found at Store level, checking at Company level...");
                dto = valcDAO.fetchByConstant(pTransactionContext, 260, pCompanyOrguID,
                        pStockCategoryConstant);

                if (dto == null)
                {
                    log.error("Could not find validation code for constant " + pStockCategoryConstant
                            + " at either Store or Company level");
                    throw new BOException("Cannot find validation code record for constant=" + pStockCategoryConstant);
                }
                else
                {
                    log.debug("Found validation code at Company level");
                }
            }
            else
            {
                log.debug("Found validation code at Store level");
            }

            return dto.getPrimaryKey();
        }
        catch (PersistenceException pe)
        {
            throw new BOException(pe);
        }
    }

    /**
     * @see IStockManager
     */
    public boolean isInventoryModuleInUse(IOrganisationalUnitBE pOrgUnit) throws BOException
    {
        // The parameter lookup is given "1" as its default, and a null result is also treated as
        // "1", so the module counts as active unless the parameter holds something else.
        // Surrounding spaces are trimmed, so " 1 " counts as active while "0" or "Y" does not.
        String result = getParamval(pOrgUnit, "INVENTORY",
                "INVENTORY_MODULE_ACTIVE", "1");
        if (result == null)
        {
            result = "1";
        }

        return result.trim().equals("1");
    }

    public String getDefaultLocationName(IOrganisationalUnitBE pStore) throws BOException
    {
        // Returns the raw parameter value; no default is supplied, so the result may be null.
        String locationName = getParamval(pStore, "INVENTORY",
                "STOCK_DEFAULT_LOCATION");
        return locationName;
    }

    public ILocation getDefaultLocation(IOrganisationalUnitBE pStore) throws BOException
    {

        ILocation location = null;
        String locationName = getDefaultLocationName(pStore);
        // A null or empty name gives a null location without any lookup.
        location = getStockLocation(pStore, locationName);
        return location;
    }

    public String getDefaultStorageLocationName(IOrganisationalUnitBE pStore) throws BOException
    {
        // Same as getDefaultLocationName, but reads the storage-location parameter.
        String locationName = getParamval(pStore, "INVENTORY",
                "STOCK_DEFAULT_STORAGE_LOCATION");
        return locationName;
    }

    public ILocation getDefaultStorageLocation(IOrganisationalUnitBE pStore) throws BOException
    {
        ILocation location = null;
        String locationName = getDefaultStorageLocationName(pStore);
        location = getStockLocation(pStore, locationName);
        return location;
    }

    public String getOffSiteLocationName(IOrganisationalUnitBE pStore) throws BOException
    {
        // Same as getDefaultLocationName, but reads the off-site location parameter.
        String locationName = getParamval(pStore, "INVENTORY",
                "STOCK_DEFAULT_OFFSITE_LOCATION");
        return locationName;
    }

    public ILocation getOffSiteLocation(IOrganisationalUnitBE pStore) throws BOException
    {
        ILocation location = null;
        String locationName = getOffSiteLocationName(pStore);
        location = getStockLocation(pStore, locationName);
        return location;
    }

    /**
     * Get the default stock condition constant 
     * @return int - default stock condition constant
     */
    public int getDefaultConditionConstant(IOrganisationalUnitBE pStore) throws BOException
    {
        String sysDefault = getParamval(pStore, "INVENTORY",
                "STOCK_DEFAULT_CONDITION");
        // Starts from 2801 and replaces it only when the parameter names a condition code that
        // exists for the store.
        int cond = 2801;

        if (sysDefault != null)
        {
            try
            {
                INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
                // The parameter holds a code rather than a constant, so it is looked up under 280
                // to get the constant.
                IValidationCode valcCode = validationCodeManager.getValidationCodeByCode(
                        280, pStore, sysDefault);

                if (valcCode != null)
                {
                    cond = valcCode.getConstant();
                }
            }
            catch (RemoteException e)
            {
                // A remote failure during the lookup is logged at info level and the fallback
                // constant is kept; other BOExceptions still propagate.
                log
                        .info("THERE IS NO VALIDATION CODE DEFINE FOR STOCK_DEFAULT_CONDITION SO RETURNING THE DEFUALT CONDITION AS VALC_STOCK_CONDITION_PRISTINE");
            }
        }

        return cond;
    }

    /**
     * Get the default stock category constant 
     * @return int - default stock category constant
     */
    public int getDefaultCategoryConstant(IOrganisationalUnitBE pStore) throws BOException
    {
        String sysDefault = getParamval(pStore, "INVENTORY",
                "STOCK_DEFAULT_CATEGORY");
        // Uses the same scheme as the condition default, with 2603 as the fallback and the lookup
        // done under 260.
        int cat = 2603;

        if (sysDefault != null)
        {
            try
            {
                INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
                IValidationCode valcCode = validationCodeManager.getValidationCodeByCode(
                        260, pStore, sysDefault);

                if (valcCode != null)
                {
                    cat = valcCode.getConstant();
                }
            }
            catch (RemoteException e)
            {
                log
                        .info("THERE IS NO VALIDATION CODE DEFINE FOR STOCK_DEFAULT_CATEGORY SO RETURNING THE DEFUALT CONDITION AS VALC_STOCK_CATEGORY_SALEABLE");
            }
        }

        return cat;
    }

    /**
     * Helper method to get a parameter value
     * @param pStore - store
     * @param pSubsytem - subsystem
     * @param pName - parameter name
     * @return String - parameter value
     */
    private static String getParamval(IOrganisationalUnitBE pStore, String pSubsytem, String pName) throws BOException
    {
        // Passing null selects the fetch variant that takes no default value.
        return getParamval(pStore, pSubsytem, pName, null);
    }

    /**
     * Helper method to get a parameter value
     * with a default value if none found.
     * @param pStore - store
     * @param pSubsytem - subsystem
     * @param pName - parameter name
     * @param pDeflt - default value
     * @return String - parameter value
     */
    private static String getParamval(IOrganisationalUnitBE pStore, String pSubsytem, String pName, String pDeflt)
            throws BOException
    {
        String value = null;

        try
        {
            // Which fetchValue variant is used depends only on whether a default was given.
            if (pDeflt == null)
            {
                value = ApplicationSubsystemParameterHome.create().fetchValue(pStore, pSubsytem, pName);
            }
            else
            {
                value = ApplicationSubsystemParameterHome.create().fetchValue(pStore, pSubsytem, pName, pDeflt);
            }

            return value;
        }
        catch (RemoteException ex)
        {
            // Remote failures are wrapped, so callers see only a BOException.
            throw new BOException("Error getting parameter value", ex);
        }
    }

    /**
     * A helper method to return a stock location object.
     * @param pOrgUnit
     * @param pLocationReference
     */
    private static ILocation getStockLocation(IOrganisationalUnitBE pOrgUnit, String pLocationReference)
            throws BOException
    {
        ILocation location = null;

        try
        {

            // Skips the lookup for a null or empty reference, leaving the location null.
            if (pLocationReference != null && pLocationReference.length() != 0)
            {
            // Looks up the reference as a location of type 33002 within the org unit.
            location = LocationManagerHome.create().fetchByReferenceAndType(pOrgUnit, pLocationReference, 33002);
            }
            return location;
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error getting parameter location", ex);
        }
    }

    public final Collection fetchProductByStockCategoryConst(String pStoreOrgu, int pCategoryConst) throws BOException
    {
        ITransactionContext tx = null;
        RecordBlock block = null;

        try
        {
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            StockKeyDetails keyFields = new StockKeyDetails();
            // The key carries only the category constant, converted to BigDecimal, and sets no org
            // unit or product.
            keyFields.setCategoryConstant(new BigDecimal(pCategoryConst));

            block = StockDAOHome.create().fetchByKeyFields(tx, keyFields);
        }
        catch (PersistenceException pe)
        {
            throw new BOException("Error getting StockDTO", pe);
        }
        finally
        {
            try
            {
                if (tx != null)
                {
                    // The finally block ends the read transaction on every path.
                    tx.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        // The records are taken from the block after the transaction has ended, and a null block
        // becomes an empty Vector.
        if (block != null)
        {
            return block.getRecords();
        }

        // Return an empty collection object
        return new Vector();

    }
}
