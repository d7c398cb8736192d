package com.cytelin.v21.star.maintenance.service.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star.domain.suggestedorder.OrderScheduleManagerHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Unlike the stock movement services, this class does not extend BusinessObject. Every method
 * calls OrderScheduleManagerHome.create() and passes its arguments on unchanged, so null and empty
 * handling is the manager's.
 */
public class OrderScheduleService implements IOrderScheduleService {
    /**
     * Find Order Schedules by code and description
     *
     * @param searchString
     * @param searchType
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCodeAndDescription(String searchString, int searchType) throws BOException,
            RemoteException {
        // searchType is not range-checked here, and the manager decides what each value means.
        return OrderScheduleManagerHome.create().searchByCodeAndDescription(searchString, searchType);
    }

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
                                                   int searchType) throws BOException, RemoteException {
        return OrderScheduleManagerHome.create()
                .searchScheduleSupplierGroup(scheduleCode, supplierSearch, groupSearch, searchType);
    }

    /**
     * Find Order Schedule for a PrimaryKey
     *
     * @param pk
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public IOrderSchedule fetchByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException {
        // Nothing is checked here, so a missing key gives whatever the manager returns or throws.
        return OrderScheduleManagerHome.create().fetchByPrimaryKey(pk);
    }

    /**
     * Find Order Schedule for a Code
     *
     * @param code
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public IOrderSchedule fetchByCode(String code) throws BOException, RemoteException {
        // A null or unknown code is passed straight on, with no check here.
        return OrderScheduleManagerHome.create().fetchByCode(code);
    }

    /**
     * Persist a save request for an Order schedule
     *
     * @param orderScheduleDTO
     * @throws BOException
     * @throws RemoteException
     */
    public void save(IOrderSchedule orderScheduleDTO) throws BOException, RemoteException {
        OrderScheduleManagerHome.create().save(orderScheduleDTO);
    }

    /**
     * Persist a delete request for Order Schedule
     *
     * @param orderScheduleDTO
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(IOrderSchedule orderScheduleDTO) throws BOException, RemoteException {
        OrderScheduleManagerHome.create().delete(orderScheduleDTO);
    }

}
