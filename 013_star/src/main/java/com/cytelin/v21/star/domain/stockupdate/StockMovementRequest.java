/*
 * Applies one stock movement request to the stock records. It checks the request and fills in its
 * gaps, may update cost prices and product statistics, and then adjusts one or two stock records
 * and writes a movement row. The public method updateStock drives the private helpers in a fixed
 * order: initialValidation, the cost and statistics updates, setInitialValues,
 * setUpCategoryCondition, secondaryValidation, getCorrectedQuantity and getStockMovementDTO. The
 * helpers share state through fields set along the way: moveDate first, then the stock-recording
 * quantity, the converted unit prices, and the fetched stock records, which are held until they
 * are saved. All writes go through the transaction context passed to updateStock.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.IPriceManager;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.domain.product.ICurrentStatistics;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.reason.IReasonAction;
import com.cytelin.v21.star.domain.stock.IStockConversion;
import com.cytelin.v21.star.domain.stock.StockKeyDetails;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;
import com.cytelin.v21.star.persistence.product.CurrentStatisticsDAOHome;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;
import com.cytelin.v21.star.persistence.serveractivity.PersistenceUtils;
import com.cytelin.v21.star.persistence.stockupdate.IStockMoveUpdateDAO;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDTO;
import com.cytelin.v21.star.persistence.stockupdate.StockMoveUpdateDAOHome;
import com.cytelin.v21.star.persistence.stockupdate.StockMoveUpdateDTO;
import com.cytelin.v21.star.persistence.stockupdate.StockMoveUpdateDTOHome;

 /**
  * Overrides getProduct so a request can take its product from an attached stock-update quantity
  * instead of carrying a product directly.
  */
 class StockMovementRequest extends StockMovementRequestBase implements IStockMovementRequestUpdate
{
    private static ILog log = LogFactory.getLog( StockMovementRequest.class );
    /**
     * Stamped with the current time at the start of each updateStock call. It is the movement date
     * when no back-dated date is requested, and the modified date for reused cost price records
     * and for the stock-count and GRN statistics.
     */
    private java.util.Date moveDate = null;
    /**
     * The primary stock record the adjustment is applied to. For a positive quantity it is keyed
     * on the To side of the request, so it does not always hold the From stock.
     */
    private StockLightDTO stockFrom = null;
    /**
     * The secondary record, which is fetched and credited only for two-record movements.
     */
    private StockLightDTO stockTo = null;
    private boolean byValue;
    /**
     * Quantity in stock-recording units, copied from the stock-update quantity in
     * initialValidation when one is attached. The signed quantity and every cost division are
     * based on it.
     */
    private java.math.BigDecimal stockRecordingQuantity = null;
    /**
     * Prices per stock-recording unit that are stored on the movement row. The cost comes from the
     * product's current cost in updateStock; the retail and return prices are converted in
     * setInitialValues.
     */
    private java.math.BigDecimal stockUnitCost, stockUnitRetail, stockUnitReturn;

