package com.cytelin.v21.star.domain.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;

import java.rmi.RemoteException;

/**
 * Sub type lookups. Persistence failures arrive wrapped in BOException.
 */
public interface IAddressSubType extends IDataBusinessObject{

    public AddressSubTypeDTO findByName(String name) throws BOException, RemoteException;
  
    /**
     * Looks up a sub type by its integer constant, not by name.
     */
    public AddressSubTypeDTO fetchByConstant(int constant) throws BOException, RemoteException;
  
    /**
     * start and blockSize select one page of the result.
     */
    public RecordBlock searchByName(String name, int searchType, int start, int blockSize) throws BOException, RemoteException;

    /** Gets a block of all the address sub types and returns them
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAll(int startRecord, int blockSize) throws BOException, RemoteException; 
}
