/*
 * Loads a person together with its addresses, loyalty cards, org-unit links and application users
 * (each user with its role and org-unit links) into one PersonData, and writes that graph back.
 * Reads go through fillin, which runs every related fetch inside the caller's transaction context.
 * Writes first save the PersonDTO row and then call persistData, which walks each related
 * collection and creates, updates or deletes rows by each record's action code. deleteImpl removes
 * all listed related rows before the person row. Each public method opens its own transaction
 * context, commits on success and always calls rollback in its finally block.
 */
package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.address.AddressDAOHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressTypeDAOHome;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;
import com.cytelin.v21.star.persistence.address.IAddressDAO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO;
import com.cytelin.v21.star.persistence.applicationuser.IUserOrguLinkDAO;
import com.cytelin.v21.star.persistence.applicationuser.IUserRoleDAO;
import com.cytelin.v21.star.persistence.applicationuser.IUserRoleLinkDAO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.logon.ILogonDAO;
import com.cytelin.v21.star.persistence.logon.LogonDAOHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.loyalty.ILoyaltyCardDAO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDAOHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.person.IPersonDAO;
import com.cytelin.v21.star.persistence.person.IPersonOrgUnitLinkDAO;
import com.cytelin.v21.star.persistence.person.PersonDAOHome;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDAOHome;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTOHome;
import com.cytelin.v21.star.persistence.person.UserData;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Business object over the person tables; it overrides the DataBusinessObject hooks for DAO
 * lookup, find, create, update and delete, and adds lookups for persons, logons and user roles.
 */
