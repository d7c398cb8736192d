/*
 * Factory that gives callers a new SelPrintList, typed as ISelPrintList, since its constructor is
 * protected.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SelPrintListHome
{
    public static ISelPrintList create()
            throws BOException, RemoteException
    {
        return new SelPrintList();
    }
}
