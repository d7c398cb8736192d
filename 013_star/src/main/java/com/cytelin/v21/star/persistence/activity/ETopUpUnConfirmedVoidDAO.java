/*
 * Runs the inherited named query findETopUpUnConfirmedVoid through queryForList and returns its
 * RecordBlock. The query's arguments are gathered into a map keyed by name: the status, the start
 * and end date strings, and the activity type.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.util.HashMap;

public class ETopUpUnConfirmedVoidDAO extends ActivityDAO implements IETopUpUnConfirmedVoidDAO {

    /** @see com.cytelin.v21.star.persistence.activity.IETopUpUnConfirmedVoidDAO#findETopUpUnconfirmedVoid(java.lang.String, java.lang.String, java.lang.Integer, int) */
    public RecordBlock findETopUpUnconfirmedVoid(final String startDate, final String endDate, final Integer activityStatus, final int activityType) throws PersistenceException {
        final HashMap params = new HashMap();
        params.put("activityStatus", activityStatus);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // The int activity type is boxed because the map holds objects; the date strings are
        // passed on unparsed.
        params.put("activityType", new Integer(activityType));
        return queryForList("findETopUpUnConfirmedVoid", params);
    }
}
