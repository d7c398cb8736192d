/*
 * Carries one drive-off row for IDriveOffDTO: operator, till, transaction, pump and product, the
 * quantity, unit, value and finish date of the sale, plus an info id and value pair. Every field
 * except type is a String, so quantity, value and finishDate are kept as text and are never parsed
 * or checked here. The entity reports no table name and no change columns.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.reports.IDriveOffDTO;
import java.util.HashMap;

/**
 * Bean base of the DriveOff business object: holds the values of IDriveOffDTO.
 */
public class DriveOffBase extends BasePersistenceEntity implements IDriveOffDTO
{
    private String operatorCode;
    private String till;
    /**
     * The only non-text field: an int that reads 0 until setType is called, so a stored 0 cannot
     * be told apart from an unset type.
     */
    private int type;
    private String transactionNumber;
    private String pumpNumber;
    /**
     * Quantity and value are text, not numbers; compared as strings, "10" sorts before "9", so any
     * arithmetic or numeric ordering needs parsing first.
     */
    private String quantity;
    private String unitOfMeasure;
    private String value;
    /**
     * Kept as a string in whatever format the setter receives; no date parsing happens here.
     */
    private String finishDate;
    /**
     * infoValcId and infoValue are stored side by side, and nothing here links one to the other.
     */
    private String infoValcId;
    private String infoValue;
    private String productName;

    public DriveOffBase()
    {
        super();
    }

    public String getOperatorCode()
    {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode)
    {
        this.operatorCode = operatorCode;
    }

    public String getTill()
    {
        return till;
    }

    public void setTill(String till)
    {
        this.till = till;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getTransactionNumber()
    {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber)
    {
        this.transactionNumber = transactionNumber;
    }

    public String getPumpNumber()
    {
        return pumpNumber;
    }

    public void setPumpNumber(String pumpNumber)
    {
        this.pumpNumber = pumpNumber;
    }

    public String getQuantity()
    {
        return quantity;
    }

    public void setQuantity(String quantity)
    {
        this.quantity = quantity;
    }

    public String getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure)
    {
        this.unitOfMeasure = unitOfMeasure;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getFinishDate()
    {
        return finishDate;
    }

    public void setFinishDate(String finishDate)
    {
        this.finishDate = finishDate;
    }

    public String getInfoValcId()
    {
        return infoValcId;
    }

    public void setInfoValcId(String infoValcId)
    {
        this.infoValcId = infoValcId;
    }

    public String getInfoValue()
    {
        return infoValue;
    }

    public void setInfoValue(String infoValue)
    {
        this.infoValue = infoValue;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    /**
     * A new empty map on each call, so no columns are reported, and the caller may alter the
     * result without affecting this entity.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    /**
     * Always null: this entity names no table.
     */
    public String getTableName()
    {
        return null;
    }
}
