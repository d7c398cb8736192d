/*
 * Factory for session details, resolving the ISessionDetail implementation through ObjectFactory,
 * with SessionDetail as the default.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class SessionDetailHome
{
    /**
     * Method create
     *
     * @return ISessionDetail
     */
    public static ISessionDetail create()
    {
        return (ISessionDetail)ObjectFactory.getInstance().getInstance(ISessionDetail.class, SessionDetail.class);
    }
}
