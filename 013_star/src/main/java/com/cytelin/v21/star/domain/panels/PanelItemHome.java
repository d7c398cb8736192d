package com.cytelin.v21.star.domain.panels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home Class
 * Creates instances of default implementation classes
 */
public class PanelItemHome
{
    /**
     * Returns a new instance on every call; nothing is cached or shared.
     */
    public static IPanelItem create() throws BOException, RemoteException
    {
        return new PanelItem();
    }
}