    /**
     * Fills unset parts of the request: first from the reason action fetched with code 55007, then
     * from the org unit's defaults. It also converts the selling and return prices to
     * stock-recording units. Values already on the request are kept and only blanks are filled.
     * The exception is the movement type of an adjustment movement, which is always overwritten.
     */
    private void setInitialValues( ITransactionContext context ) throws BOException
    {
        // assume unomId and quantity are present and valid

        IReasonAction ra = null;
        // Without a reason there is no action, so every reason-driven default below is skipped.
        if( getReason() != null )
        {
            ra = getReason().getAction( 55007 );
        }
        
        // An adjustment movement takes its type from the reason action if the action names one.
        // Otherwise type constant 13 is set, whatever type the request carried.
        if( this instanceof IStockAdjustmentMovement )
        {
            // force the movement type (if required)

            if( ra != null )
            {
                if( ra.getStockMovementType() != null )
                {
                    super.setMovementType( ra.getStockMovementType() );
                }
                else
                {
                    super.setMovementTypeConstant( context, 13 );
                }
            }
            else
            {
                super.setMovementTypeConstant( context, 13 );
            }
        }

        // Locations from the reason action only fill gaps; a From or To location already set on
        // the request wins.
        if( ra != null )
        {
            // set the locations to/from (if unset)

            if( getLocationFromKey() == null )
            {
                if( ra.getLocationFrom() != null )
                {
                    setLocationFrom( ra.getLocationFrom() );
                }
            }
            if( getLocationToKey() == null )
            {
                if( ra.getLocationTo() != null )
                {
                    setLocationTo( ra.getLocationTo() );
                }
            }
            
            // category - condition not specified so set from the reason
            
            if( getCategoryFromConstant() == Integer.MIN_VALUE && ra.getStockCategoryFrom() != null )
            {
                // Integer.MIN_VALUE marks a category or condition constant as unset, and only
                // those unset constants are filled from the reason action.
                setCategoryFromConstant( ra.getStockCategoryFrom().getConstant() );
            }
            if( getCategoryToConstant() == Integer.MIN_VALUE && ra.getStockCategoryTo() != null )
            {
                setCategoryToConstant( ra.getStockCategoryTo().getConstant() );
            }
            if( getConditionFromConstant() == Integer.MIN_VALUE && ra.getStockConditionFrom() != null )
            {
                setConditionFromConstant( ra.getStockConditionFrom().getConstant() );
            }
            if( getConditionToConstant() == Integer.MIN_VALUE && ra.getStockConditionTo() != null )
            {
                setConditionToConstant( ra.getStockConditionTo().getConstant() );
            }
        }
        // Falls back to the org unit's default location when neither the request nor the reason
        // gave a From location.
        if( getLocationFromKey() == null ) // still not got a location
        {
            try
            {
                setLocationFrom( StockManagerHome.create().getDefaultLocation( getOrgUnit() ) );
            }
            catch( com.itellium.jack.bo.BOException ex )
            {
                throw BOException.wrapJackBOException( ex );
            }
            catch( java.rmi.RemoteException ex )
            {
                throw new BOException( "Error fetching default location", ex );
            }
            // The default lookup can return nothing, so the key is checked again and a missing
            // default is an error.
            if( getLocationFromKey() == null )
            {
                throw new StockUpdateException( "Default location not found" );
            }
        }
        // A missing To location copies the From location, so a request that names neither ends up
        // moving stock within one location.
        if( getLocationToKey() == null )
        {
            setLocationToKey( getLocationFromKey() );
        }

        // Only a request without a selling price picks up the product's current retail price and
        // its currency. If the product has none, no retail unit price is stored on the movement.
        if( getSellingPrice() == null )
        {
            IPriceBE price = getProduct().getPrices().getCurrentRetailPrice();
            if( price != null )
            {
                setSellingPrice( price.getPrice() );
                setSellingPriceCurrency( price.getCurrency() );
            }
        }

        // Chooses the unit the prices are expressed in. The stock-recording unit is the base, the
        // preferred unit of sale replaces it when the product has one, and movement types 1 and 18
        // override both with the document unit.
        IUnitOfMeasure uosUomDto = getProduct().getStockRecordingUnit();
        if( getProduct().getUnitOfSalePreferred() != null )
        {
           uosUomDto = getProduct().getUnitOfSalePreferred().getUnitOfMeasure();
        }
        
        if( getMovementTypeConstant() == 1
               || getMovementTypeConstant() == 18 )
        {
           uosUomDto =  getDocumentUnitOfMeasure();
        }

        // convert selling price
        IStockConversion conv = getProduct().getUnomConverter();
        // The product's converter turns each price into a value per stock-recording unit. The
        // return price is made positive first, so -2.50 is converted as 2.50.
        if( getSellingPrice() != null )
        {
            stockUnitRetail = conv.convertToStockValue( getSellingPrice(), uosUomDto );
        }
        if( getReturnPrice() != null )
        {
            stockUnitReturn = conv.convertToStockValue( getReturnPrice().abs(), uosUomDto );
        }
    }

    /**
     * A product set directly takes precedence. Otherwise the product of the stock-update quantity
     * is used, and null is returned only when neither is present.
     */
    @Override
    public IProduct getProduct()
    {
        if( super.getProduct() == null && super.getStockUpdateQuantity() != null )
        {
            return super.getStockUpdateQuantity().getProduct();
        }
        return super.getProduct();
    }

    /**
     * Copies the quantity, unit and product from an attached stock-update quantity and fills blank
     * document fields from its creation quantities. It then throws StockUpdateException for
     * missing essentials, and for movement types whose required reason, condition or category is
     * unset. It runs before any default is applied, so these checks see only what the caller
     * supplied.
     */
    private void initialValidation() throws BOException
    {
        if( getStockUpdateQuantity() != null )
        {
            // The request's quantity and unit are replaced by the stock-recording values, so a
            // quantity set by the caller is overwritten whenever a stock-update quantity is
            // attached.
            setQuantity( getStockUpdateQuantity().getQuantityStockRecording() );
            stockRecordingQuantity = getStockUpdateQuantity().getQuantityStockRecording();

            setUnitOfMeasure( getStockUpdateQuantity().getProduct().getStockRecordingUnit() );
            super.setProduct( getStockUpdateQuantity().getProduct() );

            IStockUpdateQuantity qty = (IStockUpdateQuantity) getStockUpdateQuantity();
            if( getDocumentContents() == null )
            {
                setDocumentContents( qty.getCreationInnerQuantity() );
            }
            if( getDocumentQuantity() == null )
            {
                setDocumentQuantity( qty.getCreationOuterQuantity() );
            }
            // The document unit prefers the outer creation unit and falls back to the inner one.
            if( getDocumentUnitOfMeasure() == null )
            {
                setDocumentUnitOfMeasure( qty.getCreationOuterUnit() );
                if( getDocumentUnitOfMeasure() == null )
                {
                    setDocumentUnitOfMeasure( qty.getCreationInnerUnit() );
                }
            }
        }
        // Only movement type 3 gets a default document type, 4. Other types keep
        // Integer.MIN_VALUE, and getStockMovementDTO then leaves the document type off the row.
        if( getDocumentType() == Integer.MIN_VALUE )
        {
            switch( getMovementTypeConstant() )
            {
            case 3:
                setDocumentType( 4 );
                break;
            }
        }

        // A product without a stock-recording unit can be neither converted nor keyed, so it is
        // rejected before any write.
        if( getProduct().getStockRecordingUnit() == null )
        {
            throw new StockUpdateException( "Stock unit of measure not set for product Sku=" + getProduct().getCode() );
        }
        if( getLogon() == null || getLogon().getPrimaryKey() == null )
        {
            throw new StockUpdateException( "User Logon details not set" );
        }

        if( getQuantity() == null )
        {
            throw new StockUpdateException( "No quantity set" );
        }
        if( getProductKey() == null )
        {
            throw new StockUpdateException( "No product set" );
        }
        if( getUnitOfMeasureKey() == null )
        {
            throw new StockUpdateException( "No Unit Of Measure set" );
        }

        // below is a list of sanity checks for the input to the module

        switch( getMovementTypeConstant() )
        {
        // Type 2 needs a reason because setUpCategoryCondition reads the reason's resellable flag
        // for this type.
        case 2:
            if( getReason() == null )
            {
                throw new StockUpdateException( "No reason for movement type " + getMovementTypeConstant() );
            }
            break;
        // A condition change must name both conditions and the From category. Nothing defaults
        // them later, because setUpCategoryCondition skips types 11 and 12.
        case 11: // condition change
            if( getConditionToConstant() == Integer.MIN_VALUE || getConditionFromConstant() == Integer.MIN_VALUE )
            {
                throw new StockUpdateException( "Condition From or To constant invalid for condition change" );
            }
            if( getCategoryFromConstant() == Integer.MIN_VALUE )
            {
                throw new StockUpdateException( "Category constant invalid for condition change" );
            }
            break;
        // A category change must name both categories and the From condition, for the same reason.
        case 12: // category change
            if( getCategoryToConstant() == Integer.MIN_VALUE || getCategoryFromConstant() == Integer.MIN_VALUE )
            {
                throw new StockUpdateException( "Category From or To constant invalid for category change" );
            }
            if( getConditionFromConstant() == Integer.MIN_VALUE )
            {
                throw new StockUpdateException( "Condition constant invalid for category change" );
            }
            break;
        }
    }

