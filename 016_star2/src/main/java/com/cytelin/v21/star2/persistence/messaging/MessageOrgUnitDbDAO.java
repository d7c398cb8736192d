/*
 * Loads and saves the org-unit rows that belong to a message, using statement ids built from the
 * "MessageOrgUnit." prefix and the inherited query, insert, update and delete helpers. Reading
 * passes the message's primary key and store id as named parameters and returns the results as a
 * typed list. Saving first links the unit to its parent message, then picks at most one action
 * from the unit's persisted, modified and deleted flags.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MessageOrgUnitDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageOrgUnitDAO {

    /**
     * Each statement id below is this prefix plus a statement name, e.g.
     * "MessageOrgUnit.getOrgUnitsForMessage".
     */
    private static final String NAMESPACE = "MessageOrgUnit" + ".";

    static final String GET_ORG_UNITS_FOR_MESSAGE = NAMESPACE + "getOrgUnitsForMessage";
    private static final String INSERT_MESSAGE_ORG_UNIT = NAMESPACE + "insertMessageOrgUnit";
    private static final String UPDATE_MESSAGE_ORG_UNIT = NAMESPACE + "updateMessageOrgUnit";
    private static final String DELETE_MESSAGE_ORG_UNIT = NAMESPACE + "deleteMessageOrgUnit";

    public List<IMessageOrgUnitPI> getOrgUnitsForMessage(IMessagePI message) throws PersistenceException {
        // Get the ORG UNITs for the MESSAGE
        if (null == message.getPrimaryKey())
            return new ArrayList<IMessageOrgUnitPI>();
        IMessageOrgUnitPI receipient = null;
        HashMap params = new HashMap();
        // Rows are filtered by both message key and store id; a message with a null key gets an
        // empty list before this point, without any query.
        params.put("messageId", message.getPrimaryKey());
        params.put("storeId", message.getStoreId());
        Collection untypedResults = queryForList(GET_ORG_UNITS_FOR_MESSAGE, params);
        // Return as a List
        ArrayList<IMessageOrgUnitPI> result = new ArrayList<IMessageOrgUnitPI>();
        // Each untyped result is cast, so a row that maps to another type fails here with
        // ClassCastException.
        for (Object object : untypedResults) {
            result.add((IMessageOrgUnitPI) object);
        }
        return result;
    }

    /*
     * ====================== Data Access Methods ======================
     */

    // MessageOrgUnit.save(parent, receipient)
    public void save(IMessagePI message, IMessageOrgUnitPI orgUnit) throws PersistenceException {
        // The parent is set before any statement runs; a null message or a unit that is not a
        // PersistenceEntity keeps whatever parent it already had.
        if (message != null && orgUnit instanceof PersistenceEntity)
            ((PersistenceEntity) orgUnit).setParent(message);
        // Modified is tested before deleted, so a persisted unit that is both modified and deleted
        // is updated rather than deleted, and an unchanged persisted unit runs no statement.
        if (orgUnit.isPersisted()){
            if (orgUnit.isModified()){
                update(UPDATE_MESSAGE_ORG_UNIT, orgUnit);
            }else if(orgUnit.isDeleted()){
                delete(DELETE_MESSAGE_ORG_UNIT, orgUnit);
            }
            // Else no action required
        }else if (!orgUnit.isDeleted()){
            // A unit not yet persisted is inserted unless it is marked deleted.
            insert(INSERT_MESSAGE_ORG_UNIT, orgUnit);
        }
    }

}
