/*
 * Declares the remote contract for searching, loading, saving and deleting persons carried as
 * PersonDTO. PersonMiniService implements it by handing each call to an IPersonMini domain object,
 * and PersonMiniServiceHome hands out instances through DomainFactory. In the searches, every text
 * criterion travels with its own int search type. Paging is given by a start position and a block
 * size, and both are passed through unchanged to the domain layer.
 */
package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.person.PersonDTO;

/**
 * Remote interface.
 */
public interface IPersonMiniService {

    public RecordBlock searchBySurnameForenameTitleLogon(String surname,
            int surnameSearchType, String forename, int forenameSearchType,
            String title, int titleSearchType, String logonName,
            int logonNameSearchType, int start, int blockSize)
            throws BOException, java.rmi.RemoteException;

    public RecordBlock searchPersonApplicationUser(String surname,
            int surnameSearchType, String forename, int forenameSearchType,
            String title, int titleSearchType, String logonName,
            int logonNameSearchType, String orgUnitCode,
            int orgUnitCodeSearchType, String orgUnitName,
            int orgUnitNameSearchType, int start, int blockSize)
            throws BOException, java.rmi.RemoteException;

    /**
     * Takes the same criteria as searchPersonApplicationUser plus a checkDate, which the
     * implementation forwards as given without filtering on it itself.
     */
    public RecordBlock searchPersonApplicationUserExcludeLeft(String surname,
            int surnameSearchType, String forename, int forenameSearchType,
            String title, int titleSearchType, String logonName,
            int logonNameSearchType, String orgUnitCode,
            int orgUnitCodeSearchType, String orgUnitName,
            int orgUnitNameSearchType, DateOnly checkDate, int start,
            int blockSize) throws BOException, java.rmi.RemoteException;

    public PersonDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, java.rmi.RemoteException;

    public PersonDTO fetchByEmployeeCode(String employeeCode)
            throws BOException, java.rmi.RemoteException;

    public void save(PersonDTO personDTO) throws BOException,
            java.rmi.RemoteException;

    /**
     * Overload that passes the caller's ITransactionContext through to the domain object's save
     * together with the DTO.
     */
    public void save(ITransactionContext tc, PersonDTO personDTO)
            throws BOException, java.rmi.RemoteException;

    public void delete(PersonDTO personDTO) throws BOException,
            java.rmi.RemoteException;
}