    /**
     * Returns false for requests that would move nothing, and updateStock then stops before
     * writing. That covers a zero quantity on any type but 3, and a condition or category change
     * whose From and To constants match. Type 3 keeps a zero quantity because a count of zero can
     * still lower the book stock.
     */
    private boolean secondaryValidation() throws BOException
    {
        // skip zero quantities and unchanged conditions or categories
        if( getMovementTypeConstant() != 3
                && getQuantity().compareTo( Constants.ZERO ) == 0 )
        {
            return false;
        }

        switch( getMovementTypeConstant() )
        {
        case 11:
            if( getConditionFromConstant() == getConditionToConstant() )
            {
                return false;
            }
            break;
        case 12:
            if( getCategoryFromConstant() == getCategoryToConstant() )
            {
                return false;
            }
            break;
        }
        return true;
    }

    private java.math.BigDecimal getStockRecordingQuantity()
    {
        return stockRecordingQuantity;
    }

    /**
     * Decides whether a second stock record, on the To side, is credited besides the primary one.
     * Type 13 stays single only when the org unit codes, category, condition and location
     * reference all match on both sides. Type 18 stays single when the categories match. An
     * unknown type throws.
     */
    private boolean isMultiStockUpdate() throws BOException
    {
        switch( getMovementTypeConstant() )
        {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 9:
        case 10:
        case 14:
        case 17:
            return false;
        case 13:
            if( getOrgUnitFrom().getCode().equals( getOrgUnitTo().getCode() ) && getCategoryFromConstant() == getCategoryToConstant()
                    && getConditionFromConstant() == getConditionToConstant()
                    && getLocationFrom().getReference().equals( getLocationTo().getReference() ) )
            {
                return false;
            }
            return true;
        case 18:
            if( getCategoryFromConstant() == getCategoryToConstant() )
            {
                return false;
            } else {
                return true;
            }
        case 8:
        case 11:
        case 12:
            return true;
        }
        throw new StockUpdateException( "Unknown Movement type constant=" + getMovementTypeConstant() );
    }

    /**
     * Gives the signed quantity to apply to the primary record: positive adds stock and negative
     * removes it. For example, a stock-recording quantity of -5 becomes 5 for types 2, 4 and 9,
     * and -5 for types 1, 10 and 14. Type 3 keeps the raw value, which updateStock later turns
     * into a delta against book stock.
     */
    private java.math.BigDecimal getCorrectedQuantity() throws BOException
    {
        switch( getMovementTypeConstant() )
        {
        case 2:
        case 4:
        case 9:

            return getStockRecordingQuantity().abs(); // always positive movement

        case 1:
        case 10:
        case 14:

            return getStockRecordingQuantity().abs().negate(); // always negative movement

        case 3:

            return getStockRecordingQuantity();

        // Type 5 needs a reason whose type code is "10", and the reason's adjustment sign then
        // sets the direction. A quantity of 5 with a negative sign gives -5; without such a reason
        // the method throws.
        case 5:
            if( getReason() != null && getReason().getReasonType().getCode().equals( "10" ) )
            {
                if( getReason().getAdjustmentSignPositive() )
                {
                    return getStockRecordingQuantity().abs();
                }
                return getStockRecordingQuantity().abs().negate();
            }
            else
            {
                throw new StockUpdateException( "No stock adjustment reason given for Goods In Manual Adjustment" );
            }
        // A two-record type 13 move always starts by removing stock from the From record. A
        // single-record one follows the sign of a reason with type code "10" when present, and
        // otherwise keeps the caller's sign.
        case 13:
            if( isMultiStockUpdate() )
            {
                return getStockRecordingQuantity().abs().negate(); // first "from" location is a negative movement
            }
            else
            {
                if( getReason() != null && getReason().getReasonType().getCode().equals( "10" ) )
                {
                    // allow for manual adjustment movement
                    if( getReason().getAdjustmentSignPositive() )
                    {
                        return getStockRecordingQuantity().abs();
                    }
                    return getStockRecordingQuantity().abs().negate();
                }
                else
                {
                    return getStockRecordingQuantity();
                }
            }
        // Type 12 falls through to the negative branch with 8, 11 and 18. These remove stock from
        // the From record, and the To record, when there is one, is credited separately in
        // updateStock.
        case 12:
            
        case 8:
        case 11:
        case 18:
            
            return getStockRecordingQuantity().abs().negate(); // always negative movement

        // Type 17 follows the same sign rule as type 5, but needs a reason type code of "30".
        case 17:
            if( getReason() != null && getReason().getReasonType().getCode().equals( "30" ) )
            {
                if( getReason().getAdjustmentSignPositive() )
                {
                    return getStockRecordingQuantity().abs();
                }
                return getStockRecordingQuantity().abs().negate();
            }
            else
            {
                throw new StockUpdateException( "No stock adjustment reason given for Goods In Manual Adjustment" );
            }
        }
        throw new StockUpdateException( "Unknown Movement type constant=" + getMovementTypeConstant() );
    }

