package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.common.ILoadable;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.unitofmeasureconversion.UnitOfMeasureConversionHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The Class StockConversion.
 *
 * Class used to convert Stock quantities in terms of the stock recording unit of measure utilised by a product to the respective units of measure
 * defined on the product in either direction.
 */
public class StockConversion implements IStockConversion, ILoadable, Serializable {

    //The in-scope product
    private IProduct product;

    //Cache for conversion factors
    private Hashtable factors = new Hashtable();

    //seperator to make a compound key
    private static final String SEPERATOR = "|";


    /**
     * Instantiates a new stock conversion.
     *
     * @param product the product
     * @throws BOException the bO exception
     */
    StockConversion(IProduct product) throws BOException {
        // Only stores the product; no factors are fetched here. Call load() to pre-fill the cache,
        // otherwise each factor is looked up on first use.
        this.product = product;
    }

    /**
     * @see com.cytelin.v21.star.domain.common.ILoadable#load()
     */
    public void load() throws BOException {
        // For each optional unit that is set, caches the factor in both directions so later
        // conversions to or from it need no lookup. The stock recording unit must be set, as every
        // pair is formed against it.
        if (product.getUnitOfSalePreferred() != null) {
            //Load stock to prefered unit of sale conversion
            findFactor(product.getStockRecordingUnit().getPrimaryKey(), product.getUnitOfSalePreferred().getUnitOfMeasure().getPrimaryKey());
            findFactor(product.getUnitOfSalePreferred().getUnitOfMeasure().getPrimaryKey(), product.getStockRecordingUnit().getPrimaryKey());
        }
        if (product.getUnitOfSaleSplitPack() != null) {
            //Load stock to prefered split pack unit of sale conversion
            findFactor(product.getStockRecordingUnit().getPrimaryKey(), product.getUnitOfSaleSplitPack().getUnitOfMeasure().getPrimaryKey());
            findFactor(product.getUnitOfSaleSplitPack().getUnitOfMeasure().getPrimaryKey(), product.getStockRecordingUnit().getPrimaryKey());
        }
        if (product.getStockReportingUnit() != null) {
            //Load stock to reporting unit conversion
            findFactor(product.getStockRecordingUnit().getPrimaryKey(), product.getStockReportingUnit().getPrimaryKey());
            findFactor(product.getStockReportingUnit().getPrimaryKey(), product.getStockRecordingUnit().getPrimaryKey());
        }
    }


    /**
     * Multiplies out the packs first, so only the inner unit needs a factor to stock; e.g. 3
     * outers of 12 inners give 36 inners, which are then converted.
     */
    public BigDecimal convertToStockQuantity(IUnitOfMeasure outerUOM, BigDecimal noOfOuters, IUnitOfMeasure innerUOM, BigDecimal noOfInnersPerOuter) throws BOException {
        BigDecimal inners = noOfOuters.multiply(noOfInnersPerOuter);
        return this.convertToStockQuantity(inners, innerUOM);
    }

    /**
     * Convert from stock quantity.
     *
     * @param quantity the quantity in terms of the product's stock recording unit of measure
     * @param toUOM    the to uom
     * @return the big decimal
     * @throws BOException the bO exception
     */
    public BigDecimal convertFromStockQuantity(BigDecimal quantity, IUnitOfMeasure toUOM) throws BOException {
        BigDecimal factor = findFactor(product.getStockRecordingUnit(), toUOM);
        if (factor == null) {
            throw new StockConversionException("No conversion factor found From uom=" + product.getStockRecordingUnit().getCode() + " To uom=" + toUOM.getCode() + " Product SKU=" + product.getCode());
        }
        // Truncates toward zero at the product's quantity decimals, e.g. 10 stock units with
        // factor 0.25 and 0 decimals give 2, not 2.5.
        return quantity.multiply(factor).setScale(product.getQuantityDecimals(), BigDecimal.ROUND_DOWN);
    }

    /**
     * Returns the part of quantity, in stock units, left after taking out whole toUOM amounts.
     * E.g. 10 stock units, factor 0.25, 0 decimals: 2.5 floors to 2, 2 back in stock units is 8,
     * remainder 2.
     */
    public BigDecimal convertFromStockQuantityRemainder(BigDecimal quantity, IUnitOfMeasure toUOM) throws BOException {
        BigDecimal factor = findFactor(product.getStockRecordingUnit(), toUOM);
        if (factor == null) {
            throw new StockConversionException("No conversion factor found From uom=" + product.getStockRecordingUnit().getCode() + " To uom=" + toUOM.getCode() + " Product SKU=" + product.getCode());
        }
        BigDecimal qty = quantity;
        boolean negative = false;
        // Works on the magnitude so flooring cuts toward zero for negatives too; -10 gives -2,
        // mirroring the positive case.
        if (qty.compareTo(new BigDecimal(0)) < 0) {
            qty = qty.negate();
            negative = true;
        }
        BigDecimal wholeNumber = qty.multiply(factor).setScale(product.getQuantityDecimals(), BigDecimal.ROUND_FLOOR);
        // The whole part is converted back to stock units rounding up, at the same quantity
        // decimals.
        BigDecimal wholeNumberInStockUnits = wholeNumber.divide(factor, product.getQuantityDecimals(), BigDecimal.ROUND_CEILING);
        qty = qty.subtract(wholeNumberInStockUnits);
        if (negative) {
            qty = qty.negate();
        }
        return qty;
    }

