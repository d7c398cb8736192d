/*
 * Gets an INewDevice from the shared ObjectFactory, passing NewDevice as the implementation class,
 * and casts the result.
 */
package com.cytelin.v21.star.domain.device;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class NewDeviceHome
{
    public static INewDevice create()
    {
        return (INewDevice) ObjectFactory.getInstance()
                .getInstance(INewDevice.class, NewDevice.class);
    }
}
