/*
 * Keeps stock quantities, stock movement records, product statistics and cost prices up to date
 * from stock movement requests, and computes available, free and book stock from collections of
 * stock rows. Collaborators are injected through setters and must all be set before the methods
 * that use them run. updateStock is the main path: it validates the request, may refresh cost
 * prices and product dates, finds or creates the stock row to adjust (and a second row for two-row
 * updates), records before and after quantities on a new movement, then saves the rows and the
 * movement. Defaults for location, category, condition and whether inventory is active are read as
 * string parameters of the inventory subsystem for an organisational unit.
 */
package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameterManager;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.location.ILocationManager;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.price.IPriceManager;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.product.IProductStatistics;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasureManager;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovement;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementRequest;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementRequestPI;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star2.domain.stockmovement.StockMovementRequest;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.Constants;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasurePI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.stock.IStockDao;
import com.cytelin.v21.star2.persistence.stock.IStockPI;
import com.cytelin.v21.star2.persistence.stockmovement.IStockMovementDao;
import com.cytelin.v21.star2.persistence.stockmovement.IStockMovementPI;
import com.cytelin.v21.star2.persistence.stockmovement.IStockMovementTypePI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Holds no stock state of its own beyond the injected DAOs and managers; calling a method whose
 * collaborator was never set fails with a NullPointerException.
 */
public class StockManager implements IStockManager {

    /**
     * Logger is per instance and named after the runtime class, so a subclass logs under its own
     * name.
     */
    protected Logger log = Logger.getLogger(getClass());
    private IStockDao stockDao;
    private IStockMovementDao stockMovementDao;
    private ILocationManager locationManager;
    private IProductManager productManager;
    private IPriceManager priceManager;
    private IValidationCodeManager valcManager;
    private IUnitOfMeasureManager unomManager;
    private IApplicationSubsystemParameterManager appSubSysManager;
    // Application subsystem parameter names
    private static final String INVENTORY_SUB_SYSTEM = "INVENTORY";
    /**
     * Names of the inventory subsystem parameters read through getSubSystemParameter; each is
     * looked up per organisational unit.
     */
    private static final String DEFAULT_STOCK_LOCATION_PARAMETER = "STOCK_DEFAULT_LOCATION";
    private static final String DEFAULT_STOCK_CATEGORY_PARAMETER = "STOCK_DEFAULT_CATEGORY";
    private static final String DEFAULT_STOCK_CONDITION_PARAMETER = "STOCK_DEFAULT_CONDITION";
    /**
     * A trimmed value of "1" or no parameter at all marks the module active (see
     * isInventoryModuleInUse).
     */
    private static final String INVENTORY_MODULE_ACTIVE = "INVENTORY_MODULE_ACTIVE";

    public StockManager() {
    }

    /**
     * Setter injection; none of the setters check for null.
     */
    public void setStockDao(IStockDao stockDao) {
        this.stockDao = stockDao;
    }

    public void setStockMovementDao(IStockMovementDao stockMovementDao) {
        this.stockMovementDao = stockMovementDao;
    }

