/*
 * Creates a new GeogRegionProdGroupLink on each call; its protected constructor makes this the way
 * in from other packages.
 */
package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class GeogRegionProdGroupLinkHome
{
    public static IGeogRegionProdGroupLink create() throws BOException, RemoteException
    {
        return new GeogRegionProdGroupLink();
    }
}
