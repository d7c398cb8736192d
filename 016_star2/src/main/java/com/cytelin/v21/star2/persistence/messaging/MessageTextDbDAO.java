/*
 * Reads and writes the texts of a parent message through named SQL map statements in the
 * MessageText namespace. getTextsForMessage loads the texts of a message by its key. save sends a
 * text without a primary key to insert and any other text to update, which runs the delete
 * statement instead when the text is flagged deleted. Every write passes the parent message along
 * with the text to the inherited statement helpers.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MessageTextDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageTextDAO
{
    private static final String NAMESPACE = "MessageText.";
    
    static final String GET_TEXTS_FOR_MESSAGE      = NAMESPACE + "getTextsForMessage";
    
    private static final String INSERT_MESSAGE_TEXT= NAMESPACE + "insertMessageText";
    private static final String UPDATE_MESSAGE_TEXT= NAMESPACE + "updateMessageText";
    
    private static final String DELETE_MESSAGE_TEXT= NAMESPACE + "deleteMessageText";
    
    public List<IMessageTextPI> getTextsForMessage(IMessagePI currentMessage) throws PersistenceException
    {
        // A message with no primary key has not been stored, so no query runs and an empty list is
        // returned.
        if (currentMessage.getPrimaryKey() == null)
            return new ArrayList<IMessageTextPI>();

        HashMap params = new HashMap();
        params.put("messageId", currentMessage.getPrimaryKey());

        Collection untypedResults = queryForList(GET_TEXTS_FOR_MESSAGE, params);

        ArrayList<IMessageTextPI> result = new ArrayList<IMessageTextPI>();
        
        // Each untyped row is cast to IMessageTextPI. If the statement maps rows to another type,
        // the loop fails here with ClassCastException.
        for ( Object object : untypedResults )
        {
            result.add((IMessageTextPI)object);
        }
        
        return result;
    }

    public void save(IMessagePI message, IMessageTextPI messageText) throws PersistenceException
    {
        // For example, a text loaded with key 17 goes to update, while a new text with a null key
        // goes to insert.
        if(messageText.getPrimaryKey() != null)
            update(message, messageText);
        else
            insert(message, messageText);
    }

    public void insert(IMessagePI message, IMessageTextPI messageText) throws PersistenceException
    {
        insert(INSERT_MESSAGE_TEXT,  messageText, message);
    }

    public void update(IMessagePI message, IMessageTextPI messageText) throws PersistenceException
    {
        // Deletion is reached only through this path. A text flagged deleted but never saved (null
        // key) therefore goes to insert from save.
        if(messageText.isDeleted())
            delete(DELETE_MESSAGE_TEXT, messageText, message);
        else
            update(UPDATE_MESSAGE_TEXT, messageText, message);
    }
}
