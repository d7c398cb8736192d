/*
 * Declares a read-only business object contract with a single lookup that takes a PrimaryKey and
 * returns a ProductGroupStructureReadOnlyDTO.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureReadOnlyDTO;

import java.rmi.RemoteException;

public interface IProductGroupStructureReadOnly extends IDataBusinessObject {
    public ProductGroupStructureReadOnlyDTO countParticipatingGroups(PrimaryKey structureKey) throws BOException, RemoteException;
}
