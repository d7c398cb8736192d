/*
 * Declares validation code lookups that take no transaction context. One finds a record by primary
 * key and returns a SingleRecordBlock. The other three return a RecordBlock for a type constant
 * and an organisational unit, together with a value constant, a code or a typed search string.
 */
package com.cytelin.v21.star.persistence.validationcode;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

public interface IValidationCodeDAO extends IDAO {

    public SingleRecordBlock findByPrimaryKey(PrimaryKey key) throws PersistenceException;
    public RecordBlock findByConstant(int constant, IPersistenceOrgUnit orgUnit, int validationVal) throws PersistenceException;
    public RecordBlock findByCode(int constant, IPersistenceOrgUnit orgUnit, String validationCode) throws PersistenceException;
    public RecordBlock search(int constant, IPersistenceOrgUnit orgUnit, int type, String searchString) throws PersistenceException;

}
