/*
 * Builds stock positions for products over date windows, looks up and saves stored positions, and
 * closes positions after posting correction movements for adjusted quantities. In the batch path,
 * a public updateStockPositions or updateForecourtStockPositions first checks that the inventory
 * module is in use. The private overload then reads the product id list in one transaction body
 * and processes each product in its own body. The per-product method works out the date windows,
 * and StockPositionUpdater writes each window inside a transaction context that is committed
 * separately. Lookups and saves wrap a DAO call in a TransactionContextPatternBody and turn jack
 * BOExceptions and RemoteExceptions into this package's BOException.
 */
package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockupdate.ICorrectionMovement;
import com.cytelin.v21.star.domain.stockupdate.StockMovementRequestHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.stockposition.IStockPositionDAO;
import com.cytelin.v21.star.persistence.stockposition.StockPositionDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Manages the creation and updating of stock positions.
 *
 */
public class StockPositionManager implements IStockPositionManager
{
    /**
     * Used to log persistence failures just before they are rethrown as BOException, and for debug
     * output when a position is closed.
     */
    ILog log = LogFactory.getLog(StockPositionManager.class);

    /**
     * Only the per-product batch method uses this field; it is created on its first run and then
     * reused for every later product handled by the same manager. The other methods call
     * StockPositionDAOHome.create() for each call.
     */
    IStockPositionDAO spDAO = null; /* created lazily on first use */

    /**
     * Initiates closing off pending stockpositions for all
     * products for all locations of a given organisation unit.
     * @param orgUnit Organisation unit for which to use when closing off pending transaction.
     * @param EODDate
     * @throws BOException
     */
    public void updateForecourtStockPositions(IOrganisationalUnitBE orgUnit, Date EODDate)
    throws BOException

    {
        // Runs the batch update with type 78301, passing EODDate as the cut-off date, and only
        // when the inventory module is in use for orgUnit; otherwise it returns without changing
        // anything.
        try{
            /* check the stock in use parameter */
            if (StockManagerHome.create().isInventoryModuleInUse(orgUnit))
            {
                updateStockPositions(orgUnit, 78301,EODDate);
            }
        }
        catch(com.itellium.jack.bo.BOException ex){
            // Jack BOExceptions from the module check or the batch are converted to this package's
            // BOException, so callers deal with one exception type.
            throw BOException.wrapJackBOException(ex);
        }
        catch(RemoteException ex){
            throw new BOException("Error checking stock in use parameter",ex);
        }
    }

    /**
     * Retrieves previous stockpositions that match the details of the Product and the Date
     * provided
     * @param product Product for which the quantity should be selected
     * @param date Date of the position.
     * @return Collection of previous stock positions.
     * @throws BOException
     */
    public Collection findPreviousPositions(final IProduct product, final Date date)
    throws BOException
    {
        // This empty Vector is only a placeholder; it is replaced by the records of the returned
        // block.
        Collection result = new Vector();
        // Only product and date are set, so getProductKey() resolves through
        // product.getPrimaryKey() and all the other criteria stay null.
        final StockPositionKeyDetails keyDetails = new StockPositionKeyDetails();
        
        keyDetails.setProduct(product);
        keyDetails.setDate(date);
        
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws java.rmi.RemoteException,BOException {
                try { 
                     // The product's org unit must also implement IPersistenceOrgUnit, otherwise
                     // this cast throws ClassCastException inside the transaction body.
                     return StockPositionDAOHome.create().findPreviousPositions((IPersistenceOrgUnit)product.getOrgUnit(),keyDetails);
                }catch(PersistenceException e){
                    throw new BOException("Failed to update Unit Of Measure",e);
                }
            }
        };
        