    /**
     * Convert to stock quantity.
     *
     * @param quantity the quantity in terms of the unit of measure supplied
     * @param fromUOM  the from uom
     * @return the big decimal
     * @throws BOException the bO exception
     */
    public BigDecimal convertToStockQuantity(BigDecimal quantity, IUnitOfMeasure fromUOM) throws BOException {
        BigDecimal factor = findFactor(fromUOM, product.getStockRecordingUnit());
        if (factor == null) {
            throw new StockConversionException("No conversion factor found From uom=" + fromUOM.getCode() + " To uom=" + product.getStockRecordingUnit().getCode() + " Product SKU=" + product.getCode());
        }
        // ROUND_FLOOR goes toward negative infinity, so negative results differ from
        // convertFromStockQuantity: -2.5 at 0 decimals gives -3 here, where ROUND_DOWN gives -2.
        return quantity.multiply(factor).setScale(product.getQuantityDecimals(), BigDecimal.ROUND_FLOOR);
    }

    /**
     * Convert from stock value.
     *
     * @param value the value in terms of the product's stock recording unit of measure
     * @param toUOM the to uom
     * @return the big decimal
     * @throws BOException the bO exception
     */
    public BigDecimal convertFromStockValue(BigDecimal value, IUnitOfMeasure toUOM) throws BOException {
        BigDecimal factor = findFactor(product.getStockRecordingUnit(), toUOM);
        if (factor == null) {
            throw new StockConversionException("No conversion factor found From uom=" + product.getStockRecordingUnit().getCode() + " To uom=" + toUOM.getCode() + " Product SKU=" + product.getCode());
        }
        // Value per stock unit divided by toUOM per stock unit gives value per toUOM: 2.00 with
        // factor 0.25 gives 8.000000. Always 6 decimals, half up.
        return value.divide(factor, 6, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * Convert to stock value.
     *
     * @param value   the value in terms of the unit of measure supplied
     * @param fromUOM the from uom
     * @return the big decimal
     * @throws BOException the bO exception
     */
    public BigDecimal convertToStockValue(BigDecimal value, IUnitOfMeasure fromUOM) throws BOException {
        BigDecimal factor = findFactor(fromUOM, product.getStockRecordingUnit());
        if (factor == null) {
            throw new StockConversionException("No conversion factor found From uom=" + fromUOM.getCode() + " To uom=" + product.getStockRecordingUnit().getCode() + " Product SKU=" + product.getCode());
        }
        // Value per fromUOM divided by stock units per fromUOM gives value per stock unit: 8.00
        // with factor 4 gives 2.000000.
        return value.divide(factor, 6, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * To is checked before From, so when both are null the message names the To unit.
     */
    private BigDecimal findFactor(IUnitOfMeasure fromUOM, IUnitOfMeasure toUOM) throws BOException {
        if (toUOM == null) {
            throw new StockConversionException("To UOM not set for Product SKU=" + product.getCode());
        }
        if (fromUOM == null) {
            throw new StockConversionException("From UOM not set for Product SKU=" + product.getCode());
        }
        return findFactor(fromUOM.getPrimaryKey(), toUOM.getPrimaryKey());
    }


    private BigDecimal findFactor(PrimaryKey fromUOMKey, PrimaryKey toUOMKey) throws BOException {
        // Identical units give ONE with no lookup and nothing cached.
        if (fromUOMKey.getStringRepresentation().equals(toUOMKey.getStringRepresentation())) {
            return Constants.ONE;
        }
        // Cache keys join the two keys' string forms with SEPERATOR in from-to order; the reverse
        // key is tried next so a factor stored once serves both directions.
        String hashKeyFromTo = fromUOMKey + SEPERATOR + toUOMKey;
        BigDecimal factor = (BigDecimal) factors.get(hashKeyFromTo);
        if (factor == null) {
            String hashKeyToFrom = toUOMKey + SEPERATOR + fromUOMKey;
            factor = (BigDecimal) factors.get(hashKeyToFrom);
            if (factor == null) { // if factor is not listed in EITHER direction go to the db, find it and enter it to the hashtable.
                UnitOfMeasureConversionDTO unomConv = null;
                try {
                    // Fetches a conversion recorded in either direction; the record's from unit
                    // decides whether its factor is used as is or inverted.
                    unomConv = UnitOfMeasureConversionHome.create().findEitherWay(fromUOMKey, toUOMKey);
                } catch (com.itellium.jack.bo.BOException ex) {
                    throw BOException.wrapJackBOException(ex);
                } catch (RemoteException ex) {
                    throw new BOException("Error retieving uom conversion factor", ex);
                }
                // When no record exists nothing is cached and null is returned, so every later
                // call queries again and the public converters throw StockConversionException.
                if (unomConv != null) {
                    if (unomConv.getUnomFromID().getStringRepresentation().equals(fromUOMKey.getStringRepresentation())) {
                        factors.put(hashKeyFromTo, unomConv.getMultiplicationFactor());
                        factor = unomConv.getMultiplicationFactor();
                    } else {
                        // The record runs the other way: keep its factor under the reverse key and
                        // its 12-decimal reciprocal under the forward key, so later calls in
                        // either direction hit the cache.
                        factors.put(hashKeyToFrom, unomConv.getMultiplicationFactor());
                        factor = Constants.ONE.divide(unomConv.getMultiplicationFactor(), 12, BigDecimal.ROUND_HALF_UP);
                        factors.put(hashKeyFromTo, factor);
                    }
                }
            } else {
                // A reverse hit is inverted at 12 decimals on every call and not stored under the
                // forward key; e.g. a stored 4 gives 0.250000000000.
                factor = Constants.ONE.divide(factor, 12, BigDecimal.ROUND_HALF_UP);
            }
        }
        return factor;
    }
}
