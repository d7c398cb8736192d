package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasureManager;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.util.Constants;

import java.math.BigDecimal;

/**
 * Stock quantities should be expressed in terms of a quantity of stock 
 * in the products stock recording unit.
 * However it is often convenient to express that the product quantity in some other
 *  more convenient units (for example, counting quantity in bottles, rather than in cases).
 * 
 *
 */
public class Quantity implements IStockUpdateQuantity {

	/**
	 * Used as innersPerOuter by the single-unit constructors, so that inner quantity equals the
	 * given quantity.
	 */
	private final static BigDecimal ONE = new BigDecimal(1);

	/**
	 * The product is needed by every conversion and rounding step, because it supplies the
	 * decimals and the reporting unit.
	 */
	private IProduct product;

	// The quantity expressed in the outer units
	private BigDecimal outerQuantity;
	private IUnitOfMeasure outerUnitOfMeasure;

	// The quantity expressed in the inner units
	private BigDecimal innersPerOuter;
	private IUnitOfMeasure innerUnitOfMeasure;
	private BigDecimal innerQuantity;

	// The quantity expressed in the stock recording units
	private BigDecimal stockQuantity;

	// The quantity expressed in the stock reporting units
	private BigDecimal stockReportingQuantity;
	/**
	 * Caches the remainder after the first call, in the same way as the full reporting quantity.
	 */
	private BigDecimal stockReportingQuantitySplits;

	//The quanity to add on to this quantity, expressed in stock recording units
	private BigDecimal additionalStockQuantity = new BigDecimal(0);

	// The information used in the creation of the quantity for use in creating a stock record
	private IUnitOfMeasure creationOuterUnit;
	/**
	 * The creation fields keep the constructor arguments unchanged, even if the setters later
	 * alter the working values.
	 */
	private IUnitOfMeasure creationInnerUnit;
	private BigDecimal creationInnerQuantity;
	private BigDecimal creationOuterQuantity;

	/**
	 * Construct a quantity
	 * @param product the product associated with the quantity
	 * @param quantity the quantity
	 * @param innerUnitOfMeasure the unit of measure
	 */
	public Quantity(IProduct product, BigDecimal quantity, IUnitOfMeasure innerUnitOfMeasure) {
		// With no outer unit and one inner per outer, quantity 5 gives an inner quantity of 5,
		// rounded to the product's decimals.
		this (product, null, innerUnitOfMeasure, ONE, quantity);
	}

	/**
	 * Construct a quantity
	 * @param product the product associated with the quantity
	 * @param quantity the quantity
	 * @param unitOfSale the UnitOfSale where the UnitOfMeasure is the inner units that the quantity amount is expressed in.
	 */
	public Quantity(IProduct product, BigDecimal quantity, IUnitOfSale unitOfSale) {
		// The unit of sale supplies only its unit of measure; nothing else on it is used.
		this (product, null, unitOfSale.getUnitOfMeasure(), ONE, quantity);
	}

	/**
	 * Constructor for a unit of measure
	 * @param product the product associated with the quantity
	 * @param outerUOM the outer UOM
	 * @param innerUOM the inner UOM
	 * @param innersPerOuter quantity per outer unit
	 * @param outerQuantity quantity of outer units
	 */
	public Quantity(IProduct product, IUnitOfMeasure outerUOM, IUnitOfMeasure innerUOM, BigDecimal innersPerOuter, BigDecimal outerQuantity){
		// The inner unit is checked before any field is set, because all conversions go through
		// it.
		if(innerUOM == null || innerUOM.getId() == null) 
			throw new StockConversionException ("No Inner unit of measure given for product sku=" +  product.getCode());
		setInnerUnitOfMeasure(innerUOM);
		setOuterUnitOfMeasure(outerUOM);
		// Set the creating information for use in creating a stock record from this quantity
		creationInnerQuantity = innersPerOuter;
		creationOuterQuantity = outerQuantity;
		creationInnerUnit = innerUOM;
		creationOuterUnit = outerUOM;
		// This must run last, after the units are set, because the inner quantity is computed from
		// the values it stores.
		initialiseStockQuantity(product, innersPerOuter, outerQuantity);
	}