    /**
     * Fills the category and condition constants that are still blank. Type 2 picks its To values
     * from whether the reason is resellable. The other listed types take defaults from the From
     * org unit for both sides and also default the From location. Types 11 and 12 are left as
     * validated, and any type not listed throws.
     */
    private void setUpCategoryCondition( ITransactionContext context ) throws BOException
    {
        try
        {
            switch( getMovementTypeConstant() )
            {
            case 2:
                if( getCategoryToConstant() == Integer.MIN_VALUE ) // may not be validated as yet
                {
                    // getReason() is dereferenced without a check here; initialValidation has
                    // already rejected type 2 requests that have no reason.
                    if( getReason().getResellable() )
                    {
                        setCategoryToConstant( 2603 );
                    }
                    else
                    {
                        setCategoryToConstant( 2607 );
                    }
                }
                if( getConditionToConstant() == Integer.MIN_VALUE )
                {
                    if( getReason().getResellable() )
                    {
                        setConditionToConstant( 2801 );
                    }
                    else
                    {
                        setConditionToConstant( 2804 );
                    }
                }
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
            case 17:
            case 18:
                // default any unset category, condition and location
                if( getCategoryFromConstant() == Integer.MIN_VALUE )
                {
                    setCategoryFromConstant( StockManagerHome.create().getDefaultCategoryConstant( getOrgUnitFrom() ) );
                }
                if( getConditionFromConstant() == Integer.MIN_VALUE )
                {
                    setConditionFromConstant( StockManagerHome.create().getDefaultConditionConstant( getOrgUnitFrom() ) );
                }
                // The To defaults also come from the From org unit, so when both sides are unset
                // they share one default category and one default condition.
                if( getCategoryToConstant() == Integer.MIN_VALUE )
                {
                    setCategoryToConstant( StockManagerHome.create().getDefaultCategoryConstant( getOrgUnitFrom() ) );
                }
                if( getConditionToConstant() == Integer.MIN_VALUE )
                {
                    setConditionToConstant( StockManagerHome.create().getDefaultConditionConstant( getOrgUnitFrom() ) );
                }
                // The From location is normally already set by setInitialValues; this second
                // fallback uses the From org unit and fails if no default exists.
                if( getLocationFrom() == null )
                {
                    setLocationFrom( StockManagerHome.create().getDefaultLocation( getOrgUnitFrom() ) );
                    if( getLocationFrom() == null )
                    {
                        throw new StockUpdateException( "Default location not found" );
                    }
                }
                break;
            case 11:
            case 12:
                // skip
                break;
            default:
                throw new StockUpdateException( "Unknown Movement type constant=" + getMovementTypeConstant() );

            }
        }
        catch( com.itellium.jack.bo.BOException ex )
        {
            throw BOException.wrapJackBOException( ex );
        }
        catch( java.rmi.RemoteException ex )
        {
            throw new BOException( "Exception setting up defaults", ex );
        }
    }

