package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Interface for the advanced query implementation and other functionality
 * related to Products and Inventory.
 */
public interface IPersistenceProduct {

	/**
	 * Get the primary key of the persistence product.
	 * @return the primary key.  Never null.
	 */
	public PrimaryKey getPrimaryKey();

	/**
	 * Set the PrimaryKey for this object.
	 * This method is intended for use by the other advanced query persistence
	 * products and should not be called by clients
	 * of this class
	 * @param primaryKey The primary key; may not be null.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey);
}
