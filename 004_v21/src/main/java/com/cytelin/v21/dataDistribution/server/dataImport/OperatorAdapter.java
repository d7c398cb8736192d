/*
 * Loads operator records from an XML document into person, application user, role link and org
 * unit link rows. createData wraps the document in an OperatorData object, and insert, update,
 * delete and post apply it through the lookups that initializeAdapter fetches once per instance.
 * post sets postMethod around a call to update, so update inserts when the login name is unknown
 * and insert then skips its duplicate-login check. The instance keeps state from one record to the
 * next: cached locale region and menu ids, the preferred-link counter, and the currency array
 * filled during initialisation. initializeAdapter must therefore run before any record is
 * processed.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OperatorData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OperatorOrgUnitData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OperatorRoleData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserBoKeyLookup;
import com.cytelin.v21.iface.IDAppUserLookup;
import com.cytelin.v21.iface.IDAppUserOrguLink;
import com.cytelin.v21.iface.IDAppUserOrguLinkBoKeyLookup;
import com.cytelin.v21.iface.IDAppUserOrguLinkLookup;
import com.cytelin.v21.iface.IDAppUserRoleLink;
import com.cytelin.v21.iface.IDAppUserRoleLinkLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDLanguage;
import com.cytelin.v21.iface.IDLanguageBoKeyLookup;
import com.cytelin.v21.iface.IDMenu;
import com.cytelin.v21.iface.IDMenuBoKeyLookup;
import com.cytelin.v21.iface.IDPerson;
import com.cytelin.v21.iface.IDPersonLookup;
import com.cytelin.v21.iface.IDRole;
import com.cytelin.v21.iface.IDRoleBoKeyLookup;
import com.cytelin.v21.iface.IDSubSystemParamValue;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.w3c.dom.Document;

import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Relies on the base class for getLookup, getProperty, newId, saveData, createErrorMessage,
 * orgUnitCache and subSystemParamValueLookup. Because the caches below live in fields, one
 * instance carries results from earlier records into later ones.
 */
public class OperatorAdapter extends BaseCoreSchemaAdapter {
	
	/**
	 * Set to true only inside post and cleared again in post's finally block. insert reads it to
	 * skip the duplicate-login check, and update reads it to decide between inserting and failing
	 * when no application user matches.
	 */
	public boolean postMethod = false; // need to know whether we're running a post or a put
	
	BigDecimal sendToOrgu = null;
	/**
	 * Each lookup below stays null until initializeAdapter assigns it. Every data method
	 * dereferences them without a null check, so they depend on initialisation having run.
	 */
	IDPersonLookup personLookup = null;
	IDAppUserLookup appUserLookup = null;
	IDAppUserBoKeyLookup appUserBoKeyLookup = null;
	IDAppUserRoleLinkLookup appUserRoleLinkLookup = null;
	IDRoleBoKeyLookup roleBoKeyLookup = null;
	IDLanguageBoKeyLookup languageBoKeyLookup = null;
	IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup = null;
	IDCurrencyBoKeyLookup currencyBoKeyLookup = null;
	IDAppUserOrguLinkLookup appUserOrguLinkLookup = null;
	IDAppUserOrguLinkBoKeyLookup appUserOrguLinkBoKeyLookup = null;
	IDMenuBoKeyLookup menuBoKeyLookup = null;
	/**
	 * Reset to null at the start of insert and update. Only update assigns it, with the user's
	 * currently preferred org unit link, so that it can move the preferred flag.
	 */
	IDAppUserOrguLink savedAppUserOrguLink = null;
	/**
	 * Counts the org unit links marked preferred during insert's loop. insert sets it to zero
	 * before and after the loop and requires exactly one. Links created from update also add to
	 * it, but update never reads it.
	 */
	public int preferred = 0;
	/**
	 * Filled by setUpCurrencyLanguage. Once initialisation succeeds it holds at least one
	 * currency, and insert uses the first one as the approval-value currency of every new user.
	 */
	IDCurrency [] currencys = null;
	/**
	 * Works with geographicalRegions as a one-entry cache shared by insert and update. The regions
	 * are fetched again only when the incoming locale code differs from the cached one, and the
	 * code is stored only after a successful fetch.
	 */
	String savedLocaleCountry = "";
	/**
	 * The menu caches pair the last menu title resolved with its id, one pair for the initial menu
	 * and one for the star menu. insert and update share them, so repeated titles across rows cost
	 * a single lookup.
	 */
	String savedInitialVmMenu = "";
	String savedInitialVsMenu = "";
	BigDecimal savedVmMenuId = null;
	BigDecimal savedVsMenuId = null;
	IDGeographicalRegion[] geographicalRegions = null;
	/**
	 * Read once during initialisation from a sub-system parameter. delete removes the linked
	 * person only when this is true.
	 */
	protected boolean deletePerson = false;

	/**
	 * Constructor for OperatorAdapter.
	 */
	public OperatorAdapter() {
	}
	
	/**
	 * Returns a fixed name for this adapter.
	 */
	public String getName() {
		return "OPERATOR";
	}
	
	/**
	 * Returns at once when the inherited initialized flag is already set, so repeated calls do not
	 * fetch the lookups again. The base class is initialised first, then the lookups are fetched
	 * by name and cast to their interfaces. After that the currency is resolved and the
	 * delete-person setting is read.
	 */
	public void initializeAdapter(IInstanceComponent instance) throws VException {
		if (initialized == true) {
			return;
		}
		
		super.initializeAdapter(instance);
		
		personLookup = (IDPersonLookup)getLookup("DPersonLookup");
		appUserLookup = (IDAppUserLookup)getLookup("DAppUserLookup");
		appUserBoKeyLookup = (IDAppUserBoKeyLookup)getLookup("DAppUserBoKeyLookup");
		appUserRoleLinkLookup = (IDAppUserRoleLinkLookup)getLookup("DAppUserRoleLinkLookup");
		roleBoKeyLookup = (IDRoleBoKeyLookup)getLookup("DRoleBoKeyLookup");
		languageBoKeyLookup = (IDLanguageBoKeyLookup)getLookup("DLanguageBoKeyLookup");
		geographicalRegionBoKeyLookup = (IDGeographicalRegionBoKeyLookup)getLookup("DGeographicalRegionBoKeyLookup");
		currencyBoKeyLookup = (IDCurrencyBoKeyLookup)getLookup("DCurrencyBoKeyLookup");
		appUserOrguLinkLookup = (IDAppUserOrguLinkLookup)getLookup("DAppUserOrguLinkLookup");
		appUserOrguLinkBoKeyLookup = (IDAppUserOrguLinkBoKeyLookup)getLookup("DAppUserOrguLinkBoKeyLookup");
		menuBoKeyLookup = (IDMenuBoKeyLookup)getLookup("DMenuBoKeyLookup");
		
		// A missing or failing currency lookup throws here, so initialisation fails before any
		// record is processed.
		setUpCurrencyLanguage();
		
		// The returned flag comes from the parameter row matched by this name; see
		// getDeletePersonParam.
		deletePerson = getDeletePersonParam("DELETE_OPERATOR_DELETE_PERSON");
	}
	
