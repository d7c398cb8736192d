package com.cytelin.v21.star.domain.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.department.DepartmentDAOHome;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;
import com.cytelin.v21.star.persistence.department.IDepartmentDAO;

import java.rmi.RemoteException;

/**
 * An implementation of the BusinessObject interface, for component Department.
 * 
 */
public class Department extends DataBusinessObject implements IDepartment
{

	/**
	 * Instantiates a new department.
	 * @throws BOException the BO exception
	 * @throws RemoteException the remote exception
	 */
	protected Department() throws BOException, RemoteException
	{

	}

	/**
	 * this method gets the DAO.
	 * @return DAO
	 * @throws PersistenceConfigException the persistence config exception
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		// Gives a new DAO on each call; the search methods below call DepartmentDAOHome.create()
		// themselves instead of using this.
		return DepartmentDAOHome.create();
	}

	/**
	 * Search department by code.
	 * @param searchCode String
	 * @param searchType int
	 * @param offset int
	 * @param blockSize int
	 * @return RecordBlock block or departments
	 * @throws BOException the BO exception
	 * @throws RemoteException Exception that all remote and session objects throw.
	 */
	public RecordBlock searchByCode(String searchCode, int searchType, int offset, int blockSize) throws BOException, RemoteException
	{
		// A null search code becomes an empty string before it reaches the DAO.
		String myCode = searchCode;
		if (myCode == null)
		{
			myCode = "";
		}
		RecordBlock records = null;
		// get the component context
		ITransactionContext trans = null;
		try
		{
			trans = TransactionContextHome.create(this);
			// The class name is passed to begin() to label the transaction.
			trans.begin(this.getClass().getName());
			IDepartmentDAO dao = DepartmentDAOHome.create();
			records = dao.searchByCode(trans, myCode, searchType, offset, blockSize);
			// Commit happens inside the try, so it is skipped if the DAO call fails.
			trans.commit();
		} catch (PersistenceConfigException ce)
		{
			// The config failure is logged and then wrapped, so callers only see BOException.
			log.error("Could not get an instance of IDepartmentDAO", ce);
			throw new BOException("Could not get an instance of IDepartmentDAO", ce);
		} catch (PersistenceException de)
		{
			log.error("Could not search by Department code due to an error in the persistence layer", de);
			throw new BOException("Could not search by Department code due to an error in the persistence layer", de);
		} finally
		{
			// Runs on every exit, including after a successful commit. A failed rollback is only
			// logged, so it never replaces the result or the earlier exception.
			try
			{
				if (trans != null)
				{
					trans.rollback();
				}
			} catch (PersistenceException pe)
			{
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		// Reached only when no exception was thrown, so this holds what the DAO returned.
		return records;
	}

	/**
	 * Find by code.
	 * @param code String
	 * @return DepartmentDTO the department dto
	 * @throws BOException the BO exception
	 * @throws RemoteException Exception that all remote and session objects throw.
	 */
	public DepartmentDTO findByCode(String code) throws BOException, RemoteException
	{
		// get the component context
		ITransactionContext trans = null;
		DepartmentDTO dto = null;
		try
		{
			trans = TransactionContextHome.create(this);
			trans.begin(this.getClass().getName());
			IDepartmentDAO dao = DepartmentDAOHome.create();
			// Unlike searchByCode, the code is passed on as given, with no null default.
			dto = dao.fetchByCode(trans, code);
			trans.commit();
		} catch (PersistenceConfigException ce)
		{
			// These log calls are guarded by isErrorEnabled; the rollback log below is not.
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IDepartmentDAO", ce);
			}
			throw new BOException("Could not get an instance of IDepartmentDAO", ce);
		} catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by Department code due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by Department code due to an error in the persistence layer", de);
		} finally
		{
			try
			{
				if (trans != null)
				{
					trans.rollback();
				}
			} catch (PersistenceException pe)
			{
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		return dto;
	}

}
