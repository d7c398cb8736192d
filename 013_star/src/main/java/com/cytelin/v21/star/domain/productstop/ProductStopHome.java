/*
 * Factory that returns a new ProductStop on each call, typed as IProductStop.
 */
package com.cytelin.v21.star.domain.productstop;

import com.itellium.jack.bo.BOException;

public class ProductStopHome 
{
    public static IProductStop create() 
        throws BOException, 
               java.rmi.RemoteException 
    {        
        return new ProductStop();
    }
}
