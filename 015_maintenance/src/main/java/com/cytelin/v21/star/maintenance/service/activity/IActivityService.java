/*
 * Declares the activity maintenance operations: finding unconfirmed e-top-up void records by date
 * range and status, and saving an activity.
 */
package com.cytelin.v21.star.maintenance.service.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.activity.IActivity;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IActivityService {
    RecordBlock findETopUpUnconfirmedVoid(String startDate, String endDate, Integer activityStatus) throws BOException, RemoteException;
    void save(IActivity activity) throws BOException, RemoteException;
}
