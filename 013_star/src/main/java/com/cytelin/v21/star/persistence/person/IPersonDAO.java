/*
 * Declares the person data-access operations: a lookup of a single PersonDTO by employee code, and
 * five paged searches that each return a RecordBlock. Every operation takes an ITransactionContext
 * first and can throw PersistenceException. The searches share one pattern: each String criterion
 * is followed by its own int operator argument, and the list ends with startRecord and
 * numberOfRecords, which select the block of rows returned. PersonDAOHome.create hands out
 * instances typed as this interface.
 */
package com.cytelin.v21.star.persistence.person;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Extends IDbDAO, so any implementation carries the general database DAO contract as well as the
 * person queries below.
 */
public interface IPersonDAO extends IDbDAO
{
    /**
     * Returns one PersonDTO for the given employee code, unlike the searches below, which return a
     * paged RecordBlock.
     */
    public PersonDTO fetchByEmployeeCode(  ITransactionContext ctx,
                                              String employeeCode) throws PersistenceException;

    /**
     * Searches on four criteria, each String paired with the int that follows it: surname with
     * operator1, forename with operator2, title with operator3 and logonId with operator4. The
     * operators and the paging arguments are all ints, so arguments passed in the wrong order
     * still compile, and callers must keep this order themselves.
     */
    RecordBlock        searchBySurnameForenameTitleLogon(
                                              ITransactionContext   ctx,
                                              String                surname,
                                              int                   operator1,
                                              String                forename,
                                              int                   operator2,
                                              String                title,
                                              int                   operator3,
                                              String                logonId,
                                              int                   operator4,
                                              int                   startRecord,
                                              int                   numberOfRecords
                                              )
                   throws PersistenceException;

    /**
     * Takes exactly the same parameters as searchBySurnameForenameTitleLogon. Only the method name
     * tells the two apart, so a caller chooses between them by which method it calls.
     */
    RecordBlock        searchBySurnameForenameTitleLogonHomeOrguNull(
                                              ITransactionContext   ctx,
                                              String                surname,
                                              int                   operator1,
                                              String                forename,
                                              int                   operator2,
                                              String                title,
                                              int                   operator3,
                                              String                logonId,
                                              int                   operator4,
                                              int                   startRecord,
                                              int                   numberOfRecords
                                              )
                   throws PersistenceException;

    /**
     * Extends the four-criterion search with homeOrgUnitCode paired with operator5 and
     * homeOrgUnitName paired with operator6. These come after logonId and operator4 and before the
     * two paging arguments.
     */
    RecordBlock        searchBySurnameForenameTitleLogonHomeOrgu(
                                              ITransactionContext   ctx,
                                              String                surname,
                                              int                   operator1,
                                              String                forename,
                                              int                   operator2,
                                              String                title,
                                              int                   operator3,
                                              String                logonId,
                                              int                   operator4,
                                              String                homeOrgUnitCode,
                                              int                   operator5,
                                              String                homeOrgUnitName,
                                              int                   operator6,
                                              int                   startRecord,
                                              int                   numberOfRecords
                                              )
                   throws PersistenceException;

    /**
     * Has the same fifteen parameters, in the same order, as
     * searchBySurnameForenameTitleLogonHomeOrgu. A call written for one compiles against the
     * other, and only the name separates them.
     */
    RecordBlock        searchPersonApplicationUser(
                                              ITransactionContext   ctx,
                                              String                surname,
                                              int                   operator1,
                                              String                forename,
                                              int                   operator2,
                                              String                title,
                                              int                   operator3,
                                              String                logonId,
                                              int                   operator4,
                                              String                homeOrgUnitCode,
                                              int                   operator5,
                                              String                homeOrgUnitName,
                                              int                   operator6,
                                              int                   startRecord,
                                              int                   numberOfRecords
                                              )
                   throws PersistenceException;

    /**
     * Adds a DateOnly leftDate after operator6 and before startRecord and numberOfRecords.
     * Otherwise its parameters match searchPersonApplicationUser, so converting a call between the
     * two means inserting or removing an argument at exactly that position.
     */
    RecordBlock        searchPersonApplicationUserExcludeLeft(
                                              ITransactionContext   ctx,
                                              String                surname,
                                              int                   operator1,
                                              String                forename,
                                              int                   operator2,
                                              String                title,
                                              int                   operator3,
                                              String                logonId,
                                              int                   operator4,
                                              String                homeOrgUnitCode,
                                              int                   operator5,
                                              String                homeOrgUnitName,
                                              int                   operator6,
                                              DateOnly leftDate,
                                              int                   startRecord,
                                              int                   numberOfRecords
                                              )
                   throws PersistenceException;
}
