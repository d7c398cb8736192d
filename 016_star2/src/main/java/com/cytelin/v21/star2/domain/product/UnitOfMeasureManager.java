package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasureConversionDTO;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasureConversionDao;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasureDAO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation for IUnitOfMeasureManager.
 * 
 */
public class UnitOfMeasureManager implements IUnitOfMeasureManager {
    
    /**
     * Scale-0 constant returned whenever source and target unit are the same, so no DAO lookup is
     * made for that case.
     */
    private static final BigDecimal ONE = new BigDecimal(1);
    
    private IUnitOfMeasureConversionDao unomConversionDao;
    private IUnitOfMeasureDAO unitOfMeasureDAO;
    
    public IUnitOfMeasureConversionDao getUnomConversionDao() {
        return unomConversionDao;
    }

    public void setUnomConversionDao(IUnitOfMeasureConversionDao unomConversionDao) {
        this.unomConversionDao = unomConversionDao;
    }

    public IUnitOfMeasureDAO getUnitOfMeasureDAO() {
        return unitOfMeasureDAO;
    }

    public void setUnitOfMeasureDAO(IUnitOfMeasureDAO unitOfMeasureDAO) {
        this.unitOfMeasureDAO = unitOfMeasureDAO;
    }

    /**
     * Same id gives 1 with no lookup; otherwise only the stored from-to row is used, never its
     * inverse.
     */
    public BigDecimal getByFromAndTo(IUnitOfMeasure from, IUnitOfMeasure to){
        if(from.getId().equals(to.getId())){
            return ONE;
        }
        IUnitOfMeasureConversionDTO unomConversion = unomConversionDao.getByFromAndTo(from.getId(),to.getId());
        return unomConversion.getMultiplicationFactor();
    }

    /**
     * Same id gives 1. A constant-10 unit on either side is converted from the other unit's own
     * factor. Otherwise a stored conversion is used in either direction, inverting it when only
     * the to-from row exists.
     */
    public BigDecimal findEitherWay(IUnitOfMeasure from, IUnitOfMeasure to){
        if(from.getId().equals(to.getId())){
            return ONE;
        }
        // units with constant 10 are converted using the other unit's factor
        if (from.getConstant() == 10) {
            // converting to a unit of another kind
            if (to.getConstant() != 10) {
                // use the reciprocal of the target unit's factor
                return BigDecimal.ONE.divide(new BigDecimal(to.getFactor()), 6, BigDecimal.ROUND_UP);
            } else {
                // same kind of unit: 1 to 1
                return ONE;
            }
        } else if (to.getConstant() == 10) {
            // converting from a unit of another kind
            if (from.getConstant() != 10) {
                // use the source unit's factor
                return new BigDecimal(from.getFactor());
            } else
                // same kind of unit: 1 to 1
                return ONE;
        }
        // otherwise look up the conversion in either direction
        IUnitOfMeasureConversionDTO unom = null;
        // Set only when a row after the first has the requested from unit. The first row is kept
        // as a fallback and checked again below.
        boolean correct = false;
        Collection unoms = unomConversionDao.findEitherWay(from.getId(), to.getId());
        if (unoms!=null && unoms.size() > 0){
            for(Iterator unomList = unoms.iterator(); unomList.hasNext();){
                if (unom==null) {
                    unom =(IUnitOfMeasureConversionDTO) unomList.next();
                } else {
                    IUnitOfMeasureConversionDTO unom2 = (IUnitOfMeasureConversionDTO)unomList.next();
                    if (unom2.getUnitOfMeasureFrom().getStringRepresentation().equals(from.getId())){
                        unom = unom2;
                        correct = true;
                        break;
                    }
                }
            }
        }
        if(!correct){
            if(unom.getUnitOfMeasureFrom().getStringRepresentation().equals(from.getId())){
                return unom.getMultiplicationFactor();
            } else {
                // Stored row runs to-from, so its factor is inverted to 12 decimals, half up. For
                // example, a factor of 8 gives 0.125000000000.
                BigDecimal reciprical = unom.getMultiplicationFactor();
                // This object only carries the inverted factor back to the caller. It is not
                // passed to the DAO here.
                unom = (IUnitOfMeasureConversionDTO)ObjectFactory.getInstance().getInstance(IUnitOfMeasureConversionDTO.class);
                unom.setUnitOfMeasureFrom(new SimplePrimaryKey(from.getId()));
                unom.setUnitOfMeasureTo(new SimplePrimaryKey(to.getId()));
                unom.setMultiplicationFactor(new BigDecimal(1).divide(reciprical,12,BigDecimal.ROUND_HALF_UP));
            }
        }
        return unom.getMultiplicationFactor();
    }
    
    /**
     * The value is divided by the factor from the given unit to the stock unit, at 6 decimals,
     * half up. For example, 24 with a factor of 12 gives 2.000000.
     */
    public BigDecimal convertToStockValue(IProduct product, 
            BigDecimal value, IUnitOfMeasure fromUnits) {
        
        BigDecimal factor = findEitherWay(fromUnits, product.getStockRecordingUnit());
        return value.divide(factor,  6, BigDecimal.ROUND_HALF_UP);
    }
    