    public void setLocationManager(ILocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public void setProductManager(IProductManager productManager) {
        this.productManager = productManager;
    }

    public void setPriceManager(IPriceManager priceManager) {
        this.priceManager = priceManager;
    }

    public void setValcManager(IValidationCodeManager valcManager) {
        this.valcManager = valcManager;
    }

    public void setUnomManager(IUnitOfMeasureManager unomManager) {
        this.unomManager = unomManager;
    }

    public void setAppSubSysManager(IApplicationSubsystemParameterManager appSubSysManager) {
        this.appSubSysManager = appSubSysManager;
    }

    /** Return a calculated value which represents the quantity of a product available for
     *  re-issue.
     *  Rules: Free-stock cannot be negative.
     */
    public IQuantity calculateFreeStockQuantity(IProduct product, Collection stockData) {
        // Starts from the available quantity, so the same category and condition filter applies
        // here; only the sign is then checked.
        IQuantity result = calculateAvailableStockQuantity(product, stockData);
        // A negative total, e.g. rows summing to -3, is replaced by zero in the product's stock
        // recording unit; zero and positive totals pass through unchanged.
        if (result.getQuantityStockRecording().signum() < 0) {
            result = new Quantity(product, Constants.ZERO, product.getStockRecordingUnit());
        }
        return result;
    }

    /**
     * Return a calculated value which represents the quantity of a product which is
     * available for use.
     */
    public IQuantity calculateAvailableStockQuantity(IProduct product, Collection stockData) {
        // Running total starts at zero, so an empty collection yields zero.
        BigDecimal qty = Constants.ZERO;
        Iterator it = stockData.iterator();
        IStock stk = null;

        // Products that don't record stock skip the loop, so the result is zero whatever stockData
        // holds.
        if (product.isStockRecording()) {
            while (it.hasNext()) {
                stk = (IStock) it.next();
                // Only rows with category constant 2603 and condition constant 2801, 2803 or 2804
                // count; e.g. rows of 5 (2603/2801), 2 (2603/2802) and 4 (2603/2804) give 9.
                if ((stk.getCategory().getConstant().intValue() == 2603) &&
                        (stk.getCondition().getConstant().intValue() == 2803 ||
                        stk.getCondition().getConstant().intValue() == 2804 ||
                        stk.getCondition().getConstant().intValue() == 2801)) {
                    qty = qty.add(stk.getQuantity());
                }
            }
        }
        // Row quantities are summed as they are and labelled with the product's stock recording
        // unit; no unit conversion happens.
        return new Quantity(product, qty, product.getStockRecordingUnit());
    }

    /**
     * Return a calculated value which represents the quantity of a product which is on
     * hand.
     */
    public IQuantity calculateBookStockQuantity(IProduct product, Collection stockData) {
        // Sums every row regardless of category, condition or whether the product records stock;
        // an empty collection gives zero.
        BigDecimal qty = Constants.ZERO;

        for (Object stock : stockData) {
            qty = qty.add(((IStock) stock).getQuantity());
        }
        return new Quantity(product, qty, product.getStockRecordingUnit());
    }

    /**
     * Return the Stock row matching the selection criteria.
     */
    public IStock getStock(IProduct product, ILocation location,
            IValidationCode category, IValidationCode condition) {
        // Uses the product's own organisational unit; the overload below lets the caller pick the
        // unit, as updateStock does for the destination row. Arguments must also implement the
        // persistence interfaces or the casts throw ClassCastException.
        return (IStock) stockDao.getStock((IProductPI) product,
                (IOrganisationalUnitPI) product.getOrganisationalUnit(),
                (ILocationPI) location, (IValidationCodePI) category,
                (IValidationCodePI) condition);
    }

    /**
     * Return the Stock row matching the selection criteria.
     */
    public IStock getStock(IProduct product, IOrganisationalUnit organisationalUnit,
            ILocation location, IValidationCode category, IValidationCode condition) {
        return (IStock) stockDao.getStock((IProductPI) product, (IOrganisationalUnitPI) organisationalUnit,
                (ILocationPI) location, (IValidationCodePI) category,
                (IValidationCodePI) condition);
    }

    /**
     * Is the Inventory module set active to true in the application parameters?
     * Default is true
     */
    public boolean isInventoryModuleInUse(IOrganisationalUnit organisationalUnit) {
        // Reads the module switch for the given unit; the raw string is interpreted below.
        String result = getSubSystemParameter(organisationalUnit, INVENTORY_SUB_SYSTEM,
                INVENTORY_MODULE_ACTIVE);
        // A missing parameter (null) counts as active; any other value than "1", e.g. "0" or
        // "yes", counts as inactive, and surrounding spaces are ignored.
        return (result == null || result.trim().equals("1"));
    }

    /**
     * Get the default location as set in the application parameters.
     */
    public ILocation getDefaultStockLocation(IOrganisationalUnit organisationalUnit) {
        String locationReference = getSubSystemParameter(organisationalUnit, INVENTORY_SUB_SYSTEM,
                DEFAULT_STOCK_LOCATION_PARAMETER);
        // Resolves the parameter as a location reference of type 33002 within the given unit; a
        // missing parameter passes null as the reference.
        return locationManager.getByReferenceAndType(locationReference,
                33002, organisationalUnit);
    }

    /**
     * Get the default condition as set in the application parameters.
     */
    public IValidationCode getDefaultStockCondition(IOrganisationalUnit organisationalUnit) {
        String conditionReference = getSubSystemParameter(organisationalUnit, INVENTORY_SUB_SYSTEM,
                DEFAULT_STOCK_CONDITION_PARAMETER);
        // The parameter text is passed to Condition.valueOf and the result is mapped to a
        // validation code for the unit.
        return StockMovementRequest.Condition.valueOf(conditionReference).getValidationCode(organisationalUnit);
    }

    /**
     * Get the default category as set in the application parameters.
     */
    public IValidationCode getDefaultStockCategory(IOrganisationalUnit organisationalUnit) {
        String categoryReference = getSubSystemParameter(organisationalUnit,
                INVENTORY_SUB_SYSTEM, DEFAULT_STOCK_CATEGORY_PARAMETER);
        // Same pattern as the default condition, using the category parameter and
        // StockMovementRequest.Category.
        return StockMovementRequest.Category.valueOf(categoryReference).getValidationCode(organisationalUnit);
    }

    private String getSubSystemParameter(IOrganisationalUnit organisationalUnit, String subSystem,
            String parameter) {
        String value = null;
        // Returns null when no parameter row exists, which isInventoryModuleInUse treats as active
        // and the other callers pass on.
        IApplicationSubsystemParameter parameterValue = appSubSysManager.fetchByName(organisationalUnit, subSystem, parameter);

        if (parameterValue != null) {
            value = parameterValue.getValue();
        }
        return value;
    }

    /**
     * Performs all updates required for stock movement.
     * Ascertain associated stock rows
     * Update quantities
     * Create stock movements
     * Costing
     */
    public void updateStock(IStockMovementRequest request) {
        // The request must also implement IStockMovementRequestPI; the cast fails otherwise.
        IStockMovementRequestPI stockMovementRequest = (IStockMovementRequestPI) request;

        // Validation runs first, ahead of every cost, statistics or quantity update below.
        stockMovementRequest.initialStockUpdateValidation();

        // For movement types 4, 15 and 6 the last landed cost and receipt statistics are updated
        // even when the product doesn't record stock or inventory is inactive, because this runs
        // before that check.
        if (stockMovementRequest.getMovementType() == 4
                || stockMovementRequest.getMovementType() == 15
                || stockMovementRequest.getMovementType() == 6) {
            updateLastLandedCosts(stockMovementRequest);
            updateCurrentStatistics(stockMovementRequest);
        }
        // Types 1 and 18 only update the first and last sold dates here, also independent of stock
        // recording.
        if (stockMovementRequest.getMovementType() == 1
                || stockMovementRequest.getMovementType() == 18) {
            updateCurrentStatistics(stockMovementRequest);
        }
        // Quantities and movement records change only for stock-recording products in units where
        // the inventory module is active.
        if (stockMovementRequest.getProduct().isStockRecording() &&
                isInventoryModuleInUse(stockMovementRequest.getProduct().getOrganisationalUnit())) {

            // setInitialValues is called before any quantity, location, category or condition is
            // read from the request below.
            stockMovementRequest.setInitialValues();
            // A zero quantity ends the update with nothing saved, except for type 3, whose
            // quantity is compared against the row's current quantity further down.
            if (stockMovementRequest.getMovementType() != 3 &&
                    stockMovementRequest.getQuantity().getQuantityStockRecording().compareTo(Constants.ZERO) == 0) {
                return;
            }

            // For types 11 and 12, a source and target condition (or category) that are the same
            // reference leave nothing to move, so the method returns.
            switch (stockMovementRequest.getMovementType()) {
                case 11:
                    if (stockMovementRequest.getConditionFrom() == stockMovementRequest.getConditionTo()) {
                        return;
                    }
                    break;
                case 12:
                    if (stockMovementRequest.getCategoryFrom() == stockMovementRequest.getCategoryTo()) {
                        return;
                    }
                    break;
            }

            // Average cost is recalculated before this method changes any stock row quantity.
            if (stockMovementRequest.getMovementType() == 4
                    || stockMovementRequest.getMovementType() == 15
                    || stockMovementRequest.getMovementType() == 6) {
                updateAverageCosts(stockMovementRequest);
            }

            // The sign of the corrected quantity picks the row: positive adds to the To location,
            // category and condition, otherwise it takes from the From ones. stockFrom holds
            // whichever row is adjusted, in both cases.
            BigDecimal adjustedQuantity = stockMovementRequest.getCorrectedQuantity();
            IStock stockFrom = null;
            IStock stockTo = null;
            // The movement is built now but saved only at the end, so the return for an unchanged
            // count below saves no movement.
            IStockMovementPI stockMovement = (IStockMovementPI) createStockMovement(stockMovementRequest);

            if (adjustedQuantity.signum() > 0) {
                stockFrom = getOrCreateStock(stockMovementRequest.getProduct(), stockMovementRequest.getOrganisationalUnit(),
                        stockMovementRequest.getLocationTo(), stockMovementRequest.getCategoryTo(),
                        stockMovementRequest.getConditionTo());
            } else {
                stockFrom = getOrCreateStock(stockMovementRequest.getProduct(), stockMovementRequest.getOrganisationalUnit(),
                        stockMovementRequest.getLocationFrom(), stockMovementRequest.getCategoryFrom(),
                        stockMovementRequest.getConditionFrom());
            }

            // For type 3 the corrected quantity is a counted total and the change is the count
            // minus the row's quantity, e.g. count 12 against 15 on hand gives -3, handled by the
            // else branch; count 15 gives 0 and the method returns.
            if (stockMovementRequest.getMovementType() == 3) {
                adjustedQuantity = stockMovementRequest.getCorrectedQuantity().subtract(stockFrom.getQuantity());
                if (adjustedQuantity.signum() == 0) {
                    return;
                }
            }

            // Positive change: the adjusted row is the destination, so its old and new quantities
            // and its To attributes go on the movement.
            if (adjustedQuantity.signum() > 0) {
                stockMovement.setToQuantityOld(stockFrom.getQuantity());
                // The movement always stores a non-negative quantity; direction is carried by
                // which From or To fields are filled.
                stockMovement.setQuantity(adjustedQuantity.abs());
                stockFrom.setQuantity(stockFrom.getQuantity().add(adjustedQuantity));
                stockMovement.setToQuantityNew(stockFrom.getQuantity());
                stockMovement.setCategoryTo((IValidationCodePI) stockFrom.getCategory());
                stockMovement.setConditionTo((IValidationCodePI) stockFrom.getCondition());
                stockMovement.setUnitOfMeasureTo((IUnitOfMeasurePI) stockFrom.getUnitOfMeasure());
                stockMovement.setLocationTo((ILocationPI) stockFrom.getLocation());
                // The destination organisation comes from the request, not from the stock row.
                stockMovement.setOrganisationTo((IOrganisationalUnitPI) stockMovementRequest.getOrganisationalUnitTo());

                // if stock being received set the supplier
                if (stockMovementRequest.getSupplierFrom() != null) {
                    stockMovement.setSupplierFrom((ISupplierPI) stockMovementRequest.getSupplierFrom());
                }
            } else {
                // Zero or negative change: the row is reduced, e.g. 10 on hand with -4 becomes 6;
                // it may go below zero, which calculateFreeStockQuantity later reports as zero.
                stockMovement.setFromQuantityOld(stockFrom.getQuantity());
                // Made the quantity abs to avoid getting negative value in stockmovement quantity
                stockMovement.setQuantity(adjustedQuantity.abs());
                stockFrom.setQuantity(stockFrom.getQuantity().add(adjustedQuantity));
                stockMovement.setFromQuantityNew(stockFrom.getQuantity());
                stockMovement.setCategoryFrom((IValidationCodePI) stockFrom.getCategory());
                stockMovement.setConditionFrom((IValidationCodePI) stockFrom.getCondition());
                stockMovement.setUnitOfMeasureFrom((IUnitOfMeasurePI) stockFrom.getUnitOfMeasure());
                stockMovement.setLocationFrom((ILocationPI) stockFrom.getLocation());
                stockMovement.setOrganisationFrom((IOrganisationalUnitPI) stockMovementRequest.getProduct().getOrganisationalUnit());

                // if stock being issued set the supplier
                if (stockMovementRequest.getSupplierTo() != null) {
                    stockMovement.setSupplierTo((ISupplierPI) stockMovementRequest.getSupplierTo());
                }
            }

            // Accounting method and owner are copied from the adjusted row whichever branch ran.
            stockMovement.setStockAccountingMethod((IValidationCodePI) stockFrom.getAccountingMethod());
            stockMovement.setOwnerType(new BigDecimal(stockFrom.getOwnerType()));
            stockMovement.setOwnerId(stockFrom.getOwnerKey());

            // For a two-row update a second row is found or created in organisationalUnitTo at the
            // To location, category and condition, and credited with the absolute request
            // quantity, e.g. a request of -5 adds 5 there; any To fields set above are
            // overwritten.
            if (stockMovementRequest.isMultiStockUpdate()) {
                stockMovement.setQuantity(adjustedQuantity.abs());

                stockTo = getOrCreateStock(stockMovementRequest.getProduct(),
                        stockMovementRequest.getOrganisationalUnitTo(), stockMovementRequest.getLocationTo(),
                        stockMovementRequest.getCategoryTo(), stockMovementRequest.getConditionTo());
                stockMovement.setToQuantityOld(stockTo.getQuantity());
                stockTo.setQuantity(stockTo.getQuantity().add((stockMovementRequest.getQuantity().getQuantityStockRecording()).abs()));
                stockMovement.setToQuantityNew(stockTo.getQuantity());
                stockMovement.setCategoryTo((IValidationCodePI) stockTo.getCategory());
                stockMovement.setConditionTo((IValidationCodePI) stockTo.getCondition());
                stockMovement.setUnitOfMeasureTo((IUnitOfMeasurePI) stockTo.getUnitOfMeasure());
                stockMovement.setLocationTo((ILocationPI) stockTo.getLocation());
                stockMovement.setOrganisationTo((IOrganisationalUnitPI) stockMovementRequest.getOrganisationalUnitTo());

                // if stock being received set the supplier
                if (stockMovementRequest.getSupplierFrom() != null) {
                    stockMovement.setSupplierFrom((ISupplierPI) stockMovementRequest.getSupplierFrom());
                }
            }

            // Rows are saved before the movement; the first row is saved under the product's own
            // unit and the second under organisationalUnitTo.
            saveStock(stockMovementRequest.getProduct(), stockFrom);
            saveStockMovement((IStockMovement) stockMovement);

            // stockTo is only set in the two-row branch.
            if (stockTo != null) {
                saveStock(stockMovementRequest.getProduct(), stockMovementRequest.getOrganisationalUnitTo(), stockTo);
            }
        }
    }

    /**
     * Gets the stock movement type.
     */
    public IStockMovementType getStockMovementType(PrimaryKey primaryKey) {
        return (IStockMovementType) stockMovementDao.getStockMovementType(primaryKey);
    }

    /**
     * Gets the stock movement type by constant
     */
    public IStockMovementType getStockMovementTypeByConstant(int constant) {
        // The constant is the same integer used as the request's movement type in updateStock and
        // createStockMovement.
        return (IStockMovementType) stockMovementDao.getStockMovementTypeByConstant(constant);
    }

    /** Update the product's last landed cost price.
     * This is calculated by dividing the total stock cost by the quantity received.
     */
    private void updateLastLandedCosts(IStockMovementRequestPI request) {
        // Without a total cost there is nothing to derive a unit cost from, so no price changes.
        if (request.getTotalCost() == null) {
            return;
        }
        IPrice currentCost;
        // Current price under code 15; null when none exists, in which case a new record is always
        // saved.
        currentCost = request.getProduct().getCurrentPrice(15);
        BigDecimal currentUnitCost = null;
        if (currentCost != null) {
            currentUnitCost = currentCost.getPrice();
        }
        BigDecimal newUnitCost;
        // Unit cost is total cost over the absolute quantity, rounded half-up to 6 places, e.g.
        // 100 over -3 gives 33.333333. A zero quantity makes divide throw ArithmeticException.
        newUnitCost = request.getTotalCost().divide(request.getQuantity().getQuantityStockRecording().abs(), 6, BigDecimal.ROUND_HALF_UP);
        // An unchanged price isn't re-saved; compareTo ignores scale, so 33.3300 equals 33.33.
        if (currentUnitCost != null && newUnitCost.compareTo(currentUnitCost) == 0) {
            return;
        }
        IPrice newCost = priceManager.createNewPrice(request.getProduct(), IPrice.PriceCode.LAST_LANDED_COST.getPriceCode(), newUnitCost);
        // When the current price starts on the same date as the new one, the existing record is
        // reused with the new value rather than saving a second record for that date.
        if (currentCost != null && currentCost.getFromDate().compareTo(newCost.getFromDate()) == 0) {
            newCost = currentCost;
            newCost.setPrice(newUnitCost);
        }
        priceManager.savePrice(request.getProduct(), newCost);
    }

    /** Update dates in product statistics
     */
    private void updateCurrentStatistics(IStockMovementRequestPI request) {

        // The statistics object is changed in place and written through productManager only if a
        // field actually moved.
        IProductStatistics statistics = request.getProduct().getStatistics();
        boolean pstatChanged = false;

        // Sale types 1 and 18 widen the first and last sold range to include the transaction date;
        // a null transaction date leaves both untouched.
        if (request.getMovementType() == 1
                || request.getMovementType() == 18) {
            if (request.getTransactionDate() != null) {
                if (statistics.getDateLastSold() == null
                        || statistics.getDateLastSold().before(request.getTransactionDate())) {
                    statistics.setDateLastSold(request.getTransactionDate());
                    pstatChanged = true;
                }
                if (statistics.getDateFirstSold() == null
                        || statistics.getDateFirstSold().after(request.getTransactionDate())) {
                    statistics.setDateFirstSold(request.getTransactionDate());
                    pstatChanged = true;
                }
            }
        } else if (request.getMovementType() == 3) {
            // The stock count date only moves forward and uses the movement date, not the
            // transaction date.
            if (statistics.getDateLastStockCount() == null
                    || statistics.getDateLastStockCount().before(request.getMovementDate())) {
                statistics.setDateLastStockCount(request.getMovementDate());
                pstatChanged = true;
            }
        } else if (request.getMovementType() == 4
                || request.getMovementType() == 15
                || request.getMovementType() == 6) {
            // Last receipt date and quantity are replaced together only for a strictly later
            // movement date, so an older or same-day receipt processed afterwards leaves them as
            // they are.
            if (statistics.getDateLastGrn() == null
                    || statistics.getDateLastGrn().before(request.getMovementDate())) {
                statistics.setDateLastGrn(request.getMovementDate());
                statistics.setQuantityLastGrn(request.getQuantity().getQuantityStockRecording().abs());
                pstatChanged = true;
            }
        }
        // If stats have changed update the database
        if (pstatChanged) {
            // Persists all changed dates and quantities in one call.
            productManager.updateProductStatistics(request.getProduct());
        }
    }

    /** This is calculated by working out the stock value and adding the new item and
     *  dividing by stock on hand adding new item.
     */
    private void updateAverageCosts(IStockMovementRequestPI request) {
        log.info("Updating average costs");

        // Without a total cost the average can't be recalculated, so the price stays as it is.
        if (request.getTotalCost() == null) {
            return;
        }

        log.info("Processing product: " + request.getProduct().getCode());

        BigDecimal currentStock;
        BigDecimal currentStockValue;
        BigDecimal newStock;
        BigDecimal newStockValue;
        BigDecimal newStockUnitCost;

        // Get current book stock
        currentStock = request.getProduct().getBookStock().getQuantityStockRecording();

        // Get current average cost
        IPrice currentCost = request.getProduct().getCurrentPrice(13);

        // Initialise working cost variables
        BigDecimal currentUnitCost = null;

        // Falls back when there is no price under code 13 or book stock is zero or negative:
        // existing stock is valued at this receipt's unit cost, e.g. -2 on hand and 10 received
        // for 50 gives unit 5 and a current value of -10.
        if (currentCost == null || currentStock.compareTo(BigDecimal.ZERO) <= 0) {
            // No average cost on record so make one up from Total Cost and quantity received
            log.info("No previous average cost");
            // Uses 20 decimal places here so the intermediate value loses little precision before
            // the final 6-place rounding.
            BigDecimal newUnitCost = request.getTotalCost().divide(request.getQuantity().getQuantityStockRecording().abs(), 20, BigDecimal.ROUND_HALF_UP);
            currentStockValue = currentStock.multiply(newUnitCost);
            log.info("Current stock value: " + currentStockValue);
        } else {
            log.info("Existing average cost: " + currentCost.getPrice());
            currentUnitCost = currentCost.getPrice();
            // Otherwise stock value is the existing average times book stock, e.g. 20 at 4.50
            // gives 90.
            currentStockValue = currentUnitCost.multiply(currentStock);
            log.info("Current stock value: " + currentStockValue);
        }

        // Calculate new stock values
        newStock = currentStock.add(request.getQuantity().getQuantityStockRecording().abs());
        // Adds the receipt's quantity and cost: continuing the example, 10 more costing 60 gives
        // 150 over 30, a new unit cost of 5.000000.
        newStockValue = currentStockValue.add(request.getTotalCost());
        newStockUnitCost = null;

        log.info("New Stock: " + newStock);
        log.info("New Stock Value: " + newStockValue);

        // Guards the division; newStock is zero when negative book stock exactly offsets the
        // receipt, e.g. -10 on hand and 10 received.
        if (newStock.compareTo(Constants.ZERO) == 0) {
            return;
        }

        // Rounded half-up to 6 places, the same scale used for last landed cost.
        newStockUnitCost = newStockValue.divide(newStock, 6, BigDecimal.ROUND_HALF_UP);

        log.info("New Stock Unit Cost: " + newStockUnitCost);

        IPrice newCost = null;

        // Create new average cost record if none on record or price differs
        if (currentUnitCost == null || newStockUnitCost.compareTo(currentUnitCost) != 0) {
            // A new record is only made when there's no existing average or the rounded value
            // differs from it.
            newCost = priceManager.createNewPrice(request.getProduct(), IPrice.PriceCode.AVERAGE_COST.getPriceCode(), newStockUnitCost);
        }

        // Average cost unchanged, nothing to save
        if (newCost == null) {
            return;
        }

        // If existing price and price exists for today then use that for update
        if (currentCost != null && currentCost.getFromDate().compareTo(newCost.getFromDate()) == 0) {
            log.info("Price records have same date so use existing price");
            newCost = currentCost;
            newCost.setPrice(newStockUnitCost);
        }

        log.info("Saving average price: " + newCost.getId() + " value: " + newCost.getPrice());
        priceManager.savePrice(request.getProduct(), newCost);
    }

    /**
     * Unlocked lookup first; only a miss takes the synchronized create path.
     */
    private IStock getOrCreateStock(IProduct product, IOrganisationalUnit organisation,
            ILocation location, IValidationCode category, IValidationCode condition) {
        IStock stock = getStock(product, organisation, location, category, condition);
        if (stock == null) {
            stock = createNewStockRecord(product, organisation, location, category, condition);
        }
        return stock;
    }

    /**
     * Synchronized on this manager, so two threads using the same instance can't create the same
     * row at once; the repeated lookup inside picks up a row created while this thread waited for
     * the lock.
     */
    private synchronized IStock createNewStockRecord(IProduct product,
            IOrganisationalUnit organisation, ILocation location, IValidationCode category,
            IValidationCode condition) {
        // Check again for an existing stock row now that the lock is held
        IStock stock = getStock(product, organisation, location, category, condition);
        if (stock != null) {
            return stock;
        }

        // StockCreate runs on its own thread and the caller blocks in join, so this method returns
        // only after that attempt has finished.
        StockCreate create = new StockCreate(product, organisation, location, category, condition);
        Thread createThread = new Thread(create);
        createThread.start();
        try {
            createThread.join();
        } catch (InterruptedException ex) {
            throw new StockUpdateException("Cannot create new Stock row", ex);
        }
        // A created row is returned even if an exception was also recorded; if StockCreate set
        // neither, null is returned.
        if (create.getStock() != null) {
            return create.getStock();
        }
        if (create.getException() != null) {
            throw create.getException();
        }
        return null;
    }

    /**
     * Saves under the product's own organisational unit; the overload below takes the unit
     * explicitly, as updateStock does for the second row.
     */
    public void saveStock(IProduct product, IStock stock) {
        stockDao.save((IProductPI) product, (IOrganisationalUnitPI) product.getOrganisationalUnit(),
                (IStockPI) stock);
    }

    public void saveStock(IProduct product, IOrganisationalUnit organisation, IStock stock) {
        stockDao.save((IProductPI) product, (IOrganisationalUnitPI) organisation, (IStockPI) stock);
    }

    public void saveStockMovement(IStockMovement stockMovement) {
        stockMovementDao.save((IStockMovementPI) stockMovement);
    }

    public IStockMovement createStockMovement(IStockMovementRequestPI request) {
        // A fresh movement comes from the ObjectFactory and is filled through its PI interface;
        // nothing is saved here, updateStock saves it.
        IStockMovement stockMovement = (IStockMovement) ObjectFactory.getInstance().getInstance(IStockMovement.class);
        IStockMovementPI sm = (IStockMovementPI) stockMovement;
        // The movement type is resolved from the request's integer type by constant.
        sm.setStockMovementTypePI((IStockMovementTypePI) getStockMovementTypeByConstant(request.getMovementType()));
        sm.setDocumentReference(request.getDocumentReference());
        sm.setProduct((IProductPI) request.getProduct());
        // A missing movement date defaults to now; the transaction date then falls back to the
        // movement date, so this step must come first.
        if (request.getMovementDate() != null) {
            sm.setStockMovementDate(request.getMovementDate());
        } else {
            sm.setStockMovementDate(Dates.now());
        }
        if (request.getReason() != null) {
            sm.setReason((IReasonPI) request.getReason());
        }
        sm.setTransactionDate(request.getTransactionDate());
        if (sm.getTransactionDate() == null) {
            sm.setTransactionDate(sm.getStockMovementDate());
        }
        sm.setDocumentLineNumber(request.getDocumentLineNumber());
        sm.setTransactionNumber(request.getTransactionNumber());
        sm.setUser((IUserPI) request.getUser());
        // Cost price is taken as given from the request's stock unit cost, with no unit
        // conversion.
        sm.setCostPrice(request.getStockUnitCost());
        // SellingPrice is in the transaction UOM when passed to the method
        // For the stock movement it is the stock recording uom
        if (request.getSellingPrice() != null) {
            // Converted from the unit of measure of the product's preferred unit of sale.
            sm.setSellingPrice(unomManager.convertToStockValue(request.getProduct(), request.getSellingPrice(),
                    request.getProduct().getPreferredUnitOfSale().getUnitOfMeasure()));
        }
        // ReturnPrice is in the transaction UOM when passed to the method
        // For the stock movement it is the stock recording uom
        if (request.getReturnPrice() != null) {
            sm.setSellingPrice(unomManager.convertToStockValue(request.getProduct(), request.getReturnPrice(),
                    request.getProduct().getPreferredUnitOfSale().getUnitOfMeasure()));
        }
        sm.setDocumentContents(request.getDocumentContents());
        sm.setDocumentQuantity(request.getDocumentQuantity());
        if (request.getDocumentUnitOfMeasure() != null) {
            sm.setDocumentUnitOfMeasure((IUnitOfMeasurePI) request.getDocumentUnitOfMeasure());
        }
        // Integer.MIN_VALUE marks an unset document type, in which case the field is left
        // untouched.
        if (request.getDocumentType() != Integer.MIN_VALUE) {
            sm.setDocumentType(new BigDecimal(request.getDocumentType()));
        }
        return stockMovement;
    }
}
