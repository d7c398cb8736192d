/*
 * Hands out IFuelDelivery instances through the shared ObjectFactory, naming FuelDelivery
 * alongside the interface, and casts the result.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home for the FuelDelivery business object
 *
 */
public class FuelDeliveryHome {
    public static IFuelDelivery create() {
        return (IFuelDelivery)ObjectFactory.getInstance().getInstance(IFuelDelivery.class,
            FuelDelivery.class);
    }

}