    public BigDecimal convertToStockQuantity(IProduct product, BigDecimal quantity,
            IUnitOfMeasure fromUnits) {
        
        BigDecimal factor = findEitherWay(fromUnits, product.getStockRecordingUnit());
        // Floors to the product's quantity decimals. For example, 2.5 x 0.333333 at 2 decimals
        // gives 0.83.
        return quantity.multiply(factor).setScale(product.getQuantityDecimals(), BigDecimal.ROUND_FLOOR);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.product.IUnitOfMeasureManager#convertFromStockQuantity(com.cytelin.v21.star2.domain.product.IProduct, java.math.BigDecimal, com.cytelin.v21.star2.domain.product.IUnitOfMeasure, com.cytelin.v21.star2.domain.product.IUnitOfPurchase, boolean)
     */
    public BigDecimal convertFromStockQuantity(IProduct product, BigDecimal quantity, 
            IUnitOfMeasure toUnits, IUnitOfPurchase unitOfPurchase, boolean roundUp) {
        
        // This is the reverse direction, stock unit to target unit. The quantity is further
        // divided by the UOP's contents, and the same rounding mode is used for both the division
        // and the final scale.
        BigDecimal factor = findEitherWay(product.getStockRecordingUnit(), toUnits);
        /*
         * We do the rounding on the quantity. If roundup = true, then round away from zero, else
         * round towards zero
         */
        int rounding = BigDecimal.ROUND_DOWN;
        if (roundUp){
            rounding = BigDecimal.ROUND_UP;
        }
        // use the UOP's contents quantity to calculate the UOP quantity, not the product's contents quantity
        return quantity.multiply(factor).divide(unitOfPurchase.getContentsQuantity(),rounding).setScale(product.getQuantityDecimals(),rounding);        
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.product.IUnitOfMeasureManager#convertFromStockQuantity(com.cytelin.v21.star2.domain.product.IProduct, java.math.BigDecimal, com.cytelin.v21.star2.domain.product.IUnitOfMeasure, boolean)
     */
    public BigDecimal convertFromStockQuantity(IProduct product, BigDecimal quantity, 
            IUnitOfMeasure toUnits, boolean roundUp) {
        
        BigDecimal factor = findEitherWay(product.getStockRecordingUnit(), toUnits);
        /*
         * We do the rounding on the quantity. If roundup = true, then round away from zero, else
         * round towards zero
         */
        int rounding = BigDecimal.ROUND_DOWN;
        if (roundUp){
            rounding = BigDecimal.ROUND_UP;
        }
        // With roundUp, 1.001 at 2 decimals becomes 1.01; without it, 1.00.
        return quantity.multiply(factor).setScale(product.getQuantityDecimals(), rounding);
    }
    
    /**
     * Returns the part of the stock quantity that does not make a whole target unit, keeping the
     * input's sign. For example, 2.5 with a factor of 0.5 and 0 decimals gives 1 whole unit, which
     * is 2 in stock units, leaving 0.5. For -2.5 the result is -0.5.
     */
    public BigDecimal convertFromStockQuantityRemainder(IProduct product, BigDecimal quantity,
            IUnitOfMeasure toUnits) {

        BigDecimal factor = findEitherWay(product.getStockRecordingUnit(), toUnits);
        BigDecimal qty = quantity;
        
        // Handle -ve numbers by removing the sign and adding it back again at the end
        boolean negative = false;        
        // The floor and ceiling below act on the magnitude, so a negative quantity is rounded the
        // same way as a positive one.
        if (qty.compareTo(new BigDecimal(0)) < 0) {
            qty = qty.negate();
            negative = true;
        }
        // Find the whole number of the stock unit that can be translated into the UOM
        BigDecimal wholeNumber = qty.multiply(factor).setScale(product.getQuantityDecimals(),
                BigDecimal.ROUND_FLOOR);
        // Re-translate back to stock units        
        BigDecimal wholeNumberInStockUnits = wholeNumber.divide(factor,
                product.getQuantityDecimals(), BigDecimal.ROUND_CEILING);
        // Subtract the stock unit whole number to get the remainder
        qty = qty.subtract(wholeNumberInStockUnits);
        // Restore the -ve    
        if (negative) {
            qty = qty.negate();
        }
        return qty;
    }
    
    public List<IUnitOfMeasure> getAllUnitsOfMeasure() {
        return unitOfMeasureDAO.getAllUnits();
    }
    
    public IUnitOfMeasure getById(String id){
        return (IUnitOfMeasure) unitOfMeasureDAO.getById(id);
    }

    /**
     * Purchase quantity is converted to stock units via the factor and the UOP contents, rounded
     * up. For example, 2 x 1 x 12 gives 24.
     */
    public BigDecimal convertToStockQuantity(IProduct product, BigDecimal quantity,
            IUnitOfMeasure purchaseUnitOfMeasure, IUnitOfPurchase unitOfPurchase) {
        BigDecimal factor = findEitherWay(product.getStockRecordingUnit(),purchaseUnitOfMeasure);
        return quantity.multiply(factor).multiply(unitOfPurchase.getContentsQuantity()).setScale(product.getQuantityDecimals(), BigDecimal.ROUND_UP);
    }
}
