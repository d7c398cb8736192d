/*
 * Factory that gives callers a new SelPrintBatch, typed as ISelPrintBatch, since its constructor
 * is protected.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SelPrintBatchHome
{
    public static ISelPrintBatch create()
            throws BOException, RemoteException
    {
        return new SelPrintBatch();
    }
}
