/*
 * Declares the paged reads for a user-details report. There are nine queries, one for each pairing
 * of an ordering (login name, surname, role) with a population (all, current or ex employees), and
 * each returns a RecordBlock. Every method takes the caller's transaction context first, a
 * regional office key next, and a start row and block size last. Only the current and ex-employee
 * variants also take a store string.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IUserDetailsReportDAO extends IDbDAO {
	/**
	 * The three "All" variants, here and at the surname and role groups, take no store argument,
	 * so they can narrow results by regional office alone.
	 */
	public RecordBlock fetchAllEmployeesByLoginName(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

    /**
     * The store string sits between the office key and the paging pair. Nothing in the signature
     * fixes how an empty or null store is handled; that is left to each implementation's query.
     */
    public RecordBlock fetchCurrentEmployeesByLoginName(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             String store,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

    /**
     * This has the same parameter list as the current-employee variant above. The two differ only
     * in name, so the split between the populations lives entirely in the implementation.
     */
    public RecordBlock fetchExEmployeesByLoginName(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             String store,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

    /**
     * This mirrors the login-name group one for one, so adding an ordering means adding all three
     * population variants together.
     */
    public RecordBlock fetchAllEmployeesBySurname(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

    public RecordBlock fetchCurrentEmployeesBySurname(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             String store,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

    public RecordBlock fetchExEmployeesBySurname(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             String store,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

    /**
     * Each paging pair is passed through unchanged. The interface does not say whether start rows
     * count from zero or one.
     */
    public RecordBlock fetchAllEmployeesByRole(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

    public RecordBlock fetchCurrentEmployeesByRole(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             String store,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

    public RecordBlock fetchExEmployeesByRole(ITransactionContext localTranCtxt,
                                             PrimaryKey regionalOfficeURN,
                                             String store,
                                             int startRow,
                                             int recordBlockSize)
			throws PersistenceException;

}
