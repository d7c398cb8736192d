package com.cytelin.v21.etl.service.dimension.organisationunit;

import com.cytelin.v21.etl.persistence.dimension.organisationunit.IStoreDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.organisationunit.ITillDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Service class for organisational unit dimension
 *
 */
public interface IOrganisationUnitDimensionService {

    /**
     * Get Till PK
     *
     * @param tillShortDesc Till short desc
     * @param storeCode     store code
     * @param companyCode   company code
     * @return PK
     */
    PrimaryKey getTillPrimaryKey(String tillShortDesc, String storeCode, String companyCode);

    /**
     * Get Till DTO
     *
     * @param primaryKey PK
     * @return Till DTO
     */
    ITillDimensionDTO getTill(PrimaryKey primaryKey);

    /**
     * Get store PK
     *
     * @param storeCode   store code
     * @param companyCode company code
     * @return store PK
     */
    PrimaryKey getStorePrimaryKey(String storeCode, String companyCode);

    /**
     * Get store DTO
     *
     * @param primaryKey PK
     * @return store DTO
     */
    IStoreDimensionDTO getStore(PrimaryKey primaryKey);

}
