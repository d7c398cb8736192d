package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.stockupdate.IStockUpdateQuantity;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Quantity of a product - relating to the product
 * and it's unit of measure.
 *
 * 
 */
public class ProductQuantity implements IProductQuantity, IStockUpdateQuantity, Serializable {

	// The parts
	private BigDecimal outerQuantity;
	private IUnitOfMeasure outerUnitOfMeasure;
	/**
	 * Once a loaded flag is true, the getter never fetches again, even if the unit it holds is
	 * null.
	 */
	private boolean outerUnitOfMeasureLoaded;
	private PrimaryKey outerUnitOfMeasureKey; // The key isn't set if there is no outer unit
	private BigDecimal innersPerOuter;
	private IUnitOfMeasure innerUnitOfMeasure;
	private boolean innerUnitOfMeasureLoaded;
	private PrimaryKey innerUnitOfMeasureKey;
	private BigDecimal innerQuantity;
	// Derived calculations
	private BigDecimal stockQuantity;
	/**
	 * Each derived value is computed on first request and then kept. The setters do not reset
	 * them.
	 */
	private BigDecimal stockReportingQuantity;
	private BigDecimal stockReportingQuantitySplits;
	private BigDecimal preferredUOSQuantity;
	private BigDecimal preferredUOSQuantitySplits;
	private IProduct product;
	
	
	protected ILog log = LogFactory.getLog(ProductQuantity.class);
	
	/**
	 * These four are read only by toString and the creation getters. Later setter calls do not
	 * change them.
	 */
	private IUnitOfMeasure creationOuterUnit;//This is set in the constructor
	private IUnitOfMeasure creationInnerUnit; //This is set in the constructor
	private BigDecimal creationInnerQuantity; //This is set in the constructor
	private BigDecimal creationOuterQuantity; //This is set in the constructor
	/**
	 * Create a Stock Quantity
	 * @param quantity The quantity
	 * @param uom Unit of Measure - the quantity is in this unit
	 */
	ProductQuantity(IProduct product, BigDecimal quantity, IUnitOfMeasure uom)
		throws BOException {
		// With no outer unit and one inner per outer, the inner quantity is just the quantity
		// rounded to the product's quantity decimals.
		this(product, null, uom, Constants.ONE, quantity);
	}
	/**
	 * Create a Stock Quantity
	 * @param quantity The quantity
	 * @param uos Unit of Sale - the quantity is in this unit's uom
	 */
	ProductQuantity(IProduct product, BigDecimal quantity, IUnitOfSale uos)
		throws BOException {
		// uos must not be null. Only its unit of measure is kept.
		this(product, null, uos.getUnitOfMeasure(), Constants.ONE, quantity);
	}
	
	/**
	 * Create a Stock Quantity
	 * @param oUnit The Outer Unit of Measure
	 * @param iUnit The Inner Unit of Measure
	 * @param iQuantity Number of Inner Units per Outer Unit
	 * @param oQuantity The Outer Quantity of Units
	 */
	ProductQuantity(
		IProduct product,
		IUnitOfMeasure oUnit,
		IUnitOfMeasure iUnit,
		BigDecimal iQuantity,
		BigDecimal oQuantity)
		throws BOException {

		// This is checked before any field is set. product must be non-null because its code goes
		// into the message.
		if (iUnit == null || iUnit.getPrimaryKey() == null) {
			throw new StockConversionException("No Inner unit of measure given for product sku=" + product.getCode());
		} 
		// the given units are kept so they are not lazy loaded again
		setInnerUnitOfMeasure(iUnit);
		// Both setters mark the unit as loaded, so the getters return these objects without a
		// fetch. A null outer unit stays null.
		setOuterUnitOfMeasure(oUnit);
		
		creationInnerQuantity = iQuantity;
		creationOuterQuantity = oQuantity;
		creationInnerUnit = iUnit;
		creationOuterUnit = oUnit;
		// The branch only avoids calling getPrimaryKey on a null outer unit. The outer key then
		// stays null.
		if (oUnit!=null){
			initialiseStockQuantity(
				product,
				oUnit.getPrimaryKey(),
				iUnit.getPrimaryKey(),
				iQuantity,
				oQuantity);
			}else{
				initialiseStockQuantity(
					product,
					null,
					iUnit.getPrimaryKey(),
					iQuantity,
					oQuantity);
			}			
	}
	/**
	 * Initialise the stock quantity
	 */
	private void initialiseStockQuantity(
		IProduct product,
		PrimaryKey oKey,
		PrimaryKey iKey,
		BigDecimal iQuantity,
		BigDecimal oQuantity)
		throws BOException {

		if (iKey == null) {
			throw new StockConversionException("No Inner unit of measure given for product sku=" + product.getCode());
		}

		if (iQuantity == null) {
			throw new StockConversionException("No Inner quantity for conversion");
		}

		if (oQuantity == null) {
			throw new StockConversionException("No quantity for conversion");
		}

		this.product = product;
		innerUnitOfMeasureKey = iKey;
		outerUnitOfMeasureKey = oKey;
		// Both parts must be set before setInnerQuantity multiplies them.
		setOuterQuantity(oQuantity);
		setInnersPerOuter(iQuantity);
		setInnerQuantity();
	}
	
