package com.cytelin.v21.star2.service.logon;

import com.cytelin.v21.star2.domain.user.IUser;

/**
 * IO Fit Logon service interface.
 */
public interface ILogonService
{
	public IUser logonUser( String username, String password );
}
