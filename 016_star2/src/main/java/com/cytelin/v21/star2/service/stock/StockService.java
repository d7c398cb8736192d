/*
 * Implements IStockService by building stock movement requests and quantities locally, and by
 * passing stock updates and default location, condition and category lookups to an injected
 * IStockManager. Every createQuantity overload ends in a Quantity constructor. The
 * unit-of-measure, purchase, sale and container variants all reduce to the outer unit, contents
 * unit, contents quantity and quantity form that the five-argument overload takes. The manager
 * must be set through setStockManager before updateStock or any default lookup is called, since
 * those methods use the field directly.
 */
package com.cytelin.v21.star2.service.stock;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stock.IStockManager;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stock.Quantity;
import com.cytelin.v21.star2.domain.stock.UnitContainer;
import com.cytelin.v21.star2.domain.stockmovement.CategoryChangeMovement;
import com.cytelin.v21.star2.domain.stockmovement.ConditionChangeMovement;
import com.cytelin.v21.star2.domain.stockmovement.DeliveryNoteMovement;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementRequest;
import com.cytelin.v21.star2.domain.stockmovement.PosRefundStockMovement;
import com.cytelin.v21.star2.domain.stockmovement.PosSaleStockMovement;
import com.cytelin.v21.star2.domain.stockmovement.StockAdjustmentMovement;
import com.cytelin.v21.star2.domain.stockmovement.StockTakeMovement;
import com.cytelin.v21.star2.domain.stockmovement.WastageStockMovement;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.util.Constants;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

/**
 * Performs all stock operations.
 */
public class StockService implements IStockService {

    /**
     * Stays null until setStockManager runs. Until then updateStock and the three default getters
     * throw NullPointerException.
     */
    IStockManager stockManager;

    public void setStockManager(IStockManager stockManager) {
        this.stockManager = stockManager;
    }

    /** @see IStockService#createStockMovementRequest(int, IProduct, IOrganisationalUnit, IQuantity, IUser) */
    public IStockMovementRequest createStockMovementRequest(int stockmovementType, IProduct product, IOrganisationalUnit ou, IQuantity quantity, IUser user) {
        // Chooses the concrete movement class from the numeric type code, and passes the same code
        // into its constructor. For example, 3 yields a StockTakeMovement and 14 a
        // WastageStockMovement. A code with no branch here returns null, so callers must check the
        // result.
        if (stockmovementType == 11) {
            return new ConditionChangeMovement(stockmovementType, product, ou, quantity, user);
        } else if (stockmovementType == 12) {
            return new CategoryChangeMovement(stockmovementType, product, ou, quantity, user);
        } else if (stockmovementType == 13) {
            return new StockAdjustmentMovement(stockmovementType, product, ou, quantity, user);
        } else if (stockmovementType == 3) {
            return new StockTakeMovement(stockmovementType, product, ou, quantity, user);
        } else if (stockmovementType == 2) {
            return new PosRefundStockMovement(stockmovementType, product, ou, quantity, user);
        } else if (stockmovementType == 1) {
            return new PosSaleStockMovement(stockmovementType, product, ou, quantity, user);
        } else if (stockmovementType == 14) {
            return new WastageStockMovement(stockmovementType, product, ou, quantity, user);
        } else if (stockmovementType == 4) {
            return new DeliveryNoteMovement(stockmovementType, product, ou, quantity, user);
        }
        return null;
    }

    /** @see IStockService#updateStock(java.util.Collection) */
    public void updateStock(Collection stockMovementRequestList) {
        // Handles the requests one at a time, in the collection's iteration order. An empty
        // collection does nothing, and a null one throws. Each element is cast, so a
        // non-IStockMovementRequest element throws ClassCastException. This loop does not undo
        // requests that were already applied before a later one fails.
        for (Iterator iterator = stockMovementRequestList.iterator(); iterator.hasNext();) {
            IStockMovementRequest stockMovementRequest = (IStockMovementRequest) iterator.next();
            this.updateStock(stockMovementRequest);
        }
    }

