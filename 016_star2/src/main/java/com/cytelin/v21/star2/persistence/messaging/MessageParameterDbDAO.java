/*
 * Reads and writes a message's parameters, passing the parent message along to the inherited
 * insert, update and delete helpers with statement ids under the "MessageParameter." prefix.
 * Saving chooses by primary key: a parameter without one is inserted, and one with a key is
 * updated or, when marked deleted, deleted. Reading returns an empty list for a message without a
 * key.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MessageParameterDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageParameterDAO {

    private static final String NAMESPACE = "MessageParameter" + ".";

    static final String GET_PARAMETERS_FOR_MESSAGE = NAMESPACE + "getParametersForMessage";
    private static final String INSERT_MESSAGE_PARAMETER = NAMESPACE + "insertMessageParameter";
    private static final String UPDATE_MESSAGE_PARAMETER = NAMESPACE + "updateMessageParameter";
    private static final String DELETE_MESSAGE_PARAMETER = NAMESPACE + "deleteMessageParameter";

    public List<IMessageParameterPI> getParametersForMessage(IMessagePI message) throws PersistenceException {
        // Get the PARAMETERs for the MESSAGE
        if (null == message.getPrimaryKey())
            return new ArrayList<IMessageParameterPI>();
        IMessageParameterPI receipient = null;
        HashMap params = new HashMap();
        // Only the message key is passed as a filter; a message with a null key has already
        // returned an empty list without querying.
        params.put("messageId", message.getPrimaryKey());
        Collection untypedResults = queryForList(GET_PARAMETERS_FOR_MESSAGE, params);
        // Return as a List
        ArrayList<IMessageParameterPI> result = new ArrayList<IMessageParameterPI>();
        // Each untyped result is cast to the parameter type before it is added.
        for (Object object : untypedResults) {
            result.add((IMessageParameterPI) object);
        }
        return result;
    }

    /* ====================== Data Access Methods ====================== */

    // MessageParameter.save(parent, receipient)
    public void save(IMessagePI message, IMessageParameterPI parameter) throws PersistenceException {
        // The key, not a persisted flag, decides the path, so a keyless parameter is inserted even
        // if it is marked deleted.
        if (parameter.getPrimaryKey() != null)
            update(message, parameter);
        else
            insert(message, parameter);
    }

    // MessageParameter.insert(parent, parameter)
    public void insert(IMessagePI message, IMessageParameterPI parameter) throws PersistenceException {
        insert(INSERT_MESSAGE_PARAMETER, parameter, message);
    }

    // MessageParameter.update(parent, parameter)
    public void update(IMessagePI message, IMessageParameterPI parameter) throws PersistenceException {
        // The deleted flag is checked only for parameters that already have a key.
        if (parameter.isDeleted())
            delete(DELETE_MESSAGE_PARAMETER, parameter, message);
        else
            update(UPDATE_MESSAGE_PARAMETER, parameter, message);
    }
}