	/**
	 * Initialise the quantity
	 * @param product the product
	 * @param innersPerOuter quantity per outer unit
	 * @param quantity quantity of outer units
	 */
	private void initialiseStockQuantity(IProduct product, BigDecimal innersPerOuter, BigDecimal quantity){

		// A null amount is rejected here, and the constructor then throws
		// StockConversionException.
		if(innersPerOuter == null) throw new StockConversionException ("No Inner quantity for conversion");
		if(quantity == null) throw new StockConversionException ("No quantity for conversion");
		// The product must be set before setInnerQuantity, which reads its quantity decimals.
		this.product = product;
		// Set the inner and the outer quantities
		setOuterQuantity(quantity);
		setInnersPerOuter(innersPerOuter);
		// This needs both outerQuantity and innersPerOuter to be set already.
		setInnerQuantity();
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#getQuantityStockRecording()
	 */
	public BigDecimal getQuantityStockRecording(){
		// The conversion happens once and is cached; later changes to the inner quantity or units
		// are not reflected.
		if(stockQuantity == null) {
			IUnitOfMeasureManager unomManager = (IUnitOfMeasureManager) ObjectFactory.getInstance().getInstance(IUnitOfMeasureManager.class);
			// Calculate the stock quantity using the inner unit of measure
			stockQuantity = unomManager.convertToStockQuantity(this.product, getInnerQuantity(), getInnerUnitOfMeasure());
			// A null result from the unit manager becomes zero, so this method never returns null.
			if(stockQuantity == null) stockQuantity = Constants.ZERO; // use zero instead of a null
		}
		// The added amount is applied on every call, so addQuantity takes effect even after the
		// conversion is cached.
		return stockQuantity.add(additionalStockQuantity);
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#getQuantityStockReporting()
	 */
	public BigDecimal getQuantityStockReporting() {
		// Cached on first call, so an addQuantity made after this point does not change the
		// returned value.
		if ( stockReportingQuantity == null ) {
			stockReportingQuantity = getQuantity( product.getStockReportingUnit() );
		}
		return stockReportingQuantity;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#getPreferredUnitOfSaleQuantity()
	 */
	public BigDecimal getPreferredUnitOfSaleQuantity() {
		// Not provided
		return null;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#getQuantity(IUnitOfMeasure, boolean)
	 */
	public BigDecimal getQuantity(IUnitOfMeasure unitOfMeasure, boolean roundUp) {
		IUnitOfMeasureManager unomManager = (IUnitOfMeasureManager)
			ObjectFactory.getInstance().getInstance(IUnitOfMeasureManager.class);
		BigDecimal quantity = unomManager.convertFromStockQuantity(
			product, getQuantityStockRecording(), unitOfMeasure, roundUp);
		// A null conversion becomes zero, so callers never see null from here.
		if (quantity == null) quantity = Constants.ZERO;
		return quantity;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#getFormattedQuantityStockReportingOnly()
	 */
	public String getFormattedQuantityStockReportingOnly() {
		// With no unit of measure the result ends in a space, and trim removes it; for example
		// full 12 and splits 0 at scale 0 give "12".
		return formatFullAndSplit(getQuantityStockReporting(),
		                          getQuantitySplitsStockReporting(), null,
		                          product.getQuantityDecimals()).trim();
	}

	/**
	 * Format full & split ready for display.  It takes a full and split quantity, and a unit of measure, and creates
	 * the display string:
	 *      Full [/ splits] {space} [UOM]
	 *      e.g. 4/6 CA or 12 CA
	 * The splits part is left out when it is null or zero.
	 * If full is not positive and splits are negative, the splits are shown as positive, with a leading
	 * "-" when full is zero.
	 *
	 * @param full The full quantity to format
	 * @param splits The split quantity to format
	 * @param unitOfMeasure The units that both split and full quantity are expressed in
	 * @param numberScale The number of decimal places to which the quantity should be rounded.
	 * @return formatted result, with a trailing space when there is no unit of measure code
	 */
	protected String formatFullAndSplit( BigDecimal full, BigDecimal splits,
											  IUnitOfMeasure unitOfMeasure,
												int numberScale ) {
		StringBuffer sb = new StringBuffer();

		// Negative splits with no positive full quantity: show the splits as positive
		if ( (full.signum() <= 0)
				& (splits.signum() < 0) ) {
			// For example, full 0 with splits -3 at scale 0 gives "-0/3"; a negative full value
			// carries its own minus sign.
			splits = splits.multiply( new BigDecimal( "-1" ) );
			if ( full.signum() == 0 ) {
				sb.append( "-" );
			}
		}

		sb.append( formatNumber( full, numberScale ) );
		// BigDecimal.equals also compares scale, so only a zero at exactly numberScale decimals is
		// left out.
		if ((splits != null) && !splits.equals( Constants.ZERO.setScale( numberScale,BigDecimal.ROUND_HALF_UP ))) {
			sb.append( "/" );
			sb.append( formatNumber( splits, numberScale ) );
		}
		// The space is always appended, even when no unit code follows.
		sb.append( " " );
		if ( unitOfMeasure != null && unitOfMeasure.getCode() != null ) {
			sb.append( unitOfMeasure.getCode() );
		}

		return sb.toString();
	}

	/**
	 * Format a number by rounding to the specified decimal place scale.
	 *
	 * @param number The number to trim
	 * @param numberScale The number of decimal places to which the quantity should be rounded
	 * @return the number trimmed to the correct number of d.p. as a string, or zero trimmed to the correct number of d.p. if a null number is passed
	 */
	protected String formatNumber( BigDecimal number, int numberScale ) {
		// At scale 2, null gives "0.00" and 2.345 gives "2.35".
		if ( number == null )
			return Constants.ZERO.setScale( numberScale, BigDecimal.ROUND_DOWN ).toString();
		else
			return number.setScale( numberScale, BigDecimal.ROUND_HALF_UP ).toString();
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#getQuantity(IUnitOfMeasure)
	 */
	public BigDecimal getQuantity(IUnitOfMeasure unitOfMeasure) {

		return getQuantity(unitOfMeasure, false);
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#getQuantity(IUnitOfSale)
	 */
	public BigDecimal getQuantity(IUnitOfSale unitOfSale) {

		// Not provided
		return null;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#getQuantitySplitsStockReporting()
	 */
	public BigDecimal getQuantitySplitsStockReporting() {
		if ( stockReportingQuantitySplits == null ) {
			// The remainder is taken in the product's stock reporting unit from the current stock
			// recording quantity.
			stockReportingQuantitySplits = getRemainder( product.getStockReportingUnit() );
		}
		return stockReportingQuantitySplits;
	}

	/**
	 * Get the remainder of a quantity expressed in the stock recording unit of measure, converted from the stock recording unit to be expressed in terms of a given unit of measure.
	 * The remainder is the fraction of a full outer unit after the given unit of measure.
	 * @param unitOfMeasure The unit of measure to which the stock recording unit is to be converted
	 * @return the remainder
	 */
	public BigDecimal getRemainder(IUnitOfMeasure unitOfMeasure) {
		IUnitOfMeasureManager unomManager = (IUnitOfMeasureManager)
			ObjectFactory.getInstance().getInstance(IUnitOfMeasureManager.class);
		return unomManager.convertFromStockQuantityRemainder(
			product, getQuantityStockRecording(), unitOfMeasure);
	}

	/**
	 * @return Returns the unit.
	 */
	public IUnitOfMeasure getOuterUnitOfMeasure() {
		return outerUnitOfMeasure;
	}
	/**
	 * @param unit The unit to set.
	 */
	public void setOuterUnitOfMeasure(IUnitOfMeasure unit) {
		this.outerUnitOfMeasure = unit;
	}

	/**
	 * @return Returns the inner unit.
	 */
	public IUnitOfMeasure getInnerUnitOfMeasure() {
		return innerUnitOfMeasure;
	}
	/**
	 * @param innerUnitOfMeasure The unit to set.
	 */
	public void setInnerUnitOfMeasure(IUnitOfMeasure innerUnitOfMeasure) {
		this.innerUnitOfMeasure = innerUnitOfMeasure;
	}


	/**
	 * @return Returns the quantity.
	 */
	public BigDecimal getOuterQuantity() {
		return outerQuantity;
	}
	/**
	 * @param quantity The quantity to set.
	 */
	public void setOuterQuantity(BigDecimal quantity) {
		// Changing this does not recompute innerQuantity; call setInnerQuantity afterwards. It
		// also has no effect once the stock quantity has been cached.
		this.outerQuantity = quantity;
	}


	/**
	 * @return Returns the inner quantity.
	 */
	public BigDecimal getInnerQuantity() {
		return innerQuantity;
	}
	/**
	 * Calculate the inner quantity from the outer quantity and the inners per outer.
	 */
	public void setInnerQuantity() {
		// Use the product decimal digits scale for the resulting quantity
		innerQuantity = outerQuantity.multiply(innersPerOuter).setScale(product.getQuantityDecimals(), BigDecimal.ROUND_HALF_UP);
	}


	/**
	 * @return Returns the innersPerOuter.
	 */
	public BigDecimal getInnersPerOuter() {
		return innersPerOuter;
	}
	/**
	 * @param innersPerOuter The innersPerOuter to set.
	 */
	public void setInnersPerOuter(BigDecimal innersPerOuter) {
		this.innersPerOuter = innersPerOuter;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IStockUpdateQuantity#getCreationOuterUnit()
	 */
	@Override
	public IUnitOfMeasure getCreationOuterUnit() {
		return this.creationOuterUnit;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IStockUpdateQuantity#getCreationInnerUnit()
	 */
	@Override
	public IUnitOfMeasure getCreationInnerUnit() {
		return this.creationInnerUnit;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IStockUpdateQuantity#getCreationOuterQuantity()
	 */
	@Override
	public BigDecimal getCreationOuterQuantity() {
		return this.creationOuterQuantity;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IStockUpdateQuantity#getCreationInnerQuantity()
	 */
	@Override
	public BigDecimal getCreationInnerQuantity() {
		return this.creationInnerQuantity;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.stock.IQuantity#addQuantity(BigDecimal)
	 */
	public void addQuantity(BigDecimal quantity) {
		// The amount is in stock recording units and is not converted; a null argument throws
		// NullPointerException.
		additionalStockQuantity = additionalStockQuantity.add( quantity );
	}
}
