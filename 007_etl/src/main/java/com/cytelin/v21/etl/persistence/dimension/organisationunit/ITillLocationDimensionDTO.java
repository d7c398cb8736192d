package com.cytelin.v21.etl.persistence.dimension.organisationunit;

/**
 * Interface for the Till Location Dimension.
 *
 */
public interface ITillLocationDimensionDTO extends IStoreDimensionDTO {
    
    /**
     * 
     * @return the till location reference.
     */
    String getTillLocationReference();
    
    /**
     * 
     * @param tillLocationReference Till Location Reference.
     */
    void setTillLocationReference(String tillLocationReference);
    
    /**
     * 
     * @return the till location description.
     */
    String getTillLocationDesc();
    
    /**
     * 
     * @param tillLocationDesc Till Location Description.
     */
    void setTillLocationDesc(String tillLocationDesc);
    
}
