package com.cytelin.v21.star.domain.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.activity.ActivityTypeDTO;

import java.rmi.RemoteException;

/**
 * This an interface to a base ActivityType business object
 */

public interface IActivityType extends IDataBusinessObject
{

  /**
   * Find the activity type by constant
   *
   * @param constant value for the activity type
   * @return ActivityTypeDTO if found
   * @throws BOException - BOException
   */
  public ActivityTypeDTO findByConstant(PrimaryKey companyId, int constant) throws BOException, RemoteException;

    /**
   * Find the activity type by constant
   *
   * @param transactionContext context that will be used to get database connection
   * @param constant value for the activity type
   * @return ActivityTypeDTO if found
   * @throws BOException - BOException
   */
  public ActivityTypeDTO findByConstant(ITransactionContext transactionContext, PrimaryKey companyId, int constant) throws BOException, RemoteException;
}
