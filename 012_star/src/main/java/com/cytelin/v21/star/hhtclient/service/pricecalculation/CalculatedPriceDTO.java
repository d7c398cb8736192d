/*
 * Mutable holder for a server price calculation result: an int status plus the price, margin and
 * unit price as unformatted Strings.
 */
package com.cytelin.v21.star.hhtclient.service.pricecalculation;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * A price worked out by the server from a new price or margin. Status code 0\nis success.
 */
public class CalculatedPriceDTO implements IDTO {
	/**
	 * Defaults to 0 when never set, which equals the success code, so a record whose status was
	 * never filled in reads as success.
	 */
	private int statusCode;
	private String statusDescription;
	/**
	 * Kept as text; no rounding, formatting or parsing is done here, and the same holds for margin
	 * and unitPrice.
	 */
	private String price;
	private String margin;
	private String unitPrice;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMargin() {
		return margin;
	}

	public void setMargin(String margin) {
		this.margin = margin;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
}
