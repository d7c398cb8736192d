/*
 * Declares the remote contract for persons carried as PersonData, together with a logon check and
 * user role lookups returning UserRoleDTO. PersonService implements every method by passing it
 * straight to an IPerson domain object from PersonHome, and PersonServiceHome obtains instances
 * through DomainFactory. Unlike IPersonMiniService, the person search takes one full or partial
 * name with one search type. It does not take separate surname, forename, title and logon
 * criteria.
 */
package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

/**
 * Remote interface.
 */
public interface IPersonService {

    public void save(PersonData personData) throws BOException,
            java.rmi.RemoteException;

    public void save(ITransactionContext tc, PersonData personData)
            throws BOException, java.rmi.RemoteException;

    public void delete(PersonData personData) throws BOException,
            java.rmi.RemoteException;

    public RecordBlock searchBySurnameForenameTitleLogon(String fullOrPartName,
            int surnameLogonSearchType, String userHomeOrguSearch,
            int userHomeOrguSearchType, int startRecord, int blockSize)
            throws BOException, java.rmi.RemoteException;

    public PersonData findByEmployeeCode(String employeeCode)
            throws BOException, java.rmi.RemoteException;

    public PersonData findByPrimaryKey(PrimaryKey key) throws BOException,
            java.rmi.RemoteException;

    public boolean logonExists(String logon) throws BOException,
            java.rmi.RemoteException;

    public UserRoleDTO findRoleByPrimaryKey(PrimaryKey key) throws BOException,
            java.rmi.RemoteException;

    public UserRoleDTO findRoleByCode(String code) throws BOException,
            java.rmi.RemoteException;

    /**
     * The role search reuses a parameter named surnameLogonSearchType as the search type for the
     * code or name value.
     */
    public RecordBlock searchRoleByCodeOrName(String fullOrPartNameOrCode,
            int surnameLogonSearchType, int startRecord, int blockSize)
            throws BOException, java.rmi.RemoteException;
}
