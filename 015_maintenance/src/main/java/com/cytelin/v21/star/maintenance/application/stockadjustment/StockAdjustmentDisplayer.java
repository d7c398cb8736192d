package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Define the displayer used in Stock Adjustment screen and its toolbar
 * related methods.
 */
public final class StockAdjustmentDisplayer extends BaseDisplayer implements Cloneable
{

    /**
     * Toggled per row by StockAdjustmentToggleCheckboxCtrl, which finds the row by its position in
     * the view's displayer collection.
     */
    private boolean checked         = false;
    /**
     * Kept apart from displayerChanged, so selecting a reason alone does not count as a change to
     * the displayer.
     */
    private boolean reasonChanged   = false;
    /**
     * Flag used to indicate any changes on this displayer except reason selection
     * (like select/deselect current displayer or change quantity)
     */
    private boolean displayerChanged = false;

	private String productCode			= null;
	private String productDescription	= null;
	private String productName	        = null;
	private String sellingCode	        = null;
	private String packSize	        	= null;
	private String adjustmentType       = null;
	private PrimaryKey productID		= null;
	/**
	 * Quantity is held as the text entered, not as a number. It starts at "0" rather than null,
	 * and on save StockAdjustmentHelper.isValidQuantity checks it together with prodHandling.
	 */
	private String quantity				= "0";
	/**
	 * The save controller calls toString on this key and treats "-1" as no reason selected. It
	 * must therefore be set, not null, on every displayer before saving.
	 */
	private PrimaryKey reasonID     	= null;
	/**
	 * Starts as an empty string rather than null, unlike the other text fields.
	 */
	private String reasonDesc			= "";
	private PrimaryKey selcID       	= null;
	private PrimaryKey unitOfMeasureID  = null;
    // Flag used to validation purpose
    private boolean invalidQuantity  = false;
    /**
     * The save controller sets both validation flags to true when a check fails. That controller
     * never sets them back to false.
     */
    private boolean invalidReason  = false;
  /**
   * Passed with the quantity to StockAdjustmentHelper.isValidQuantity, so which quantities are
   * accepted depends on this value. It defaults to 0.
   */
  private int						prodHandling		= 0;

	private IProduct product;

	// array of StockMovementUnit DTOs
	private Collection units = new ArrayList ();

	// The currently selected unit
	private UnitContainer selectedUnit;
	// stockCategory? = category_id
	private String stockCategoryFrom;
	private String stockConditionFrom;

  /**
   * The From fields describe the source of the move and the To fields the destination. Each id has
   * a matching Desc field holding its text.
   */
  private String stockCategoryTo;
	private String stockConditionTo;

  private String stockCategoryFromDesc;
	private String stockConditionFromDesc;

  private String stockCategoryToDesc;
	private String stockConditionToDesc;

	/**
	 * Unlike units, these collections start as null and stay null until they are set.
	 */
	private Collection stockCategories;
	private Collection stockConditions;

	/**
	 * Before and after quantities are kept as display strings for both the source and the
	 * destination side.
	 */
	private String stockQtyBeforeFrom;
	private String stockQtyAfterFrom;

	private String stockQtyBeforeTo;
	private String stockQtyAfterTo;

  /**
   * Defaults to 0, the first row.
   */
  private int lineNumber = 0;

  private String locationRef;

	/**
	 * Returns product's product object
	 *
	 * @return IProduct -- the actual product object
	 */
	public IProduct getProduct ()
	{
		return this.product;
	}

	/**
	 * Sets the product object of the product icon and the autocode table
	 */
	public void setProduct (final IProduct product)
	{
    this.product = product;
	}


	/**
	 * Gets the adjustment type
	 *
	 * @return String -- adjustment type
	 */
	public String getAdjustmentType()
	{
		return this.adjustmentType;
	}

	/**
	 * Sets the adjustment type
	 *
	 * @param String adjustmentType -- adjustment type
	 */
	public void setAdjustmentType(final String adjustmentType)
	{
		this.adjustmentType = adjustmentType;
	}

	/**
	 * Gets the packsize
	 *
	 * @return String -- packsize
	 */
	public String getPackSize()
	{
		return this.packSize;
	}

	/**
	 * Sets the packsize
	 *
	 * @param String packSize -- packsize
	 */
	public void setPackSize(final String packSize)
	{
		this.packSize = packSize;
	}

	/**
	 * Gets the product's code
	 *
	 * @return String -- product code
	 */
	public String getProductCode()
	{
		return this.productCode;
	}

