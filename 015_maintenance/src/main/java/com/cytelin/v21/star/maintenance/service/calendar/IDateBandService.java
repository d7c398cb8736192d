package com.cytelin.v21.star.maintenance.service.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.calendar.DateBandDTO;

import java.rmi.RemoteException;

/**
 * Service interface for <code>IDateBand</code>
 */
public interface IDateBandService
{
	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.IDateBand</code>.
	 *
	 * @param primaryKey
	 *          the primary key of the DateBand to find.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DateBandDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.IDateBand</code>.
	 *
	 * @param constant
	 *          the constant value of the DateBand to fetch.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DateBandDTO fetchByConstant(int constant) throws BOException, RemoteException;

	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.IDateBand</code>.
	 *
	 * @param dto
	 *          the dto to save.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save( DateBandDTO dto ) throws BOException, RemoteException;

	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.IDateBand</code>.
	 *
	 * @param dto
	 *          the dto to delete.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete( DateBandDTO dto ) throws BOException, RemoteException;
}
