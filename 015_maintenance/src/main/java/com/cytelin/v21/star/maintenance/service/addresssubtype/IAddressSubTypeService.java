package com.cytelin.v21.star.maintenance.service.addresssubtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;

import java.rmi.RemoteException;

/**
 * <p>Title: IAddressSubTypeService.java</p>
 * <p>Description: Service interface for Address Sub-Type maintenance.</p>
 */
public interface IAddressSubTypeService {

    /**
     * Saves data held in the DTO.
     *
     * @param dto The DTO which is to be saved.
     */
    void save(AddressSubTypeDTO dto)
            throws BOException, RemoteException;

    /**
     * Deletes data held in the DTO.
     *
     * @param dto The DTO which is to be deleted.
     */
    void delete(AddressSubTypeDTO dto)
            throws BOException, RemoteException;

    /**
     * Retrieves a record block containing the results of the search.
     *
     * @param code        The name to be found.
     * @param searchType  The search type.
     * @param startRecord Indicate the index of the first record to be returned.
     * @param blockSize   Indicate the number of results to be returned.
     * @return The result of the search.
     */
    RecordBlock search(String code, int searchType, int startRecord, int blockSize)
            throws BOException, RemoteException;

    /**
     * Finds a single data instance from the persistence layer.
     *
     * @param name The name of the requested data.
     * @return The requested data instance.
     */
    AddressSubTypeDTO find(String name)
            throws BOException, RemoteException;

    /**
     * Finds a single data instance from the persistence layer.
     *
     * @param primaryKey The primary key of the requested data.
     * @return The requested data instance.
     */
    AddressSubTypeDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException;
}
