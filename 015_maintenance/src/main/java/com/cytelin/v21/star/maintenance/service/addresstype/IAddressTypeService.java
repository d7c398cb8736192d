/*
 * Declares the address type maintenance operations. save and delete take an AddressTypeDTO, search
 * returns a paged RecordBlock, and find and findByPrimaryKey return a single AddressTypeDTO.
 */
package com.cytelin.v21.star.maintenance.service.addresstype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;

import java.rmi.RemoteException;

/**
 * Service interface for Address Type maintenance.
 */
public interface IAddressTypeService {

    void save(AddressTypeDTO dto)
            throws BOException, RemoteException;

    void delete(AddressTypeDTO dto)
            throws BOException, RemoteException;

    /**
     * startRecord and blockSize select the page of results. The meaning of searchType is not fixed
     * by this interface.
     */
    RecordBlock search(String name, int searchType, int startRecord, int blockSize)
            throws BOException, RemoteException;

    AddressTypeDTO find(String name)
            throws BOException, RemoteException;

    AddressTypeDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException;
}
