/*
 * Creates a new GeogRegionProdLink on each call, the way other packages reach its protected
 * constructor.
 */
package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class GeogRegionProdLinkHome
{
    public static IGeogRegionProdLink create() throws BOException, RemoteException
    {
        return new GeogRegionProdLink();
    }
}