	/**
	 * Sets the product's code
	 *
	 * @param String productCode -- product code
	 */
	public void setProductCode(final String productCode)
	{
		this.productCode = productCode;
	}

	/**
	 * Gets the product's description
	 *
	 * @return String -- product description
	 */
	public String getProductDescription()
	{
		return this.productDescription;
	}

	/**
	 * Sets the product's description
	 *
	 * @param String productDescription -- product description
	 */
	public void setProductDescription(final String productDescription)
	{
		this.productDescription = productDescription;
	}

	/**
	 * Gets the product's name
	 *
	 * @return String -- product name
	 */
	public String getProductName()
	{
		return this.productName;
	}

	/**
	 * Sets the product's name
	 *
	 * @param String productName -- product name
	 */
	public void setProductName(final String productName)
	{
		this.productName = productName;
	}

	/**
	 * Gets the quantity to be adjusted
	 *
	 * @return String -- quantity to be adjusted
	 */
	public String getQuantity()
	{
		return this.quantity;
	}

	/**
	 * Sets the quantity to be adjusted
	 *
	 * @param String quantity -- quantity to be adjusted
	 */
	public void setQuantity(final String quantity)
	{
		this.quantity = quantity;
	}

	/**
	 * Gets the reason ID
	 *
	 * @return PrimaryKey -- reason ID
	 */
	public PrimaryKey getReasonID()
	{
		return this.reasonID;
	}

	/**
	 * Sets the reason ID
	 *
	 * @param PrimaryKey reasonID -- reason ID
	 */
	public void setReasonID(final PrimaryKey reasonID)
	{
		this.reasonID = reasonID;
	}

	/**
	 * Gets the reason description
	 *
	 * @return String -- reason description
	 */
	public String getReasonDesc()
	{
		return this.reasonDesc;
	}

	/**
	 * Sets the reason description
	 *
	 * @param String reasonDesc -- reason description
	 */
	public void setReasonDesc(final String reasonDesc)
	{
		this.reasonDesc = reasonDesc;
	}

	/**
	 * Gets the SELC ID
	 *
	 * @return PrimaryKey -- selc id
	 */
	public PrimaryKey getSelcID()
	{
		return this.selcID;
	}

	/**
	 * Sets the SELC ID
	 *
	 * @param PrimaryKey selcID -- selc id
	 */
	public void setSelcID(final PrimaryKey selcID)
	{
		this.selcID = selcID;
	}

	/**
	 * Gets the product's ID
	 *
	 * @return PrimaryKey -- product's ID
	 */

	public PrimaryKey getProductID()
	{
		return this.productID;
	}

	/**
	 * Sets the product's ID
	 *
	 * @param PrimaryKey productID -- product's ID
	 */

	public void setProductID(final PrimaryKey productID)
	{
		this.productID = productID;
   }

	/**
	 * Gets if the row is checked
	 * 
	 * @return boolean true or false
	 */
	public boolean isChecked()
	{
		return this.checked;
	}
	
	/**
	 * Set the row to checked
	 * 
	 * @param boolean checked value
	 */
	public void setChecked(final boolean checked)
	{
		this.checked = checked;
	}

	/**
	 * To check whether any reason change happens
	 * 
	 * @return boolean reason changed
	 */
	public boolean isReasonChanged()
	{
		return this.reasonChanged;
	}

	/**
	 * To set the reason had changed
	 * 
	 * @param boolean reasonChanged 
	 */
	public void setReasonChanged(final boolean reasonChanged)
	{
		this.reasonChanged = reasonChanged;
	}
    
    /**
     * Gets whether displayer changed 
     * 
     * @return boolean displayer changed
     */
	public boolean isDisplayerChanged()
	{
        return this.displayerChanged;
	}
    /**
     * To set the displayer had changed
     * 
     * @param boolean displayerChanged 
     */
	public void setDisplayerChanged(final boolean displayerChanged)
	{
		this.displayerChanged = displayerChanged;
	}
    
    /**
     * If quantity is invalid return TRUE, else return FALSE
     * @return
     */
    public boolean isInvalidQuantity() 
    {
        return invalidQuantity;
    }
    
    /**
     * @param invalidQuantity
     */
    public void setInvalidQuantity(final boolean invalidQuantity) 
    {
        this.invalidQuantity = invalidQuantity;
    }
    
