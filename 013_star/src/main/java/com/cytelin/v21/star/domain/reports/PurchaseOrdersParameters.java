package com.cytelin.v21.star.domain.reports;

/**
 * Purchase-order report criteria. The store, company, SKU, supplier and supply type values come
 * from BaseReportParameters.
 */
public class PurchaseOrdersParameters extends BaseReportParameters {

	/** 
	 * Date range:
	 * inclusive if both dates are provided
	 * inclusive date-to by default 9 if date-to is blank 
	 */
	
	private String dateFrom = "";
	private String dateTo = "";

	/** 
	 * Order number range:
	 * inclusive if both numbers are provided
	 * inclusive order-number-to by default equal to order-number-from if order-number-to is blank 
	 */
	private String orderNumberFrom = "";
	private String orderNumberTo = "";
				
	/**
	 * Fields start as "" so an unset value reads as blank, not null. Setters store null as given,
	 * and a null date makes the report finder fail when it trims.
	 */
	private String status = "";

	public PurchaseOrdersParameters() {
		super();
	}
	
	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}
	
	public String getOrderNumberFrom() {
		return orderNumberFrom;
	}

	public String getOrderNumberTo() {
		return orderNumberTo;
	}		

	public String getStatus() {
		return status;
	}

	public void setDateFrom(String fromDate) {
		this.dateFrom = fromDate;
	}

	public void setDateTo(String toDate) {
		this.dateTo = toDate;
	}

	public void setOrderNumberFrom(String orderNoFrom) {
		this.orderNumberFrom = orderNoFrom;
	}
	
	public void setOrderNumberTo(String orderNoTo) {
		this.orderNumberTo = orderNoTo;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
}
