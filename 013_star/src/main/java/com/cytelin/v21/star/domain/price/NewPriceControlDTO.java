/*
 * Holds the batch name, creation date, status and source type of one price control record;
 * getTableName names PRICE_CONTROL as its table.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.price.INewPriceControlDTO;
import java.util.Date;
import java.util.HashMap;

/**
 * Bean of the new price control entity: holds the values of INewPriceControlDTO.
 */
public class NewPriceControlDTO extends BasePersistenceEntity implements INewPriceControlDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "PRICE_CONTROL";

    private String batchName;
    private Date dateCreated;
    /**
     * status and sourceType are plain ints that read 0 until set; batchName and dateCreated read
     * null.
     */
    private int status;
    private int sourceType;

    public NewPriceControlDTO()
    {
        super();
    }

    public String getBatchName()
    {
        return batchName;
    }

    public void setBatchName(String batchName)
    {
        this.batchName = batchName;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public int getStatus()
    {
        return status;
    }

    public int getSourceType()
    {
        return sourceType;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setSourceType(int sourceType)
    {
        this.sourceType = sourceType;
    }

    public HashMap getChangeXMLColumns()
    {
        // Returns a new empty map on each call, so this entity reports no change-XML columns and
        // any change a caller makes to the map is not kept.
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }
}