    /**
     * Records this movement's unit cost as the product's type 15 cost price when a total cost is
     * given and the quantity is non-zero. Nothing is written when the cost is unchanged. When the
     * current price starts on the same database date as a newly created one, that existing record
     * is reused instead of adding a second record for the day.
     */
    private void updateLastLandedCosts( ITransactionContext context ) throws BOException
    {
        if( getTotalCost() == null || getStockRecordingQuantity().signum() == 0 )
        {
            return;
        }

        // we have a total cost & quantity, calculate the unit cost

        IPriceManager pm = PriceManagerHome.create();
        IPriceBE lastLanded = pm.getCostPrice( getProduct(), 15 );
        java.math.BigDecimal currentUnitCost = null;
        if( lastLanded != null )
        {
            currentUnitCost = lastLanded.getPrice();
        }
        // Unit cost is the total cost over the absolute stock-recording quantity, at 6 decimal
        // places, rounded half up. For example, 25 over -4 gives 6.250000. A zero quantity
        // returns before this point.
        java.math.BigDecimal newUnitCost = getTotalCost().divide( getStockRecordingQuantity().abs(), 6, java.math.BigDecimal.ROUND_HALF_UP );

        // BigDecimal.compareTo compares by value, so 6.250000 and 6.25 count as equal and nothing
        // is saved.
        if( currentUnitCost != null && newUnitCost.compareTo( currentUnitCost ) == 0 )
        {
            // no change, dont do anything
            return;
        }

        // update the price for this product (with todays date, or set the dates to type default)
        IPriceBEDTO newCost = pm.createNewPrice( getProduct(), null, newUnitCost, 15, false );
        // The comparison is by database date, so several movements on one day update a single
        // price record and the newly created price object is dropped.
        if( lastLanded != null && PersistenceUtils.getDatabaseDate( lastLanded.getFromDate() ).equals(
                PersistenceUtils.getDatabaseDate( newCost.getCreationDate() ) ) )
        {
            newCost = lastLanded;
            newCost.setModifiedDate( moveDate );
        }
        newCost.setPrice( newUnitCost );
        pm.save( context, (IPriceBE) newCost );
    }

    /**
     * Keeps the type 13 cost price as a weighted average over book stock. Book stock is read
     * before this movement is saved. For example, 10 units at 2.00 (value 20) plus 5 units costing
     * 15 gives 15 units worth 35, so the new price is 2.333333.
     */
    private void updateAverageCosts( ITransactionContext context ) throws BOException
    {
        if( getTotalCost() == null )
        {
            return;
        }

        // update the average cost price for this product
        IPriceManager pm = PriceManagerHome.create();
        java.math.BigDecimal currentStock = getProduct().getStock().getBookStock().getQuantityStockRecording();
        IPriceBEDTO currentCost = pm.getCostPrice( getProduct(), 13 );
        java.math.BigDecimal currentStockValue;
        java.math.BigDecimal currentUnitCost = null;

        // With no stock on hand or no existing price, existing stock is valued at this movement's
        // unit cost, so the average comes out as that unit cost. For example, stock 0 plus 4 units
        // costing 10 gives (0 + 10) / 4 = 2.500000.
        if( currentCost != null && currentStock.compareTo( java.math.BigDecimal.ZERO ) > 0 )
        {
            // there are stocks available at some price, so use this price

            currentUnitCost = currentCost.getPrice();
            currentStockValue = currentUnitCost.multiply( currentStock );
        }
        else
        {
            // there were no stocks available so just take the input cost per unit and use that
            java.math.BigDecimal newUnitCost = getTotalCost().divide( getStockRecordingQuantity().abs(), 20,
                    java.math.BigDecimal.ROUND_HALF_UP );
            // calculate value of all existing stock multiplied by new cost
            currentStockValue = currentStock.multiply( newUnitCost );
        }
        // The movement always adds stock here, since the quantity is taken as an absolute value.
        java.math.BigDecimal newStock = currentStock.add( getStockRecordingQuantity().abs() );
        java.math.BigDecimal newStockValue = currentStockValue.add( getTotalCost() ); // add cost of this movement

        java.math.BigDecimal newStockUnitCost = null;
        // A movement that brings book stock to exactly zero leaves the price untouched instead of
        // dividing by zero. Book stock of -3 plus 3 units is one such case.
        if( newStock.compareTo( Constants.ZERO ) != 0 )
        {
            newStockUnitCost = newStockValue.divide( newStock, 6, java.math.BigDecimal.ROUND_HALF_UP );

            if( currentUnitCost == null || newStockUnitCost.compareTo( currentUnitCost ) != 0 )
            // update if there isnt a current price or if the new price is different
            {
                // update the price for this product (with todays date, or set the dates to type default)
                IPriceBEDTO newCost = pm.createNewPrice( getProduct(), null, newStockUnitCost, 13,
                        false );
                // if the dates match (created within the same day), overwrite current record
                if( currentCost != null
                        && PersistenceUtils.getDatabaseDate( currentCost.getFromDate() ).equals(
                                PersistenceUtils.getDatabaseDate( newCost.getCreationDate() ) ) )
                {
                    newCost = currentCost;
                    newCost.setModifiedDate( moveDate );
                }
                newCost.setPrice( newStockUnitCost );
                pm.save( context, (IPriceBE) newCost );
            }
        }
    }

