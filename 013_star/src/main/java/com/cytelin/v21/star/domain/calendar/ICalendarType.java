/*
 * Interface for calendar type business objects, adding code and description lookups to the base
 * data operations of IDataBusinessObject. The three search methods return a RecordBlock and take a
 * row index, a start row and a row count. findByCode returns a single CalendarTypeDTO.
 */
package com.cytelin.v21.star.domain.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO;

import java.rmi.RemoteException;

public interface ICalendarType extends IDataBusinessObject {

	public abstract RecordBlock searchByCode(String code, int rowIndex, int startRow, int numberOfRows)
			throws BOException, RemoteException;

	public abstract RecordBlock searchByCodeOrDescription(String codeOrDescription, int rowIndex,
			int startRow, int numberOfRows) throws BOException,
			RemoteException;
	
	public abstract CalendarTypeDTO findByCode(String code)  throws BOException, RemoteException;
	
	public abstract RecordBlock searchByDescription(String discription, int rowIndex, int startRow, int numberOfRows)
			throws BOException, RemoteException;
	

}
