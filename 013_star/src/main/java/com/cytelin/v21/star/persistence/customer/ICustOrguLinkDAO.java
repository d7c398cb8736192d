/*
 * Declares a DAO lookup for the link row matching a customer id and an Orgu id, run within a
 * transaction context.
 */
package com.cytelin.v21.star.persistence.customer;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface ICustOrguLinkDAO extends IDbDAO {

  CustOrguLinkDTO fetchByCustomerIdAndOrguId(ITransactionContext trx, BigDecimal customerId, BigDecimal orguId) throws PersistenceException;


}
