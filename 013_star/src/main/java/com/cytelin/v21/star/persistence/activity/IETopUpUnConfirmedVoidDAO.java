/*
 * Extends IActivityDAO with one lookup that takes start and end date strings, an activity status
 * and a type, and returns a RecordBlock.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

public interface IETopUpUnConfirmedVoidDAO extends IActivityDAO {

    public RecordBlock findETopUpUnconfirmedVoid(String startDate, String endDate, Integer activityStatus, int activityType) throws PersistenceException;

}
