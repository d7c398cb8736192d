/*
 * Declares paged lookups of person org-unit link records, one keyed by a person's PrimaryKey and
 * one by a sales-person code. Both take an ITransactionContext first, return a RecordBlock bounded
 * by startRecord and numberOfRecords, and can throw PersistenceException.
 */
package com.cytelin.v21.star.persistence.person;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPersonOrgUnitLinkDAO extends IDbDAO
{
    RecordBlock searchByPersonId(  ITransactionContext ctx,
                                      PrimaryKey personId,
                                      int startRecord,
                                      int numberOfRecords)
            throws PersistenceException;
    
    RecordBlock searchBySalesPersonCode(  ITransactionContext ctx,
                                      String salesPersonCode,
                                      int startRecord,
                                      int numberOfRecords)
            throws PersistenceException;
}
