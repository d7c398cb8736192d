/*
 * Creates reason actions by asking the shared ObjectFactory for an IReasonAction, passing
 * ReasonAction as the class.
 */
package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ReasonActionHome
{

    public static IReasonAction create()
    {
        return (IReasonAction) ObjectFactory.getInstance().getInstance(IReasonAction.class, ReasonAction.class);
    }

}
