/*
 * Reads the name/value parameters of a message and saves one parameter under its message. Both
 * calls declare PersistenceException.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.List;

public interface IMessageParameterDAO {

    //************************************************
    // Additional methods
    //************************************************

    List<IMessageParameterPI> getParametersForMessage(IMessagePI pi)
        throws PersistenceException;

    void save(IMessagePI pi, IMessageParameterPI parameterPI)
        throws PersistenceException;
}
