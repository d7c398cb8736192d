package com.cytelin.v21.star.hhtclient.service.productactivation;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * Status of a request as the server answers it: code 0 is success, a code above\n0 an error described by the description.
 */
public class RequestStatus implements IDTO {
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
