/*
 * Adds the transfer's header text, dispatch note, transfer number and the sending and receiving
 * stores to what BaseReportParameters holds. Each store is kept three ways, by ID, code and name,
 * as separate strings that nothing here keeps consistent with one another, and every setter stores
 * its value unchanged.
 */
package com.cytelin.v21.star.domain.reports;

/**
 * Filter values and header details of the stock transfer report.
 */
public class StockTransferParameters extends BaseReportParameters
{
    /**
     * Free text for the report header, stored as given.
     */
    private String headerDesc;
    private String dispatchNoteID;
    private String transferNo;
    /**
     * The sending store's ID, code and name; setting one does not update the other two.
     */
    private String fromStoreID;
    private String fromStoreCode;
    private String fromStoreName;
    /**
     * The receiving store, held in the same three ways as the sending one.
     */
    private String toStoreID;
    private String toStoreCode;
    private String toStoreName;

    public String getHeaderDesc()
    {
        return headerDesc;
    }

    public void setHeaderDesc(String headerDesc)
    {
        this.headerDesc = headerDesc;
    }

    public String getDispatchNoteID()
    {
        return dispatchNoteID;
    }

    public void setDispatchNoteID(String dispatchNoteID)
    {
        this.dispatchNoteID = dispatchNoteID;
    }

    public String getTransferNo()
    {
        return transferNo;
    }

    public void setTransferNo(String transferNo)
    {
        this.transferNo = transferNo;
    }

    public String getFromStoreID()
    {
        return fromStoreID;
    }

    public void setFromStoreID(String fromStoreID)
    {
        this.fromStoreID = fromStoreID;
    }

    public String getFromStoreCode()
    {
        return fromStoreCode;
    }

    public void setFromStoreCode(String fromStoreCode)
    {
        this.fromStoreCode = fromStoreCode;
    }

    public String getFromStoreName()
    {
        return fromStoreName;
    }

    public void setFromStoreName(String fromStoreName)
    {
        this.fromStoreName = fromStoreName;
    }

    public String getToStoreID()
    {
        return toStoreID;
    }

    public void setToStoreID(String toStoreID)
    {
        this.toStoreID = toStoreID;
    }

    public String getToStoreCode()
    {
        return toStoreCode;
    }

    public void setToStoreCode(String toStoreCode)
    {
        this.toStoreCode = toStoreCode;
    }

    public String getToStoreName()
    {
        return toStoreName;
    }

    public void setToStoreName(String toStoreName)
    {
        this.toStoreName = toStoreName;
    }

}
