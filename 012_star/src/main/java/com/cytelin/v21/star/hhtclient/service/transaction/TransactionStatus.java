/*
 * Holds the outcome of a posted transaction as a status code, description and transaction number,
 * all replaceable through setters; TransactionResponseDigester builds one this way from the server
 * reply.
 */
package com.cytelin.v21.star.hhtclient.service.transaction;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * Holds the status of the transaction posted to the beanstore.
 */
public class TransactionStatus implements IDTO
{
	public static final int SUCCESS = 0;
	public static final int FAILURE = 1;
	
	/**
	 * Holds whatever integer the reply carried, so values other than SUCCESS and FAILURE can
	 * appear.
	 */
	private int statusCode;
	private String statusDescription;
	private String transactionNo;
	
	/**
	 * Leaves statusCode at 0, which equals SUCCESS, until a setter changes it.
	 */
	public TransactionStatus()
	{
		
	}
	
	public TransactionStatus(int statusCode)
	{
		this.statusCode = statusCode;
	}
	
	public TransactionStatus(int statusCode, String statusDescription, String transactionNo)
	{
		this.statusCode = statusCode;
		this.statusDescription = statusDescription;
		this.transactionNo = transactionNo;
	}
	
	public int getStatusCode()
	{
		return statusCode;
	}
	public void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}
	
	public String getStatusDescription()
	{
		return statusDescription;
	}
	
	public void setStatusDescription(String statusDescription)
	{
		this.statusDescription = statusDescription;
	}
	
	public String getTransactionNo()
	{
		return transactionNo;
	}
	
	public void setTransactionNo(String transactionNo)
	{
		this.transactionNo = transactionNo;
	}
	
}
