/*
 * Creates GeogRegionType business objects; each create call builds a new instance and returns it
 * as IGeogRegionType.
 */
package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class GeogRegionTypeHome
{

    public static IGeogRegionType create() throws BOException, RemoteException
    {
        return new GeogRegionType();
    }
}
