/*
 * Contract for message retrieval and storage. It covers plain and advanced searches, finding a
 * message in a store's context, and destination lookup by type. It also covers saving, which can
 * fail with PersistenceException, and a modification check.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public interface IMessageManager
{
	public Collection<IMessage> messageSearch();

	public IMessage findMessage(PrimaryKey messageID, IStore store);

	public IMessageDestination getDestinationByType(int typeID);

	public void saveMessage(IMessage message) throws PersistenceException;

    /**
     * Filters cover organisational unit, store, creation date, name, number, product or supplier
     * name, status, validation code, type and active flag. The active flag is a boxed Boolean, so
     * it can be passed as null.
     */
    public Collection<IMessage> messageSearchAdvanced(IOrganisationalUnit orgUnit,
                                                      IStore store,
                                                      String creationDate,
                                                      String messageName,
													  String messageNumber,
                                                      String productSuppName,
                                                      MessageStatus status,
                                                      IValidationCode validationCode,
                                                      int messageType,
                                                      Boolean active,
                                                      IUser user);

    boolean checkModified(IMessage message);
}