	/**
	 * Resolves the company.legalTenderCode property to currency rows. An empty result and a lookup
	 * failure both become UpdateFailedException, so on normal return currencys[0] exists. The
	 * empty-result exception is thrown inside the try; the catch only handles VException.
	 */
	private void setUpCurrencyLanguage() throws UpdateFailedException {
		
		//	Get the currency for the company's legal tender code.
		try {
			currencys = currencyBoKeyLookup.fetchByCode(
				getProperty("company.legalTenderCode"));
			if (currencys.length == 0) {
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch CURRENCY for CODE - "
						+ getProperty("company.legalTenderCode")
						+ " Invalid Currency)");
			}

		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch CURRENCY for CODE - "
						+ getProperty("company.legalTenderCode")
						+ " Currency lookup failed)",
					ve));
		}
			
	}	
	
	/**
	 * Creates a fresh OperatorData for each document and hands it the whole document. The insert,
	 * update and delete methods then cast the result back to OperatorData.
	 */
	public ICDBData createData(Document doc) {
		OperatorData data = new OperatorData();
		data.setData(doc);
		return data;
	}

	/**
	 * Creates or reuses a person, then creates the application user, its role links and its org
	 * unit links, in that order. The app user needs the person id, and the links need the new app
	 * user id. Any failure throws UpdateFailedException, and rows written before the failure have
	 * already gone through their lookups.
	 */
	protected void insert(ICDBData theData) throws UpdateFailedException {
		//	ask the data object to populate the fields.
		OperatorData data = (OperatorData) theData;

		// Get all the data from the Data object.
		String initials = data.getInitials();
		String forename = data.getForename();
		String surname = data.getSurname();
		double refundLimit = data.getRefundLimit();
		// The presence flag is read straight after getRefundLimit, before any other getter runs,
		// so later code knows whether a refund limit was supplied. The same
		// getter-then-isElementPresent pairing recurs throughout, and each pair must stay together
		// when code is reordered.
		boolean refundLimitPresent = data.isElementPresent();
		double discountPercent = data.getDiscountPercent();
		String loginName = data.getLoginName();
		String knownAs = data.getKnownAs();
		savedAppUserOrguLink = null;
		
		//	Check that the APPLICATION USER record does NOT exist.
		
		if (postMethod == false){
			try {
				IDAppUser[] users = appUserBoKeyLookup.fetchByLoginName(loginName);
				if (users.length > 0) {
					throw new UpdateFailedException(
							getAdapterName()
								+ " (cannot insert APPLICATION_USER - "
								+ loginName
								 + " record already exists)");
				}
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot insert APPLICATION_USER - "
							+ loginName
							+ " App User lookup failed)",
						ve));
			}
		}
		
		//	If the Employee No does NOT appear on any Person record, then insert this record.
		
		//	Do lookup for Person
		BigDecimal persId = null;
		
		String employeeNo = data.getEmployeeNo();
		
		// The person search runs only when an employee number element was supplied. With no
		// element, a new person is always created.
		if (data.isElementPresent()) {
			
			IDPerson[] persons = null;
			
			try {
				
				// Queries persons whose employee code equals the supplied number.
				QQuery query = new QQuery();
				QCondition condition1 = new QCondition(new QField("IDPerson", "employeeCode"), 0, employeeNo);
				query.setCondition(condition1);
		
				persons = personLookup.fetchQuery(query);
				
			} catch (VException ve) {
				throw new UpdateFailedException(
						createErrorMessage(
							getAdapterName()
								+ " (cannot create APP_USER_ROLE_LINK for APPLICATION_USER - Person lookup failed)",
								ve));
			}		
			
			// When several persons share the employee number, the first one returned is reused.
			if (persons.length > 0){
				persId = persons[0].getId();
			}
		}
		
		// If we've got a person, check that they don't already have an appuser
		if (persId != null){
			
			IDAppUser[] appUsers = null;
			
			// A reused person must not already belong to an application user. Each person found
			// through this path is therefore linked to at most one user, and the error names the
			// login that already holds the person.
			try {
				
				QQuery query = new QQuery();
				QCondition condition1 = new QCondition(new QField("IDAppUser", "person"), 0, persId);
				query.setCondition(condition1);
		
				appUsers = appUserLookup.fetchQuery(query);
				
			} catch (VException ve) {
				throw new UpdateFailedException(
						createErrorMessage(
							getAdapterName()
								+ " (cannot create  APPLICATION_USER: " + loginName + " - AppUser Lookup failed",
								ve));
			}		
			
			if (appUsers.length > 0){
				throw new UpdateFailedException(
						getAdapterName()
							+ " (cannot create  APPLICATION_USER: " + loginName + " - Person already exists on AppUser: " + appUsers[0].getLoginName() + " for Employee No: " + employeeNo + ")");
			}
		}
		
		// No person was matched, so a new one is created with an id from newId("PERSON") and
		// marked as an employee.
		if (persId == null) {
			
			// No existing person found, so create one.
			persId = newId("PERSON");
			IDPerson person = personLookup.fetchEmpty();
			person.setId(persId);
			person.setKnownAs(knownAs);
			person.setSurname(surname);
			person.setForename(forename);
			person.setEmployeeCode(employeeNo);
			String title = data.getTitle();
			// The title is set only when its element is present; otherwise the empty record's
			// title is kept.
			if (data.isElementPresent()) {
				person.setTitle(title);
			}
			person.setInitials(initials);
			person.setEmployee(true);

			// If the date of birth created field has a valid date, then try to insert it.
			String dateOfBirth = data.getDOB();
			// The date of birth is applied only when the element is present and non-empty.
			// checkDate must accept it first, and the substrings then read it as year, month and
			// day digits. For example, "19850317" gives 1985, 3 and 17.
			if (data.isElementPresent()
				&& dateOfBirth.length() > 0) {
				ValidateXMLDates vDate = new ValidateXMLDates();

				boolean validDate = vDate.checkDate(dateOfBirth, true);
				if (validDate == false) {
					// The date on the disk is INVALID, so throw an exception.
					throw new UpdateFailedException(
						getAdapterName()
							+ " (cannot insert PERSON - "
							+ loginName
							+ " Date of Birth invalid)");
				} else {
					// The date on the disk is VALID, so convert it to a date and add it to the object.
					int year = Integer.parseInt(dateOfBirth.substring(0, 4));
					int month = Integer.parseInt(dateOfBirth.substring(4, 6));
					int day = Integer.parseInt(dateOfBirth.substring(6, 8));
					person.setDob(new LocalDate(year, month, day));
				}

			}

			// The created and amended stamps are both taken from the current clock time.
			person.setCreated(
				new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
			person.setAmended(
				new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));

			// If the startDate created field has a valid date, then try to insert it.
			String startDate = data.getStartDate();
			// The start date follows the same rules as the date of birth but sets the joining
			// date. Its error message uses a fixed prefix instead of getAdapterName().
			if (data.isElementPresent()
				&& startDate.length() > 0) {
				ValidateXMLDates vDate = new ValidateXMLDates();
	
				boolean validDate = vDate.checkDate(startDate, true);
				if (validDate == false) {
					// The date on the disk is INVALID, so throw an exception.
					throw new UpdateFailedException(
						"OperatorAdapter..."
							+ "(cannot insert PERSON - "
							+ loginName
							+ " - Start Date invalid)");
				} else {
					// The date on the disk is VALID, so convert it to a date and add it to the object.
					int year = Integer.parseInt(startDate.substring(0, 4));
					int month = Integer.parseInt(startDate.substring(4, 6));
					int day = Integer.parseInt(startDate.substring(6, 8));
					person.setJoiningDate(new LocalDate(year, month, day));
				}
				
			}
	
			try {
				// The person is written before the application user because the user stores
				// persId.
				personLookup.insert(person);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
								+ " (cannot insert PERSON - "
								+ loginName
								+ " Person insert failed)",
						ve));
			}
			saveData(person, 3);
				
		}
		
		// Builds the new application user from an empty record with an id from
		// newId("APPLICATION_USER").
		IDAppUser appUser = appUserLookup.fetchEmpty();
		BigDecimal ausrId = newId("APPLICATION_USER");
		appUser.setId(ausrId);
		
		appUser.setDiscountPercentage(discountPercent);
		// The refund limit is set only when its element was present, as captured at the top of the
		// method.
		if (refundLimitPresent) {
			appUser.setRefundLimit(CurrencyInfo.newCurrency(null, refundLimit));
		}
		// A password element that is absent or empty both give the fallback "000000". Only a
		// non-empty supplied value is used as given.
		String password = data.getPassword();
		if (data.isElementPresent()) {
			if (!"".equals(password)) {
				appUser.setPassword(password);
			} else {
				appUser.setPassword("000000");
			}
		} else {
			appUser.setPassword("000000");
		}
		appUser.setLoginName(loginName);
		appUser.setDateCreated(
			new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
		appUser.setDateAmended(
			new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
		appUser.setPerson(persId); 
		String initialVmMenu = data.getInitialVmMenu();
		// The menu title is resolved only when it differs from the cached one. For example, two
		// rows in a row with the same title make only one fetchMenuNodeId call. An unknown title
		// throws before the cache is touched, so the earlier pair stays valid.
		if (data.isElementPresent() && initialVmMenu.length() > 0) {
			if (initialVmMenu.equals(savedInitialVmMenu) == false) {
				savedVmMenuId = fetchMenuNodeId(initialVmMenu);
				savedInitialVmMenu = initialVmMenu;
			}
			appUser.setMenuIdInitial(savedVmMenuId);
		}
		String initialVsMenu = data.getInitialVsMenu();
		// The star menu uses the same caching as the initial menu, with its own title and id pair.
		if (data.isElementPresent() && initialVsMenu.length() > 0) {
			if (initialVsMenu.equals(savedInitialVsMenu) == false) {
				savedVsMenuId = fetchMenuNodeId(initialVsMenu);
				savedInitialVsMenu = initialVsMenu;
			}
			appUser.setMenuIdStar(savedVsMenuId);	
		}
		// set askOrgUnit
		  appUser.setAskOrgUnit(false);
				
		// Suspended defaults to false when the element is absent.
		boolean suspend = data.getSuspend();
		if (data.isElementPresent()) {
			appUser.setSuspended(suspend);
		} else {
			appUser.setSuspended(false);
		}

		// set auditLevel
		appUser.setAuditLevel(0);

		// set forceLogoff
		appUser.setForceLogOff(false);

		// Forced password change defaults to false when the element is absent.
		boolean forceChange = data.getPasswordChange();
		if (data.isElementPresent()) {
			appUser.setForceChangePassword(forceChange);
		} else {
			appUser.setForceChangePassword(false);
		}

		// set loggedOn
		appUser.setLoggedOn(false);

		// set approvalValueCurrencyId
		appUser.setApprovalValueCurrencyId(currencys[0].getId());

		// failed logons
		appUser.setFailedLogons(0);

		// autoLogon
		appUser.setAutoLogon(data.getAutoLogon());

		// bonusPointsLimit
		int loyaltyBonus = data.getLoyaltyBonus();
		// The bonus points limit is set only when supplied; otherwise the empty record's value
		// stays.
		if (data.isElementPresent()) {
			appUser.setBonusPointsLimit(loyaltyBonus);
		}

		// localeCountry
		String localeCountry = data.getLocaleCountry();
		// The region lookup runs only for a new locale code. An unknown code throws from inside
		// the try, and savedLocaleCountry is not updated, so the next row with that code is looked
		// up again.
		if (data.isElementPresent() && localeCountry.length() > 0) {
			if (savedLocaleCountry.equals(localeCountry) == false) {
				try {
					geographicalRegions =
						geographicalRegionBoKeyLookup.fetchByCode(localeCountry);
					if (geographicalRegions.length == 0) {
						throw new UpdateFailedException(
								getAdapterName()
									+ " (cannot fetch GEOGRAPHICAL REGION for CODE - "
									+ localeCountry
									+ " no records found)");
					}
				} catch (VException ve) {
					throw new UpdateFailedException(
						createErrorMessage(
								getAdapterName()
									+ " (cannot fetch GEOGRAPHICAL REGION for CODE - "
									+ localeCountry
									+ " Geographical Region lookup failed)",
							ve));
				}
				savedLocaleCountry = localeCountry;
			}
			appUser.setLocaleCountry(geographicalRegions[0].getId());
		}

		// languageCode, falling back to the default language
		String languageCode = data.getLanguageCode();
		BigDecimal lngtId = null;
		// When the language element is present its code is used as given, so an empty code is also
		// looked up and fails in getLanguage. When the element is absent, the default.languageCode
		// property is used.
		if (data.isElementPresent()) {
			lngtId = getLanguage(languageCode);
			appUser.setUserLanguageId(lngtId);
		} else {
			lngtId = getLanguage(getProperty("default.languageCode"));
			appUser.setUserLanguageId(lngtId);
		}

		// homeOrgUnit 
		String homeOrgUnit = data.getHomeOrgUnit();
		// The home org unit code is resolved through orgUnitCache, and a code the cache cannot map
		// throws. An absent or empty element leaves the home org unit unset.
		if (data.isElementPresent() && homeOrgUnit.length() > 0) {
			BigDecimal homeOrgUnitId = orgUnitCache.getOrguId(homeOrgUnit);
			
			if (homeOrgUnitId == null) {
				throw new UpdateFailedException(
						getAdapterName()
							+ " (cannot fetch HOME ORG_UNIT - "
							+ homeOrgUnit
							+ " no records found)");
			}
			appUser.setOrguIdHome(homeOrgUnitId);
		}
		
		// discountValue 
		double discountValue = data.getDiscountValue();
		// The discount value is explicitly null when absent, unlike the refund limit, which is
		// simply not set.
		if (data.isElementPresent()) {
			appUser.setDiscountValue(CurrencyInfo.newCurrency(null, discountValue));
		} else {
			appUser.setDiscountValue(null);
		}
		
		try {
			// Inserted only after every field has been set. Errors from the lookups above leave no
			// application user row behind.
			appUserLookup.insert(appUser);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot insert APP_USER: "
							+ loginName
							+ " App User insert failed)",
						ve));
		}
		saveData(appUser, 3);
		
		//Now lets look at the Roles.
		OperatorRoleData[] roleData = data.getRoles();
		
		// For a brand-new user no role links exist yet. Each role is therefore inserted, except
		// that a role with crud "U" fails because there is no existing link to update.
		if (roleData != null) {
			for (int x=0; x < roleData.length; x++) {
				insertAppUserRoleLinks(roleData[x], ausrId);
			}
		}
		
		//insert the org assignment records.

		String orguCode = data.getPreferredOrguCode();
		// The counter is cleared before the loop so that an earlier record's count cannot leak
		// into this check.
		preferred = 0;
		//Let's lookup the preferred OrguCode to get its Id
		BigDecimal preferredOrguId = orgUnitCache.getOrguId(orguCode);
		if (preferredOrguId == null) {
			throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT - " + orguCode + " record not found)");
		}
		
		// Called only to set the presence flag for the org units wrapper element; the returned
		// value is not used.
		data.getOrgUnitsTag();
		if(data.isElementPresent()){
			OperatorOrgUnitData[] orgUnitData = data.getOrgUnits();
			// Each link is inserted with insert=true, so no existence check runs. Afterwards
			// exactly one link must be preferred. For example, units A and B with B preferred give
			// a count of 1. A and C give 0 and throw. Listing B twice gives 2 and also throws. In
			// each failing case the links are already inserted.
			if(orgUnitData.length != 0){
				for(int x=0; x < orgUnitData.length; x++){
					insertAppUserOrgUnitLink(orgUnitData[x], ausrId, true, preferredOrguId);
				}
				if (preferred == 0){
					throw new UpdateFailedException(
						getAdapterName() + " (No link to Preferred OrguCode: " + data.getPreferredOrguCode() + " found.)");
				} else if (preferred > 1){
					throw new UpdateFailedException(
							getAdapterName() + " (Multiple Preferred OrguCodes found on database!!)");
				}
				// Cleared again so the counter holds zero between records.
				preferred = 0;
			}
		}

	}
	
	/**
	 * The insert flag chooses the path. When true, as from insert, the link is created directly.
	 * When false, as from update, an existing link is checked first. An existing link with crud
	 * "P" is handed to updateAppUserOrgUnitLinks, and any other crud value throws because the link
	 * already exists.
	 */
	private void insertAppUserOrgUnitLink(OperatorOrgUnitData data, BigDecimal ausrId, boolean insert, BigDecimal preferredOrguId) throws UpdateFailedException {
		
		IDAppUserOrguLink appUserOrguLinks = null;
		
		String orguCode = data.getOrguCode();
		
		// An org unit code that orgUnitCache cannot map stops processing of this link with an
		// exception.
		BigDecimal orguId = orgUnitCache.getOrguId(orguCode);
		if (orguId == null) {
			throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT - " + orguCode + " record not found)");
		}
		
		// We need to check that the LINK between app user and Orgu is NOT already in existence.
		
		if (!insert){
			try {
				// A null result means no link exists yet, and execution falls through to the
				// insert below.
				appUserOrguLinks = getAppUserOrguLink(orguId, ausrId);
				if (appUserOrguLinks != null){
					if(data.getCrud().equals("P")){
						updateAppUserOrgUnitLinks(data, ausrId);
						return;
					} else {
						throw new UpdateFailedException(
								getAdapterName()
									+ " (cannot insert APP_USER_ORGU_LINK - App User: "
									+ ausrId + " OrgUnit: " + orguId + " record already exists)");
					}
				}		
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
								+ " (cannot insert APP_USER_ORGU_LINK - App User: "
								+ ausrId + " OrgUnit: " + orguId + " App User Role Link lookup failed)",
							ve));
			}
		}

		//we need to insert the APP_USER_ORGU_LINK record.
		IDAppUserOrguLink appUserOrguLink = appUserOrguLinkLookup.fetchEmpty();
	
		appUserOrguLink.setAppUserId(ausrId);
		appUserOrguLink.setOrgUnitId(orguId);
		
		// A matching link is marked preferred and the shared counter is increased for insert's
		// check. All other links are stored as not preferred.
		if (orguId == preferredOrguId){
			appUserOrguLink.setPreferred(true);
			preferred++;
		} else {
			appUserOrguLink.setPreferred(false);
		}
		
		// The permission flags are copied as they stand from the incoming org unit data.
		appUserOrguLink.setCreate(data.getCreate());
		appUserOrguLink.setDelete(data.getDelete());
		appUserOrguLink.setRead(data.getRead());
		appUserOrguLink.setUpdate(data.getUpdate());
		appUserOrguLink.setCascade(data.getCascade());
		appUserOrguLink.setBlock(data.getBlock());

		try {
			appUserOrguLinkLookup.insert(appUserOrguLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot insert APP_USER_ORGU_LINK for APPLICATION_USER - "
							+ ausrId
							+ " and ORGU - "
							+ orguId
							+ " App User Orgu Link insert failed)",
						ve));
		}
		saveData(appUserOrguLink, 3);
			
	}
	
	/**
	 * Resolves the role code and uses the first matching role. If a link to that role already
	 * exists, crud "P" or "U" updates only its training mode, and any other crud value throws. If
	 * no link exists, "U" throws and every other value inserts a new link.
	 */
	private void insertAppUserRoleLinks(OperatorRoleData data, BigDecimal ausrId) throws UpdateFailedException {

		IDAppUserRoleLink[] appUserRoleLinks = null;
		
		String roleCode = data.getRoleCode();
		
		IDRole[] roles = null;
		
		try {
			roles = roleBoKeyLookup.fetchByCode(roleCode);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot fetch ROLE for CODE - "
							+ roleCode
							+ " Role lookup failed)",
						ve));
		}
		
		// An unknown role code is an error rather than being skipped.
		if (roles.length == 0) {
			throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ROLE for CODE - "
						+ roleCode
						+ " no records found)");
		}
		
		// We need to check that the LINK between app user and role is NOT already in existence.
		try {
			appUserRoleLinks = getAppUserRoleLink(roles[0].getId(),ausrId);
			if (appUserRoleLinks.length > 0){
				if (data.getCrud().equals("P") || data.getCrud().equals("U")){
					// The clone keeps the link as it was before the change, so the equals test
					// below writes the row only when the training mode really changed. An
					// unchanged row is neither updated nor passed to saveData.
					IDAppUserRoleLink origAppUserRoleLink = (IDAppUserRoleLink) appUserRoleLinks[0].clone();
					boolean training = data.getTraining();
					// An absent training element leaves the existing training mode as it is.
					if (data.isElementPresent()) {
						appUserRoleLinks[0].setTrainingMode(training);
					}
					if (origAppUserRoleLink.equals(appUserRoleLinks[0]) == false) {
						try {
							appUserRoleLinkLookup.update(appUserRoleLinks[0]);
						} catch (VException ve) {
							throw new UpdateFailedException(
								createErrorMessage(
										getAdapterName()
											+ " (cannot update APP_USER_ROLE_LINK for APPLICATION_USER - "
											+ ausrId
											+ " and ROLE - "
											+ roles[0].getId()
											+ " App User Role Link update failed)",
										ve));
						}
						saveData(appUserRoleLinks[0], 2);
					}
					// Update has been done, so leave method
					return;
				} else {
					throw new UpdateFailedException(
							getAdapterName()
								+ " (cannot insert APP_USER_ROLE_LINK - App User: "
								+ ausrId + " Role: " + roles[0].getId() + " record already exists)");
				}
			}		
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot insert APP_USER_ROLE_LINK - App User: "
						+ ausrId + " Role: " + roles[0].getId() + " App User Role Link lookup failed)",
					ve));
		}

		// Reached only when no link exists. Updating a missing link is an error, while "C", "P"
		// and other values fall through to the insert.
		if (data.getCrud().equals("U")){
			throw new UpdateFailedException(
				getAdapterName()
					+ " (cannot update APP_USER_ROLE_LINK - App User: "
					+ ausrId + " Role: " + roleCode
					+ " record does not exist)");
		}
		
		// We have a new role to add to this appuser.
		IDAppUserRoleLink appUserRoleLink = appUserRoleLinkLookup.fetchEmpty();

		// A new link gets training mode false when the element is absent.
		boolean training = data.getTraining();
		if (data.isElementPresent()) {
			appUserRoleLink.setTrainingMode(training);
		} else {
			appUserRoleLink.setTrainingMode(false);
		}

		appUserRoleLink.setAppUser(ausrId); //set the app user.
		appUserRoleLink.setRole(roles[0].getId()); //set the role.
				
		try {
			appUserRoleLinkLookup.insert(appUserRoleLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot insert APP_USER_ROLE_LINK for APPLICATION_USER - "
							+ ausrId
							+ " and ROLE - "
							+ roles[0].getId()
							+ " App User Role Link insert failed)",
						ve));
		}
		saveData(appUserRoleLink, 3);
		
	}
	
	/**
	 * Returns every role link matching both the app user id and the role id, combined into one
	 * condition. Callers treat an empty array as no link and use element 0 otherwise.
	 */
	private IDAppUserRoleLink[] getAppUserRoleLink(
		BigDecimal roleId, BigDecimal ausrId)
		throws VException {
		IDAppUserRoleLink[] appUserRoleLinks = null;

		try {
			
			QQuery query = new QQuery();
			QCondition condition = null;
			QCondition condition1 = new QCondition(new QField("IDAppUserRoleLink", "appUser"), 0, ausrId);
			QCondition condition2 = new QCondition(new QField("IDAppUserRoleLink", "role"), 0, roleId);
			condition = new QCondition(condition1, 8, condition2);
			
			query.setCondition(condition);
	
			appUserRoleLinks = appUserRoleLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot update APP_USER_ROLE_LINK for APPLICATION_USER - "
							+ ausrId
							+ " and ROLE - "
							+ roleId
							+ " App User Role Link insert failed)",
						ve));
		}
		
		return appUserRoleLinks;
	}
		
	/**
	 * Fetches the single link keyed by app user id and org unit id. Callers treat a null result as
	 * no link.
	 */
	private IDAppUserOrguLink getAppUserOrguLink(BigDecimal orguId,
			BigDecimal ausrId) throws VException {
		
		IDAppUserOrguLink appUserOrguLink = null;
		
		try {
			appUserOrguLink = appUserOrguLinkLookup.fetchEqual(ausrId, orguId);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot update APP_USER_ORGU_LINK for APPLICATION_USER - "
							+ ausrId
							+ " and ORGU - "
							+ orguId
							+ " App User Orgu Link insert failed)",
						ve));
		}
		
		return appUserOrguLink;
	}

	/**
	 * Loads all of the user's org unit links and returns the first one flagged preferred, or null
	 * when none is flagged. The message in the catch block includes no org unit value.
	 */
	private IDAppUserOrguLink getSavedAppUserOrguLink(BigDecimal ausrId)
		throws VException {
		
		IDAppUserOrguLink[] appUserOrguLink = null;
		
		try {
			appUserOrguLink = appUserOrguLinkLookup.fetchByAppUserId(ausrId);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot update APP_USER_ORGU_LINK for APPLICATION_USER - "
						+ ausrId
						+ " and ORGU - "
						+ " App User Orgu Link insert failed)",
					ve));
		}
		
		// The scan stops at the first preferred link, so if several are flagged, only the first is
		// returned.
		for (int x = 0; x < appUserOrguLink.length; x++){
			if (appUserOrguLink[x].getPreferred()){
				return (appUserOrguLink[x]);
			}
		}
		return null;
	}
	
	/**
	 * Updates an existing application user, found by login name, and its person. Roles and org
	 * unit links are then processed one by one by crud code, and the preferred org unit is finally
	 * moved to the supplied code. Under post, an unknown login is handed to insert instead.
	 */
	protected void update(ICDBData theData) throws UpdateFailedException {
				
		//	ask the data object to populate the fields.
		OperatorData data = (OperatorData) theData;

		// Get all the data from the Data object.
		String initials = data.getInitials();
		String forename = data.getForename();
		String surname = data.getSurname();
		double refundLimit = data.getRefundLimit();
		boolean refundLimitPresent = data.isElementPresent();
		double discountPercent = data.getDiscountPercent();
		String loginName = data.getLoginName();
		String knownAs = data.getKnownAs();
		savedAppUserOrguLink = null;
		
		//	Check that the APPLICATION USER record does exist.
		IDAppUser[] users = null;

		try {
			users = appUserBoKeyLookup.fetchByLoginName(loginName);
			// No user with this login: post delegates to insert and stops here, while a plain
			// update fails.
			if (users.length == 0) {
				if (postMethod == true){
					insert(theData);
					return;
				} else {
					throw new UpdateFailedException(
							getAdapterName()
								+ " (cannot update APPLICATION_USER - "
								+ loginName
								 + " record does not exists)");
				}
			}
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot update APPLICATION_USER - "
						+ loginName
						+ " Application User lookup failed)",
					ve));
		}

		// The first user returned for the login name is the one updated.
		IDAppUser appUser = users[0];
		// The clone keeps the user as it was before the changes. Comparing it with the edited
		// object decides whether to write, so rows with no real change cause no update.
		IDAppUser origAppUser = (IDAppUser) appUser.clone();
		
		appUser.setDiscountPercentage(discountPercent);
		
		if (refundLimitPresent) {
			appUser.setRefundLimit(CurrencyInfo.newCurrency(null, refundLimit));
		}

		// localeCountry
		String localeCountry = data.getLocaleCountry();
		if (data.isElementPresent() && localeCountry.length() > 0) {
			// Check entire value since it can change between calls
			if (savedLocaleCountry.equals(localeCountry) == false) {
				try {
					geographicalRegions =geographicalRegionBoKeyLookup.fetchByCode(localeCountry);
					if (geographicalRegions.length == 0) {
						throw new UpdateFailedException(
								getAdapterName()
									+ " (cannot fetch GEOGRAPHICAL REGION for CODE - "
									+ localeCountry
									+ " no records found)");
					}
				} catch (VException ve) {
					throw new UpdateFailedException(
						createErrorMessage(
								getAdapterName()
									+ " (cannot fetch GEOGRAPHICAL REGION for CODE - "
									+ localeCountry
									+ " Geographical Region lookup failed)",
							ve));
				}
				savedLocaleCountry = localeCountry;
			}
			appUser.setLocaleCountry(geographicalRegions[0].getId());
		}

		// languageCode
		String languageCode = data.getLanguageCode();
		BigDecimal lngtId = null;
		// Unlike insert, an absent language element leaves the user's language unchanged; no
		// default is applied.
		if (data.isElementPresent()) {
			lngtId = getLanguage(languageCode);
			appUser.setUserLanguageId(lngtId);
		}

		// loyaltyBonus
		int loyaltyBonus = data.getLoyaltyBonus();
		// Unlike insert, an absent element writes Integer.MIN_VALUE into the bonus points limit
		// rather than leaving it unchanged.
		if (data.isElementPresent()) {
			appUser.setBonusPointsLimit(loyaltyBonus);
		}else {
			appUser.setBonusPointsLimit(Integer.MIN_VALUE);
		}

		// homeOrgUnit
		String homeOrgUnit = data.getHomeOrgUnit();
		// A present but empty home org unit clears the field, a non-empty code must resolve, and
		// an absent element leaves it as it is.
		if (data.isElementPresent()) {
			if (homeOrgUnit.length() > 0) {
				BigDecimal homeOrgUnitId = orgUnitCache.getOrguId(homeOrgUnit);
				if (homeOrgUnitId == null) {
					throw new UpdateFailedException(
							getAdapterName()
								+ " (cannot update HOME ORG_UNIT - "
								+ homeOrgUnit
								+ " record not found)");
				}
				appUser.setOrguIdHome(homeOrgUnitId);
			} else {
				appUser.setOrguIdHome(null);
			}
		}
		
		// password
		String password = data.getPassword();
		// An absent password element leaves the stored password unchanged. A present but empty one
		// resets it to "000000".
		if (data.isElementPresent()) {
			if (!"".equals(password)) {
				appUser.setPassword(password);
			} else {
				appUser.setPassword("000000");
			}
		}

		// forceChange
		boolean forceChange = data.getPasswordChange();
		if (data.isElementPresent()) {
			appUser.setForceChangePassword(forceChange);
		}

		// suspend
		boolean suspend = data.getSuspend();
		if (data.isElementPresent()) {
			appUser.setSuspended(suspend);
		}

		// autoLogon
		appUser.setAutoLogon(data.getAutoLogon());

		// resetFailedLogons: the element's presence alone resets the count
		data.getResetFailedLogons();
		if (data.isElementPresent()) {
			appUser.setFailedLogons(0);
		}

		// initialVmMenu
		String initialVmMenu = data.getInitialVmMenu();
		if (data.isElementPresent() && initialVmMenu.length() > 0) {
			if (initialVmMenu.equals(savedInitialVmMenu) == false) {
				savedVmMenuId = fetchMenuNodeId(initialVmMenu);
				savedInitialVmMenu = initialVmMenu;
			}
			appUser.setMenuIdInitial(savedVmMenuId);
		}

		// initialVsMenu
		String initialVsMenu = data.getInitialVsMenu();
		if (data.isElementPresent() && initialVsMenu.length() > 0) {
			if (initialVsMenu.equals(savedInitialVsMenu) == false) {
				savedVsMenuId = fetchMenuNodeId(initialVsMenu);
				savedInitialVsMenu = initialVsMenu;
			}
			appUser.setMenuIdStar(savedVsMenuId);
		}
		
		// discountValue
		double discountValue = data.getDiscountValue();
		// The discount value changes only when supplied; unlike insert, absence does not clear it.
		if (data.isElementPresent()) {
			appUser.setDiscountValue(CurrencyInfo.newCurrency(null, discountValue));
		}
		
		// Only save the object if something has actually changed
		
		if (origAppUser.equals(appUser) == false) {
			// The amended stamp is set after the comparison, so the new time itself never counts
			// as a change.
			appUser.setDateAmended(
				new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
	
			try {
				appUserLookup.update(appUser);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot update APPLICATION_USER: "
							+ loginName
							+ " Application User update failed)",
						ve));
			}
			saveData(appUser, 2);
		}
		
		// Now update the person data.

		IDPerson person = null;
		
		// The person is loaded through the id stored on the application user, whether or not the
		// user was written above.
		try {
			// Fetch the PERSON to be changed
			person = personLookup.fetchEqual(appUser.getPerson());
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot update PERSON: "
						+ loginName
						+ " Person update failed)",
					ve));
		}
		
		// The snapshot allows the person to be written only when a field actually differs.
		IDPerson origPerson = (IDPerson) person.clone();

		// Do the updates
		person.setKnownAs(knownAs);		
		person.setSurname(surname);
		person.setForename(forename);
		String title = data.getTitle();
		if (data.isElementPresent()) {
			person.setTitle(title);
		}
		person.setInitials(initials);
		String dateOfBirth = data.getDOB();
		// A present but empty date-of-birth element clears the stored date. In insert the same
		// input simply leaves the date unset.
		if (data.isElementPresent()) {

			// If the date of birth created field has a valid date, then try to insert it.
			if (dateOfBirth.length() > 0) {
				ValidateXMLDates vDate = new ValidateXMLDates();

				boolean validDate = vDate.checkDate(dateOfBirth, true);
				if (validDate == false) {
					// The date on the disk is INVALID, so throw an exception.
					throw new UpdateFailedException(
							getAdapterName()
								+ " (cannot update PERSON - "
								+ loginName
								+ " Date of Birth invalid)");
				} else {
					// The date on the disk is VALID, so convert it to a date and
					// add it to the object.
					int year = Integer.parseInt(dateOfBirth.substring(0, 4));
					int month = Integer.parseInt(dateOfBirth.substring(4, 6));
					int day = Integer.parseInt(dateOfBirth.substring(6, 8));
					person.setDob(new LocalDate(year, month, day));
				}
			} else {
				person.setDob(null);
			}

		}
		String employeeNo = data.getEmployeeNo();
		// The employee code is replaced only when supplied, so an absent element keeps the current
		// code.
		if (data.isElementPresent()) {
			person.setEmployeeCode(employeeNo);
		}
		
		String startDate = data.getStartDate();
		// An empty start date leaves the joining date unchanged, unlike the date of birth, which
		// an empty value clears.
		if (data.isElementPresent()
			&& startDate.length() > 0) {
			ValidateXMLDates vDate = new ValidateXMLDates();

			boolean validDate = vDate.checkDate(startDate, true);
			if (validDate == false) {
				// The date on the disk is INVALID, so throw an exception.
				throw new UpdateFailedException(
					"OperatorAdapter..."
						+ "(cannot insert PERSON - "
						+ loginName
						+ " - Start Date invalid)");
			} else {
				// The date on the disk is VALID, so convert it to a date and add it to the object.
				int year = Integer.parseInt(startDate.substring(0, 4));
				int month = Integer.parseInt(startDate.substring(4, 6));
				int day = Integer.parseInt(startDate.substring(6, 8));
				person.setJoiningDate(new LocalDate(year, month, day));
			}
			
		}
			
		if (origPerson.equals(person) == false) {
			// The amended stamp is set only once a difference has been found.
			person.setAmended(new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
			try {
				personLookup.update(person);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
								+ " (cannot update PERSON - "
								+ loginName
								+ " Person insert update)",
							ve));
			}
			saveData(person, 2);
		}
		
		// Do we have any new roles, updates or deletes to process?
		OperatorRoleData[] roleData = data.getRoles();
		
		// Role entries are routed by crud code. "U", "C" and "P" go to insertAppUserRoleLinks,
		// which decides between updating, inserting and failing. "D" deletes the link. Any other
		// code is ignored.
		if (roleData.length != 0) {
			for (int x=0; x < roleData.length; x++) {
				if(roleData[x].getCrud().equals("U")){
					insertAppUserRoleLinks(roleData[x], appUser.getId());
				}
				if(roleData[x].getCrud().equals("D")){
					deleteAppUserRoleLinks(roleData[x], appUser.getId());
				}
				if(roleData[x].getCrud().equals("C") || roleData[x].getCrud().equals("P")){
					insertAppUserRoleLinks(roleData[x], appUser.getId());
				}
			}
		}
		
		String orguCode = data.getPreferredOrguCode();
		
		// The preferred org unit code must resolve before any org unit entries are processed.
		BigDecimal preferredOrguId = orgUnitCache.getOrguId(orguCode);
		if (preferredOrguId == null) {
			throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT - " + orguCode + " record not found)");
		}
		
		// Org unit entries are routed by crud code. "U" updates permissions, "D" deletes, and "C"
		// or "P" inserts, or updates for "P" when the link exists. Other codes are ignored.
		OperatorOrgUnitData[] orgUnitData = data.getOrgUnits();
		if(orgUnitData.length != 0){
			for(int x=0; x < orgUnitData.length; x++){
				if(orgUnitData[x].getCrud().equals("U")){
					updateAppUserOrgUnitLinks(orgUnitData[x], appUser.getId());
				}
				if(orgUnitData[x].getCrud().equals("D")){
					deleteAppUserOrgUnitLinks(orgUnitData[x], appUser.getId());
				}
				if(orgUnitData[x].getCrud().equals("C") || orgUnitData[x].getCrud().equals("P")){
					insertAppUserOrgUnitLink(orgUnitData[x], appUser.getId(), false, preferredOrguId);
				}
			}
		}
	
