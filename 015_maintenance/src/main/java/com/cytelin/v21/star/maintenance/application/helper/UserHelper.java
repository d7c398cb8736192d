/*
 * Persists the tabs of a user maintenance screen: the person, the person org-unit link, the
 * application user, the address, the user org-unit links and the user role links. It also hands
 * out per-org-unit person numbers. Each tab save opens its own transaction context, commits on
 * success and calls rollback in a finally block on every exit. Calls share state through a HashMap
 * kept in the session under "USER_MAINTENANCE_HASHMAP". For a person without a key, saveUserTab
 * only fills DTOs and parks them in that map, and saveContactDetailsTab takes them out and writes
 * them, so for a new person the user tab must be saved first.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressSubTypeHome;
import com.cytelin.v21.star.domain.address.AddressTypeHome;
import com.cytelin.v21.star.domain.language.LanguageHome;
import com.cytelin.v21.star.domain.userauth.IUserAuthentication;
import com.cytelin.v21.star.domain.userauth.UserAuthenticationHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.maintenance.application.user.UserDetailView;
import com.cytelin.v21.star.maintenance.application.user.UserRoleDetailView;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.UserOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.UserRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonMiniServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonOrgUnitLinkServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.language.LanguageDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonDTOHome;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class UserHelper implements IUserHelper
{
	/**
	 * The logger for this class.  
	 */
	private static ILog log = LogFactory.getLog(UserHelper.class);
	/**
	 * Saves the user tab. For an existing person it writes the person, the person org-unit link
	 * and the application user straight away. For a new person it fills fresh DTOs and stores them
	 * in the session map for saveContactDetailsTab. When releaseBlockedUser is set on an existing
	 * user, the failed logon count is reset to zero.
	 */
	public void saveUserTab(UserDetailView view, HttpServletRequest request,boolean releaseBlockedUser) throws Throwable
	{
		ApplicationUserDTO writeAppUserDTO;
		PersonDTO writePersonDTO;
		PersonOrgUnitLinkDTO personOrgu;
		ITransactionContext tc = null;
		try	
		{
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());
			// A blank person key means the person has never been saved; a null application user
			// DTO means the logon does not exist yet.
			boolean newPerson = GenericValidator.isBlankOrNull(view.getPersonPrimaryKey());
			boolean newAppUser = view.getApplicationUserDTO() == null;
			// The session map must already be present. Its org-unit entries are keyed by org unit
			// code, as the removal by code in updateLinks relies on.
			HashMap userMap = (HashMap)SessionObject.retrieve("USER_MAINTENANCE_HASHMAP",request);
			HashMap orgUnits = (HashMap)userMap.get("APPLICATION_USER_ORG_UNITS");
			// Instantiate the orgu list if we dont have one
			if(orgUnits==null)
			{
				orgUnits = new HashMap();
			}		
			HashMap deletedOrgUnits = (HashMap)userMap.get("APPLICATION_USER_ORG_UNITS_DELETED");
			
			personOrgu = newPerson?PersonOrgUnitLinkDTOHome.create():view.getPersonOrgu();
			writePersonDTO = newPerson?PersonDTOHome.create():view.getPersonDTO();
			writeAppUserDTO =newAppUser?ApplicationUserDTOHome.create():view.getApplicationUserDTO();
			// An existing person may have no link loaded yet, so an empty one is created and is
			// then handled below as having no person id.
			if (personOrgu==null)
			{
				personOrgu = PersonOrgUnitLinkDTOHome.create();
			}
			/** We need to know the org unit id to attach to the logon if new, also need to know home for logon 
			 * Need to know home store code, if new need to increment person number **/
			PrimaryKey homeStore=null;
			String orguCode=null;		
			// The home store is the org unit of the preferred link. If several links are
			// preferred, the last one reached in HashMap order wins; if none is, homeStore and
			// orguCode stay null.
			for (Iterator i=orgUnits.values().iterator();i.hasNext();)
			{
				UserOrguLinkDTO link = ((UserOrguLinkDTO)i.next());
				if (link.getPreferred())
				{
					homeStore = link.getOrguId();
					orguCode = link.getOrguCode();
				}
			}
			/**Set ask for org unit if more than 1 **/
			writeAppUserDTO.setAskOrgUnit(orgUnits.size() > 1);
			// --------------Update the person record	-----------------					
		
			// For fields that are set on person records whichever save type
			writePersonDTO.setEmployee(true);
			writePersonDTO.setLeavingDate(Dates.parseDateOnly(request,view.getLeavingDate()));
			writePersonDTO.setJoiningDate(Dates.parseDateOnly(request,view.getJoiningDate()));
			writePersonDTO.setSsn(view.getSocialSecurityNo());
			writePersonDTO.setEmancipatedMinor(view.isEmancipatedMinor());												
			// A null or empty gender leaves the stored value unchanged. A key that throws
			// NumberFormatException is only logged, so the save goes on without it; the EEO code
			// below follows the same rule.
			if(view.getGender()!=null&&!view.getGender().equals(""))
			{	try
				{
					writePersonDTO.setGender(new SimplePrimaryKey(view.getGender()));
				}
				catch(NumberFormatException nfe)
				{
					log.error("Invalid Gender key - "+view.getGender());
				}

			}
			if(view.getEeoCode()!=null&&!view.getEeoCode().equals(""))
			{   try
				{
					writePersonDTO.setEthnicity(new SimplePrimaryKey(view.getEeoCode()));
				}
				catch(NumberFormatException nfe)
				{
					log.error("Invalid EeoCode key - "+view.getEeoCode());
				}				
			}

			writePersonDTO.setInitials(view.getInitials());
			// An unknown tax district code returns null and leaves the previous tax region in
			// place.
			GeogRegionDTO geog = GeogRegionServiceHome.create().findByCode(view.getTaxDistrict());
			if (geog!=null)
			{
				writePersonDTO.setGeogIDTax(geog.getPrimaryKey());
			}
			/** Populate the person orgUnit link **/
			if(!newPerson)
			{
				if(personOrgu.getPersonId()==null)
				{
					personOrgu = PersonOrgUnitLinkDTOHome.create();
					personOrgu.setAction(3);
					personOrgu.setOrgUnitId(homeStore);
					personOrgu.setPersonId(writePersonDTO.getPrimaryKey());
				}
				else
				{
					personOrgu.setAction(2);	
				}
			}
			else
			{
				personOrgu = PersonOrgUnitLinkDTOHome.create();
				personOrgu.setAction(3);	
				personOrgu.setOrgUnitId(homeStore);
			}	
			// A non-numeric salary makes the BigDecimal constructor throw NumberFormatException,
			// which is not caught here, so the whole save is abandoned and rolled back.
			if (!GenericValidator.isBlankOrNull(view.getSalaryAmount()))
			{
				personOrgu.setSalary(new BigDecimal(view.getSalaryAmount()));
			}
			else
			{
				personOrgu.setSalary(null);
			}
			personOrgu.setSalaried(new Boolean(view.isSalary()));
			// A blank sales person code is stored as null rather than as an empty string.
			if (GenericValidator.isBlankOrNull(view.getSalesPersonCode()))
			{
				personOrgu.setSalesPersonCode(null);
			}
			else
			{
				personOrgu.setSalesPersonCode(view.getSalesPersonCode());
			}
			Date today = new Date();
			if (newPerson)
			{
				// Add to user HashMap
				String workString = view.getEmployeeCode();
				// Lead with zeroes to give a 6 digit employee code
				if (workString.length()<6)
				{
					// For example "42" takes "000000".substring(0,4) and becomes "000042"; codes
					// of six or more characters are kept as they are.
					workString = "000000".substring(0,6-workString.length())+workString;
				}
				writePersonDTO.setEmployeeCode(workString);
				writePersonDTO.setCreated(today);	
				// The person code is the home store's code, a dash and the next number, e.g. "AB"
				// and 17 give "AB-17". That number is taken in its own committed transaction, so
				// it stays used even if this save later rolls back.
				writePersonDTO.setCode(orguCode+"-"+getNextPersonNumber(homeStore));
				// Nothing is written for a new person here; the DTOs wait in the session map for
				// the contact details tab.
				userMap.put("PERSON_DTO",writePersonDTO);
				userMap.put("PERSON_ORGU_DTO",personOrgu);
			}
			else
			{
				writePersonDTO.setAmended(today);	
				// The person is saved through tc, while the link save is called without a
				// transaction context.
				PersonMiniServiceHome.create().save(tc,writePersonDTO);
				PersonOrgUnitLinkServiceHome.create().save(personOrgu);
				view.setPersonOrgu(personOrgu);
			}										
			// Set up for application user
			if(!newAppUser&&releaseBlockedUser)
			{
				// Failed logons are reset only for an existing user who is being released.
				writeAppUserDTO.setFailedLogons(0);
			}	
			writeAppUserDTO.setLogonName(view.getLogonName());
			writeAppUserDTO.setDateAmended(today);
			writeAppUserDTO.setHomeOrguId(homeStore);
			writeAppUserDTO.setClocksIn(view.isClockIn());
			// A non-blank new password is encrypted before it is stored. The change date is
			// stamped only for an existing user, so a new user's first password leaves it unset.
			if (!GenericValidator.isBlankOrNull(view.getNewPassword()))
			{
				IUserAuthentication userAuthentication = UserAuthenticationHome.create();
				writeAppUserDTO.setPassword(userAuthentication.encryptPassword(view.getNewPassword()));
			}
			if (!newAppUser&&!GenericValidator.isBlankOrNull(view.getNewPassword()))
			{
				writeAppUserDTO.setDatePasswordChanged(today);
			}
			writeAppUserDTO.setForceChangePassword(view.getForceChangePassword());
			// When the suspend-or-reinstate action was chosen, the view's current suspended state
			// is flipped; otherwise it is copied as it is.
			if (view.getSuspendOrReinstate())
			{
				writeAppUserDTO.setSuspended(!view.getSuspended());	
			}
			else
			{
				writeAppUserDTO.setSuspended(view.getSuspended());
			}
			// An unknown language code leaves the language id unchanged.
			LanguageDTO readLanguageDTO = LanguageHome.create().fetchByCode(view.getLanguageCode());
			if ( readLanguageDTO!= null )
			{
				writeAppUserDTO.setLanguageId(readLanguageDTO.getPrimaryKey()); 
			}
			// Blank menu ids are stored as null; any other value becomes a key.
			writeAppUserDTO.setMenuIdStar(GenericValidator.isBlankOrNull(view.getMenuIdSTAR())?null:new SimplePrimaryKey(view.getMenuIdSTAR()));
			writeAppUserDTO.setMenuId(GenericValidator.isBlankOrNull(view.getMenuIdVB())?null:new SimplePrimaryKey(view.getMenuIdVB()));
			// A new application user is only parked in the session map; saveContactDetailsTab sets
			// its person id and writes it.
			if (newAppUser)
			{
				userMap.put("APPLICATION_USER_DTO",writeAppUserDTO);
			}
			else
			{
				ApplicationUserServiceHome.create().save(tc,writeAppUserDTO);
			}							
			// Links are saved only when the application user has a primary key. Those not saved
			// stay in orgUnits for a later call.
			updateLinks(personOrgu,orgUnits,deletedOrgUnits,writeAppUserDTO);			
		
			tc.commit();	
			// The view is reloaded only for an existing person, since a new one has no key until
			// its contact details are saved.
			if (!newPerson)
			{
				view.setFirstTime(true);
				view.setPersonPrimaryKey(writePersonDTO.getPrimaryKey().toString());
				view.clearOrPopulateTabs(request,true);	
			}	
		}
		finally
		{
			// Runs on every exit, including after a successful commit. A rollback failure is only
			// logged, so it does not replace the exception already in flight.
			try{if (tc!=null)tc.rollback();}catch(PersistenceException pe){log.error("Error attempting to rollback after earlier error",pe);}
		}
    }

	/**
	 * Hands out the next person number for an org unit from its NEXT_PERSON_NUMBER parameter in
	 * group "CD", in a transaction of its own. It returns the value read and stores that value
	 * plus one; for example, a stored "17" is rewritten as "18" and 17 is returned. A missing
	 * parameter throws BOException.
	 */
	public int getNextPersonNumber(PrimaryKey orgUnit) throws BOException,PersistenceException
	{
		ITransactionContext transactionContext = null;
		Integer number = null;	
		try
		{	
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			IApplicationSubsystemParameterDAO dao =	ApplicationSubsystemParameterDAOHome.create();	
			// Have to read, increment and save in DB here 
			while (number==null)			
			{				
				ApplicationSubsystemParameterDTO dto = dao.fetchByName(transactionContext,orgUnit,"CD","NEXT_PERSON_NUMBER");
				if (dto!=null)
				{
					number = Integer.parseInt(dto.getValue()); 
				}
				// A parameter with no row ends the loop by throwing. A stored value must parse as
				// an int, or parseInt throws NumberFormatException.
				if (number==null)
				{		
					throw new BOException("Next person number system parameters not set up for store ");										
				}
				int nextNumber = number+1;
				dto.setValue(""+nextNumber);
				try
				{
					dao.update(transactionContext,dto);					
				}
				catch(UpdateException pe)
				{
					// Clearing number makes the while loop read the parameter again and retry the
					// update with the fresh value.
					number = null;	
				}
			}
			transactionContext.commit(); 
		}
		catch (PersistenceConfigException ce)
	    {
	    	throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO",ce);
	    }	
		finally
		{
			
			// Here a rollback failure is rethrown as BOException, which replaces any exception
			// already in flight.
			try{if (transactionContext!=null)transactionContext.rollback();}catch(PersistenceException pe){throw new BOException("Unable to generate next person number : "+ pe.getMessage());}
		}
		return number;
	}	
	/**
	 * Writes each link in orgUnits for the given user with create, read, update, delete and
	 * cascade rights and no block, and makes sure the person has a matching person org-unit link
	 * for each one. It then deletes the links in deletedOrgUnits along with their person org-unit
	 * links. A person link with no person id marks a new person, for whom person links are neither
	 * looked up nor created.
	 */
	private void updateLinks(PersonOrgUnitLinkDTO personOrgu,
			HashMap orgUnits,HashMap deletedOrgUnits,
			ApplicationUserDTO writeAppUserDTO)
			throws Throwable
	{
		HashMap done = new HashMap();
		RecordBlock personOrgus = null;
		boolean newPerson = (personOrgu.getPersonId()==null)?true:false;
		
		if (orgUnits!=null)
		{
			if (!newPerson)
			{
				// All stored person links are fetched once so that personExistsInOrgu can match
				// them by org unit.
				personOrgus = PersonOrgUnitLinkServiceHome.create().searchByPersonId(personOrgu.getPersonId(),1,-1);
			}
			for (Iterator i = orgUnits.values().iterator(); i.hasNext();)
			{
				UserOrguLinkDTO link = ((UserOrguLinkDTO) i.next());
				link.setUserId(writeAppUserDTO.getPrimaryKey());
				link.setCreate(true);
				link.setDelete(true);
				link.setRead(true);
				link.setUpdate(true);
				link.setCascade(true);
				link.setBlock(false);				
				// A link is saved only if the user has a primary key; saved links are recorded in
				// done under their org unit code.
				if (link.getUserId() != null)
				{
					UserOrguLinkServiceHome.create().save(link);
					done.put(link.getOrguCode(), link);
				}	
				// Need a person orgu link for this node, don't use the person org unit that we found if new person
				if (!newPerson)
				{
					// A person link that already exists for the org unit only gets the sales
					// person code copied. Otherwise a new link with action 3 is created, copying
					// the sales person code, salary and salaried flag from personOrgu.
					PersonOrgUnitLinkDTO person = personExistsInOrgu(personOrgus,link.getOrguId());
					if (person!=null)
					{
						person.setSalesPersonCode(personOrgu.getSalesPersonCode());
						// no other updates
						PersonOrgUnitLinkServiceHome.create().save(person);
					}
					else
					{
						// Have to add a new one
						PersonOrgUnitLinkDTO newPersonLink = PersonOrgUnitLinkDTOHome.create();
						newPersonLink.setAction(3);	
						newPersonLink.setOrgUnitId(link.getOrguId());
						newPersonLink.setPersonId(personOrgu.getPersonId());
						newPersonLink.setSalesPersonCode(personOrgu.getSalesPersonCode());
						newPersonLink.setSalary(personOrgu.getSalary());
						newPersonLink.setSalaried(personOrgu.getSalaried());
						PersonOrgUnitLinkServiceHome.create().save(newPersonLink);		
					}
				}
			}
			// Don't want to process the same link twice
			for (Iterator i = done.values().iterator(); i.hasNext();)
			{
				// Saved links are removed after the loop rather than inside it, since changing the
				// HashMap while iterating its values() would throw
				// ConcurrentModificationException. Because orgUnits is the map held in the
				// session, later saves do not write these links again.
				UserOrguLinkDTO link = ((UserOrguLinkDTO) i.next());
				orgUnits.remove(link.getOrguCode());	
			}
		}
		if (deletedOrgUnits!=null)
		{
			for (Iterator i = deletedOrgUnits.values().iterator(); i.hasNext();)
			{
				UserOrguLinkDTO link = ((UserOrguLinkDTO) i.next());
				link.setUserId(writeAppUserDTO.getPrimaryKey());
				if (link.getUserId() != null)
				{
					UserOrguLinkServiceHome.create().delete(link);
				}
				// For a new person personOrgus is null, so no person link is deleted.
				PersonOrgUnitLinkDTO person = personExistsInOrgu(personOrgus,link.getOrguId());
				if (person!=null)						
				{
					PersonOrgUnitLinkServiceHome.create().delete(person);
				}
			}
		}			
	}
	/**
	 * Saves the contact details tab: the person's name fields and date of birth, the person
	 * org-unit link, the person's address and, the first time only, the application user. For a
	 * new person it writes the DTOs saveUserTab left in the session map, so that tab must have
	 * been saved first or these lookups return null. After commit the view is reloaded with the
	 * person's key.
	 */
	public void saveContactDetailsTab(UserDetailView view, HttpServletRequest request)
			throws Throwable
	{
		ApplicationUserDTO writeAppUserDTO;
		PersonDTO writePersonDTO;
		PersonOrgUnitLinkDTO personOrgu;
		AddressDTO writeAddressDTO;
		ITransactionContext tc = null;
		try	
		{
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());
			boolean newPerson = GenericValidator.isBlankOrNull(view.getPersonPrimaryKey());
			boolean newAddress = view.getAddressDTO() == null;
			boolean newAppUser = view.getApplicationUserDTO() == null;
			HashMap userMap = (HashMap)SessionObject.retrieve("USER_MAINTENANCE_HASHMAP",request);
			HashMap orgUnits = (HashMap)userMap.get("APPLICATION_USER_ORG_UNITS");
			writePersonDTO = newPerson?(PersonDTO)userMap.get("PERSON_DTO"):view.getPersonDTO();
			personOrgu = newPerson?(PersonOrgUnitLinkDTO)userMap.get("PERSON_ORGU_DTO"):view.getPersonOrgu();
			writeAddressDTO = newAddress?AddressDTOHome.create():view.getAddressDTO();
			writeAppUserDTO =newAppUser?(ApplicationUserDTO)userMap.get("APPLICATION_USER_DTO"):view.getApplicationUserDTO();			
			writePersonDTO.setKnownAs(view.getKnownAs());
			writePersonDTO.setSurname(view.getSurname());
			writePersonDTO.setForename(view.getForename());
			writePersonDTO.setTitle(view.getTitle());
			
			writePersonDTO.setSsn(view.getSocialSecurityNo());
			writePersonDTO.setEmancipatedMinor(view.isEmancipatedMinor());												
			if(view.getGender()!=null&&!view.getGender().equals(""))
			{	try
				{
					writePersonDTO.setGender(new SimplePrimaryKey(view.getGender()));
				}
				catch(NumberFormatException nfe)
				{
					log.error("Invalid Gender key - "+view.getGender());
				}

			}
			if(view.getEeoCode()!=null&&!view.getEeoCode().equals(""))
			{   try
				{
					writePersonDTO.setEthnicity(new SimplePrimaryKey(view.getEeoCode()));
				}
				catch(NumberFormatException nfe)
				{
					log.error("Invalid EeoCode key - "+view.getEeoCode());
				}				
			}

			writePersonDTO.setInitials(view.getInitials());
			GeogRegionDTO geog = GeogRegionServiceHome.create().findByCode(view.getTaxDistrict());
			if (geog!=null)
			{
				writePersonDTO.setGeogIDTax(geog.getPrimaryKey());
			}
			// Initials are recomputed from the first character of the trimmed forename,
			// overwriting the value set from the view above; for example " anna" gives "a", and a
			// blank forename gives "".
			writePersonDTO.setInitials(GenericValidator.isBlankOrNull(view.getForename())?"":view.getForename().trim().substring(0, 1));
			// An empty known-as name defaults to surname and initials, e.g. "Smith" and "J" give
			// "Smith J". With no initials, the trailing space is trimmed away.
			if (writePersonDTO.getKnownAs() == null || writePersonDTO.getKnownAs().trim().equals(""))
			{
				writePersonDTO.setKnownAs((writePersonDTO.getSurname().trim() + " " + writePersonDTO.getInitials()).trim());
			}	
			writePersonDTO.setDob(Dates.parseDateOnly(request,view.getDob()));			
			Date today = new Date();
			writePersonDTO.setAmended(today);	
			// The person is saved before the link so that its primary key exists to put on
			// personOrgu.
			PersonMiniServiceHome.create().save(tc,writePersonDTO);
			// Most of the save uses info from the person & user tabs, so we use our HashMap of information for that
			// Use info form  contact details tab
			personOrgu.setPersonId(writePersonDTO.getPrimaryKey());
			if (newPerson)
			{
				personOrgu.setAction(3);
			}
			else
			{
				personOrgu.setAction(2);
			}
			// A new person whose user tab found no preferred org unit gets the logon's current org
			// unit. A preferred user org-unit link for that unit is added to orgUnits so that
			// updateLinks writes it.
			if(newPerson && personOrgu.getOrgUnitId() == null)
			{
				IUserContainer userContainer = (com.cytelin.v21.star.framework.application.user.IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);			
				PrimaryKey currentOrgUnitId = userContainer.getLogonDetails().getCurrentOrgUnit();
				personOrgu.setOrgUnitId(currentOrgUnitId);
				UserOrguLinkDTO writeUserOrguDTO = UserOrguLinkDTOHome.create();				
				writeUserOrguDTO.setOrguId(currentOrgUnitId);
				writeUserOrguDTO.setPreferred(true);
				if (orgUnits==null)
				{
					orgUnits = new HashMap();
				}				
				orgUnits.put(writeUserOrguDTO.getOrguCode(),writeUserOrguDTO);
				
			}
			PersonOrgUnitLinkServiceHome.create().save(personOrgu);

			// The address type and sub type are looked up by constant 3 and applied only when the
			// address is new.
			AddressSubTypeDTO readAddressSubTypeDTO = AddressSubTypeHome.create().fetchByConstant(3);
			AddressTypeDTO readAddressTypeDTO = AddressTypeHome.create().fetchByConstant(3);

			if ( newAddress )
			{
				writeAddressDTO.setOwnerId(writePersonDTO.getPrimaryKey());
				writeAddressDTO.setTypeId(readAddressTypeDTO.getPrimaryKey());
				writeAddressDTO.setSubTypeId(readAddressSubTypeDTO.getPrimaryKey());
				writeAddressDTO.setDateCreated(new Date());
			}	
			writeAddressDTO.setLine1(view.getLine1());
			writeAddressDTO.setLine2(view.getLine2());
			writeAddressDTO.setLine3(view.getLine3());
			writeAddressDTO.setLine4(view.getLine4());
			writeAddressDTO.setLine5(view.getLine5());
			writeAddressDTO.setPostalCode(view.getPostcode());
			writeAddressDTO.setTelephone(view.getTelephone());
			writeAddressDTO.setMobile(view.getMobile());
			writeAddressDTO.setEmail(view.getEmail());
			writeAddressDTO.setExDirectory(view.getExDirectory());
			writeAddressDTO.setFax(view.getFax());
			AddressServiceHome.create().save(tc,writeAddressDTO);


			// Set up logon deatils for first time only
			if(newAppUser)
			{
				// The logon is written only the first time. Its home org unit comes from the
				// person link, which may be the logon's current org unit set above.
				writeAppUserDTO.setPersonId(writePersonDTO.getPrimaryKey());		
				writeAppUserDTO.setDateCreated(today);
				writeAppUserDTO.setFailedLogons(0);
				writeAppUserDTO.setHomeOrguId(personOrgu.getOrgUnitId());
				LanguageDTO readLanguageDTO = LanguageHome.create().fetchByCode(view.getLanguageCode());
				if ( readLanguageDTO!= null )
				{
					writeAppUserDTO.setLanguageId(readLanguageDTO.getPrimaryKey()); 
				}
				ApplicationUserServiceHome.create().save(tc,writeAppUserDTO);
			}									
			// No deleted links are passed, so removals are applied only by saveUserTab.
			updateLinks(personOrgu,orgUnits,null,writeAppUserDTO);
			
			tc.commit();	
			view.setFirstTime(true);
            view.setPersonPrimaryKey(writePersonDTO.getPrimaryKey().toString());
			view.clearOrPopulateView(request);
		}
		finally
		{
			// Runs on every exit, including after commit; a rollback failure is only logged.
			try{if (tc!=null)tc.rollback();}catch(PersistenceException pe){log.error("Error attempting to rollback after earlier error",pe);}
		}
		
	}
	/**
	 * Writes every user role link held by the role view stored in the session under "ROLE_OBJECT",
	 * assigning each link to the view's application user. New links have their primary key cleared
	 * before saving. No transaction context is opened here, and nothing happens when there is no
	 * role view or no link list.
	 */
	public void saveRoleDetailsTab(UserDetailView view,
			HttpServletRequest request) throws BOException, RemoteException
	{
		// Get the role view from the session
		UserRoleDetailView roleView = (UserRoleDetailView)SessionObject.retrieve("ROLE_OBJECT",request);
		if (roleView!=null&&roleView.getUserRoleLinks()!=null)
		{
			for (Iterator it = roleView.getUserRoleLinks().iterator();it.hasNext();)
			{	
				UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO)it.next();
				System.out.println("userRoleLinkDTO="+userRoleLinkDTO.getPrimaryKey()+"- "+userRoleLinkDTO.isNew()+" - "+userRoleLinkDTO.isModified());
				if (userRoleLinkDTO.isNew())				
				{
					userRoleLinkDTO.setPrimaryKey(null);
				}
				userRoleLinkDTO.setUserId(view.getApplicationUserDTO().getPrimaryKey());				
	            UserRoleLinkServiceHome.create().save(userRoleLinkDTO);	
			}
		}		
	}

	/**
	 * Reports whether any link in the session's org-unit map is preferred; a missing map gives
	 * false.
	 */
	public boolean checkHomeStoreExists(HttpServletRequest request)
	{
		HashMap userMap = (HashMap)SessionObject.retrieve("USER_MAINTENANCE_HASHMAP",request);
		HashMap orgUnits = (HashMap)userMap.get("APPLICATION_USER_ORG_UNITS");
		boolean homeExists = false;
		if (orgUnits==null)
		{
			return homeExists;
		}
		for (Iterator i=orgUnits.values().iterator();i.hasNext();)
		{
			UserOrguLinkDTO link = ((UserOrguLinkDTO)i.next());
			if (link.getPreferred()&&!homeExists)
			{
				homeExists = link.getPreferred();
			}
		}	
		return homeExists;
	}
	/**
	 * Returns the first person org-unit link in the block whose org unit equals orgUnitId, or null
	 * when the block is null or nothing matches.
	 */
	private PersonOrgUnitLinkDTO personExistsInOrgu(RecordBlock personOrgus, PrimaryKey orgUnitId)
	{
		PersonOrgUnitLinkDTO matchedRecord = null;
		if (personOrgus==null)
		{
			return matchedRecord;
		}

		for (Iterator personList = personOrgus.getRecords().iterator(); personList.hasNext(); )
		{
			PersonOrgUnitLinkDTO person = (PersonOrgUnitLinkDTO) personList.next();
			if (person.getOrgUnitId().equals(orgUnitId)) 
			{
				matchedRecord = person;
				break;
			}	
		}
		return matchedRecord;
	}
}
