package com.cytelin.v21.star.domain.suggestedorder;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.suggestedorder.IStockProfileDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Persistent row of the STOCK_PROFILE table. The scalar setters report old and new values through
 * setModified. The products collection is not tracked that way and is loaded lazily by
 * getProducts.
 */
@SuppressWarnings("unchecked")
public class StockProfileBase extends BasePersistenceEntity implements IStockProfileDTO {

	private static final String TABLE_NAME = "STOCK_PROFILE";

	private PrimaryKey owningOrguId;
	private String code;
	private String name;
	private DateOnly startDate;
	private DateOnly endDate;
	private boolean live;
	private BigDecimal defaultMinimumStock;
	private BigDecimal defaultMaximumStock;
	private BigDecimal defaultDaysCover;
	private BigDecimal defaultReorderLevel;
	private Collection products;
	private boolean productsLoaded;

	/**
	 * @return Returns the owningOrguId.
	 */
	public PrimaryKey getOwningOrguId() {
		return owningOrguId;
	}

	/**
	 * @param owningOrguId The owningOrguId to set.
	 */
	public void setOwningOrguId(PrimaryKey owningOrguId) {
		this.owningOrguId = owningOrguId;
	}

	/**
	 * @return Returns the code.
	 */
	public String getCode() {
		return this.code;
	}
	
	/**
	 * @return a textual representation of the live flag
	 */
	public String getLiveText() {
	    // Yields "True" when live and an empty string otherwise, never "False".
	    return this.live ? "True" : "";
	}

   /**
    * @param code The code to set.
    */
   public void setCode(String code) {
   	// The old value must be passed before the field is overwritten, or setModified would get the
   	// new value twice. Every setter below keeps this order.
   	setModified(this.code, code);
      this.code = code;
   }
   
   /**
	 * @return Returns the name.
	 */
	public String getName() {
		return this.name;
	}

   /**
    * @param name The name to set.
    */
   public void setName(String name) {
   	setModified(this.name, name);
      this.name = name;
   }
  
	/**
	 * @return Returns the startDate.
	 */
	public DateOnly getStartDate() {
		return this.startDate;
	}

   /**
    * @param startDate The startDate to set.
    */
   public void setStartDate(DateOnly startDate) {
   	setModified(this.startDate, startDate);
      this.startDate = startDate;
   }
   
   /**
	 * @return Returns the endDate.
	 */
	public DateOnly getEndDate() {
		return this.endDate;
	}

   /**
    * @param endDate The endDate to set.
    */
   public void setEndDate(DateOnly endDate) {
   	setModified(this.endDate, endDate);
      this.endDate = endDate;
   }
   
   /**
	 * @return Returns the live.
	 */
	public boolean isLive() {
		return this.live;
	}

   /**
    * @param live The live to set.
    */
   public void setLive(boolean live) {
   	setModified(this.live, live);
      this.live = live;
   }
   
 	/**
	 * @return Returns the defaultMinimumStock.
	 */
	public BigDecimal getDefaultMinimumStock() {
		return this.defaultMinimumStock;
	}

   /**
    * @param defaultMinimumStock The defaultMinimumStock to set.
    */
   public void setDefaultMinimumStock(BigDecimal defaultMinimumStock) {
   	setModified(this.defaultMinimumStock, defaultMinimumStock);
      this.defaultMinimumStock = defaultMinimumStock;
   }
   
  /**
	 * @return Returns the defaultMaximumStock.
	 */
	public BigDecimal getDefaultMaximumStock() {
		return this.defaultMaximumStock;
	}

   /**
    * @param defaultMaximumStock The defaultMaximumStock to set.
    */
   public void setDefaultMaximumStock(BigDecimal defaultMaximumStock) {
   	setModified(this.defaultMaximumStock, defaultMaximumStock);
      this.defaultMaximumStock = defaultMaximumStock;
   }
   
   /**
	 * @return Returns the defaultDaysCover.
	 */
	public BigDecimal getDefaultDaysCover() {
		return this.defaultDaysCover;
	}

   /**
    * @param defaultDaysCover The defaultDaysCover to set.
    */
   public void setDefaultDaysCover(BigDecimal defaultDaysCover) {
   	setModified(this.defaultDaysCover, defaultDaysCover);
      this.defaultDaysCover = defaultDaysCover;
   }
   
   /**
	 * @return Returns the defaultReorderLevel.
	 */
	public BigDecimal getDefaultReorderLevel() {
		return this.defaultReorderLevel;
	}

   /**
    * @param defaultReorderLevel The defaultReorderLevel to set.
    */
   public void setDefaultReorderLevel(BigDecimal defaultReorderLevel) {
   	setModified(this.defaultReorderLevel, defaultReorderLevel);
      this.defaultReorderLevel = defaultReorderLevel;
   }
	
  /**
	 * @return the products
	 */
	public Collection getProducts() {

		// Products load at most once per instance. A collection given to setProducts before the
		// first call here is replaced when the lookup succeeds. A profile not yet saved has no
		// primary key and no stored products, so it is not looked up.
		if (!productsLoaded && getPrimaryKey() == null) {
			productsLoaded = true;
		}
		if (!productsLoaded) {
			try {
				RecordBlock recordBlock = StockProfileManagerHome.create().findProductStockProfiles(
						(IStockProfile) this);
				this.products = recordBlock.getRecords();
				
			} catch (Exception pe) {
				// Any failure, including a failed cast of this to IStockProfile, leaves the
				// products unloaded so a later call retries the lookup, and is passed on to the
				// caller.
				throw new RuntimeException(pe);
			}

			productsLoaded = true;
		}

		// Never returns null. The empty list is stored, so later calls return the same instance.
		if (this.products == null) {
			this.products = new ArrayList();
		}
		
		return products;		
	}

	/**
	 * @param products the products to set
	 */
	public void setProducts(List products) {
		// Leaves productsLoaded as it is, so an earlier or later lazy load in getProducts can
		// still replace this list.
		this.products = products;
	}

	public HashMap getChangeXMLColumns() {
		// A new, empty map is created on every call.
		return new HashMap();
	}

	public String getTableName() {
		return TABLE_NAME;
	}
}
