package com.cytelin.v21.star2.service.logon;

import com.cytelin.v21.star2.service.exception.ServiceException;

/**
 * Thrown when a logon is invalid.
 */
public class InvalidUserException extends ServiceException
{
	/**
	 * @param error
	 */
	public InvalidUserException( String error )
	{
		super( error );
	}
}
