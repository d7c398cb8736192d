package com.cytelin.v21.etl.persistence.dimension.organisationunit;

/**
 * Interface for a record in the store dimension table.
 *
 */
public interface IStoreDimensionDTO extends IRegionDimensionDTO {

    /**
     * @return the store code.
     */
    String getStoreCode();

    /**
     * @param storeCode Store Code.
     */
    void setStoreCode(String storeCode);

    /**
     * @return the store name.
     */
    String getStoreName();

    /**
     * @param storeName Store Name.
     */
    void setStoreName(String storeName);

    /**
     * @return the default legt code.
     */
    String getDefaultLegtCode();

    /**
     * @param defaultLegtCode Default Legt Code.
     */
    void setDefaultLegtCode(String defaultLegtCode);

}
