package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Holds one item selection entry, with its product, category and subcategory keys and names.
 * Identity comes only from the primary key.
 */
public class ItemSelectionStructure {
	private PrimaryKey primaryKey;
	
	/** The product ID */
	private PrimaryKey productID			= null;
	
	/** The category*/
	private String category					= null;
	
	/** The categoryID*/
	private PrimaryKey categoryID			= null;
	
	/** The index number*/
	private int index;
	
	/**The structure Name*/
	private String structureName			= null;
	
	/**The subCategory*/
	private String subCategory				= null;
	
	/** The subCategoryID */
	private PrimaryKey subCategoryID		= null;
	
	/**The active indicator*/
	private boolean active;

	private boolean clickable;

	private int consts;

	public int getConsts() {
		return consts;
	}

	public void setConsts(int consts) {
		this.consts = consts;
	}

	/**
	 Method getPrimaryKey.
	 */
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}
	
	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		this.primaryKey = primaryKey;
	}
	
	/**
	 * Only null is replaced: it becomes "". An empty string and every other value come back
	 * unchanged.
	 */
	public Object getValue(Object value)
	{
		if (value == null)
		{
			return "";
		}
		else if (value instanceof String)
		{
			if (((String) value).equals(""))
				return "";
		}
		return value;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public String getCategory() {
		return category;
	}
	
	public String getStructureName() {
		return structureName;
	}
	
	public String getSubCategory() {
		return subCategory;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public void setCategory(String string) {
		category = string;
	}
	
	public void setStructureName(String string) {
		structureName = string;
	}
	
	public void setSubCategory(String string) {
		subCategory = string;
	}
	
	
	/**
	  * This method returns the productID 
	  *
	  * @return productID
	  */
	 public PrimaryKey getProductID()
	 {
		 return productID;
	 }
	 
	 /**
	  * This method sets the productID 
	  *
	  * @param productID
	  */
	 public void setProductID(PrimaryKey productID)
	 {
		 this.productID = productID;
	 }
	 
	/**
 	 * This method returns the categoryID
 	 *
 	 * @return categoryID
 	 */
 	public PrimaryKey getCategoryID()
 	{
		 return categoryID;
 	}
	
	/**
	 * This method sets the categoryID
	 *
	 * @param categoryID
	 */
	public void setCategoryID(PrimaryKey categoryID)
	{
		this.categoryID = categoryID;
	}
	
	/**
 	 * This method returns the index
 	 *
 	 * @return index
 	 */
 	public int getIndex()
 	{
		 return index;
 	}
	
	/**
	 * This method sets the index
	 *
	 * @param index
	 */
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	/**
 	 * This method returns the subCategoryID
 	 *
 	 * @return subCategoryID
 	 */
 	public PrimaryKey getSubCategoryID()
 	{
		 return subCategoryID;
 	}
	
	/**
	 * This method sets the subCategoryID
	 *
	 * @param subCategoryID
	 */
	public void setSubCategoryID(PrimaryKey subCategoryID)
	{
		this.subCategoryID = subCategoryID;
	}
	
	/**
	 Method equals.
	 @param o
	 @return boolean
	 @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o)
	{
		// Two structures are equal only when their primary keys are equal, whatever the other
		// fields hold. The argument's primary key is dereferenced, so it must be set before
		// comparing.
		if (!(o instanceof ItemSelectionStructure))
		{
			return false;
		}
		if (((ItemSelectionStructure) o).getPrimaryKey().equals(getPrimaryKey()))
		{
			return true;
		}
		return false;
	}
	
	public int hashCode()
	{
		return getPrimaryKey() == null ? 0 : getPrimaryKey().hashCode();
	}
	
	public String toString()
	{
		// Shows the primary key, so an entry without a key prints as "...@null".
		return getClass().getName() + "@" + getPrimaryKey();
	}

	public boolean isClickable() {
		return clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}
}
