package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Interface for the combined prgp_orgu persistence product class.
 * This includes the prgp_orgu.prgp_id field as well as other fields from the prgp_orgu table.
 */
public interface IPersistenceProductGroupDTO extends IProductGroupDTO {

	/**
	 * Returns the key set by setProductProductGroupLinkId. It also drives concurrency control, so
	 * it must not be changed between reading and saving.
	 */
	public PrimaryKey getProductProductGroupLinkId();


	/**
 	 * Set the primary key of the prgp_orgu link to be associated with
 	 * this prgp_orgu join class.  This primary key is also used
	 *  in concurrency control.
 	 * @param primaryKey a valid primary key (never null).
     */
	public void setProductProductGroupLinkId(PrimaryKey primaryKey);

}
