package com.cytelin.v21.star.domain.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressDTO;

import java.rmi.RemoteException;

/**
 * Address lookups. In Address, each method runs in its own transaction, and persistence failures
 * arrive as BOException.
 */
public interface IAddress extends IDataBusinessObject{

    /**
     * Both lookups take the same owner key, type constant and sub-type constant; they differ only
     * in which DAO method they call.
     */
    public AddressDTO fetchByPersonKeyTypeConstantSubTypeConstant(PrimaryKey ownerId, int typeConstant, int subTypeConstant) throws BOException, RemoteException;
    
    public AddressDTO findByPersonKeyTypeConstantSubTypeConstant(PrimaryKey ownerId, int typeConstant, int subTypeConstant) throws BOException, RemoteException;
    
    /**
     * Retrieves the addresses matching the ID and Address type
     *
     * @param ownerId PrimaryKey
     * @param typeConstant int
     * @param start int
     * @param blockSize int
     * 
     * @return RecordBlock - Block of AddressDTOs.
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByOwnerIdAndTypeConstant(PrimaryKey ownerId, int typeConstant, int start, int blockSize)  throws BOException, RemoteException;

    /**
     * Gets the preferred postal address for the employee
     * @param employeeId PrimaryKey
     * @return AddressDTO
     * @throws java.rmi.RemoteException
     * @throws com.itellium.jack.bo.BOException
     */
    public AddressDTO fetchPreferredPostalAddressEmployee(PrimaryKey employeeId) throws BOException, RemoteException;
    
}
