package com.cytelin.v21.etl.persistence.dimension.organisationunit;

/**
 * Interface for the Till Personality Dimension.
 *
 */
public interface ITillPersonalityDimensionDTO extends IStoreDimensionDTO {
    
    /**
     * 
     * @return the till personality code.
     */
    String getTillPersonalityCode();
    
    /**
     * 
     * @param tillPersonalityCode Till Personality Code.
     */
    void setTillPersonalityCode(String tillPersonalityCode);
    
    /**
     * 
     * @return the till personality name.
     */
    String getTillPersonalityName();
    
    /**
     * 
     * @param tillPersonalityName Till Personality Name.
     */
    void setTillPersonalityName(String tillPersonalityName);
    
}
