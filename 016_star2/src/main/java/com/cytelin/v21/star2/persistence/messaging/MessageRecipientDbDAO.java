/*
 * Reads and saves the recipients of a message with statement ids under the "MessageRecipient."
 * prefix, handing the parent message to each inherited insert, update or delete call. Whether a
 * primary key is present decides between insert and update, and update becomes delete for
 * recipients marked deleted. A message without a key yields an empty list.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MessageRecipientDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageRecipientDAO {

    private static final String NAMESPACE = "MessageRecipient" + ".";

    static final String GET_RECIPIENTS_FOR_MESSAGE = NAMESPACE + "getRecipientsForMessage";
    private static final String INSERT_MESSAGE_RECIPIENT = NAMESPACE + "insertMessageRecipient";
    private static final String UPDATE_MESSAGE_RECIPIENT = NAMESPACE + "updateMessageRecipient";
    private static final String DELETE_MESSAGE_RECIPIENT = NAMESPACE + "deleteMessageRecipient";

    public List<IMessageRecipientPI> getRecipientsForMessage(IMessagePI message) throws PersistenceException {
        // Get the RECIPIENTs for the MESSAGE
        if (null == message.getPrimaryKey())
            return new ArrayList<IMessageRecipientPI>();
        IMessageRecipientPI receipient = null;
        HashMap params = new HashMap();
        // Only the message key filters the query; a message with a null key has already returned
        // an empty list.
        params.put("messageId", message.getPrimaryKey());
        Collection untypedResults = queryForList(GET_RECIPIENTS_FOR_MESSAGE, params);
        // Return as a List
        ArrayList<IMessageRecipientPI> result = new ArrayList<IMessageRecipientPI>();
        // Each untyped result is cast to the recipient type before it is added.
        for (Object object : untypedResults) {
            result.add((IMessageRecipientPI) object);
        }
        return result;
    }

    /* ====================== Data Access Methods ====================== */

    // MessageRecipient.save(parent, receipient)
    public void save(IMessagePI message, IMessageRecipientPI recipient) throws PersistenceException {
        // A keyless recipient is inserted even if it is marked deleted, since only the key is
        // tested here.
        if (recipient.getPrimaryKey() != null)
            update(message, recipient);
        else
            insert(message, recipient);
    }

    // MessageRecipient.insert(parent, receipient)
    public void insert(IMessagePI message, IMessageRecipientPI recipient) throws PersistenceException {
        insert(INSERT_MESSAGE_RECIPIENT, recipient, message);
    }

    // MessageRecipient.update(parent, receipient)
    public void update(IMessagePI message, IMessageRecipientPI recipient) throws PersistenceException {
        // Deletion is reached only through this path, that is, only for recipients that already
        // have a key.
        if (recipient.isDeleted())
            delete(DELETE_MESSAGE_RECIPIENT, recipient, message);
        else
            update(UPDATE_MESSAGE_RECIPIENT, recipient, message);
    }
}
