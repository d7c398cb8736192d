/*
 * Defines the readable and writable fields of a price control record: a batch name plus an integer
 * source type and an integer status, whose coded values are not defined here.
 */
package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * Data transfer object for the PCMS.PRICE_CONTROL table
 * 
 * 
 */
public interface IPriceControlDTO extends IPersistenceEntity {
    public String getBatchName();

    public void setBatchName(String batchName);

    public int getSourceType();

    public void setSourceType(int sourceType);

    public int getStatus();

    public void setStatus(int status);
}
