/*
 * Factory that builds a new PromDiscTypeService on each create() call, returning it as the
 * interface type.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PromDiscTypeServiceHome {

    public static IPromDiscTypeService create() throws BOException, RemoteException {
        return new PromDiscTypeService();
    }


}
