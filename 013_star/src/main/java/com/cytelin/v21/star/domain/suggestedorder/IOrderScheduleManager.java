package com.cytelin.v21.star.domain.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * The implementation renames the parameters of searchScheduleSupplierGroup but passes them to the
 * DAO in this order, so argument position is what counts. Every method can throw RemoteException
 * as well as BOException.
 */
public interface IOrderScheduleManager  {

	/**
	 * Method to search on any combination of order schedule code and description
	 */
	public RecordBlock searchByCodeAndDescription(String searchString, int searchType) throws BOException, RemoteException;

	/**
	 * Method to search on schedule code, schedule description, Supplier Code, Supplier name, and Product group
	 */
	public RecordBlock searchScheduleSupplierGroup(String searchType, String searchString, String groupCode, int searchType2) throws BOException, RemoteException;
	
	/**
	 * Method to fetch an OrderSchedule object based on its primary key.
	 *
	 */
	public IOrderSchedule fetchByPrimaryKey(PrimaryKey primaryKey) 
		throws BOException, RemoteException;

	/**
	 * Method to fetch an OrderSchedule object based on its schedule code.
	 *
	 */
	public IOrderSchedule fetchByCode(String orderScheduleCode) throws BOException, RemoteException;

	/**
	 * Method to persist an OrderSchedule object through the DAO layer.
	 */
	public void save(IOrderSchedule orderSchedule) 
		throws BOException, RemoteException;

	/**
	 * Method to delete an OrderSchedule object through the DAO layer.
	 */
	public void delete(IOrderSchedule orderSchedule) 
		throws BOException, RemoteException;

}
