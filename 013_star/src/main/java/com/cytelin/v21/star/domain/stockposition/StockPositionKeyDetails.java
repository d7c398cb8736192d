/*
 * Carries the search criteria for stock-position queries that the persistence layer reads: a
 * product, location and unit of measure (or their keys), an owner key and type, a single date, a
 * from/to date range, and status, type, category and condition constants. The int-taking setters
 * store their value as a BigDecimal, so all the constants reach persistence in the same numeric
 * type. The key getters for product, location and unit of measure prefer the key of an attached
 * domain object over the raw key field. Any field that is never set stays null.
 */
package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stockposition.IStockPositionKeyDetails;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This class is used to pass details of StockPosition keys to Persistence layer
 * The key contains details for 'WHERE' condition for BETWEEN
 * Objects contained within this class will be read by the Persistence layer
 */
public class StockPositionKeyDetails implements IStockPositionKeyDetails {

	private PrimaryKey productKey;
	private PrimaryKey ownerKey;
	private PrimaryKey locationKey;
	private PrimaryKey unomKey;

	private Date dateFrom;
	private Date dateTo;
	private Date date;
	private BigDecimal ownerType;
	private BigDecimal statusConstant;
	private BigDecimal typeConstant;
	private BigDecimal categoryConstant;
	private BigDecimal conditionConstant;
	private IProduct product;
	private ILocation location;
	private IUnitOfMeasure unom;

	/**
	 * Protected, so instances are built inside this package (as StockPositionManager does) or by
	 * subclasses, never through a public constructor.
	 */
	protected StockPositionKeyDetails() {
	}
	
	public BigDecimal getCategoryConstant() {
		return categoryConstant;
	}
	
	public BigDecimal getConditionConstant() {
		return conditionConstant;
	}
	
	public BigDecimal getStatusConstant() {
		return statusConstant;
	}
	
	public BigDecimal getTypeConstant() {
		return typeConstant;
	}
	
	public Date getDate() {
		return date;
	}
	
	public Date getDateFrom() {
		return dateFrom;
	}	

	public Date getDateTo() {
		return dateTo;
	}

	public BigDecimal getOwnerType() {
		return ownerType;
	}

	public PrimaryKey getOwnerKey() {
		return ownerKey;
	}

	public PrimaryKey getUnomKey() {
		// When a unit of measure object is attached, its primary key wins over unomKey, even if
		// both are present.
		if (unom != null){
			return unom.getPrimaryKey();
		}
		return unomKey;
	}

	public PrimaryKey getProductKey() {
		// An attached product takes precedence over productKey; if neither is set the result is
		// null.
		if(product != null){
			return product.getPrimaryKey();
		}
		return productKey;
	}

	public PrimaryKey getLocationKey() {
		// Same rule as the product key: the attached location's key is returned first, and
		// locationKey is the fallback.
		if (location != null){
			return location.getPrimaryKey();
		}
		return locationKey;
	}
	
	public void setTypeConstant(int typeConstant) {
		// Concatenating with an empty string gives the int's decimal text, so 78301 becomes a
		// BigDecimal of 78301 with scale zero.
		this.typeConstant = new BigDecimal(typeConstant + "");
	}
	
	public void setStatusConstant (int statusConstant) {
		this.statusConstant = new BigDecimal(statusConstant + "");
	}	
	
	public void setConditionConstant (int conditionConstant) {
		this.conditionConstant = new BigDecimal(conditionConstant + "");
	}
	
	public void setCategoryConstant(int categoryConstant) {
		this.categoryConstant = new BigDecimal(categoryConstant + "");
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}
	
	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDate(Date date) {
		this.date = date;
	}
	
	public void setOwnerType(int ownerType) {
		// Same conversion as the other int setters, so the owner type is held as a BigDecimal with
		// scale zero.
		this.ownerType = new BigDecimal(""+ownerType);
	}

	public void setOwnerKey(PrimaryKey ownerKey) {
		this.ownerKey = ownerKey;
	}

	public void setUnom(IUnitOfMeasure unom) {
		this.unom = unom;
	}

	public void setProduct(IProduct product) {
		this.product = product;
	}

	public void setLocation(ILocation location) {
		this.location = location;
	}

}