//		Ensure that the correct org unit has the is preferred flag set.
		try {
			// Runs after the link changes above, so it sees the links as they are now stored.
			savedAppUserOrguLink = getSavedAppUserOrguLink(appUser.getId());
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
								+ " (cannot find a preferred ORG_UNIT - for Operator: " + loginName + " - Org Unit lookup failed)"
							+ "",
							ve));
		}
		IDAppUserOrguLink link = null;
		if (savedAppUserOrguLink != null){
			// If the current preferred link already points at the requested org unit, nothing more
			// is needed.
			if (savedAppUserOrguLink.getOrgUnitId().equals(preferredOrguId)){
				// We've got the correct preferred org unit so return.
				return;
				} else {
					try {
						// The old preferred link is cleared first. For example, if A is preferred
						// and the record asks for B, A is written as not preferred, and then B is
						// looked up below.
						savedAppUserOrguLink.setPreferred(false);
						updateAppUserOrguLink(savedAppUserOrguLink);
					} catch (VException ve) {
						throw new UpdateFailedException(
								createErrorMessage(
										"OperatorAdapter...(APP_USER_ORGU_LINK lookup failed for app user - "
											+ appUser.getId() +", org unit - " + preferredOrguId + " )" + "",
										ve));
					}
				}	
		}
		
		// Now check to see if we're linked to the preferred org unit.
		
		try {
			// Looks up the user's link to the requested preferred org unit; a null result means
			// the user has no such link.
			link = appUserOrguLinkLookup.fetchEqual(appUser.getId(),preferredOrguId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
						+ "OperatorAdapter...(APP_USER_ORGU_LINK lookup failed for app user - "
						+ appUser.getId() +", org unit - " + preferredOrguId + " )" + "",
					ve));
		}
		if(link == null){
			// A user with no link to the requested org unit fails here. When the old preferred
			// link was just cleared, that change is already written.
			throw new UpdateFailedException(
					getAdapterName() + " (No Link found for Preferred OrguCode: "
					+ orguCode + " found.)");
		} else {
			// Link found. Set it to be preferred and we're done!
			
			link.setPreferred(true);
			updateAppUserOrguLink(link);
		}
		
	}
	
	/**
	 * Updates the permission flags of an existing user-to-org-unit link and throws when the code
	 * is unknown or no link exists. The preferred flag is not touched, and nothing is written when
	 * the flags are unchanged.
	 */
	private void updateAppUserOrgUnitLinks(OperatorOrgUnitData data, BigDecimal ausrId) throws UpdateFailedException {
		
		String orguCode = data.getOrguCode();
		
		BigDecimal orguId = orgUnitCache.getOrguId(orguCode);
		if (orguId == null) {
			throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT - " + orguCode + " record not found)");
		}
		
		IDAppUserOrguLink appUserOrguLink = null;
		
		try {
			appUserOrguLink = getAppUserOrguLink(orguId, ausrId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot fetch ORG_UNIT for CODE - "
							+ orguCode
							+ " Org Unit lookup failed)",
					ve));
		}
		
		if(appUserOrguLink == null){
			throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot update APP_USER_ORGU_LINK - ORGU: "
						+ orguCode + " APP USER: "
						+ ausrId + "record does not exist");
		}

		// The clone allows the equals test below to skip the write when all six flags already
		// match.
		IDAppUserOrguLink origAppUserOrguLinks = (IDAppUserOrguLink) appUserOrguLink.clone();
		
		appUserOrguLink.setAppUserId(ausrId);
		appUserOrguLink.setOrgUnitId(orguId);
		
		appUserOrguLink.setCreate(data.getCreate());
		appUserOrguLink.setDelete(data.getDelete());
		appUserOrguLink.setRead(data.getRead());
		appUserOrguLink.setUpdate(data.getUpdate());
		appUserOrguLink.setCascade(data.getCascade());
		appUserOrguLink.setBlock(data.getBlock());
		
		if (origAppUserOrguLinks.equals(appUserOrguLink) == false) {
			
			updateAppUserOrguLink(appUserOrguLink);
		
		}
		
	}

	/**
	 * Writes the link and records it with saveData. Both the permission update and the
	 * preferred-flag changes in update go through here. The error message carries no ids.
	 */
	protected void updateAppUserOrguLink(IDAppUserOrguLink appUserOrguLink) throws UpdateFailedException {
		
		try {
			
			appUserOrguLinkLookup.update(appUserOrguLink);
		
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
								+ " (cannot update APP_USER_ORGU_LINK - ORGU: "
								+ " APP USER: "
								+ " App User Orgu Link update failed)",
						ve));
		}
		saveData(appUserOrguLink, 2);
		
	}
	
	/**
	 * Removes a user found by login name in this order: all role links, all org unit links, the
	 * application user, and then the person when deletePerson is set. The links store the user's
	 * id, so they are removed before the user. An unknown login throws before anything is deleted.
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException {
		//	ask the data object to populate the fields.
		OperatorData data = (OperatorData) theData;
		
		//Check that the APPLICATION USER record does exist.
		IDAppUser[] users = null;

		try {
			users = appUserBoKeyLookup.fetchByLoginName(data.getLoginName());
			if (users.length == 0) {
				throw new UpdateFailedException(
						getAdapterName()+ " (cannot fetch APPLICATION_USER - " + data.getLoginName()
								 + " record does not exist)");
			}
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot fetch APPLICATION_USER - "
							+ data.getLoginName()
							+ " Application User lookup failed)",
						ve));
		}

		IDAppUser appUser = users[0];
		
		//We need to delete any ROLE records.
		deleteAllAppUserRoleLinks(appUser.getId());
		
		//We need to delete any ORG_UNIT Records.
		IDAppUserOrguLink[] appUserOrguLinks = null;
		try {
			appUserOrguLinks = appUserOrguLinkLookup.fetchByAppUserId(appUser.getId());
			// Each org unit link is deleted and then passed to saveData, one at a time. A failure
			// part-way leaves the earlier deletions done.
			for (int i=0; i < appUserOrguLinks.length; i++){
				try {
					appUserOrguLinkLookup.delete(appUserOrguLinks[i]);
				} catch (VException ve) {
					throw new UpdateFailedException(
							createErrorMessage(
									getAdapterName()
										+ " (cannot delete APP_USER_ORGU_LINK - "
										+ appUser.getId() + " App User Orgu Link delete failed)",
									ve));
				}
				saveData(appUserOrguLinks[i], 1);
			}
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot delete APP_USER_ORGU_LINK - "
							+ appUser.getId()
							+ " App User Orgu Link lookup failed)",
						ve));
		}

		try {
			appUserLookup.delete(appUser);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot delete APPLICATION_USER: "
							+ data.getLoginName()
							+ " Application User delete failed)",
						ve));
		}
		saveData(appUser, 1);

		// delete the linked PERSON record when configured to do so.
		
		if (deletePerson){

			IDPerson person = null;
			try {
				// The person id is read from the in-memory user object, which is still available
				// after the user row was deleted.
				person = personLookup.fetchEqual(appUser.getPerson());
				personLookup.delete(person);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName() + " (cannot delete PERSON: " + data.getLoginName() + " Person delete failed)",
						ve));
			}
			saveData(person, 1);
	
		} // delete person
		
	}

	/**
	 * Deletes one role link identified by role code. An unknown role or a missing link throws.
	 * When the query returns several links, only the first is deleted and recorded.
	 */
	private void deleteAppUserRoleLinks(OperatorRoleData data, BigDecimal ausrId) throws UpdateFailedException {
		
		IDAppUserRoleLink[] appUserRoleLinks = null;
		
		IDRole[] roles = null;
		
		try {
			roles = roleBoKeyLookup.fetchByCode(data.getRoleCode());
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot fetch ROLE for CODE - "
							+ data.getRoleCode()
							+ " Role lookup failed)",
						ve));
		}
		
		if (roles.length == 0) {
			throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ROLE for CODE - "
						+ data.getRoleCode()
						+ " no records found)");
		}
		
		BigDecimal roleId = roles[0].getId();
		
		try {
			appUserRoleLinks = getAppUserRoleLink(roleId,ausrId);
			if(appUserRoleLinks.length == 0){
				throw new UpdateFailedException(
						getAdapterName()
							+ " (cannot fetch APP_USER_ROLE_LINK - "
							+ ausrId
							+ " record does not exist)");
			} else {
				try {
					appUserRoleLinkLookup.delete(appUserRoleLinks[0]);
				} catch (VException ve) {
					throw new UpdateFailedException(
						createErrorMessage(
								getAdapterName()
									+ " (cannot delete APP_USER_ROLE_LINK - "
									+ ausrId + " App User Role Link delete failed)",
								ve));
				}
			}
			saveData(appUserRoleLinks[0], 1);
						
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot delete APP_USER_ROLE_LINK - "
						    + ausrId
							+ " App User Role Link lookup failed)",
						ve));
		}
	}
	
	/**
	 * Deletes the single link between the user and the org unit named by the entry's code. An
	 * unknown code or a missing link throws.
	 */
	private void deleteAppUserOrgUnitLinks(OperatorOrgUnitData data, BigDecimal ausrId) throws UpdateFailedException {
		
		IDAppUserOrguLink appUserOrguLink = null;
		
		BigDecimal orguId = orgUnitCache.getOrguId(data.getOrguCode());
		if (orguId == null) {
			throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT - " + data.getOrguCode() + " record not found)");
		}
		
		try {
			appUserOrguLink = getAppUserOrguLink(orguId, ausrId);
			if(appUserOrguLink == null){
				throw new UpdateFailedException(
						getAdapterName()
							+ " (cannot fetch APP_USER_ORGU_LINK - ORGU: "
							+ orguId + " APP_USER: "
							+ ausrId + " record does not exist)");
			}
			try {
				appUserOrguLinkLookup.delete(appUserOrguLink);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
								+ " (cannot delete APP_USER_ORGU_LINK - "
								+ ausrId + " App User Orgu Link delete failed)",
							ve));
			}
			saveData(appUserOrguLink, 1);
			
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot delete APP_USER_ROLE_LINK - ORGU: "
							+ orguId + " APP_USER: "
							+ ausrId + " App User Orgu Link lookup failed)",
						ve));
		}
		
	}
	
	/**
	 * Deletes every role link held by the user, returning at once when there are none. Each link
	 * is recorded with saveData after its own delete.
	 */
	private void deleteAllAppUserRoleLinks(BigDecimal ausrId) throws UpdateFailedException {
		
		IDAppUserRoleLink[] appUserRoleLinks = null;
		
		try {
			appUserRoleLinks = appUserRoleLinkLookup.fetchByAppUser(ausrId);
			if(appUserRoleLinks.length == 0){
				return;
			}
			for(int i=0; i < appUserRoleLinks.length; i++){
				try {
					appUserRoleLinkLookup.delete(appUserRoleLinks[i]);
				} catch (VException ve) {
					throw new UpdateFailedException(
						createErrorMessage(
								getAdapterName()
									+ " (cannot delete APP_USER_ROLE_LINK - "
									+ ausrId + " App User Role Link delete failed)",
								ve));
				}
				saveData(appUserRoleLinks[i], 1);
			}						
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (cannot delete APP_USER_ROLE_LINK - "
							+ ausrId
							+ " App User Role Link lookup failed)",
						ve));
		}
	}

	/**
	 * Method fetchMenuNodeId.
	 * @param initialMenu
	 * @throws UpdateFailedException
	 */
	private BigDecimal fetchMenuNodeId(String initialMenu)
		throws UpdateFailedException {

		// Resolves a menu title to the id of the first matching menu. No match throws, and the
		// cache fields are updated only by callers after this returns.
		IDMenu[] menus = null; 

		try {
			menus = menuBoKeyLookup.fetchByTitle(initialMenu);
			if (menus.length == 0) {
				throw new UpdateFailedException(
						getAdapterName()
							+ " (cannot fetch Menu Node - "
							+ initialMenu
							+ " record does not exist)");
			}
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
						getAdapterName()
							+ " (Menu BoKey Lookup failed: cannot fetch Menu Node - "
							+ initialMenu
							+ " record does not exist)",
						ve));
		}
		return menus[0].getId();
	}
	
	/**
	 * Method Fetch Language ID
	 * @param code
	 * @throws UpdateFailedException
	 */
	private BigDecimal getLanguage(String code) throws UpdateFailedException {

		// Resolves a language code to the first matching language id. A lookup error and an empty
		// result give different messages.
		IDLanguage[] languages = null; 

		try {
			languages = languageBoKeyLookup.fetchByCode(code);
			
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName() + " (cannot fetch LANGUAGE for CODE - " + code + " Language lookup failed)",
					ve));
		}
		if (languages.length == 0) {
			throw new UpdateFailedException(
					getAdapterName() + " (cannot fetch LANGUAGE for CODE - " + code + " no records found)");
		}
		
		return languages[0].getId();
	}

	/**
	 * Runs update with postMethod set, so an unknown login is inserted instead of rejected.
	 */
	protected void post(ICDBData theData) throws UpdateFailedException{
		// need to store away the fact that we're running a post, so that update
		// falls back to an insert when the app user does not exist
		postMethod = true;
		try {
			update(theData);
		} finally {
			// Cleared in finally so that an exception from update cannot leave later plain inserts
			// or updates running in post mode.
			postMethod = false;
		}
	}
	
	protected boolean getDeletePersonParam(String param) throws UpdateFailedException {
		
		IDSubSystemParamValue[] subSystemParamValue = null;
		BigDecimal orgUnitId = null;
		
		// The org unit id comes from the dynamic config value organisationalUnitId. When that
		// value is null, orgUnitId stays null and is used in the condition as it is.
		IConfigManager configManager = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
    	IConfigManager.StringConfig organisationalUnitId = configManager.getDynamicString("organisationalUnitId", null);
    	
    	if (organisationalUnitId.value != null)
    		orgUnitId = new BigDecimal(organisationalUnitId.value);
		
	
		// Joins the parameter value, parameter and sub-system records. It matches the current org
		// unit, the given parameter name and sub-system type code "CD", linking value to parameter
		// and parameter to sub-system by id.
		QQuery query = new QQuery();
		QCondition con1  = new QCondition(new QField("IDSubSystemParamValue", "orgUnit"), 0, orgUnitId);
		QCondition con2  = new QCondition(new QField("IDSubSystemParam","name"), 0, param);
		QCondition con3  = new QCondition(new QField("IDSubSystem", "typeCode"), 0, "CD"); 
		QCondition con4  = new QCondition(new QField("IDSubSystemParamValue", "subSystemParameter"), 0, new QField("IDSubSystemParam", "id")); 
		QCondition con5  = new QCondition(new QField("IDSubSystemParam", "subSystemId"), 0, new QField("IDSubSystem", "id")); 
		QCondition con6	 = new QCondition(con1, 8, con2);
		QCondition con7	 = new QCondition(con3, 8, con4);
		QCondition con8	 = new QCondition(con5, 8, con6);
		QCondition qc	 = new QCondition(con7, 8, con8);

		query.setCondition(qc);
		
		try {
	        subSystemParamValue = super.subSystemParamValueLookup.fetchQuery(query);
        }
		catch (VException ve) {
			throw new UpdateFailedException(
	                createErrorMessage(
	                		getAdapterName() + ".activityTypeExists() (cannot fetch record from SubSystemParamValue for: " + param + " and OrguId: " + orgUnitId + " lookup failed)",
	                        ve));
        }
	    		
		// No matching row gives false. Otherwise only the first row counts, compared with "true"
		// ignoring case, so "TRUE" gives true and "yes" gives false.
		if(subSystemParamValue.length == 0)
			return false;	
		else 
			return (subSystemParamValue[0].getValue().equalsIgnoreCase("true")) ? true : false;
			
		
	}
	
	
}
