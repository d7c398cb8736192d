package com.cytelin.v21.etl.persistence.dimension.organisationunit;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Interface for database operations for organisation unit dimension tables
 *
 */
public interface IOrganisationUnitDimensionDao {

    /**
     * @param orguKey primary key for organisational unit
     * @param tillShortDesc the till short description
     * @return PrimaryKey for the named till
     */
    PrimaryKey getTillPrimaryKey(final PrimaryKey orguKey, final String tillShortDesc);
    
    /**
     * @param tillDimensionDTO the till to insert
     * @return the new PK for the till
     */
    PrimaryKey insertTill(final ITillDimensionDTO tillDimensionDTO);
    
    /**
     * @param primaryKey the till code primary key
     * @return the till dimension associated with the primary key
     */
    ITillDimensionDTO getTill(final PrimaryKey primaryKey);

    /**
     * @param storeCode code for the store.
     * @param companyCode the company code.
     * @return the primary key.
     */
    PrimaryKey getStorePrimaryKey(final String storeCode, final String companyCode);

    /**
     * @param dto the dimension insert.
     * @return the primary key.
     */
    PrimaryKey insertStore(final IStoreDimensionDTO dto);

    /**
     * @param primaryKey code for the store dimension.
     * @return the store dimension.
     */
    IStoreDimensionDTO getStore(final PrimaryKey primaryKey);

}
