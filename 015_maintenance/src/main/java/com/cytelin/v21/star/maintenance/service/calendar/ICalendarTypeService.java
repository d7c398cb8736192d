package com.cytelin.v21.star.maintenance.service.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO;

import java.rmi.RemoteException;

/**
 * Maintenance service interface for calendar types.
 */
public interface ICalendarTypeService
{
	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	* @param dto
	*          the dto to save.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save( CalendarTypeDTO dto ) throws BOException, RemoteException;

	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param dto
	 *          the dto to delete.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete( CalendarTypeDTO dto ) throws BOException, RemoteException;

	/**
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param primaryKey
	 * @throws BOException
	 * @throws RemoteException
	 */
	public CalendarTypeDTO findByPrimaryKey( PrimaryKey primaryKey ) throws BOException, RemoteException;

	/**
	 * Searches CalendarTypes for one which matches the specified code.
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param code The code to search on.
	 * @param codeSearchType the type of search to perform.
	 * @param startRecord The start record for the block of records to load.
	 * @param blockSize The number of records to return.
	 * @return RecordBlock Collection of <code>CalendarTypeDTO</code>, can be empty.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize ) throws BOException, RemoteException;

	/**
	 * Searches CalendarTypes for one which matches the specified code OR Description.
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param codeOrDescription The code or description to search on.
	 * @param codeSearchType the type of search to perform.
	 * @param startRecord The start record for the block of records to load.
	 * @param blockSize The number of records to return.
	 * @return RecordBlock Collection of <code>CalendarTypeDTO</code>, can be empty.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCodeOrDescription(String codeOrDescription, int codeSearchType, int startRecord, int blockSize ) throws BOException, RemoteException;

	/**
	 * Finds a CalendarType for the specified code.
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param code The code to search on.
	 * @return <code>CalendarTypeDTO</code>
	 * @throws BOException
	 * @throws RemoteException
	 */
	public CalendarTypeDTO findByCode(String code) throws BOException, RemoteException;

	/**
	 * Searches CalendarTypes for one which matches the specified description.
	 * call through to <code>com.cytelin.v21.star.domain.calendar.ICalendarType</code>.
	 *
	 * @param description The description to search on.
	 * @param descriptionSearchType the type of search to perform.
	 * @param startRecord The start record for the block of records to load.
	 * @param blockSize The number of records to return.
	 * @return RecordBlock Collection of <code>CalendarTypeDTO</code>, can be empty.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByDescription(String description, int descriptionSearchType, int startRecord, int blockSize ) throws BOException, RemoteException;

}
