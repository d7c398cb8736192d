package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 *  An object that provides reason type data
 * 
 *  
 */
public interface IReasonTypeDTO extends IPersistenceEntity {

    /**
     * Retrieves the reason type description
     * 
     * @return The reason type description
     */
    String getDescription();

    /**
     * Retrieves the reason type code
     * 
     * @return The reason type code
     */
    Integer getType();

}
