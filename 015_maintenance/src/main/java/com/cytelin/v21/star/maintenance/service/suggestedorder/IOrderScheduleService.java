package com.cytelin.v21.star.maintenance.service.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Search methods return a RecordBlock and fetch methods return a single IOrderSchedule. The
 * implementation checks no argument, including searchType, and passes every value on to the order
 * schedule manager. Whether a missing schedule gives null or an exception is therefore the
 * manager's rule, and every method can also throw RemoteException.
 */
public interface IOrderScheduleService {
    /**
     * Find Order Schedules by code and description
     *
     * @param searchString
     * @param searchType
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCodeAndDescription(String searchString, int searchType) throws BOException, RemoteException;

    /**
     * Find Order Schedules for Schedule Code, Supplier Search and group Search
     *
     * @param scheduleCode
     * @param supplierSearch
     * @param groupSearch
     * @param searchType
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchScheduleSupplierGroup(String scheduleCode, String supplierSearch, String groupSearch,
                                                   int searchType) throws BOException, RemoteException;

    /**
     * Find Order Schedule for a PrimaryKey
     *
     * @param pk
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public IOrderSchedule fetchByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException;

    /**
     * Find Order Schedule for a Code
     *
     * @param code
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public IOrderSchedule fetchByCode(String code) throws BOException, RemoteException;

    /**
     * Persist a save request for an Order schedule
     *
     * @param orderScheduleDTO
     * @throws BOException
     * @throws RemoteException
     */
    public void save(IOrderSchedule orderScheduleDTO) throws BOException, RemoteException;

    /**
     * Persist a delete request for Order Schedule
     *
     * @param orderScheduleDTO
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(IOrderSchedule orderScheduleDTO) throws BOException, RemoteException;

}
