package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * Interface for the combined product_productOrganisation persistence product class.
 */
public interface IPersistenceProductDTO extends IProductDTO {

    /**
     * Get the primary key of the prod_orgu table.
     * @return primary key of the prod_orgu table.
     */
	public PrimaryKey getProductOrganisationLinkId();

	/**
	 * Set the primary key of the prod_orgu table.
	 * @param primaryKey of the prod_orgu table.
	 */
	public void setProductOrganisationLinkId(PrimaryKey primaryKey);

	/**
	 * Get the primary key of the productOrganisation relationship.
	 */
	public PrimaryKey getProductOrganisationId();

	/**
	 * Set the product organisation id primary key.
	 * @param pk
	 */
	public void setProductOrganisationId(PrimaryKey pk);

	/**
	 * Set the store associated with this product. This enables views to be built in
	 * the factory.
	 * @param store
	 */
	public void setStore(IPersistenceOrgUnit store);

	/**
	 * Set the table name that the product datawarehouse level comes from.
	 * @param tableName Should come from the IProductLevelTableNames interface.
	 */
	public void setTableName(String tableName);

	/**
	 * Revert the tablename values to null. This is necessary in case
	 * a product is moved into a different store. The product should retain
	 * product level names but should be fetched against stocksite and promaster
	 * to confirm what the names are.
	 */
	public void revertTableName();
}
