/*
 * Creates new-denomination objects through the shared ObjectFactory instead of direct
 * construction.
 */
package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home for NewDenomination class.
 */
public class NewDenominationHome
{
    public static INewDenomination create()
    {
        INewDenomination newDenomination = null;

        // Passes the interface and the NewDenomination class to the factory, then casts its
        // result.
        newDenomination = (INewDenomination)ObjectFactory.getInstance().getInstance
                (INewDenomination.class, NewDenomination.class);

        return newDenomination;
    }
}
