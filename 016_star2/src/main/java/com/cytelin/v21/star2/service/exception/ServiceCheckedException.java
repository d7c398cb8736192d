package com.cytelin.v21.star2.service.exception;

public class ServiceCheckedException extends Exception
{
	/**
	 * Default constructor
	 */
	public ServiceCheckedException()
	{
		super();
	}

	/**
	 * Constructor taking message and Throwable
	 * @param message
	 * @param cause
	 */
	public ServiceCheckedException( String message, Throwable cause )
	{
		super( message, cause );
	}

	/**
	 * Constructor taking error message
	 * @param message
	 */
	public ServiceCheckedException( String message )
	{
		super( message );
	}

	/**
	 * Constructor taking cause
	 * @param cause
	 */
	public ServiceCheckedException( Throwable cause )
	{
		super( cause );
	}

}