public class Person extends DataBusinessObject implements IPerson {
    //----------------------- Construction ----------------------------------
    protected Person()  throws BOException, RemoteException {}
    //------------------- DataBusinessObject methods ----------------------------
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // A new Person DAO is created on each call; no DAO instance is held between calls.
        return  PersonDAOHome.create();
    }
    //------------------- Person interface methods ---------------------------
    public PersonData findByEmployeeCode(String employeeCode) throws BOException, RemoteException {
      ITransactionContext transactionContext = null;
      try {
            // The context is begun under this class's name before any DAO call, so every fetch
            // below, including those in fillin, shares one transaction.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin( getClass().getName() );
            IPersonDAO dao = PersonDAOHome.create();
            PersonDTO dto = dao.fetchByEmployeeCode(transactionContext,employeeCode);
            // Returning null here skips the commit; the finally block's rollback still closes the
            // transaction.
            if(dto == null) return null;
            PersonData data = new PersonData();
            data.setPerson(dto);
            // Fill in properties
            fillin(transactionContext,data);
            // Commit happens only after the person and every related fetch have succeeded.
            transactionContext.commit();
            return data;
        }
        catch (PersistenceConfigException ce) {
            if ( log.isErrorEnabled() ) log.error( "Could not get an instance of IPersonDAO",ce);
            throw new BOException( "Could not get an instance of IPersonDAO", ce);
        }
        catch (PersistenceException de)  {
            if ( log.isErrorEnabled() ) log.error("Could not find by person token due to an error in the persistence layer",de);
            throw new BOException( "Could not find by person token due to an error in the persistence layer", de);
        }
        finally {
            // Runs on every exit path, including after a successful commit and after unchecked
            // exceptions; a failing rollback is only logged, so it never replaces the original
            // exception or the returned value.
            try {
                if (transactionContext != null) transactionContext.rollback();
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }
    /**
     * Chooses one of three DAO searches from the org-unit filter. Example: search "Smi",
     * searchType 1, userHomeOrguSearch "", userHomeOrguSearchType 0 calls the HomeOrguNull query
     * with ("Smi", 1) four times; an empty filter with any non-zero type calls the plain query; a
     * non-empty filter calls the HomeOrgu query. startRecord and blockSize are passed through
     * unchanged in every case.
     */
    public RecordBlock searchBySurnameForenameTitleLogon(String search, int searchType, String userHomeOrguSearch, int userHomeOrguSearchType, int startRecord,int blockSize) throws BOException, RemoteException {

      // Both strings are rejected when null, so the null-to-empty guards in the DAO calls below
      // never change a value.
      if (search == null) throw new IllegalArgumentException("search is null");
      if (userHomeOrguSearch == null) throw new IllegalArgumentException("userHomeOrguSearch is null");

      ITransactionContext transactionContext = null;
      try {
        transactionContext = TransactionContextHome.create(this);
        transactionContext.begin( getClass().getName() );
        IPersonDAO dao = PersonDAOHome.create();
          RecordBlock block = null;
          // An empty filter string means no org-unit text to match, so only the filter type
          // decides between the two unfiltered queries.
          if (userHomeOrguSearch.equals("")) {
              // Type 0 with an empty filter selects the query variant named for a null home org
              // unit, not the plain search.
              if (userHomeOrguSearchType == 0) {
                  block = dao.searchBySurnameForenameTitleLogonHomeOrguNull(transactionContext, (search == null ? "" : search), searchType,
                          (search == null ? "" : search), searchType,
                          (search == null ? "" : search), searchType,
                          (search == null ? "" : search), searchType,
                          startRecord, blockSize);
              } else
              {
                  // The same term and type go into each of the four search criteria, so one string
                  // is matched against all of them.
                  block = dao.searchBySurnameForenameTitleLogon(transactionContext, (search == null ? "" : search), searchType, (search == null ? "" : search), searchType,
                  (search == null ? "" : search), searchType, (search == null ? "" : search), searchType, startRecord, blockSize);
              }
          } else
          {
              // The org-unit filter and its type are passed twice, after the four copies of the
              // person search term.
              block = dao.searchBySurnameForenameTitleLogonHomeOrgu(transactionContext, (search == null ? "" : search), searchType,
                 (search == null ? "" : search), searchType, (search == null ? "" : search), searchType, (search == null ? "" : search), searchType,
                 (userHomeOrguSearch == null ? "" : userHomeOrguSearch), userHomeOrguSearchType, (userHomeOrguSearch == null ? "" : userHomeOrguSearch),userHomeOrguSearchType,
                 startRecord, blockSize);
          }
        transactionContext.commit();
        return block;
      }
      catch (PersistenceConfigException ce) {
        throw new BOException("Could not get an instance of IPersonDAO", ce);
      }
      catch (PersistenceException de)  {
        throw new BOException("Could not search by person token due to an error in the persistence layer", de);
      }
      finally {
        try {
          if (transactionContext != null) transactionContext.rollback();
        }
        catch (PersistenceException pe2) {
          log.error("Error attempting to rollback after earlier error", pe2);
        }
      }
    }
    /**
     * True when fetchByLogonName returns a row and false when it returns null; logonName is passed
     * to the DAO as given, including null.
     */
    public boolean logonExists(String logonName) throws BOException, RemoteException {
      ITransactionContext transactionContext = null;
      try {
        transactionContext = TransactionContextHome.create(this);
        transactionContext.begin( getClass().getName() );
        ILogonDAO dao = LogonDAOHome.create();
        LogonDTO logon = dao.fetchByLogonName(transactionContext, logonName);
        // Commit comes before the check; the result depends only on the fetched DTO.
        transactionContext.commit();
        return (logon != null);
      }
      catch (PersistenceConfigException ce) {
        throw new BOException("Could not get an instance of ILogonDAO", ce);
      }
      catch (PersistenceException de)  {
        throw new BOException("Could not check whether logon exists due to an error in the persistence layer", de);
      }
      finally {
        try {
          if (transactionContext != null) transactionContext.rollback();
        }
        catch (PersistenceException pe2) {
          log.error("Error attempting to rollback after earlier error", pe2);
        }
      }
    }
    //------------------- DataBusinessObject framework support  -------------------------------------
    @Override
    protected PersistenceEntity findByPrimaryKeyImpl(ITransactionContext context, IDbDAO dao, PrimaryKey pk) throws PersistenceException {
        // Fetches through a fresh DAO from getDAO() rather than the dao argument; both come from
        // PersonDAOHome. A missing key gives null and no related fetches are made.
        PersonDTO dto = (PersonDTO)getDAO().fetchByPrimaryKey(context,pk);
        if(dto == null) return null;
        // The try covers building and filling the PersonData; a BOException raised there is
        // rewrapped so that this hook throws only PersistenceException.
        try {
            PersonData data = new PersonData();
            data.setPerson(dto);
            // Fill in properties
            fillin(context,data);
            return data;
        }
        catch(BOException boe) {
            throw new PersistenceException("Error creating person data",boe);
        }
    }
    // Fill in all of the person properties that form part of the DTO
    protected void fillin(ITransactionContext context,PersonData data) throws PersistenceException {
        RecordBlock addresses= AddressDAOHome.create().fetchByOwnerid(context,data.getPerson().getPrimaryKey(),1,-1);
        data.setAddresses(addresses.getRecords());
        // Cards are keyed by person id, addresses by owner id; both take the same person primary
        // key.
        RecordBlock cards= LoyaltyCardDAOHome.create().fetchByPersonId(context,data.getPerson().getPrimaryKey(),1,-1);
        data.setCards(cards.getRecords());
        // Sales person info
        RecordBlock salesPersons = PersonOrgUnitLinkDAOHome.create().searchByPersonId(context, data.getPerson().getPrimaryKey(),1,-1);
        // The link records are copied one by one into a Vector, which is stored as the
        // sales-person collection.
        Vector salesPersonVector = new Vector();
        Iterator iterator = salesPersons.getRecords().iterator();
        PersonOrgUnitLinkDTO personOrgUnitLinkDTO = null;
        while(iterator.hasNext()) {
            personOrgUnitLinkDTO = (PersonOrgUnitLinkDTO)iterator.next();
            salesPersonVector.add(personOrgUnitLinkDTO);
        }
        data.setSalesPersons(salesPersonVector);
        // Users
        RecordBlock users = ApplicationUserDAOHome.create().fetchByPerson(context,data.getPerson().getPrimaryKey(),1,-1);
        // Each user's UserData is added to the vector before its links are loaded; a failed link
        // fetch still aborts the whole fill by throwing.
        Vector userVector = new Vector();
        iterator = users.getRecords().iterator();
        ApplicationUserDTO user = null;
        RecordBlock roleLinks = null;
        RecordBlock orguLinks = null;
        UserData userData = null;
        while(iterator.hasNext()) {
            user = (ApplicationUserDTO)iterator.next();
            // Building a UserData can throw BOException, which is rewrapped so fillin keeps its
            // PersistenceException-only signature.
            try {// BOException is rethrown as PersistenceException
                userData = new UserData();
                userData.setUser(user);
                userVector.add(userData);
                // Fill in user links
                roleLinks = UserRoleLinkDAOHome.create().fetchByUserId(context,userData.getUser().getPrimaryKey(),1,-1);
                userData.setRoleLinks(roleLinks.getRecords());
                orguLinks = UserOrguLinkDAOHome.create().fetchByUserId(context,userData.getUser().getPrimaryKey(),1,-1);
                userData.setOrguLinks(orguLinks.getRecords());
            }
            catch(BOException boe) {
                throw new PersistenceException("Error creating user data",boe);
            }
        }
        data.setUsers(userVector);
    }
    @Override
    protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException {
        // Stamps both created and amended before inserting the person row, then saves the related
        // records. Returns the DTO from dao.create, while update returns the PersonData.
        PersonData data = (PersonData)dto;
        PersonDTO person = data.getPerson();
        person.setCreated(Dates.now());
        person.setAmended(Dates.now());
        // The person row is written before persistData, which reads the person from data rather
        // than from the DTO returned here.
        person = (PersonDTO)dao.create(context,person);
        persistData(context,data);
        return person;
    }
    @Override
    protected PersistenceEntity update(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException {
        PersonData data = (PersonData)dto;
        PersonDTO person = data.getPerson();
        // Only the amended date changes on update; the created date keeps its stored value.
        person.setAmended(Dates.now());
        person = (PersonDTO)dao.update(context,person);
        persistData(context,data);
        return data;
    }
    // Call this to persist all data other than the person DTO itself
    protected void persistData(ITransactionContext context,PersonData data) throws PersistenceException {
        PersonDTO person = data.getPerson();
        AddressTypeDTO addressType = null;
        // Addresses //
        Collection addresses = data.getAddresses();
        if (addresses != null) {
            IAddressDAO             addressDAO = AddressDAOHome.create();
            AddressDTO              address = null;
            Iterator iterator = addresses.iterator();
            while(iterator.hasNext()) {
                address = (AddressDTO)iterator.next();
                switch(address.getAction()) {
                    case 1 :
                        if (address.isPersisted()) addressDAO.delete(context,address);
                        break;
                    case 2 :
                        addressDAO.update(context,address);
                        break;
                    // Only new addresses are given the owner id and a type id; updated and deleted
                    // ones keep theirs.
                    case 3 :
                        {
                            address.setOwnerId(person.getPrimaryKey());
                            // The address type is looked up at most once per call and reused for
                            // later new addresses; if constant 2 has no type, the exception stops
                            // the remaining writes.
                            if (addressType == null) {
                                // Need to find the address type
                                addressType = AddressTypeDAOHome.create().fetchByConstant(context,2);
                                if (addressType == null)
                                    throw new PersistenceException( "No address type found for constant 2");
                            }
                            address.setTypeId(addressType.getPrimaryKey());
                            addressDAO.create(context,address);
                        }
                        break;
                }
            }
        }
        //Cards
        Collection cards = data.getCards();
        if (cards != null) {
            ILoyaltyCardDAO cardDAO = com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDAOHome.create();
            LoyaltyCardDTO card = null;
            Iterator iterator = cards.iterator();
            while(iterator.hasNext()) {
                card = (LoyaltyCardDTO)iterator.next();
                // Every card gets the person id whatever its action, unlike addresses, where only
                // new rows are stamped.
                card.setPersonId(person.getPrimaryKey());
                switch (card.getAction()) {
                    case 1:
                        if (card.isPersisted()) cardDAO.delete(context,card);
                        break;
                    case 2:
                        cardDAO.update(context,card);
                        break;
                    case 3:
                        cardDAO.create(context,card);
                        break;
                }
            }
        }
        // Sales persons
        Iterator salesPersonIterator = data.getSalesPersons().iterator();
        PersonOrgUnitLinkDTO orguLink = null;
        IPersonOrgUnitLinkDAO personOrgUnitLinkDAO = PersonOrgUnitLinkDAOHome.create();
        while(salesPersonIterator.hasNext()) {
            orguLink = (PersonOrgUnitLinkDTO) salesPersonIterator.next();
            switch(orguLink.getAction()) {
                case 1:
                    if(orguLink.isPersisted()) personOrgUnitLinkDAO.delete(context,orguLink);
                    break;
                // A changed org-unit code means a key change, so the link is replaced rather than
                // updated. Example: code "A" changed to "B" builds a row with the person id, the
                // old org-unit id and the current LCount, marks it persisted, deletes it, then
                // creates the link as it is now.
                case 2:
                    // When a primary key field has changed, delete the old link and create a new one
                    if (orguLink.getOrgUnitCode().equals(orguLink.getOldOrgUnitCode()))
                        personOrgUnitLinkDAO.update(context,orguLink);
                    else {
                        // Remove the old one
                        PersonOrgUnitLinkDTO old = PersonOrgUnitLinkDTOHome.create();
                        old.setPersonId(orguLink.getPersonId());
                        old.setOrgUnitId(orguLink.getOldOrgUnitId());
                        old.setLCount(orguLink.getLCount());
                        old.setPersisted();
                        personOrgUnitLinkDAO.delete(context,old);
                        // Add a new one
                        personOrgUnitLinkDAO.create(context,orguLink);
                    }
                    break;
                case 3:
                    // New links take the person's primary key; updated and deleted links keep the
                    // person id they carry.
                    orguLink.setPersonId(data.getPerson().getPrimaryKey());
                    personOrgUnitLinkDAO.create(context,orguLink);
                    break;
            }
        }
        // Users //
        Collection users = data.getUsers();
        if (users != null) {
            IApplicationUserDAO        userDAO = ApplicationUserDAOHome.create();
            ApplicationUserDTO user = null;
            Iterator iterator = users.iterator();
            while(iterator.hasNext()) {
                UserData userData = (UserData)iterator.next();
                user = (ApplicationUserDTO)userData.getUser();
                // Every user is stamped with the person id before its action is applied.
                user.setPersonId(person.getPrimaryKey());
                switch(user.getAction()) {
                    case 1 :
                        // The user's role and org-unit links are deleted by user id before the
                        // user row; this runs even when the user itself is not persisted.
                        deleteLinks(context,userData);
                        if(user.isPersisted()) userDAO.delete(context,user);
                        break;
                    case 2 :
                        user.setDateAmended(Dates.now());
                        // The password-changed date moves only when the password differs from the
                        // old one held on the DTO; the amended date moves on every update.
                        if (!user.getPassword().equals(user.getOldPassword()))
                            user.setDatePasswordChanged(Dates.now());
                        userDAO.update(context,user);
                        updateLinks(context,userData);
                        break;
                    case 3 :
                        // A new user gets created, amended and password-changed dates all set, and
                        // its row is written before createLinks, which copies the user's primary
                        // key onto each link.
                        user.setDateCreated(Dates.now());
                        user.setDateAmended(Dates.now());
                        user.setDatePasswordChanged(Dates.now());
                        userDAO.create(context,user);
                        createLinks(context,userData);
                        break;
                    // Any other action code still processes the user's links through updateLinks;
                    // the user row is updated only when menuIdStar is null or its string form is
                    // "0" or empty.
                    default :
                        if ((user.getMenuIdStar() == null) || (user.getMenuIdStar().getStringRepresentation().compareTo("0") ==0) || (user.getMenuIdStar().getStringRepresentation().compareTo("") == 0))
                        {
                            userDAO.update(context,user);
                        }
                        updateLinks(context,userData);
                }
            }
        }
    }
    // Create all the links for the supplied user
    protected void createLinks(ITransactionContext context, UserData userData) throws PersistenceException {
        // Specify the user created to links
        Iterator iterator = userData.getRoleLinks().iterator();
        UserRoleLinkDTO roleLink = null;
        IUserRoleLinkDAO userRoleLinkDAO = com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDAOHome.create();
        while(iterator.hasNext()) {
            roleLink = (UserRoleLinkDTO)iterator.next();
            roleLink.setUserId(userData.getUser().getPrimaryKey());
            userRoleLinkDAO.create(context,roleLink);
        }
        iterator = userData.getOrguLinks().iterator();
        UserOrguLinkDTO orguLink = null;
        IUserOrguLinkDAO userOrguLinkDAO = com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDAOHome.create();
        while(iterator.hasNext()) {
            orguLink = (UserOrguLinkDTO)iterator.next();
            orguLink.setUserId(userData.getUser().getPrimaryKey());
            userOrguLinkDAO.create(context,orguLink);
        }
    }
    // Update the links for the supplied user, based on their action codes
    protected void updateLinks(ITransactionContext context, UserData userData) throws PersistenceException {
        Iterator iterator = userData.getRoleLinks().iterator();
        UserRoleLinkDTO roleLink = null;
        IUserRoleLinkDAO userRoleLinkDAO = UserRoleLinkDAOHome.create();
        while(iterator.hasNext()) {
            roleLink = (UserRoleLinkDTO)iterator.next();
            switch(roleLink.getAction()) {
                case 1:
                    if (roleLink.isPersisted()) userRoleLinkDAO.delete(context,roleLink);
                    break;
                case 2:
                    // When a primary key field has changed, delete the old link and create a new one
                    if (roleLink.getRoleId().equals(roleLink.getOldRoleId()))
                        userRoleLinkDAO.update(context,roleLink);
                    else {
                        // Remove the old one
                        UserRoleLinkDTO old = UserRoleLinkDTOHome.create();
                        old.setUserId(roleLink.getUserId());
                        old.setRoleId(roleLink.getOldRoleId());
                        old.setLCount(roleLink.getLCount());
                        old.setPersisted();
                        userRoleLinkDAO.delete(context,old);
                        // Add a new one
                        userRoleLinkDAO.create(context,roleLink);
                    }
                    break;
                case 3:
                    // New role links take the current user's key, so a link added to an existing
                    // user needs no user id of its own.
                    roleLink.setUserId(userData.getUser().getPrimaryKey());
                    userRoleLinkDAO.create(context,roleLink);
                    break;
            }
        }
        iterator = userData.getOrguLinks().iterator();
        UserOrguLinkDTO orguLink = null;
        IUserOrguLinkDAO userOrguLinkDAO = UserOrguLinkDAOHome.create();
        while(iterator.hasNext()) {
            orguLink = (UserOrguLinkDTO)iterator.next();
            switch(orguLink.getAction()) {
                case 1:
                    if(orguLink.isPersisted()) userOrguLinkDAO.delete(context,orguLink);
                    break;
                case 2:
                    // When a primary key field has changed, delete the old link and create a new one
                    if (orguLink.getOrguId().equals(orguLink.getOldOrguId()))
                        userOrguLinkDAO.update(context,orguLink);
                    else {
                        // Remove the old one
                        UserOrguLinkDTO old = UserOrguLinkDTOHome.create();
                        old.setUserId(orguLink.getUserId());
                        old.setOrguId(orguLink.getOldOrguId());
                        old.setLCount(orguLink.getLCount());
                        old.setPersisted();
                        userOrguLinkDAO.delete(context,old);
                        // Add a new one
                        userOrguLinkDAO.create(context,orguLink);
                    }
                    break;
                case 3:
                    orguLink.setUserId(userData.getUser().getPrimaryKey());
                    userOrguLinkDAO.create(context,orguLink);
                    break;
            }
        }
    }
    // Delete all link entries for this user
    protected void deleteLinks(ITransactionContext context, UserData userData) throws PersistenceException {
        IUserRoleLinkDAO userRoleLinkDAO = UserRoleLinkDAOHome.create();
        userRoleLinkDAO.deleteByUserId(context,userData.getUser().getPrimaryKey());
        IUserOrguLinkDAO userOrguLinkDAO = UserOrguLinkDAOHome.create();
        userOrguLinkDAO.deleteByUserId(context,userData.getUser().getPrimaryKey());
    }
    @Override
    protected void deleteImpl(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException {
        PersonData data = (PersonData)dto;
        if (data == null) throw new IllegalArgumentException();

        PersonDTO person = data.getPerson();
        // Addresses //
        Collection addresses = data.getAddresses();
        if (addresses.size() != 0) {
            IAddressDAO addressDAO = AddressDAOHome.create();
            AddressDTO address = null;
            Iterator iterator = addresses.iterator();
            while(iterator.hasNext()) {
                address = (AddressDTO)iterator.next();
                // Addresses are deleted with no persisted check, unlike the action-1 branch in
                // persistData.
                addressDAO.delete(context,address);
            }
        }
        //Cards
        Collection cards = data.getCards();
        if (cards.size() != 0) {
            ILoyaltyCardDAO cardDAO = LoyaltyCardDAOHome.create();
            LoyaltyCardDTO card = null;
            Iterator iterator = cards.iterator();
            while(iterator.hasNext()) {
                card = (LoyaltyCardDTO)iterator.next();
                cardDAO.delete(context,card);
            }
        }
        // SalesPersons
        Collection salesPersons = data.getSalesPersons();
        if (salesPersons.size() != 0) {
            IPersonOrgUnitLinkDAO personOrgUnitLinkDAO = PersonOrgUnitLinkDAOHome.create();
            PersonOrgUnitLinkDTO personOrgUnitLinkDTO = null;
            Iterator iterator = salesPersons.iterator();
            while (iterator.hasNext()) {
                personOrgUnitLinkDTO = (PersonOrgUnitLinkDTO)iterator.next();
                personOrgUnitLinkDAO.delete(context,personOrgUnitLinkDTO);
            }
        }
        // Users //
        Collection users = data.getUsers();
        if (users.size() != 0) {
            IApplicationUserDAO userDAO = ApplicationUserDAOHome.create();
            Iterator iterator = users.iterator();
            while(iterator.hasNext()) {
                UserData userData = (UserData)iterator.next();
                // Each user's links are removed by user id before the user row.
                deleteLinks(context,userData);
                userDAO.delete(context,userData.getUser());
            }
        }
        // The person row goes last, after every related row listed in data has been deleted.
        dao.delete(context,person);
    }

    
    //------------------- findUserRole methods ---------------------------

    public UserRoleDTO findRoleByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin( getClass().getName() );
            IUserRoleDAO dao = UserRoleDAOHome.create();
            UserRoleDTO record = (UserRoleDTO) dao.fetchByPrimaryKey(transactionContext, primaryKey);
            transactionContext.commit();
            return record;
        }
        catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IUserRoleDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException("Could not fetch user role by primary key due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Same pattern as the primary-key lookup, matching on role code; the code is passed to the DAO
     * unchanged.
     */
    public UserRoleDTO findRoleByCode(String code) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin( getClass().getName() );
            IUserRoleDAO dao = UserRoleDAOHome.create();
            UserRoleDTO record = dao.fetchByRoleCode(transactionContext, code);
            transactionContext.commit();
            return record;
        }
        catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IUserRoleDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException("Could not fetch user role by primary key due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * A null search term becomes an empty string; the term and its type are passed twice, once for
     * each criterion of the DAO search, with start and blockSize passed through.
     */
    public RecordBlock searchRoleByCodeOrName(String search, int searchType, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin( getClass().getName() );
            IUserRoleDAO dao = UserRoleDAOHome.create();
            RecordBlock block = dao.searchByRoleCodeAndName(transactionContext, (search == null ? "" : search), searchType,
                    (search == null ? "" : search), searchType, start, blockSize);
            transactionContext.commit();
            return block;
        }
        catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IUserRoleDAO", ce);
        } catch (PersistenceException de) {
            throw new BOException("Could not search role due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }  
}
