package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Each finder comes in two overloads: one takes an ITransactionContext for the current database
 * action, the other does not. The current-user and ex-user finders take an extra order string
 * after userId. The all-user finders take none, so their ordering comes only from the method
 * chosen. Every finder takes start and pageCount to select one page of the returned block, and
 * every one takes a userId PrimaryKey. Because several parameters share the String and int types,
 * arguments passed in the wrong position still compile. The method name, not the arguments,
 * selects the population (current, all or ex-users) and the sort column (logon name, surname or
 * role).
 */
public interface IUserDetailsReport extends IDataBusinessObject
{
	/**
	 * Returns a list of all current users, ordered by logon name.
	 */
	public RecordBlock findCurrentUserDetailsByLogonName(PrimaryKey userId, String logonNameOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all current users, ordered by logon name.
	 */
	public RecordBlock findCurrentUserDetailsByLogonName(ITransactionContext context, PrimaryKey userId, String logonNameOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all current users, ordered by surname.
	 */
	public RecordBlock findCurrentUserDetailsBySurname(PrimaryKey userId, String surnameOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all current users, ordered by surname.
	 */
	public RecordBlock findCurrentUserDetailsBySurname(ITransactionContext context, PrimaryKey userId, String surnameOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all current users, ordered by role.
	 */
	public RecordBlock findCurrentUserDetailsByRole(PrimaryKey userId, String roleOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all current users, ordered by role.
	 */
	public RecordBlock findCurrentUserDetailsByRole(ITransactionContext context, PrimaryKey userId, String roleOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all users, ordered by logon name.
	 */
	public RecordBlock findAllUserDetailsByLogonName(PrimaryKey userId, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all users, ordered by logon name.
	 */
	public RecordBlock findAllUserDetailsByLogonName(ITransactionContext context, PrimaryKey userId, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all users, ordered by surname.
	 */
	public RecordBlock findAllUserDetailsBySurname(PrimaryKey userId, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all users, ordered by surname.
	 */
	public RecordBlock findAllUserDetailsBySurname(ITransactionContext context, PrimaryKey userId, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all users, ordered by role.
	 */
	public RecordBlock findAllUserDetailsByRole(PrimaryKey userId, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all users, ordered by role.
	 */
	public RecordBlock findAllUserDetailsByRole(ITransactionContext context, PrimaryKey userId, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all ex-users, ordered by logon name.
	 */
	public RecordBlock findExUserDetailsByLogonName(PrimaryKey userId, String logonNameOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all ex-users, ordered by logon name.
	 */
	public RecordBlock findExUserDetailsByLogonName(ITransactionContext context, PrimaryKey userId, String logonNameOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all ex-users, ordered by surname.
	 */
	public RecordBlock findExUserDetailsBySurname(PrimaryKey userId, String surnameOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all ex-users, ordered by surname.
	 */
	public RecordBlock findExUserDetailsBySurname(ITransactionContext context, PrimaryKey userId, String surnameOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all ex-users, ordered by role.
	 */
	public RecordBlock findExUserDetailsByRole(PrimaryKey userId, String roleOrder, int start, int pageCount) throws BOException, RemoteException;
	/**
	 * Returns a list of all ex-users, ordered by role.
	 */
	public RecordBlock findExUserDetailsByRole(ITransactionContext context, PrimaryKey userId, String roleOrder, int start, int pageCount) throws BOException, RemoteException;
}
