/*
 * Asks the shared ObjectFactory for an ILocationProperty, passing LocationProperty.class along
 * with the interface, and casts the result to the interface.
 */
package com.cytelin.v21.star.domain.location;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/*
 * Home class for location property
 */
public class LocationPropertyHome
{
	public static ILocationProperty create()
    {
        return (ILocationProperty) ObjectFactory.getInstance().getInstance(ILocationProperty.class, LocationProperty.class);
    }
}
