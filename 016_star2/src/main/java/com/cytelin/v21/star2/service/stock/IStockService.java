package com.cytelin.v21.star2.service.stock;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementRequest;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Provides stock management through the Service Layer
 */
public interface IStockService {

    /**
     * Builds a stock movement request whose concrete class is chosen by stockmovementType. The
     * same code is passed on to the request that is created.
     */
    public IStockMovementRequest createStockMovementRequest(int stockmovementType, IProduct product, IOrganisationalUnit ou, IQuantity quantity, IUser user);
    
    /**
     * Update stock levels with the associated stock movement requests.
     * 
     * @param stockMovementRequestList - List of {@link IStockMovementRequest}
     */
    public void updateStock(Collection stockMovementRequestList);

    /**
     * Update stock levels with the given stock movement request.
     * 
     * @param stockmovementRequest {@link IStockMovementRequest}
     */
    public void updateStock(IStockMovementRequest stockmovementRequest);

    /**
     * Create a quantity for a system code unit of measure.
     * 
     * @param product {@link IProduct}
     * @param quantity {@link BigDecimal}
     * @return IQuantity
     */
    public IQuantity createQuantity(IProduct product, BigDecimal quantity);

    /**
     * Create a quantity for a unit of measure.
     * 
     * @param product {@link IProduct}
     * @param quantity {@link BigDecimal}
     * @param unom {@link IUnitOfMeasure} - user defined unit of measure
     * @return IQuantity
     */
    public IQuantity createQuantity(IProduct product, BigDecimal quantity, IUnitOfMeasure unom);

    /**
     * Create a quantity for a unit of purchase.
     * 
     * @param product {@link IProduct}
     * @param quantity {@link BigDecimal}
     * @param unop {@link IUnitOfPurchase}
     * @return IQuantity
     */
    public IQuantity createQuantity(IProduct product, BigDecimal quantity, IUnitOfPurchase unop);
    
    /**
     * Create a quantity for a unit of sale.
     * 
     * @param product {@link IProduct}
     * @param quantity {@link BigDecimal}
     * @param unos {@link IUnitOfSale}
     * @return IQuantity
     */
    public IQuantity createQuantity(IProduct product, BigDecimal quantity, IUnitOfSale unos);
    
    /**
     * Create a quantity for a unit container.
     * 
     * @param product {@link IProduct}
     * @param quantity {@link BigDecimal}
     * @param uc {@link IUnitContainer}
     * @return IQuantity
     */
    public IQuantity createQuantity(IProduct product, BigDecimal quantity, IUnitContainer uc);
    
    /**
     * Creates a quantity of a packed unit: quantity counts outer units, each holding
     * contentsQuantity of contentsUnitOfMeasure. The unit-of-sale and plain unit-of-measure forms
     * pass a null outer unit and a contents quantity of Constants.ONE. A unit of purchase supplies
     * its purchase unit as the outer unit, together with its own contents unit and quantity.
     */
    public IQuantity createQuantity(IProduct product,
                             IUnitOfMeasure outerUnitOfMeasure,
                             IUnitOfMeasure contentsUnitOfMeasure,
                             BigDecimal contentsQuantity,
                             BigDecimal quantity); 
    
    /**
     * Get the default stock location for this organisational unit.
     * @param organisationalUnit {@link IOrganisationalUnit}
     * @return stockLocation {@link ILocation}
     */
    public ILocation getDefaultStockLocation(IOrganisationalUnit organisationalUnit);

    /**
     * Get the default stock condition for this organisational unit.
     * 
     * @param organisationalUnit {@link IOrganisationalUnit}
     * @return stockCondition {@link IValidationCode}
     */
    public IValidationCode getDefaultStockCondition(IOrganisationalUnit organisationalUnit);

    /**
     * Get the default stock category for this organisational unit.
     * 
     * @param organisationalUnit {@link IOrganisationalUnit}
     * @return stockCategory {@link IValidationCode}
     */
    public IValidationCode getDefaultStockCategory(IOrganisationalUnit organisationalUnit);
}
