package com.cytelin.v21.etl.service.dimension.productgroup;

import com.cytelin.v21.etl.persistence.dimension.productgroup.IProductGroupL1DimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Service class for product group dimension
 *
 */
public interface IProductGroupDimensionService {

    /**
     * Get product group PK
     *
     * @param level5Code     product group L5 code
     * @param companyCode    company code
     * @param level          group level required
     * @return PK
     * @throws EtlDimensionSourceDataMissingException if product group cannot
     * be found in the CDB
     */
    PrimaryKey getProductGroupPrimaryKey(String level5Code, String companyCode, int level);

    /**
     * Get product group DTO
     *
     * @param primaryKey product group PK
     * @param level      product group level required
     * @return product group DTO
     */
    IProductGroupL1DimensionDTO getProductGroup(PrimaryKey primaryKey, int level);

}
