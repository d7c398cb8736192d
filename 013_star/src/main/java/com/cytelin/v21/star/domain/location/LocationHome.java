/*
 * Asks the shared ObjectFactory for an ILocation, passing Location.class along with the interface,
 * and casts the result.
 */
package com.cytelin.v21.star.domain.location;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home class for a location.
 */
public class LocationHome
{
    public static ILocation create()
    {
        return (ILocation) ObjectFactory.getInstance().getInstance(ILocation.class, Location.class);
    }
}
