/*
 * Creates session media from the shared ObjectFactory, passing SessionMedia as the second argument
 * and casting the result.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class SessionMediaHome
{
	public static ISessionMedia create()
	{
		return (ISessionMedia) ObjectFactory.getInstance().getInstance(ISessionMedia.class, SessionMedia.class);
	}
}