	private void setInnerQuantity() throws BOException {
		// Mode 4 is ROUND_HALF_UP. Example: 3 outers of 12 inners at 2 quantity decimals gives
		// 36.00.
		innerQuantity =
			outerQuantity.multiply(
				innersPerOuter).setScale(
				product.getQuantityDecimals(), 4);
	}


	public BigDecimal getInnerQuantity() {
		return innerQuantity;
	}

	public BigDecimal getInnersPerOuter() {
		return innersPerOuter;
	}

	public IUnitOfMeasure getInnerUnitOfMeasure() throws BOException {
		// The flag is set before the fetch, so a failed fetch is not retried; later calls return
		// null.
		if (!innerUnitOfMeasureLoaded){
			innerUnitOfMeasureLoaded = true;
			if (innerUnitOfMeasureKey != null){//There is an inner unit of measure
				try {
					innerUnitOfMeasure =
						UnitOfMeasureManagerHome.create().fetchByPrimaryKey(
							innerUnitOfMeasureKey);
				} catch (RemoteException ex) {
					throw new BOException("Error fetching unit of measure", ex);
				} catch (com.itellium.jack.bo.BOException ex) {
					throw BOException.wrapJackBOException(ex);
				} 
			}//if ! null
		}//if not loaded
		return innerUnitOfMeasure;
	}

	public BigDecimal getOuterQuantity() {
		return outerQuantity;
	}

	public IUnitOfMeasure getOuterUnitOfMeasure() throws BOException {
		if (!outerUnitOfMeasureLoaded){
			outerUnitOfMeasureLoaded = true;
			if (outerUnitOfMeasureKey != null){//There is an outer unit of measure
				try {
					outerUnitOfMeasure =
						UnitOfMeasureManagerHome.create().fetchByPrimaryKey(
							outerUnitOfMeasureKey);
				} catch (RemoteException ex) {
					throw new BOException("Error fetching unit of measure", ex);
				} catch (com.itellium.jack.bo.BOException ex) {
					throw BOException.wrapJackBOException(ex);
				} 
			}//if ! null
		}//if not loaded
		return outerUnitOfMeasure;
	}

	/**
	 * @see com.cytelin.v21.star.domain.stock.IProductQuantity#getQuantityStockRecording()
	 */
	public BigDecimal getQuantityStockRecording() throws BOException {
		// Any BOException, including one from fetching the inner unit, yields a cached zero. Every
		// quantity derived from it is then zero too.
		if (stockQuantity == null) {
			try{
			stockQuantity = product.getUnomConverter().convertToStockQuantity(getInnerQuantity(),getInnerUnitOfMeasure());
			}catch (BOException e){
				//Something went wrong with conversion; treat the quantity as zero.
				stockQuantity = Constants.ZERO;
			}
			
		}
		return stockQuantity;
	}

	public IProduct getProduct() {
		return product;
	}
	
	public BigDecimal getCreationInnerQuantity(){
		return creationInnerQuantity;
	}
	
	public IUnitOfMeasure getCreationInnerUnit(){
		return creationInnerUnit;
	}
	
	public BigDecimal getCreationOuterQuantity(){
		return creationOuterQuantity;
	}
	
	public IUnitOfMeasure getCreationOuterUnit(){
		return creationOuterUnit;
	}
	
	public void setInnersPerOuter(BigDecimal qty) {
		innersPerOuter = qty;
	}
	public void setInnerUnitOfMeasure(IUnitOfMeasure uom) {
		innerUnitOfMeasureLoaded = true;
		innerUnitOfMeasure = uom;
	}
	public void setOuterQuantity(BigDecimal qty) {
		outerQuantity = qty;
	}
	public void setOuterUnitOfMeasure(IUnitOfMeasure uom) {
		outerUnitOfMeasureLoaded = true;
		outerUnitOfMeasure = uom;
	}
	
	/**
	 * @see com.cytelin.v21.star.domain.stock.IProductQuantity#getQuantityStockReporting()
	 */
	public BigDecimal getQuantityStockReporting() throws BOException {
		if (stockReportingQuantity == null) {
			// Only this product-level unit is cached. getQuantity(IUnitOfMeasure) converts again
			// on every call.
			stockReportingQuantity = getQuantity(product.getStockReportingUnit());
		}
		return stockReportingQuantity;
	}
	
	/**
	 * @see com.cytelin.v21.star.domain.stock.IProductQuantity#getQuantitySplitsStockReporting()
	 */
	public BigDecimal getQuantitySplitsStockReporting()
	throws BOException {
	    if (stockReportingQuantitySplits == null) {
	    	stockReportingQuantitySplits = getRemainder(product.getStockReportingUnit());
	    }
	    return stockReportingQuantitySplits;
	}
	
	/**
	 * @see com.cytelin.v21.star.domain.stock.IProductQuantity#getPreferredUnitOfSaleQuantity()
	 */
	public BigDecimal getPreferredUnitOfSaleQuantity() throws BOException {
		if (preferredUOSQuantity == null) {
			// If the product has no preferred unit of sale, getQuantity returns zero, and that
			// zero is cached.
			preferredUOSQuantity = getQuantity(product.getUnitOfSalePreferred());
		}
		return preferredUOSQuantity;
	}
	
