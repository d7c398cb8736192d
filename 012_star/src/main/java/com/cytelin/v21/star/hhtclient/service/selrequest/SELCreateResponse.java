package com.cytelin.v21.star.hhtclient.service.selrequest;

/**
 * The label print data the server created for a shelf-edge label request;\ncode 1 is a failure.
 */
public class SELCreateResponse {
	private int statusCode;
	private String printData;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getPrintData() {
		return printData;
	}

	public void setPrintData(String printData) {
		this.printData = printData;
	}
}