    /** @see IStockService#updateStock(IStockMovementRequest) */
    public void updateStock(IStockMovementRequest stockMovementRequest) {
        stockManager.updateStock(stockMovementRequest);
    }

    /** @see IStockService#createQuantity(IProduct, java.math.BigDecimal) */
    public IQuantity createQuantity(IProduct product, BigDecimal quantity) {
        // Uses the product's stock recording unit as the unit, through the three-argument Quantity
        // constructor.
        return new Quantity(product, quantity, product.getStockRecordingUnit());
    }

    /** @see IStockService#createQuantity(IProduct, java.math.BigDecimal, IUnitOfMeasure) */
    public IQuantity createQuantity(IProduct product, BigDecimal quantity, IUnitOfMeasure unom) {
        // Puts the given unit in the contents position, with no outer unit and Constants.ONE as
        // the contents quantity. The unit of sale overload builds the same shape.
        return new Quantity(product, null, unom, Constants.ONE, quantity);
    }

    /** @see IStockService#createQuantity(IProduct, java.math.BigDecimal, IUnitOfPurchase) */
    public IQuantity createQuantity(IProduct product, BigDecimal quantity, IUnitOfPurchase purchaseUnit) {
        // Splits the purchase unit into its purchase unit of measure as the outer unit, plus its
        // contents unit and contents quantity, then delegates to the five-argument overload.
        return createQuantity(product, purchaseUnit.getPurchaseUnitOfMeasure(), purchaseUnit.getContentsUnitOfMeasure(), purchaseUnit.getContentsQuantity(), quantity);
    }

    public IQuantity createQuantity(IProduct product,
                                    BigDecimal quantity,
                                    IUnitOfSale sale) {
        // Only the sale's unit of measure is used. It goes in the contents position with no outer
        // unit, just like the plain unit-of-measure overload.
        return createQuantity(product, null, sale.getUnitOfMeasure(), Constants.ONE, quantity);
    }

    public IQuantity createQuantity(IProduct product, BigDecimal quantity, IUnitContainer uc) {

        // A container without contents is treated as its plain outer unit of measure

        UnitContainer parsedUC = (UnitContainer) uc;
        // Takes the plain-unit path only when both the contents unit and the contents are null. If
        // only one is null, the five-argument path runs and receives that null. The earlier cast
        // throws ClassCastException for any IUnitContainer that is not a UnitContainer.
        if (parsedUC.getContentsUnom() == null && parsedUC.getContents() == null) {
            return createQuantity(product, quantity, parsedUC.getOuterUnom());
        } else {
            return createQuantity(product, parsedUC.getOuterUnom(), parsedUC.getContentsUnom(), parsedUC.getContents(), quantity);
        }
    }


    /** @see IStockService#createQuantity */
    public IQuantity createQuantity(IProduct productKey,
                             IUnitOfMeasure outerUnitOfMeasure,
                             IUnitOfMeasure contentsUnitOfMeasure,
                             BigDecimal contentsQuantity,
                             BigDecimal quantity) {
        // The other overloads that build an outer and contents quantity all end here.
        return new Quantity(productKey, outerUnitOfMeasure, contentsUnitOfMeasure, contentsQuantity, quantity);
    }

    /** @see IStockService#getDefaultStockLocation(IOrganisationalUnit) */
    public ILocation getDefaultStockLocation(IOrganisationalUnit organisationalUnit) {
        return stockManager.getDefaultStockLocation(organisationalUnit);
    }

    /** @see IStockService#getDefaultStockCondition(IOrganisationalUnit) */
    public IValidationCode getDefaultStockCondition(IOrganisationalUnit organisationalUnit) {
        return stockManager.getDefaultStockCondition(organisationalUnit);
    }

    /** @see IStockService#getDefaultStockCategory(IOrganisationalUnit) */
    public IValidationCode getDefaultStockCategory(IOrganisationalUnit organisationalUnit) {
        return stockManager.getDefaultStockCategory(organisationalUnit);
    }
}
