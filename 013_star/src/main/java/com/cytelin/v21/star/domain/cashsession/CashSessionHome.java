/*
 * Factory for cash sessions, resolving the ICashSession implementation through ObjectFactory, with
 * CashSession as the default class.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class CashSessionHome
{
    /**
     * Method create
     *
     * @return ICashSession
     */
    public static ICashSession create()
    {
        return (ICashSession)ObjectFactory.getInstance().getInstance(ICashSession.class, CashSession.class);
    }
}
