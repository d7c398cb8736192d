package com.cytelin.v21.star.maintenance.service.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.activity.ActivityManagerHome;
import com.cytelin.v21.star.domain.activity.IActivity;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Service for activity records. Each call gets a new manager from ActivityManagerHome and hands
 * the work to it, with no logging or wrapping of its own.
 */
public class ActivityService extends BusinessObject implements IActivityService {

    /**
     * protected constructor for interface
     */
    protected ActivityService() throws BOException, RemoteException {
    }


    /**
     * Find unconfirmed e-top-up void activity records within the given date range.
     *
     * @param startDate      start of the date range
     * @param endDate        end of the date range
     * @param activityStatus status of the activities to find
     */
    @Override
    public RecordBlock findETopUpUnconfirmedVoid(String startDate, String endDate, Integer activityStatus) throws BOException, RemoteException {
        // The date strings and status pass through unchanged. Any BOException or RemoteException
        // from the manager reaches the caller as is.
        return ActivityManagerHome.create().findETopUpUnconfirmedVoid(startDate, endDate, activityStatus);
    }

    public void save(IActivity activity) throws BOException, RemoteException {
        ActivityManagerHome.create().saveActivity(activity);
    }

}
