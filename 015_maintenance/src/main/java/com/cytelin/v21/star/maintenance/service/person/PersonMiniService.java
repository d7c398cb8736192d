/*
 * Implements IPersonMiniService as a thin wrapper: each method obtains an IPersonMini from
 * PersonMiniHome.create(), forwards its arguments unchanged and returns the domain result. The
 * class declares no fields, so calls share only the log inherited from BusinessObject and need no
 * particular order. Failures are logged at error level and then rethrown. The search and find
 * methods wrap a BOException in a new one with their own message, while save and delete rethrow
 * the original; a RemoteException is always rethrown unchanged.
 */
package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.person.IPersonMini;
import com.cytelin.v21.star.domain.person.PersonMiniHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.person.PersonDTO;

/**
 * Extends BusinessObject, which supplies the log field used by every method here.
 */
public class PersonMiniService extends BusinessObject implements
        IPersonMiniService {

    /**
     * Protected, so code outside this package and its subclasses obtains an instance through
     * PersonMiniServiceHome.create() rather than constructing one.
     */
    protected PersonMiniService() throws BOException, java.rmi.RemoteException {
        super();
    }

    public RecordBlock searchBySurnameForenameTitleLogon(String surname,
            int surnameSearchType, String forename, int forenameSearchType,
            String title, int titleSearchType, String logonName,
            int logonNameSearchType, int start, int blockSize)
            throws BOException, java.rmi.RemoteException {
        // Starts null, but every path either assigns it from the domain search and returns it or
        // leaves by an exception, so null comes back only when the domain search itself returns
        // null.
        RecordBlock collection = null;
        try {
            // The domain handle is requested on every call and not kept; the service caches no
            // IPersonMini.
            IPersonMini realPerson = PersonMiniHome.create();
            collection = realPerson.searchBySurnameForenameTitleLogon(surname,
                    surnameSearchType, forename, forenameSearchType, title,
                    titleSearchType, logonName, logonNameSearchType, start,
                    blockSize);
            return collection;
        } catch (BOException boe) {
            // The isErrorEnabled guard only skips the log call when error output is off; the
            // exception is rethrown either way.
            if (log.isErrorEnabled()) {
                log.error("Error searching Person", boe);
            }
            throw new BOException("Error searching Person", boe);
        } catch (java.rmi.RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Person", re);
            }
            throw re;
        }
    }

    public RecordBlock searchPersonApplicationUser(String surname,
            int surnameSearchType, String forename, int forenameSearchType,
            String title, int titleSearchType, String logonName,
            int logonNameSearchType, String orgUnitCode,
            int orgUnitCodeSearchType, String orgUnitName,
            int orgUnitNameSearchType, int start, int blockSize)
            throws BOException, java.rmi.RemoteException {
        RecordBlock collection = null;
        try {
            IPersonMini realPerson = PersonMiniHome.create();
            // Argument order must match the domain method exactly: every parameter is a String or
            // an int, so a swapped value and search type pair would still compile.
            collection = realPerson.searchPersonApplicationUser(surname,
                    surnameSearchType, forename, forenameSearchType, title,
                    titleSearchType, logonName, logonNameSearchType,
                    orgUnitCode, orgUnitCodeSearchType, orgUnitName,
                    orgUnitNameSearchType, start, blockSize);
            return collection;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Person", boe);
            }
            throw new BOException("Error searching Person", boe);
        } catch (java.rmi.RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Person", re);
            }
            throw re;
        }
    }

    public RecordBlock searchPersonApplicationUserExcludeLeft(String surname,
            int surnameSearchType, String forename, int forenameSearchType,
            String title, int titleSearchType, String logonName,
            int logonNameSearchType, String orgUnitCode,
            int orgUnitCodeSearchType, String orgUnitName,
            int orgUnitNameSearchType, DateOnly checkDate, int start,
            int blockSize) throws BOException, java.rmi.RemoteException {
        RecordBlock collection = null;
        try {
            IPersonMini realPerson = PersonMiniHome.create();
            // checkDate is forwarded as given; any exclusion by that date happens inside the
            // domain search, not here.
            collection = realPerson.searchPersonApplicationUserExcludeLeft(
                    surname, surnameSearchType, forename, forenameSearchType,
                    title, titleSearchType, logonName, logonNameSearchType,
                    orgUnitCode, orgUnitCodeSearchType, orgUnitName,
                    orgUnitNameSearchType, checkDate, start, blockSize);
            return collection;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Person", boe);
            }
            throw new BOException("Error searching Person", boe);
        } catch (java.rmi.RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Person", re);
            }
            throw re;
        }
    }

    public PersonDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, java.rmi.RemoteException {
        try {
            IPersonMini realPerson = PersonMiniHome.create();
            // The cast narrows the domain result; a null result passes through as null, and a
            // result of another type raises ClassCastException, which neither catch block handles.
            PersonDTO personDTO = (PersonDTO) realPerson
                    .findByPrimaryKey(primaryKey);
            // return the PersonDTO
            return personDTO;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Person", boe);
            }
            throw new BOException("Error finding Person", boe);
        } catch (java.rmi.RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Person", re);
            }
            throw re;
        }
    }

    public PersonDTO fetchByEmployeeCode(String employeeCode)
            throws BOException, java.rmi.RemoteException {
        try {
            IPersonMini realPerson = PersonMiniHome.create();
            // No cast is needed here because the domain method's result is already assignable to
            // PersonDTO.
            PersonDTO personDTO = realPerson.fetchByEmployeeCode(employeeCode);
            // return the PersonDTO
            return personDTO;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Person", boe);
            }
            throw new BOException("Error finding Person", boe);
        } catch (java.rmi.RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Person", re);
            }
            throw re;
        }
    }

    public void save(PersonDTO personDTO) throws BOException,
            java.rmi.RemoteException {
        try {
            IPersonMini realPerson = PersonMiniHome.create();
            realPerson.save(personDTO);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Person", boe);
            }
            // Unlike the searches, save rethrows the domain BOException itself, so callers see its
            // original message and type.
            throw boe;
        } catch (java.rmi.RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Person", re);
            }
            throw re;
        }
    }

    public void save(ITransactionContext tc, PersonDTO personDTO)
            throws BOException, java.rmi.RemoteException {
        try {
            IPersonMini realPerson = PersonMiniHome.create();
            // The transaction context is passed untouched; this service neither begins nor ends
            // it.
            realPerson.save(tc, personDTO);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Person", boe);
            }
            throw boe;
        } catch (java.rmi.RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Person", re);
            }
            throw re;
        }
    }

    public void delete(PersonDTO personDTO) throws BOException,
            java.rmi.RemoteException {
        // The DTO is concatenated into the message inside the guard, so its toString() runs only
        // when debug is enabled.
        if (log.isDebugEnabled()) {
            log.debug("PersonService.delete dto=" + personDTO);
        }
        try {
            IPersonMini realPerson = PersonMiniHome.create();
            realPerson.delete(personDTO);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Person", boe);
            }
            // delete also rethrows the original BOException rather than wrapping it.
            throw boe;
        } catch (java.rmi.RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Person", re);
            }
            throw re;
        }
    }

}
