package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.person.PersonDTO;

import java.rmi.RemoteException;

/**
 * The BusinessObject definition for the Person Mini objects.
 */
public interface IPersonMini
    extends IDataBusinessObject
{

    /**
     * Search for Person objects by surname, forename and title and/or logon name.
     * @param aSurname The user's surname to search for.
     * @param aSurnameSearchType The way in which the surname search
     * is to take place.
     * @param aForename The user's forename to search for.
     * @param aForenameSearchType The way in which the forename search
     * is to take place.
     * @param aTitle The user's title to search for.
     * @param aTitleSearchType The way in which the title search
     * is to take place.
     * @param aLogonName the user's logon name to search for.
     * @param aLogonNameSearchType the way in which the logon name search
     * is to take place.
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     * @return A RecordBlock containing the matching Person records.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
    RecordBlock searchBySurnameForenameTitleLogon(
        String aSurname, int aSurnameSearchType,
        String aForename, int aForenameSearchType,
        String aTitle, int aTitleSearchType,
        String aLogonName, int aLogonNameSearchType,
        int aStartRecord, int aBlockSize)
    throws BOException, RemoteException;
    
    /**
     * Search for Person application users by surname, forename, title, logon name, org unit code and org unit name
     * @param aSurname The user's surname to search for.
     * @param aSurnameSearchType The way in which the surname search
     * is to take place.
     * @param aForename The user's forename to search for.
     * @param aForenameSearchType The way in which the forename search
     * is to take place.
     * @param aTitle The user's title to search for.
     * @param aTitleSearchType The way in which the title search
     * is to take place.
     * @param aLogonName the user's logon name to search for.
     * @param aLogonNameSearchType the way in which the logon name search
     * is to take place.
     * @param aOrgUnitCode The user's orgUnitCode to search for.
     * @param aOrgUnitCodeSearchType The way in which the orgUnitCode search
     * is to take place.
     * @param aOrgUnitName The user's orgUnitName to search for.
     * @param aOrgUnitNameSearchType The way in which the orgUnitName search
     * is to take place.
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     * @return A RecordBlock containing the matching Person records.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
    RecordBlock searchPersonApplicationUser(
        String aSurname, int aSurnameSearchType,
        String aForename, int aForenameSearchType,
        String aTitle, int aTitleSearchType,
        String aLogonName, int aLogonNameSearchType,
        String aOrgUnitCode, int aOrgUnitCodeSearchType,
        String aOrgUnitName, int aOrgUnitNameSearchType,
        int aStartRecord, int aBlockSize)
    throws BOException, RemoteException;    

    /**
     * Search for Person application users by surname, forename, title, logon name, org unit code and org unit name
     * excluding entries that have left before the check date
     * @param aSurname The user's surname to search for.
     * @param aSurnameSearchType The way in which the surname search
     * is to take place.
     * @param aForename The user's forename to search for.
     * @param aForenameSearchType The way in which the forename search
     * is to take place.
     * @param aTitle The user's title to search for.
     * @param aTitleSearchType The way in which the title search
     * is to take place.
     * @param aLogonName the user's logon name to search for.
     * @param aLogonNameSearchType the way in which the logon name search
     * is to take place.
     * @param aOrgUnitCode The user's orgUnitCode to search for.
     * @param aOrgUnitCodeSearchType The way in which the orgUnitCode search
     * is to take place.
     * @param aOrgUnitName The user's orgUnitName to search for.
     * @param aOrgUnitNameSearchType The way in which the orgUnitName search
     * is to take place.
     * @param aCheckDate The date to check that the user has left on or before 
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     * @return A RecordBlock containing the matching Person records.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
    RecordBlock searchPersonApplicationUserExcludeLeft(
        String aSurname, int aSurnameSearchType,
        String aForename, int aForenameSearchType,
        String aTitle, int aTitleSearchType,
        String aLogonName, int aLogonNameSearchType,
        String aOrgUnitCode, int aOrgUnitCodeSearchType,
        String aOrgUnitName, int aOrgUnitNameSearchType,
        DateOnly aCheckDate,
        int aStartRecord, int aBlockSize)
    throws BOException, RemoteException;           
 /**
     * Fetch a person's details by employee code.
     * @param anEmployeeCode the employee code to look up
     * @return PersonDTO
     * @throws BOException  if a PersistenceConfigException or PersistenceException occurs.
   **/
   
    PersonDTO fetchByEmployeeCode(
    		String anEmployeeCode) 
    		throws BOException, RemoteException; 
}
