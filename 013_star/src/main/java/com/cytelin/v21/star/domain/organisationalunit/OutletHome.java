/*
 * Supplies IOutlet instances by asking the shared ObjectFactory for IOutlet, passing Outlet as the
 * implementation class.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class OutletHome {

    public static IOutlet create() {
        return (IOutlet) ObjectFactory.getInstance().getInstance(IOutlet.class, Outlet.class);
    }
}
