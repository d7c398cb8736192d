package com.cytelin.v21.star2.service.exception;

public class SupplierNotFoundException extends ServiceCheckedException
{
	/**
	 * Constructor taking error message
	 * @param error
	 */
	public SupplierNotFoundException( String error )
	{
		super( error );
	}
}
