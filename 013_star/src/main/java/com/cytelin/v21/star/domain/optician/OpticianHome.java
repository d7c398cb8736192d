/*
 * Supplies IOptician instances through the shared ObjectFactory rather than by calling a
 * constructor directly.
 */
package com.cytelin.v21.star.domain.optician;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Retrieves a concrete implementation of {@link IOptician}.
 */
public class OpticianHome
{

     // ========================================================================
    //  Methods
    //========================================================================

    public static IOptician create()
    {
        // Asks the ObjectFactory for the IOptician implementation, passing Optician as the class
        // to use, then casts the result to IOptician.
        return (IOptician)((ObjectFactory.getInstance()
                                      .getInstance(IOptician.class, Optician.class)));
    }
}
