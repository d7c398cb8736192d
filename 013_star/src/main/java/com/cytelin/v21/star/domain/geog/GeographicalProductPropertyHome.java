/*
 * Builds IGeographicalProductProperty objects by passing the interface and
 * GeographicalProductProperty to ObjectFactory.getInstance() and casting what it returns to the
 * interface.
 */
package com.cytelin.v21.star.domain.geog;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Creation facility for IGeographicalProductProperty business objects.
 *  
 */
public class GeographicalProductPropertyHome
{
    public static IGeographicalProductProperty create()
    {
        return (IGeographicalProductProperty) ObjectFactory.getInstance().getInstance( IGeographicalProductProperty.class,
                GeographicalProductProperty.class);
    }
}
