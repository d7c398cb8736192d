/*
 * Creates session events from the shared ObjectFactory, passing SessionEvent as the second
 * argument and casting the result.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class SessionEventHome
{
	public static ISessionEvent create()
	{
		return (ISessionEvent) ObjectFactory.getInstance().getInstance(ISessionEvent.class, SessionEvent.class);
	}
}
