package com.cytelin.v21.star.domain.availability;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * The single, concrete-implemented interface to the <code>availability</code> Business Object.
 * 
 */
public class AvailabilityHome
{
    //~ Methods ***************************************************************

    /**
     * Creates and returns an instance of a <code>availability</code> business object which implements the
     * <code>IAvailability</code> interface.
     * 
     * @return A <code>availability</code> business object which implements the <code>IAvailability</code>
     * interface.
     */
    public static IAvailability create()
    {
        // ObjectFactory supplies the IAvailability instance, with Availability as the default
        // class. The result is cast to IAvailability.
        return (IAvailability) ObjectFactory.getInstance().getInstance(IAvailability.class, Availability.class);
    }
}
