package com.cytelin.v21.etl.persistence.dimension.organisationunit;

/**
 * Interface for a region dimension DTO, used by stores and tills dimensions.
 *
 */
public interface IRegionDimensionDTO extends ICompanyDimensionDTO {

    /**
     * @return the region code.
     */
    String getRegionCode();

    /**
     * @param region Region Code.
     */
    void setRegionCode(String region);

    /**
     * @return the region name.
     */
    String getRegionName();

    /**
     * @param regionName Region Name.
     */
    void setRegionName(String regionName);

}
