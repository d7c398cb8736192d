/*
 * Stores one information line in plain fields behind the IInformationLinePI accessors. Each setter
 * assigns its argument and each getter returns the field as it stands. The company code, store
 * code, till description and transaction number are the same four values that
 * TransactionDbDAO.retrieve uses to find a transaction.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class InformationLineDTO extends PersistenceEntity implements IInformationLinePI
{
    private String companyCode; //varchar(32)
    private String storeCode; //varchar(8)
    private String tillDesc; //varchar(10)
    /**
     * Primitive int fields start at zero, so an instance that was never filled reports
     * transaction, detail, sequence and validation numbers of 0 rather than null.
     */
    private int transactionNumber; //int
    private int detailNumber; //int
    private int infoSeqNumber; //int
    private int validationId; //int
    /**
     * The setter applies no length check, so a value longer than the 255 noted for the column is
     * held here without any error.
     */
    private String value; //varchar(255)
    private String additionalInfo;
    private int validationConst; //int

    public String getCompanyCode()
    {
        return companyCode;
    }

    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    public String getStoreCode()
    {
        return storeCode;
    }

    public void setStoreCode(String storeCode)
    {
        this.storeCode = storeCode;
    }

    public String getTillDesc()
    {
        return tillDesc;
    }

    public void setTillDesc(String tillDesc)
    {
        this.tillDesc = tillDesc;
    }

    public int getTransactionNumber()
    {
        return transactionNumber;
    }

    public void setTransactionNumber(int transactionNumber)
    {
        this.transactionNumber = transactionNumber;
    }

    public int getDetailNumber()
    {
        return detailNumber;
    }

    public void setDetailNumber(int detailNumber)
    {
        this.detailNumber = detailNumber;
    }

    public int getInfoSeqNumber()
    {
        return infoSeqNumber;
    }

    public void setInfoSeqNumber(int infoSeqNumber)
    {
        this.infoSeqNumber = infoSeqNumber;
    }

    public int getValidationId()
    {
        return validationId;
    }

    public void setValidationId(int validationId)
    {
        this.validationId = validationId;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getAdditionalInfo()
    {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo)
    {
        this.additionalInfo = additionalInfo;
    }

    public int getValidationConst()
    {
        return validationConst;
    }

    public void setValidationConst(int validationConst)
    {
        this.validationConst = validationConst;
    }


    /**
     * Returns Table name
     *
     * @return Table Name
     */
    public String getTableName()
    {
        // A constant literal that is the same for every instance; changing it changes the table
        // name reported for all information lines.
        return "INFORMATION_LINE";
    }
}