    /**
     * Fetches the product's current statistics and moves forward the dates they track. Types 1 and
     * 18 set the last and first sold dates from the transaction date. Type 3 sets the last stock
     * count from moveDate. Types 4, 15 and 6 set the last GRN date and quantity. A stored date is
     * replaced only by a later one, or by an earlier one for first sold, and the record is saved
     * only if something changed.
     */
    private void updateCurrentStatistics( ITransactionContext context  ) throws BOException
    {
        ICurrentStatisticsUpdateDTO pstatDTO = null;
        ICurrentStatistics pstat = null;
        try
        {
            pstat = ProductManagerHome.create().fetchCurrentStatistics( getProduct() );
            pstatDTO = (ICurrentStatisticsUpdateDTO) pstat;

            boolean pstatChanged = false;
            if(getMovementTypeConstant() == 1
                    || getMovementTypeConstant() == 18)
            {
                // Without a transaction date, types 1 and 18 leave the sold dates untouched.
                if( getTransactionDate() != null )
                {
                    if( pstatDTO.getDateLastSold() == null || pstatDTO.getDateLastSold().before( getTransactionDate() ) )
                    {
                        pstatDTO.setDateLastSold( getTransactionDate() );
                        pstatChanged = true;
                    }

                    if( pstatDTO.getDateFirstSold() == null || pstatDTO.getDateFirstSold().after( getTransactionDate() ) )
                    {
                        pstatDTO.setDateFirstSold( getTransactionDate() );
                        pstatChanged = true;
                    }

                }
            }
            else if( getMovementTypeConstant() == 3 )
            {
                if( pstatDTO.getDateLastStockCount() == null || pstatDTO.getDateLastStockCount().before( moveDate ) )
                {
                    pstatDTO.setDateLastStockCount( moveDate );
                    pstatChanged = true;
                }
                
            }
            else if( getMovementTypeConstant() == 4 || getMovementTypeConstant() == 15
                    || getMovementTypeConstant() == 6 )
            {
                if( pstatDTO.getDateLastGrn() == null || pstatDTO.getDateLastGrn().before( moveDate ) )
                {
                    pstatDTO.setDateLastGrn( moveDate );
                    // The GRN quantity is stored as a positive value whatever the sign of the
                    // request's quantity.
                    pstatDTO.setQuantityLastGrn( getStockRecordingQuantity().abs() );
                    pstatChanged = true;
                }
            }

            if( pstatChanged )
            {

                CurrentStatisticsDAOHome.create().save( context, pstatDTO );
            }
        }
        catch( com.itellium.jack.bo.BOException ex )
        {
            throw BOException.wrapJackBOException( ex );
        }
        catch( PersistenceException ex )
        {
            throw new BOException( "Error updating current statistics", ex );
        }
        catch( java.rmi.RemoteException ex )
        {
            throw new BOException( "Error updating current statistics", ex );
        }
    }

    /**
     * Builds the movement row from the request: type, document, product, reason, dates, person,
     * unit prices and document quantities. The quantities and stock record ids are filled in later
     * by updateStock.
     */
    private StockMoveUpdateDTO getStockMovementDTO( ITransactionContext context ) throws BOException
    {
        StockMoveUpdateDTO dto = null;
        try
        {
            dto = StockMoveUpdateDTOHome.create();
        }
        catch( PersistenceConfigException ex )
        {
            throw new BOException( "Error creating stock movement DTO", ex );
        }
        dto.setStockMovementTypeID( getMovementType() );

        dto.setDocumentReference( getDocumentRef() );
        dto.setProductID( getProductKey() );
        if( getMovementDate() != null )
        {
            dto.setStockMovementDateTime( getMovementDate() ); // request for back dating movement
        }
        else
        {
            dto.setStockMovementDateTime( moveDate );
        }

        if( getReason() != null )
        {
            dto.setReasonID( getReason().getPrimaryKey() );
        }
        dto.setTransactionDateTime( getTransactionDate() );
        if( dto.getTransactionDateTime() == null )
        {
            dto.setTransactionDateTime( dto.getStockMovementDateTime() ); // if the transaction date is not set, just set it to the movement date
        }

        dto.setDocumentLineNumber( getDocumentLineNumber() );
        dto.setTransactionNumber( getTransactionNumber() );
        dto.setActioningPersonID( getLogon().getPrimaryKey() );
        // stockUnitCost is set by updateStock just before this call when the product has a current
        // cost. The retail and return prices stay null when setInitialValues found no price.
        dto.setCostPrice( stockUnitCost );
        dto.setSellingPrice( stockUnitRetail );
        dto.setReturnPrice( stockUnitReturn );

        dto.setDocumentContents( getDocumentContents() );
        dto.setDocumentQuantity( getDocumentQuantity() );
        if( getDocumentUnitOfMeasure() != null )
        {
            dto.setDocumentUnomId( getDocumentUnitOfMeasure().getPrimaryKey() );
        }
        dto.setDocumentContents( getDocumentContents() );
        dto.setDocumentQuantity( getDocumentQuantity() );
        if( getDocumentUnitOfMeasure() != null )
        {
            dto.setDocumentUnomId( getDocumentUnitOfMeasure().getPrimaryKey() );
        }
        // Integer.MIN_VALUE marks the document type as unset, so only a real value is written,
        // stored as a decimal.
        if( getDocumentType() != Integer.MIN_VALUE )
        {
            dto.setDocumentType( new java.math.BigDecimal( "" + getDocumentType() ) );
        }
        return dto;
    }

