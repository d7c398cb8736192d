/*
 * Supplies dispatch note line objects through the shared object factory instead of constructing
 * them directly.
 */
package com.cytelin.v21.star.domain.dispatch;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class DispatchNoteLineHome
{
    public static IDispatchNoteLine create()
    {
        // If the factory returns an object of another type, this cast throws ClassCastException.
        return (IDispatchNoteLine) ObjectFactory.getInstance().getInstance(
                IDispatchNoteLine.class, DispatchNoteLine.class);
    }

}
