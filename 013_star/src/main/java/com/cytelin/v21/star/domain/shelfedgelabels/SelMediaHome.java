/*
 * Factory that gives callers a new SelMedia, typed as ISelMedia, on each create call.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SelMediaHome
{
    public static ISelMedia create()
            throws BOException, RemoteException
    {
        return new SelMedia();
    }
}
