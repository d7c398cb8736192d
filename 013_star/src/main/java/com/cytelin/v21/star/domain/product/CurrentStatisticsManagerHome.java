/*
 * Factory that builds a new CurrentStatisticsManager on each call and turns the constructor's
 * RemoteException into a BOException that keeps the cause.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;

public class CurrentStatisticsManagerHome {
    public static ICurrentStatisticsManager create() throws BOException {
        try {
            return (ICurrentStatisticsManager)new CurrentStatisticsManager();
        } catch (RemoteException ex) {
            throw new BOException("Error creating manager", ex);
        }
    }
}
