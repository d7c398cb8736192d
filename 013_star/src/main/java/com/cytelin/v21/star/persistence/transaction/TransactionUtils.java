package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;

import java.math.BigDecimal;

/**
 * Provides utility methods for transactions
 */
public class TransactionUtils
{
  /**
   * Obtains the next unique ID to be used on a publish record
   *
   * @param transactionContext defines the transaction within which the record is to be created
   * @return the next publish ID
   * @exception PersistenceException if there is a problem retrieving the value.
   */
  public static BigDecimal getNextPublishId( ITransactionContext transactionContext )
  throws PersistenceException
  {
    // Get the DAO and the DTO
    IApplicationSubsystemParameterDAO parameterDAO = ApplicationSubsystemParameterDAOHome.create();
    ApplicationSubsystemParameterDTO parameterDTO = null;

    // Calculate from the DB to get next ID
    BigDecimal nextId = null;
    boolean valueAssigned = false;
    while( !valueAssigned )
    {
      // This is a read-increment-write on the PUBLISH_ID parameter. An UpdateException, such as
      // when another caller took the same value first, sends the loop back to reread and try
      // again. It loops until an update succeeds.
      parameterDTO = parameterDAO.fetchSystemParameter( transactionContext,"PUBLISH_ID" );
      // The stored value must parse as a decimal. For example, a stored "41" is returned as 41 and
      // "42" is written back.
      nextId = new BigDecimal( parameterDTO.getValue() );
      parameterDTO.setValue( nextId.add( Constants.ONE ).toString() );
      try
      {
        parameterDAO.update( transactionContext,parameterDTO );
        valueAssigned = true;
      }
      catch( UpdateException e )
      {
        // Problem may be a concurrency problem so our loop will retry
      }
    }

    // Return the ID (the old ID)
    return nextId;
  }

}
