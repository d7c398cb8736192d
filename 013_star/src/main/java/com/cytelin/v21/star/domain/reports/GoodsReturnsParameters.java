package com.cytelin.v21.star.domain.reports;

/**
 * The parameter object encapsulating all the optional input parameters of the Goods Returns report.
 *
 */
public class GoodsReturnsParameters extends BaseReportParameters
{
    /**
     * The header description
     */
    private String headerDesc = "";
    /**
     * The Dispatch Note identifier
     */
    private String dispatchNoteID = "";
    /**
     * The Transfer Number
     */
    private String transferNo = "";
    
    /**
     * To Supplier ID.
     */
    private String toSupplierID;
    /**
     * To Supplier Code.
     */
    private String toSupplierCode;
    /**
     * To Supplier Name.
     */
    private String toSupplierName;
    /**
     * From Store ID.
     */
    private String fromStoreID;
    /**
     * From Store Code.
     */
    private String fromStoreCode;
    /**
     * From Store Name.
     */
    private String fromStoreName;
    
    //Getters and Setters
    public String getHeaderDesc()
	{
		// The header description, dispatch note and transfer number default to ""; the supplier
		// and store fields default to null.
		return headerDesc;
	}
	public void setHeaderDesc(String headerDesc)
	{
		this.headerDesc = headerDesc;
	}
	public String getDispatchNoteID() 
	{
		// GoodsReturnsReport wraps this value, exactly as set, in a SimplePrimaryKey to select the
		// dispatch note.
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
	public String getToSupplierID() 
	{
		// Null unless set. GoodsReturnsReportHeader wraps it in a SimplePrimaryKey as it is.
		return toSupplierID;
	}
	public void setToSupplierID(String toSupplierID) 
	{
		this.toSupplierID = toSupplierID;
	}
	public String getToSupplierCode()
	{
		return toSupplierCode;
	}
	public void setToSupplierCode(String toSupplierCode)
	{
		this.toSupplierCode = toSupplierCode;
	}
	public String getToSupplierName()
	{
		return toSupplierName;
	}
	public void setToSupplierName(String toSupplierName) 
	{
		this.toSupplierName = toSupplierName;
	}
	public String getFromStoreID()
	{
		// Null unless set. GoodsReturnsReportHeader wraps it in a SimplePrimaryKey as it is.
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
}
