/*
 * Mutable holder of a print request's status code and description.
 */
package com.cytelin.v21.star.hhtclient.service.selrequest;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * Status of a shelf-edge label print request; code 1 is a failure.
 */
public class PrintRequestStatus implements IDTO {
	/**
	 * Defaults to 0 when unset, which is not the failure code 1.
	 */
	private int statusCode;
	private String statusDescription;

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
}