    /**
     * If reason is invalid return TRUE, else return FALSE
     * @return
     */
    public boolean isInvalidReason() 
    {
        return invalidReason;
    }
    
    /**
     * @param invalidReason
     */
    public void setInvalidReason(final boolean invalidReason) 
    {
        this.invalidReason = invalidReason;
    }
    
    /**
     * Gets the unit of measure
	 *
     * @return PrimaryKey id
     */
    public PrimaryKey getUnitOfMeasureID() 
    {
	    return this.unitOfMeasureID;
    }

    /**
     * Sets the unit of measure
	 *
     * @param PrimaryKey id
     */
    public void setUnitOfMeasureID(final PrimaryKey unitOfMeasureID)
    {
	    this.unitOfMeasureID = unitOfMeasureID;
    }

  /**                 
* Get Selling code of the product that has been added to the stock movement.
* <br>                 
                 * @return String   -- Selling product        
* code.                 
*/

  public String getSellingCode() {     
  return sellingCode;
  }

  /**                 
* Set Selling code for the product that has been added to the stock movement
* <br>                 
                 * @param sellingCode  String Selling code 
* for the product that has been added to the stock movement.                 
*/

  public void setSellingCode(final String sellingCode) {     
  this.sellingCode = sellingCode;
  }

  public int getProdHandling() {
    return prodHandling;
  }

  public void setProdHandling(final int prodHandling) {
    this.prodHandling = prodHandling;
  }

  /**
   * Gets the source category id
   *
   * @return String id
   */
  public String getStockCategoryFrom() {
      return stockCategoryFrom;
  }

  /**
   * Sets the source category id
   *
   * @param stockCategoryFrom
   */
  public void setStockCategoryFrom(final String stockCategoryFrom) {
      this.stockCategoryFrom = stockCategoryFrom;
  }

  /**
   * Gets the destination category id
   *
   * @return String id
   */
  public String getStockCategoryTo() {
      return stockCategoryTo;
  }

  /**
   * Sets the destination category id
   *
   * @param stockCategoryToId
   */
  public void setStockCategoryTo(final String stockCategoryToId) {
      this.stockCategoryTo = stockCategoryToId;
  }

  /**
   * Gets the source category desc
   *
   * @return String desc
   */
  public String getStockCategoryFromDesc() {
      return stockCategoryFromDesc;
  }

  /**
   * Sets the source category desc
   *
   * @param stockCategoryFromDesc
   */
  public void setStockCategoryFromDesc(final String stockCategoryFromDesc) {
      this.stockCategoryFromDesc = stockCategoryFromDesc;
  }

  /**
   * Gets the destination category desc
   *
   * @return String desc
   */
  public String getStockCategoryToDesc() {
      return stockCategoryToDesc;
  }

  /**
   * Sets the destination category desc
   *
   * @param stockCategoryToDesc
   */
  public void setStockCategoryToDesc(final String stockCategoryToDesc) {
      this.stockCategoryToDesc = stockCategoryToDesc;
  }

  /**
   * Gets the collection of stock categories for the product and location
   *
   * @return collection of stock category DTO objects
   */
	public Collection getStockCategories ()
	{
		return this.stockCategories;
	}

  /**
   * Sets the collection of stock categories for product and location
   *
   * @param Collection stockCategories---the collection of stock category DTO's
   */
	public void setStockCategories (final Collection stockCategories)
	{
		this.stockCategories = stockCategories;
	}

  /**
   * Gets the source condition id
   *
   * @return String id
   */
  public String getStockConditionFrom() {
      return stockConditionFrom;
  }

  /**
   * Sets the source condition id
   *
   * @param stockConditionFrom
   */
  public void setStockConditionFrom(final String stockConditionFrom) {
      this.stockConditionFrom = stockConditionFrom;
  }

  /**
   * Gets the destination condition id
   *
   * @return String id
   */
  public String getStockConditionTo() {
      return stockConditionTo;
  }

  /**
   * Sets the destination condition id
   *
   * @param stockConditionToId
   */
  public void setStockConditionTo(final String stockConditionToId) {
      this.stockConditionTo = stockConditionToId;
  }

  /**
   * Gets the source condition desc
   *
   * @return String desc
   */
  public String getStockConditionFromDesc() {
      return stockConditionFromDesc;
  }

  /**
   * Sets the source condition desc
   *
   * @param stockConditionFromDesc
   */
  public void setStockConditionFromDesc(final String stockConditionFromDesc) {
      this.stockConditionFromDesc = stockConditionFromDesc;
  }

