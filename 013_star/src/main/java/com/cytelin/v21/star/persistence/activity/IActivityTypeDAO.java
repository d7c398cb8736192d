/*
 * Activity-type DAO contract: the IDbDAO operations plus fetchByConstant, which finds an activity
 * type by company key and integer constant.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IActivityTypeDAO extends IDbDAO {

    public ActivityTypeDTO fetchByConstant(ITransactionContext transactionContext, PrimaryKey companyOrguId, int constant) throws PersistenceException;
}
