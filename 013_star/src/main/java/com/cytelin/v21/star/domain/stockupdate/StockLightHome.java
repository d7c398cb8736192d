/*
 * Factory that builds IStockLight objects by reflection from a replaceable class, StockLight by
 * default.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;

/**
 * Factory for instances of IStockLight.
 */
class StockLightHome
{
    /**
     * Static and shared, so setImplementation changes what every later create call returns.
     */
    private static Class implClass = StockLight.class;

    /**
     * Creates a new IStockLight instance.
     * @see IStockLight
     */
    static IStockLight create()
    throws BOException, RemoteException
    {
        try
        {
            // newInstance needs a no-argument constructor reachable from this package; a class
            // that doesn't implement IStockLight fails the cast with an uncaught
            // ClassCastException.
            return (IStockLight)implClass.newInstance();
        }
        catch (InstantiationException e)
        {
            throw new BOException("Error constructing IStockLight implementation", e);
        }
        catch (IllegalAccessException e)
        {
            throw new BOException("Error constructing IStockLight implementation", e);
        }
    }

    public static void setImplementation(Class clazz)
    {
        implClass = clazz;
    }
}
