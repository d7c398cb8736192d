package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.util.Date;

/**
 * Interface of the New Price Control Data Transfer Object.
 * 
 */
public interface INewPriceControlDTO extends IPersistenceEntity
    {
    
    /**
     * Get the batch file name.
     * 
     * @return batch name
     */
    String getBatchName();

    /**
     * Set the batch file name.
     * 
     * @param batchName
     */
    void setBatchName( String batchName );
    
    /**
     * Get the date created.
     * 
     * @return date created
     */
    Date getDateCreated();

    /**
     * Get the status.
     * 
     * @return status
     */
    int getStatus();
    
    /**
     * Get the source type.
     * 
     * @return source type
     */
    int getSourceType();
    
    }
