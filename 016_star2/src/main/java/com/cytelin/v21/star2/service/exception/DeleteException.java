package com.cytelin.v21.star2.service.exception;

public class DeleteException extends Exception
{
	/**
	 * Default constructor
	 */
	public DeleteException()
	{
		super();
	}

	/**
	 * Constructor taking message and Throwable
	 * @param message
	 * @param cause
	 */
	public DeleteException( String message, Throwable cause )
	{
		super( message, cause );
	}

	/**
	 * Constructor taking error message
	 * @param message
	 */
	public DeleteException( String message )
	{
		super( message );
	}

	/**
	 * Constructor taking cause
	 * @param cause
	 */
	public DeleteException( Throwable cause )
	{
		super( cause );
	}

}
