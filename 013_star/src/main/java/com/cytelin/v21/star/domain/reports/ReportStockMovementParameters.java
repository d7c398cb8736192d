/*
 * Extends the base report parameters with an all-stock flag and a date range. Both dates start as
 * empty strings instead of null and are stored exactly as given, with no parsing or checks.
 */
package com.cytelin.v21.star.domain.reports;

public class ReportStockMovementParameters extends BaseReportParameters
{
	private boolean allStock;
	private String dateFrom = "";
	private String dateTo = "";

	public boolean setAllStock() {
		return allStock;
	}

	public void setAllStock(boolean allStock) {
		this.allStock = allStock;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public boolean getAllStock() {
		return allStock;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}
}