        try { 
            // invokeTransactionPattern hands back whatever invoke returned, which here is the
            // DAO's RecordBlock; only its record collection goes to the caller.
            RecordBlock result_record_block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
            result = ((RecordBlock)result_record_block).getRecords();
            return result;
        }catch(com.itellium.jack.bo.BOException ex){
            throw BOException.wrapJackBOException(ex);
        }catch(RemoteException ex){
            throw new BOException("Error fetching stock position data",ex);
        }
     }

    /**
     * Initiates closing off pending stockpositions for all
     * products for all locations of a given organisation unit.
     * @param orgUnit Organisation unit for which to use when closing off pending transaction.
     * @throws BOException
     */
    public void updateStockPositions(IOrganisationalUnitBE orgUnit)
            throws BOException
    {
        // Same as the forecourt entry point, but it uses type 78302 and a null date, so each
        // product's windows run up to the current time.
        try{
            /* check the stock in use parameter */
            if (StockManagerHome.create().isInventoryModuleInUse(orgUnit))
            {
                /* update all positons */
                updateStockPositions(orgUnit, 78302,null);
            }
        }
        catch(com.itellium.jack.bo.BOException ex){
            throw BOException.wrapJackBOException(ex);
        }
        catch(RemoteException ex){
            throw new BOException("Error checking stock in use parameter",ex);
        }
    }

    /**
     * Updates the Stock Positions.
     * @param orgUnit Organisation Unit for which to use when servicing the request.
     * @param stockPositionType Stock position type
     * @param EODDate
     *
     * @throws BOException Attempt to update the stock positions has failed.
     */
    private void updateStockPositions(final IOrganisationalUnitBE orgUnit, final int stockPositionType,final Date EODDate)
        throws com.itellium.jack.bo.BOException, RemoteException
    {
        // The product id list is read in its own transaction body, before any product is
        // processed.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext)
                    throws  com.itellium.jack.bo.BOException,RemoteException {
                 return getProductList(orgUnit, stockPositionType);
            }
        };

        Collection productList = (Collection) TransactionPattern.invokeTransactionPattern(txnBody);

        // Each product runs in a separate transaction body. An exception stops the loop, and this
        // method does not undo the windows already committed for earlier products.
        for (Iterator it = productList.iterator(); it.hasNext();)
        {
            // The DAO list holds product ids as BigDecimal; any other element type fails this
            // cast.
            BigDecimal key = (BigDecimal) it.next();
            updateStockPosition(key, orgUnit, stockPositionType,EODDate);
        }
    }
    private void updateStockPosition(
            final BigDecimal productId,
            final IOrganisationalUnitBE orgUnit,
            final int stockPositionType,
            final Date EODDate) throws com.itellium.jack.bo.BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext)
                    throws  com.itellium.jack.bo.BOException,RemoteException {

                 // A product id that no longer resolves to a product gives null and is skipped
                 // without an error.
                 IProduct product = ProductManagerHome.create().findByPrimaryKey(new SimplePrimaryKey(productId),orgUnit);
                 if (product != null)
                 {
                         updateStockPosition(product, stockPositionType, EODDate, orgUnit);
                 }
                 return NO_RETURN;                
            }
        };

        TransactionPattern.invokeTransactionPattern(txnBody);
    }

    private Collection getProductList(IOrganisationalUnitBE orgUnit, int positionType)
            throws BOException
    {
        Collection c;
        try
        {
            // 78302 selects the stocked-product list and 78301 the end-of-day list for that type;
            // any other value gives an empty list, so the batch does nothing.
            if (positionType == 78302)
            {
                c = StockPositionDAOHome.create().getStockedProductList(orgUnit.getPrimaryKey());
            }
            else if (positionType == 78301)
            {
                c = StockPositionDAOHome.create().getEODProductList(orgUnit.getPrimaryKey(), positionType);
            }
            else
            {
                /* unknown position type*/
                c = new Vector();
            }

        }
        catch (PersistenceConfigException ce)
        {
            // Each error is logged here before being wrapped, so the cause is recorded even if the
            // caller discards the BOException.
            log.error("Could not get product list due to an error in the persistence layer", ce);
            throw new BOException("Could not get product list due to an error in the persistence layer", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not get product list due to an error in the persistence layer", de);
            throw new BOException("Could not get product list due to an error in the persistence layer", de);
        }
        return c;
    }

    private void updateStockPosition(
        IProduct product,
        int positionType,
        Date requestDate,
        IOrganisationalUnitBE orgUnit)
        throws BOException
    {
        // Filters products against the run type. A product whose own position type differs from
        // positionType is skipped, and a product without a type is handled only in a 78302 run.
        // For example, a typeless product is processed when positionType is 78302 and skipped when
        // it is 78301.
        boolean notStockedProduct = (product.getStockPositionType() != null) && (product.getStockPositionType().getConstant() != positionType);
        boolean notTransactionProduct = (product.getStockPositionType() == null) && (positionType != 78302);
        
        if (notStockedProduct || notTransactionProduct )
        {
            return;
        }

        // Lazy creation; the DAO instance is kept in the field and reused for later products.
        if (spDAO == null)
        {
            spDAO = StockPositionDAOHome.create();
        }

        /* date for which to create positions to */
        Date now = new Date();
        // The cut-off is the current time unless the caller passed a date, such as the end-of-day
        // date in the forecourt path.
        if (requestDate != null)
        {
            now = requestDate;
        }

        IStockPositionDateCalculator dateCalculator = StockPositionDateCalculatorHome.create();
        
        try
        {
        	/* date for which the position is to be created  (start) */
        	Date toDate = null;

        	/* date on which the position was created from (start) */
        	Date lastUpdated = spDAO.getLastStockPositionDate(orgUnit.getPrimaryKey(), product);

        	/* retrieve the first stock movement for this product  */
        	if (lastUpdated == null)
        	{
        		// With no earlier position, the start becomes the end of the period before the
        		// first stock movement, so the first window covers that movement.
        		Date firstMovementDate = spDAO.getFirstStockMovementDate(orgUnit.getPrimaryKey(), product);
        	
        		// No position and no movement means there is nothing to build for this product.
        		if (firstMovementDate == null)
        			return; // nothing to do, nothing updated yet
        		else
        			lastUpdated = dateCalculator.getPreviousPeriodEndDate(product, firstMovementDate);
        	}

        	/* one position per elapsed period */
        	if ( positionType == 78302 )
        	{
        		// Creates one window per completed period: each window runs from lastUpdated to
        		// the next period end, and the loop continues while that end is strictly before
        		// the cut-off. If periods end monthly, lastUpdated is 31 Jan and now is 15 Mar,
        		// one window (31 Jan to 28 Feb) is created and the loop stops because 31 Mar is
        		// not before now. getNextPeriodEndDate must move forward, or this loop never ends.
        		toDate = dateCalculator.getNextPeriodEndDate(product, lastUpdated);

        		while (toDate.before(now))
        		{
        			updateStockPosition(product, lastUpdated, toDate);

        			lastUpdated = toDate;

        			toDate = dateCalculator.getNextPeriodEndDate(product, lastUpdated);
        		}
        	}
        	else
        	{
        		// Other types get a single window from the last position date up to the cut-off
        		// date.
        		updateStockPosition(product,lastUpdated,now);
        	}
        }
        catch (PersistenceException ex) 
        {
        	// Only PersistenceException is wrapped here; BOExceptions from the date calculator or
        	// the window update pass through unchanged.
        	throw new BOException("Error updating stock positions", ex);
        }
    }

    /**
     * tries to persist the transaction and if it fails logs an error
     * and generates a BOException.
     */
    private void updateStockPosition(IProduct product, Date dateFrom, Date dateTo)
        throws BOException
    {
        // Each window gets its own transaction context, so a failure affects only that window, and
        // windows committed earlier stay.
        ITransactionContext transactionContext = null;
        try
        {
            /* create transaction context */
            transactionContext = TransactionContextHome.create(this);

            /* begin transaction */
            transactionContext.begin(this.getClass().getName());
            
            // A new updater is created for each window, so no updater state carries over between
            // windows.
            StockPositionUpdater updater = new StockPositionUpdater();


            /* perform update */
            updater.updateStockPosition(transactionContext , product , dateFrom , dateTo);

            /* commit the transaction context */
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not update StockPosition due to an error in the persistence layer", ce);
            throw new BOException("Could not update StockPosition due to an error in the persistence layer", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not update StockPosition due to an error in the persistence layer", de);
            throw new BOException("Could not update StockPosition due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    /*
                     * if we end up here it is due to an error, therfore we rollback the
                     * transaction to be sure...
                     */
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // A failed rollback is only logged, so an exception from the finally block cannot
                // replace the original error.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }
    
    /**
     * Retrieves the previous StockPosition.
     *
     * @param position Required position
     * @return The required IStockPosition.
     * @throws BOException Attempt to retrieve previous position has failed.
     */
    public IStockPosition findPreviousPosition(final IStockPosition position)
        throws BOException
    {
     RecordBlock result = null;
        final StockPositionKeyDetails keyDetails = new StockPositionKeyDetails();
        
        // The position must have a category and a condition, otherwise these calls throw
        // NullPointerException before any query runs.
        keyDetails.setCategoryConstant(position.getCategory().getConstant());
        keyDetails.setConditionConstant(position.getCondition().getConstant());        
        keyDetails.setLocation(position.getLocation());
        keyDetails.setProduct(position.getProduct());             
        keyDetails.setDate(position.getDate());   
        keyDetails.setOwnerKey(position.getOwnerKey());
        keyDetails.setOwnerType(position.getOwnerKeyType());                               
    	// Owner key and type, location, product, unit of measure and date are copied as well, so
    	// the query matches on the position's full identity except its status and type.
    	keyDetails.setUnom(position.getUnitOfMeasure());
    	
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws java.rmi.RemoteException,BOException {
                try { 
                     // The search runs under the org unit of the position's location, which must
                     // implement IPersistenceOrgUnit.
                     return StockPositionDAOHome.create().findPreviousPositions((IPersistenceOrgUnit)position.getLocationOrgUnit(),keyDetails);
                }catch(PersistenceException e){
                    throw new BOException("Failed to update Unit Of Measure",e);
                }
            }
        };

        try
        {
            result = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
        }
        catch(com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch(RemoteException ex)
        {
            throw new BOException("Error fetching stock position data",ex);
        }
        // A null block, null records or an empty collection all give null. Otherwise the first
        // record in the collection's iteration order is returned.
        if (result == null || result.getRecords() == null || result.getRecords().size() <= 0)
        {
            return null;
        }
        else
        {
            return (IStockPosition) result.getRecords().iterator().next();
        }
  }

    /** This method locates the stock position using specified primary key
     * @param key Primary key identifying the required IStockPosition.
     * @return The required IStockPosition.
     * @throws BOException
     */
    public IStockPosition findByPrimaryKey(final PrimaryKey key)
        throws BOException
    {
    	// The DAO returns a single-record block; a null block becomes a null position instead of
    	// an exception.
    	SingleRecordBlock result = null;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws java.rmi.RemoteException,BOException {
                try { 
                     return StockPositionDAOHome.create().findByPrimaryKey(key);
                }catch(PersistenceException e){
                    throw new BOException("Failed to update Unit Of Measure",e);
                }
            }
        };

        try
        {
            result = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
        }
        catch(com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch(RemoteException ex)
        {
            throw new BOException("Error fetching stock position data",ex);
        }
        if (result != null)
        {
            return (IStockPosition) result.getRecord();
        }
        else
        {
            return null;
        }
    }

    /**
     * Updates the specified IStockPosition in the database.
     * @param stockPosition IStockPosition to be updated.
     * @throws BOException
     */
    public void updateStockPositions(final IStockPosition stockPosition)
        throws BOException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws java.rmi.RemoteException,BOException { 
                try {
                    // The save runs inside the transaction that the pattern supplies to invoke.
                    StockPositionDAOHome.create().save(transaction, stockPosition);
                    return null;
                }catch(PersistenceException e){
                    throw new BOException("Failed to update Unit Of Measure",e);
                }
            }
        };
        try
        {
            TransactionPattern.invokeTransactionPattern(txnBody);
        }
        catch(com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }
        catch(RemoteException ex)
        {
            throw new BOException("Exception updating position",ex);
        }
    }

    /**
     * Submit adjustments for stock positions which are cleared
     * from the client and posts correction movments.
     * @param stockPositionsCol Edited Stock positions collection.
     * @param user user of the system.
     * @throws BOException
     */
    public void submitStockAdjustments(final Collection stockPositionsCol, LogonDTO user, IOrganisationalUnitBE orgUnit)
            throws BOException
    {
        // Builds all correction movements first, posts them to stock in one call, and only then
        // closes each position, all after beginning one transaction context. Because setQuantity
        // replaces null quantities with zero on the position objects, the later close saves those
        // zeros too.
        ITransactionContext transactionContext = null;
        try
        {
            /* create transaction context */
            transactionContext = TransactionContextHome.create(this);

            /* begin transaction */
            transactionContext.begin(this.getClass().getName());
            Vector moves = new Vector();

            // A null or empty collection posts nothing, and the context is committed with no work
            // done.
            if (stockPositionsCol != null && stockPositionsCol.size() > 0)
            {
                IStockPosition stockPosition;
                Iterator stockPositionsIterator = stockPositionsCol.iterator();
               	while(stockPositionsIterator.hasNext()){
               		stockPosition = (IStockPosition) stockPositionsIterator.next();
               		moves.add(performStockAdjustment(stockPosition, user, orgUnit));
               	}

               	// All movements go to stock in a single call, after every position has produced
               	// its movement.
               	StockManagerHome.create().updateStock(moves);
               	
               	// A new iterator walks the same collection again, so positions are closed in the
               	// same order their movements were built.
               	stockPositionsIterator = stockPositionsCol.iterator();
               	while(stockPositionsIterator.hasNext()){
               		stockPosition = (IStockPosition) stockPositionsIterator.next();
                    closeStockPosition(stockPosition, orgUnit );
               	}
            }

            /* commit the transaction context */
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not submit stockposition records due to an error in the persistence layer",ce);
            throw new BOException("Could not stockposition records due to an error in the persistence layer",ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not stockposition records due to an error in the persistence layer",de);
            throw new BOException("Could not stockposition records due to an error in the persistence layer",de);
        }
        catch(com.itellium.jack.bo.BOException ex)
        {
            // Jack exceptions from the stock update, location lookup or closing are wrapped the
            // same way as in the other public methods.
            throw BOException.wrapJackBOException(ex);
        }
        catch(RemoteException ex)
        {
            throw new BOException("Error updating stock positions", ex);
        }
        finally
        {
            try
            {
                if (transactionContext != null) {
                    /*
                     * if we end up here it is due to an error, therfore we rollback the
                     * transaction to be sure...
                     */
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // As in the window update, a rollback failure is only logged so it cannot hide the
                // earlier exception.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /*
     * sets the difference quantity between the original quantity and the updated quantity
     * for the product.
     */
    private IProductQuantity setQuantity(IStockPosition stockPosition)
            throws BOException
    {
        // Null reported or counted quantities are first written back to the position as 0.00. The
        // adjustment is then reported minus counted: reported 10.00 and counted 7.50 give 2.50,
        // and a count above the report gives a negative value.
        BigDecimal stockAdjustment = new BigDecimal("0.00");

        if (stockPosition.getQuantityReported() == null)
        {
            /* if initial qty is null set value to zero */
            stockPosition.setQuantityReported(new BigDecimal("0.00"));
        }
        if (stockPosition.getQuantity() == null)
        {
            /* if updated qty is null set value to zero */
            stockPosition.setQuantity(new BigDecimal("0.00"));
        }
        stockAdjustment = stockPosition.getQuantityReported().subtract(stockPosition.getQuantity());

        // The quantity uses the product's stock recording unit.
        return ProductQuantityHome.create(
             stockPosition.getProduct(),
             stockAdjustment,
             stockPosition.getProduct().getStockRecordingUnit());
    }

    /* Builds a correction movement to correct the inventory. */
    private ICorrectionMovement performStockAdjustment( IStockPosition stockPosition, LogonDTO user, IOrganisationalUnitBE orgUnit)
            throws com.itellium.jack.bo.BOException, RemoteException
    {
    	IProductQuantity qty = null;
    	// The movement's org unit comes from the product, not from the orgUnit argument.
    	ICorrectionMovement move = StockMovementRequestHome.createCorrectionMovement();
    	qty = setQuantity(stockPosition);
    	move.setOrgUnit(stockPosition.getProduct().getOrgUnit());
    	move.setStockUpdateQuantity(qty);
    	/* append location data to the movement */
    	ILocation location = LocationManagerHome.create().fetchByPrimaryKey(stockPosition.getLocationId());
    	move.setLocationFrom(location);
    	move.setLocationTo(location);
    	/* append user details to the movement */
    	move.setLogon(user);

    	return move;
    }

    /* Initaiates the closing of the relevent stock position */
    private boolean closeStockPosition(IStockPosition stockPosition, IOrganisationalUnitBE orgUnit)
            throws com.itellium.jack.bo.BOException, RemoteException
    {
        log.debug("Closing...."+stockPosition.getPrimaryKey());
        /* close stockposition */
        IValidationCode valCode = NewValidationCodeManagerHome.create().getValidationCodeByConstant(785, orgUnit, 78502);
        stockPosition.setStatus(valCode);
        stockPosition.setDateClosed(GregorianCalendar.getInstance().getTime());
        updateStockPositions(stockPosition);
        log.debug("stockPosition="+stockPosition.getStatus());

        // Always returns true; failures are reported only through exceptions.
        return true;
    }
    
    public RecordBlock fetchBySelectedCriteria(
            Map criteriaMap, final IOrganisationalUnitBE orgUnit)
        throws BOException
    {
        RecordBlock recBlck = null;
        Collection result = new Vector();
        final StockPositionKeyDetails keyDetails = new StockPositionKeyDetails();
        
        // Only non-null entries under the keys product, fromDate, toDate, location, type and
        // status are applied; any other key in the map is ignored.
        if (criteriaMap.get("product") != null)
        {
            IProduct product = (IProduct) criteriaMap.get("product");
            keyDetails.setProduct(product);
        }
        
        if (criteriaMap.get("fromDate") != null)
        {
        	keyDetails.setDateFrom((Date)criteriaMap.get("fromDate"));
        }

        if (criteriaMap.get("toDate") != null)
        {
        	keyDetails.setDateTo((Date)criteriaMap.get("toDate"));
        }
        
        if (criteriaMap.get("location") != null)
        {
            keyDetails.setLocation((ILocation)criteriaMap.get("location"));
        }
        
        if (criteriaMap.get("type") != null)
        {
            // The type and status values must be Integer objects, which are unboxed to int here;
            // any other type throws ClassCastException.
            keyDetails.setTypeConstant((Integer)criteriaMap.get("type"));
        }
        
        if (criteriaMap.get("status") != null)
        {
            keyDetails.setStatusConstant((Integer)criteriaMap.get("status"));
        }
        
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws java.rmi.RemoteException,BOException {
                try { 
                     // The org unit argument must implement IPersistenceOrgUnit for this cast to
                     // succeed.
                     return StockPositionDAOHome.create().fetchBySelectedCriteria((IPersistenceOrgUnit)orgUnit,keyDetails);
                }catch(PersistenceException e){
                    throw new BOException("Failed to update Unit Of Measure",e);
                }
            }
        };
        
        try { 
            RecordBlock result_record_block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
            result = ((RecordBlock)result_record_block).getRecords();
         }catch(com.itellium.jack.bo.BOException ex)
         {
            throw BOException.wrapJackBOException(ex);
         }
         catch(RemoteException ex)
         {
            throw new BOException("Error fetching stock position data",ex);
         }

        // The returned RecordBlock is built around the whole fetched collection, with its size
        // passed as the last argument.
        recBlck = new RecordBlock(result, 1, -1, 0, result.size());
         
        return recBlck;
     }

}