	public BigDecimal getPreferredUnitOfSaleQuantitySplits() throws BOException {
		if (preferredUOSQuantitySplits == null) {
			preferredUOSQuantitySplits = getRemainder(product.getUnitOfSalePreferred());
		}
		return preferredUOSQuantitySplits;
	}
		
	/**
	 * Calculate the quantity, in the given unit of measure
	 */
	public BigDecimal getQuantity(IUnitOfMeasure uom) throws BOException {

		return product.getUnomConverter().convertFromStockQuantity(getQuantityStockRecording(), uom);
	}
	
	/**
	 * Calculate the quantity remainder, in the given unit of measure
	 */
	public BigDecimal getRemainder(IUnitOfMeasure uom) throws BOException {

		return product.getUnomConverter().convertFromStockQuantityRemainder(getQuantityStockRecording(), uom);
	}

	/**
	 * Calculate the quantity, in the given unit of sale
	 */
	public BigDecimal getQuantity(IUnitOfSale uos) throws BOException {
		// A null unit of sale gives zero rather than an error.
		if (uos != null)
			return getQuantity(uos.getUnitOfMeasure());
		else
			return Constants.ZERO;
	}
	
	/**
	 * Calculate the quantity remainder, in the given unit of sale
	 */
	public BigDecimal getRemainder(IUnitOfSale uos) throws BOException {
		if (uos != null)
			return getRemainder(uos.getUnitOfMeasure());
		else
			return Constants.ZERO;
	}	

	public String getFormattedQuantityStockReporting() throws BOException {
		return formatFullAndSplit(getQuantityStockReporting(),
				getQuantitySplitsStockReporting(),
				product.getStockReportingUnit(),
				product.getQuantityDecimals());
	}
	
	public String getFormattedQuantityStockReportingOnly() throws BOException {
		return formatFullAndSplit(getQuantityStockReporting(),
				getQuantitySplitsStockReporting(),
				null,
				product.getQuantityDecimals());
	}

	public String getFormattedPreferredUnitOfSaleQuantity() throws BOException {
		// Without a preferred unit of sale, the quantity is zero and no unit code is shown.
		return formatFullAndSplit(getPreferredUnitOfSaleQuantity(),
				getPreferredUnitOfSaleQuantitySplits(),
				product.getUnitOfSalePreferred() == null ? null : product.getUnitOfSalePreferred().getUnitOfMeasure(),
				product.getQuantityDecimals());
	}
	
	protected String formatFullAndSplit(BigDecimal fullPacks, BigDecimal splitPacks, IUnitOfMeasure uom, int numberScale){
		StringBuffer sb = new StringBuffer();
		
		//For the case -ve fullPacks (-x) and -ve splitPacks (-y) display as -x/y
		if ( 
			fullPacks.signum()<=0  
			& splitPacks.signum()<0	
			) {
			// Example: full -2 and split -3 at 0 decimals give "-2/3" followed by a space and the
			// unit code.
			splitPacks = splitPacks.multiply(new BigDecimal("-1"));
			// A zero full quantity prints without a sign, so the minus is written explicitly.
			if (fullPacks.signum() == 0){
				sb.append("-");
			}

		}
		
		sb.append(formatNumber(fullPacks, numberScale));
		// equals also compares scale, so only a zero at exactly numberScale decimals suppresses
		// the split part.
		if (splitPacks != null && !splitPacks.equals(com.cytelin.v21.star.framework.common.util.Constants.ZERO.setScale(numberScale, BigDecimal.ROUND_HALF_UP))){
			sb.append("/");
			sb.append(formatNumber(splitPacks, numberScale));
		}
		// The space is always appended, so the variant without a unit ends in a trailing space.
		sb.append(" ");
		if (uom != null && uom.getCode() !=null)
			sb.append(uom.getCode());
		return sb.toString();
		
	}
	protected String formatNumber(BigDecimal bd, int numberScale){	

		// A null number prints as zero at the requested scale.
		if (bd == null) return
		com.cytelin.v21.star.framework.common.util.Constants.ZERO.setScale(numberScale, BigDecimal.ROUND_DOWN).toString();
		return bd.setScale(numberScale, BigDecimal.ROUND_HALF_UP).toString();
	}
	/**
	 * Shows the quantities and units given at creation, not values changed later by setters.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer("ProductQuantity:");
		sb.append("Product=" + product.getCode());
		sb.append(" Outer Quantity=" + creationOuterQuantity);
		if (creationOuterUnit == null)
			sb.append(" Outer Unit=null");
		else
			sb.append(" Outer Unit=" + creationOuterUnit.getCode());
		sb.append(" Inner Quantity=" + creationInnerQuantity);
		if (creationInnerUnit == null)
			sb.append(" Inner Unit=null");
		else
			sb.append(" Inner Unit=" + creationInnerUnit.getCode());
		
		return sb.toString();
			
	}
}
