/*
 * Contract for maintaining organisation structure types. save and delete take a DTO,
 * findByPrimaryKey and findByName each return a single DTO, and searchByName returns a RecordBlock
 * using a searchType plus a record position and block size.
 */
package com.cytelin.v21.star.maintenance.service.organisation;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

public interface IOrgStructTypeService
{
    public void save(OrgStructTypeDTO anOrgStructTypeDTO)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    public void delete(OrgStructTypeDTO anOrgStructTypeDTO)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    public OrgStructTypeDTO findByPrimaryKey(PrimaryKey primaryKey)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    /**
     * The implementation forwards searchType to the domain object without checking its value.
     */
    public RecordBlock searchByName(String orgStructTypeName, int searchType, int recordPosition,
                                                             int recordBlockSize)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;

    /**
     * Returns a single type for a name, while searchByName returns a block.
     */
    public OrgStructTypeDTO findByName(String code)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;


}
