/*
 * Declares the lookups a validation-type business object offers: fetch one record by its text code
 * or by its integer constant, or get one block of records that match a partial code.
 */
package com.cytelin.v21.star.domain.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.RemoteException;

public interface IValidationType extends IDataBusinessObject {

    /**
     * Given the valid code for this validation type fetch the corresponding results.
     */
    ValidationTypeDTO findByCode( String code ) throws BOException, RemoteException;

    ValidationTypeDTO findByConstant( int constant ) throws BOException, RemoteException;

    /**
     * start and block choose which part of the matching records comes back; ValidationType passes
     * searchFlag to the data layer unchanged.
     */
    RecordBlock searchByCode( String likeCode, int searchFlag, int start, int block ) throws BOException,
            RemoteException;

}
