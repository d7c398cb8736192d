package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.domain.messaging.MessageStatus;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * findMessage needs a store as well as the key, so a lookup by id alone is not offered. In
 * messageSearchAdvanced, displayUntil is a primitive int and cannot be null, while outdated and
 * the other object filters can be. Search filters status as MessageStatus, but the DTO stores
 * status as a validation code. Only saveMessage declares PersistenceException.
 */
public interface IMessageDAO {

    //************************************************
    // CRUD methods
    //************************************************

    /**
     * Query for messages
     */
    Collection<IMessagePI> messageSearch();

    /**
     * Find a message using an id, and store value
     * @param id the id of the message, and the store
     */
    IMessagePI findMessage(PrimaryKey id, IStore store);

    /**
     * Save a message to the database.
     * @param message The message to update/insert.
     * @throws PersistenceException Thrown when there is a persistence exception.
     */
    void saveMessage(IMessagePI message) throws PersistenceException;
    

    //************************************************
    // Additional methods
    //************************************************

    /**
     * Query for messages
     *
     * @param orgUnit The organisational unit who owns the message.
     * @param messageStore The store the message originated from.
     * @param number The number of the message.
     * @param title The title of the message.
     * @param contact The contact name.
     * @param contactTelephone The contact telephone number.
     * @param status The status of the message.
     * @param type The type of message.
     */
    Collection<IMessagePI> messageSearchAdvanced(IOrganisationalUnit orgUnit, IStore messageStore, String number, String title, String contact, String contactTelephone, MessageStatus status, IValidationCode type, int displayUntil, Boolean outdated, IUser currentUser);

}