  /**
   * Gets the destination condition desc
   *
   * @return String desc
   */
  public String getStockConditionToDesc() {
      return stockConditionToDesc;
  }

  /**
   * Sets the destination condition desc
   *
   * @param stockConditionToDesc
   */
  public void setStockConditionToDesc(final String stockConditionToDesc) {
      this.stockConditionToDesc = stockConditionToDesc;
  }


	/**
	 * Gets the collection of stock conditions for the product and location
	 *
	 * @return collection of stock condition DTO objects
	 */
	public Collection getStockConditions ()
	{
		return this.stockConditions;
	}

	/**
	 * Sets the collection of stock conditions for product and location
	 *
	 * @param Collection stockConditions---the collection of stock condition DTO's
	 */
	public void setStockConditions (final Collection stockConditions)
	{
		this.stockConditions = stockConditions;
	}

	/**
	 * Gets the source quantity before value
	 *
	 * @return String quantity before
	 */
	public String getStockQtyBeforeFrom()
	{
		return stockQtyBeforeFrom;
	}

	/**
	 * Sets the source quantity before value
	 *
	 * @param String quantity before
	 */
	public void setStockQtyBeforeFrom(String stockQtyBeforeFrom)
	{
		this.stockQtyBeforeFrom = stockQtyBeforeFrom;
	}

	/**
	 * Gets the source quantity after value
	 *
	 * @return String quantity after
	 */
	public String getStockQtyAfterFrom()
	{
		return stockQtyAfterFrom;
	}

	/**
	 * Sets the source quantity after value
	 *
	 * @param String quantity after
	 */
	public void setStockQtyAfterFrom(String stockQuantityAfter)
	{
		this.stockQtyAfterFrom = stockQuantityAfter;
	}

	/**
	 * Gets the destination quantity before value
	 *
	 * @return String quantity before
	 */
	public String getStockQtyBeforeTo()
	{
		return stockQtyBeforeTo;
	}

	/**
	 * Sets the destination quantity before value
	 *
	 * @param String quantity before
	 */
	public void setStockQtyBeforeTo(String stockQtyBeforeTo)
	{
		this.stockQtyBeforeTo = stockQtyBeforeTo;
	}

	/**
	 * Gets the destination quantity after value
	 *
	 * @return String quantity after
	 */
	public String getStockQtyAfterTo()
	{
		return stockQtyAfterTo;
	}

	/**
	 * Sets the destination quantity after value
	 *
	 * @param String quantity after
	 */
	public void setStockQtyAfterTo(String stockQuantityAfterTo)
	{
		this.stockQtyAfterTo = stockQuantityAfterTo;
	}

	/**
	 * Gets th units Dto
	 *
	 * @return Collection
	 */
	public Collection getUnits()
	{
		return this.units;
	}

	/**
	 * Sets the units Dto
	 *
	 * @param Collection units
	 */
	public void setUnits(final Collection units)
	{
		// Replaces the collection reference. Passing null drops the empty default list, and
		// getUnits then returns null.
		this.units = units;
	}

	/**
	 * Gets the selected unit of measure in Stock Adjustment page
	 *
	 * @return UnitContainer
	 */
	public UnitContainer getSelectedUnit()
	{
		return this.selectedUnit;
	}

	/**
	 * Sets the selected unit of measure for Stock Adjustment page use
	 *
	 * @param UnitContainer selectedUnit
	 */
	public void setSelectedUnit(final UnitContainer selectedUnit)
	{
		// Must be set before saving, because the save controller calls getFullCommaDelimitedKey on
		// the selected unit of every displayer.
		this.selectedUnit = selectedUnit; 	
	}

	public String getLocationRef ()
	{
		return this.locationRef;
	}
	
	public void setLocationRef (final String locationRef)
	{
		this.locationRef = locationRef;			
	}

	/**
	 * Gets the line number to set correct next focus after saving last record
	 *
	 * @return int number
	 */
	public int getLineNumber()
	{
		return lineNumber;
	}

	/**
	 * Sets the line number for recalling record user has put focus
	 * for Stock Adjustment page use
	 *
	 * @param int number
	 */
	public void setLineNumber(int number)
	{
		this.lineNumber = number;
	}
	
	/**
	 * @see Object#clone()
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException
    {
		StockAdjustmentDisplayer cl = (StockAdjustmentDisplayer)  super.clone();
		cl._field = this._field;
		
		return cl;
	}	
	
	private int _field = 0;
}