    /**
     * Applies the request inside the caller's transaction. Cost prices for types 4, 15 and 6 and
     * statistics for types 1, 18, 4, 15 and 6 are updated before the stock-recording check. So
     * they change even for products that do not record stock, and even when the inventory module
     * is off.
     */
    public void updateStock( ITransactionContext context, boolean inventoryModuleActive)
            throws BOException
    {
        // moveDate must be set first, because the cost, statistics and movement-row helpers all
        // read it.
        moveDate = Dates.now();
        
        initialValidation();
        if(getProduct() == null){
            return ;
        }
        if( getMovementTypeConstant() == 4
        || getMovementTypeConstant() == 15
        || getMovementTypeConstant() == 6 )
        {
            updateLastLandedCosts( context );
            updateCurrentStatistics( context );
        }
        
        if( getMovementTypeConstant() == 1
         || getMovementTypeConstant() == 18 )
        {
            updateCurrentStatistics( context );
        }

        // check the product status/flag to see if it should have stock updated
        try
        {

            // Stops without writing a movement for products that do not record stock, for products
            // whose status constant is 14, or when the inventory module is inactive.
            if( !( getProduct().isStockRecording() ) || getProduct().getProductStatus().getConstant() == 14
                    || ( !inventoryModuleActive ) )
            {
                return;
            }
            // The order matters: setInitialValues may set the movement type and locations that
            // setUpCategoryCondition and secondaryValidation then switch on.
            setInitialValues( context );
            setUpCategoryCondition( context );

            boolean processThisOne = secondaryValidation(); // was implemented to skip processing by returning false
            // Type 3 statistics are recorded before the skip checks, so the last count date moves
            // even when no movement is written, for example when the count equals book stock.
            if( getMovementTypeConstant() == 3 )
            {
                updateCurrentStatistics( context );
            }
            
            // If this was one of those movements specifically asked to be skipped when processing, do so
            if( !processThisOne )
            {
                return;
            }

            // get instances of all DAOs & dto's

            IStockLight sl = StockLightHome.create();
            IStockMoveUpdateDAO sm = null;

            try
            {
                sm = StockMoveUpdateDAOHome.create();
            }
            catch( PersistenceConfigException daoEx )
            {
                throw new BOException( "Error getting DAO", daoEx );
            }

            // The average cost reads book stock before this movement is saved, so it has to run
            // before the stock records are written.
            if( getMovementTypeConstant() == 4
       || getMovementTypeConstant() == 15
       || getMovementTypeConstant() == 6 )
            {
                updateAverageCosts( context );
            }

            // save cost with the movement
            if( getProduct().getCosts().getCurrentCost() != null )
            {
                stockUnitCost = getProduct().getCosts().getCurrentCost().getCostStockRecording();
            }
            java.math.BigDecimal qtyToAdjust = getCorrectedQuantity();
            StockMoveUpdateDTO move = getStockMovementDTO( context );

            // Key for the primary record. The accounting method and owner type are fixed, and the
            // owning company is taken from whichever org unit is chosen below.
            StockKeyDetails stockKeyFrom = new StockKeyDetails();

            stockKeyFrom.setProduct( getProduct() );
            stockKeyFrom.setUnom( getProduct().getStockRecordingUnit() );
            stockKeyFrom.setAccountingMethodConstant( new java.math.BigDecimal( "70401" ) ); // uom unit
            stockKeyFrom.setOwnerType( new java.math.BigDecimal( "1" ) ); // company type
            
            // The sign picks the side. A positive quantity keys the primary record on the To org
            // unit, location, category and condition; a negative one keys it on the From side. For
            // type 3 the raw count's sign decides this, before the delta is known.
            if( qtyToAdjust.signum() > 0 )
            {
                // positive movement, just use the stock TO values which will have defaults
                
                stockKeyFrom.setOrgUnit( getOrgUnitTo() );
                stockKeyFrom.setLocation( getLocationTo() );
                stockKeyFrom.setCategoryConstant( new java.math.BigDecimal( "" + getCategoryToConstant() ) );
                stockKeyFrom.setConditionConstant( new java.math.BigDecimal( "" + getConditionToConstant() ) );

                stockKeyFrom.setOwnerKey( getOrgUnitTo().getCompany().getPrimaryKey() ); // company
            }
            else
            {
                stockKeyFrom.setOrgUnit( getOrgUnitFrom() );
                stockKeyFrom.setLocation( getLocationFrom() );
                stockKeyFrom.setCategoryConstant( new java.math.BigDecimal( "" + getCategoryFromConstant() ) );
                stockKeyFrom.setConditionConstant( new java.math.BigDecimal( "" + getConditionFromConstant() ) );

                stockKeyFrom.setOwnerKey( getOrgUnitFrom().getCompany().getPrimaryKey() ); // company
            }

            // The primary record's quantity is changed in memory below and written back with
            // sl.save.
            stockFrom = sl.fetchStockLight( context, stockKeyFrom, true );

            // set a delta stock adjustment for this update

            if( getMovementTypeConstant() == 3 )
            {
                // The quantity to adjust on a stock count is the count minus the current book stock, normally this should be positive.
                // Note the book stock will normally be zero if the stock count is an initial population or it will be positive. However it may
                // be negative. In this case the adjustment is exactly as it would be if the count said it should be up, a positive
                // adjustment is performed. We don't perform two movements, one to zero, one to count, this will just lead to duplicated movements
                qtyToAdjust = getCorrectedQuantity().subtract( stockFrom.getQuantity() );

                if( qtyToAdjust.signum() == 0 )
                {
                    // if qty same as recorded, then just return, do nothing, also no need to create movement
                    return;
                }
            }

            // Example for a count of 12 against a book stock of 9: the delta is +3, so the To-side
            // fields get old 9, new 12 and quantity 3. A count of 7 gives -2 and fills the
            // From-side fields with old 9, new 7 and quantity 2.
            if( qtyToAdjust.signum() > 0 )
            {
                move.setToQuantityOld( stockFrom.getQuantity() );
                move.setQuantity( qtyToAdjust.abs() ); // make positive for from-to case
                stockFrom.setQuantity( stockFrom.getQuantity().add( qtyToAdjust ) ); // add stock to destination

                // update the stock entry quantities
                move.setToQuantityNew( stockFrom.getQuantity() );
                move.setCategoryIDTo( stockFrom.getStockCategoryID() );
                move.setConditionIDTo( stockFrom.getStockConditionID() );
                move.setUnitOfMeasureToID( stockFrom.getUnitOfMeasureID() );
                move.setLocationIDTo( stockFrom.getLocationID() );
                move.setToStoreOrguID( stockFrom.getLocationOrgUnitID() );
                move.setConsignmentIDTo( stockFrom.getConsignmentID() );
                if( getSupplierFrom() != null )
                {
                    move.setSupplierFrom( getSupplierFrom() );
                }
            }
            else
            {
                move.setFromQuantityOld( stockFrom.getQuantity() );
                move.setQuantity( qtyToAdjust.abs() ); // primary movement entry
                stockFrom.setQuantity( stockFrom.getQuantity().add( qtyToAdjust ) ); // remove stock from source

                // update the stock entry quantities
                move.setFromQuantityNew( stockFrom.getQuantity() );
                move.setCategoryIDFrom( stockFrom.getStockCategoryID() );
                move.setConditionIDFrom( stockFrom.getStockConditionID() );
                move.setUnitOfMeasureFromID( stockFrom.getUnitOfMeasureID() );
                move.setLocationIDFrom( stockFrom.getLocationID() );
                move.setFromStoreOrguID( stockFrom.getLocationOrgUnitID() );
                move.setConsignmentIDFrom( stockFrom.getConsignmentID() );
                if( getSupplierTo() != null )
                {
                    move.setSupplierTo( getSupplierTo() );
                }
            }

            // The accounting method and owner come from the primary record in both branches.
            move.setStockAccountingMethodID( stockFrom.getAccountingMethodID() );
            move.setOwnerType( stockFrom.getOwnerType() );
            move.setOwnerKey( stockFrom.getOwnerID() );

            // adjust stock at the other end of the from/to move if need be. The stock movement entry will be generated below anyway
            if( isMultiStockUpdate() )
            {
                // For two-record moves, the To-side fields set above are filled again from the
                // secondary record. The primary record was a From-side deduction here, because
                // getCorrectedQuantity returns a negative quantity for every multi-record case
                // (types 8, 11, 12, 13 and 18).
                move.setQuantity( qtyToAdjust.abs() ); // secondary movement entry

                StockKeyDetails stockKeyTo = new StockKeyDetails();

                stockKeyTo.setOrgUnit( getOrgUnitTo() );
                stockKeyTo.setLocation( getLocationTo() );
                stockKeyTo.setProduct( getProduct() );
                stockKeyTo.setCategoryConstant( new java.math.BigDecimal( "" + getCategoryToConstant() ) );
                stockKeyTo.setConditionConstant( new java.math.BigDecimal( "" + getConditionToConstant() ) );
                stockKeyTo.setUnom( getProduct().getStockRecordingUnit() );
                stockKeyTo.setAccountingMethodConstant( new java.math.BigDecimal( "70401" ) ); // uom method
                stockKeyTo.setOwnerType( new java.math.BigDecimal( "1" ) ); // company type

                // The owner key here is the company key of the To org unit, as for the primary
                // record.
                stockKeyTo.setOwnerKey( getOrgUnitTo().getCompany().getPrimaryKey() ); // company

                stockTo = sl.fetchStockLight( context, stockKeyTo, true );

                // update quantities for the movement entry
                move.setToQuantityOld( stockTo.getQuantity() );
                // The To record is credited with the absolute stock-recording quantity, mirroring
                // the deduction. For example, moving 5 takes the From record from 20 to 15 and the
                // To record from 3 to 8.
                stockTo.setQuantity( stockTo.getQuantity().add( getStockRecordingQuantity().abs() ) );

                move.setToQuantityNew( stockTo.getQuantity() );
                move.setCategoryIDTo( stockTo.getStockCategoryID() );
                move.setConditionIDTo( stockTo.getStockConditionID() );
                move.setUnitOfMeasureToID( stockTo.getUnitOfMeasureID() );
                move.setLocationIDTo( stockTo.getLocationID() );
                move.setToStoreOrguID( stockTo.getLocationOrgUnitID() );
                move.setConsignmentIDTo( stockTo.getConsignmentID() );
                if( getSupplierFrom() != null )
                {
                    move.setSupplierFrom( getSupplierFrom() );
                }
            }

            // save both stock entries to database for persistence

            sl.save( context, stockFrom );
            // stockTo is fetched only for two-record moves; on a fresh single-record request it is
            // still null, so only the primary record is saved.
            if( stockTo != null )
            {
                sl.save( context, stockTo );
            }

            // save stock movement to database

            try
            {
                // The movement row is written after the stock records, through the same
                // transaction context.
                sm.create( context, move );
            }
            catch( PersistenceException persistenceEx )
            {
                throw new BOException( "Error creating stock movement", persistenceEx );
            }

        }
        catch( com.itellium.jack.bo.BOException ex )
        {
            // BO exceptions from the other library are wrapped with wrapJackBOException and remote
            // failures are wrapped with a message, so both reach callers as the domain
            // BOException.
            throw BOException.wrapJackBOException( ex );
        }
        catch( java.rmi.RemoteException ex )
        {
            throw new BOException( "Error updating stock", ex );
        }
    }
}
