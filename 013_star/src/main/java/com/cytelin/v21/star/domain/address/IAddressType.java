/*
 * Contract implemented by AddressType: single address types by name or constant, and a paged name
 * search.
 */
package com.cytelin.v21.star.domain.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;

import java.rmi.RemoteException;

public interface IAddressType extends IDataBusinessObject{

    public AddressTypeDTO findByName(String name) throws BOException, RemoteException;
  
    public AddressTypeDTO fetchByConstant(int constant) throws BOException, RemoteException;
  
    /**
     * In AddressType, all four arguments reach the DAO unchanged.
     */
    public RecordBlock searchByName(String name, int searchType, int start, int blockSize) throws BOException, RemoteException;
    
}
