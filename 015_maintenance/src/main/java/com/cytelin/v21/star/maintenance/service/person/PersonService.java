/*
 * Implements IPersonService by pure delegation: every method obtains an IPerson from
 * PersonHome.create() and returns the domain result unchanged. Nothing is caught, logged or
 * wrapped, so BOException and RemoteException reach the caller exactly as the domain layer raised
 * them, unlike in PersonMiniService. The class keeps no fields, so calls need no particular order.
 */
package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.person.IPerson;
import com.cytelin.v21.star.domain.person.PersonHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

public class PersonService extends BusinessObject implements IPersonService {

    /**
     * Protected; code outside the package obtains instances through PersonServiceHome.create()
     * rather than constructing one directly.
     */
    protected PersonService() throws BOException, java.rmi.RemoteException {
        super();
    }

    /**
     * Passes the caller's ITransactionContext through; this method neither opens nor closes it.
     */
    public void save(ITransactionContext tc, PersonData personData)
            throws BOException, java.rmi.RemoteException {
        IPerson realPerson = PersonHome.create();

        realPerson.save(tc, personData);
    }

    public void save(PersonData personData) throws BOException,
            java.rmi.RemoteException {
        IPerson realPerson = PersonHome.create();

        realPerson.save(personData);
    }

    public void delete(PersonData personData) throws BOException,
            java.rmi.RemoteException {

        IPerson realPerson = PersonHome.create();
        realPerson.delete(personData);
    }

    /**
     * Only two criteria reach the domain search: a full or partial name with its search type, and
     * a home org unit value with its own type; startRecord and blockSize are passed on unchanged.
     */
    public RecordBlock searchBySurnameForenameTitleLogon(String fullOrPartName,
            int surnameLogonSearchType, String userHomeOrguSearch,
            int userHomeOrguSearchType, int startRecord, int blockSize)
            throws BOException, java.rmi.RemoteException {
        RecordBlock collection;
        IPerson realPerson = PersonHome.create();
        collection = realPerson.searchBySurnameForenameTitleLogon(
                fullOrPartName, surnameLogonSearchType, userHomeOrguSearch,
                userHomeOrguSearchType, startRecord, blockSize);

        return collection;
    }

    public PersonData findByEmployeeCode(String employeeCode)
            throws BOException, java.rmi.RemoteException {
        PersonData personData;
        IPerson realPerson = PersonHome.create();
        personData = realPerson.findByEmployeeCode(employeeCode);

        return personData;
    }

    public PersonData findByPrimaryKey(PrimaryKey key) throws BOException,
            java.rmi.RemoteException {
        PersonData personData;
        // The domain lookup's result is cast to PersonData; null passes the cast, while any other
        // type raises ClassCastException.
        personData = (PersonData) PersonHome.create().findByPrimaryKey(key);

        return personData;
    }

    public boolean logonExists(String logon) throws BOException,
            java.rmi.RemoteException {
        // The IPerson is requested inline here and not kept, as in the other methods.
        boolean exists = PersonHome.create().logonExists(logon);

        return exists;
    }

    public UserRoleDTO findRoleByPrimaryKey(PrimaryKey key)
            throws BOException, java.rmi.RemoteException {
        UserRoleDTO userRoleDTO = PersonHome.create().findRoleByPrimaryKey(key);

        return userRoleDTO;
    }

    public UserRoleDTO findRoleByCode(String code) throws BOException,
            java.rmi.RemoteException {
        UserRoleDTO userRoleDTO = PersonHome.create().findRoleByCode(code);

        return userRoleDTO;
    }

    /**
     * The role search goes through the person domain object rather than a separate role service.
     */
    public RecordBlock searchRoleByCodeOrName(String fullOrPartNameOrCode,
            int surnameLogonSearchType, int startRecord, int blockSize)
            throws BOException, java.rmi.RemoteException {
        RecordBlock recordBlock;
        IPerson realPerson = PersonHome.create();
        recordBlock = realPerson.searchRoleByCodeOrName(fullOrPartNameOrCode,
                surnameLogonSearchType, startRecord, blockSize);

        return recordBlock;
    }
}
