/*
 * Looks up one message destination, either by its primary key or by its integer type.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IMessageDestinationDAO {

    //************************************************
    // Additional methods
    //************************************************
    IMessageDestinationPI getById(PrimaryKey id);

    IMessageDestinationPI getByType(Integer parseInt);

}
