package com.cytelin.v21.star2.service.logon;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.exception.ServiceException;

public class PasswordExpiredException extends ServiceException
{
	private IUser user;

	/**
	 * @param error
	 */
	public PasswordExpiredException( String error )
	{
		super( error );
	}

	/**
	 * @param error
	 * @param user
	 */
	public PasswordExpiredException( String error, IUser user )
	{
		super( error );
		this.user = user;
	}

	/**
	 * @return the user whose password has expired
	 */
	public IUser getUser()
	{
		return user;
	}

}
