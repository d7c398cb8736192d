/*
 * Creates a new GeogRegion business object on each call and returns it through IGeogRegion.
 */
package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class GeogRegionHome
{
    public static IGeogRegion create() throws BOException, RemoteException
    {
        return new GeogRegion();
    }
}
