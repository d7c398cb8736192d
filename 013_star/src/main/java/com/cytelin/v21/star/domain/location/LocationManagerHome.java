/*
 * Builds a new LocationManager on each call; LocationManager has no fields, so separate instances
 * behave the same.
 */
package com.cytelin.v21.star.domain.location;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Location manager home class
 */
public class LocationManagerHome
{
    public static ILocationManager create() throws BOException, RemoteException
    {
		return new LocationManager();
    }
}
