package com.cytelin.v21.star2.service.exception;

public class ServiceException extends RuntimeException
{
	/**
	 * Constructor taking error message
	 */
	public ServiceException( String error )
	{
		super( error );
	}
}
