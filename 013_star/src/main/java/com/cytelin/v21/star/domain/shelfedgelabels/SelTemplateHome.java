/*
 * Factory that builds a new SelTemplate on each call and returns it typed as ISelTemplate.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SelTemplateHome {

    public static ISelTemplate create() throws BOException, RemoteException {
        return (ISelTemplate) new SelTemplate();

    }
}
