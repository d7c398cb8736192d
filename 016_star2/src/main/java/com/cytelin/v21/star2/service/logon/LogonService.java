package com.cytelin.v21.star2.service.logon;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.user.IUserManager;
import com.cytelin.v21.star2.persistence.user.IUserPI;

import uk.co.calvanex.system.password.IPasswordSupport;

/**
 * IO Fit Logon Service
 */
public class LogonService implements ILogonService
{
	private static final String INVALID_LOGON = "error.logon";

	private IUserManager userManager;

	private IPasswordSupport passwordSupport;

	/**
	 * @return Returns the passwordSupport.
	 */
	public IPasswordSupport getPasswordSupport()
	{
		return passwordSupport;
	}

	/**
	 * @param passwordSupport
	 *            The passwordSupport to set.
	 */
	public void setPasswordSupport( IPasswordSupport passwordSupport )
	{
		this.passwordSupport = passwordSupport;
	}

	/**
	 * @param userManager
	 *            The userManager to set.
	 */
	public void setUserManager( IUserManager userManager )
	{
		this.userManager = userManager;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.logon.ILogonService#logonUser(java.lang.String, java.lang.String)
	 */
	public IUser logonUser( String username, String password )
	{
		// Try to get user from the database.
		IUser user = userManager.getUser( username );

		// See whether the user is found
		if ( user == null )
		{
			throw new InvalidUserException( INVALID_LOGON );
		}

		// See whether the password matches
		if ( !passwordSupport.checkPassword( password.trim(), user.getPassword() ) )
		{
			// Check if it's in plain text
			if ( passwordSupport.checkPlainPassword( password.trim(), user.getPassword() ) )
			{
				( ( IUserPI )user ).setPassword( passwordSupport.encryptPassword( password.trim() ) );
				userManager.save( user );
			}
			else
			{
				// If not matched, then incorrect logon.
				throw new InvalidUserException( INVALID_LOGON );
			}
		}

		// Throw a custom exception if the user has to change their password.
		if ( user.isForcePasswordChange() )
		{
			throw new PasswordExpiredException( "", user );
		}

		return user;
	}
}
