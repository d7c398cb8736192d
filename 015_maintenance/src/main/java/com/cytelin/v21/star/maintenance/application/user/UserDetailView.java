/*
 * Backs the user detail tabs by holding a person's personal, employment, contact, login and
 * availability values, loaded once per edit from the person, org unit link, address, region and
 * application user services. clearOrPopulateView is the entry point: the firstTime flag makes the
 * first call clear every field and load a non-blank personPrimaryKey, while later calls only
 * recompute newUser and keep what the tabs entered. Loaded DTOs and the user's org unit links are
 * also shared through the USER_MAINTENANCE_HASHMAP session map when it exists. releaseBlockedUser
 * is mirrored in a cached copy that updateCachesFromForm and updateFormFromCaches move each way.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.domain.applicationuser.UserOrguLinkHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonMiniServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonOrgUnitLinkServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.itellium.jack.bo.BOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;
import java.util.Collection;
import javax.servlet.http.HttpServletRequest;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean of the UserDetail screens: the properties its actions and pages read and set.
 */
public class UserDetailView extends BaseValidatorView {

    private String forename;

    private String surname;

    private String title;

    private String logonName;

    /**
     * Has a cached twin, cachedReleaseBlockedUser; the two meet only in updateCachesFromForm and
     * updateFormFromCaches.
     */
    private boolean releaseBlockedUser;

    /**
     * Recomputed from personPrimaryKey on every clearOrPopulateView call, so a value set directly
     * lasts only until that next call.
     */
    private boolean newUser;

    private String mode;

    /**
     * Together with the start and end times and dates, the period unit and the code below, this
     * forms the availability entry in progress; resetAvailability clears exactly these seven.
     */
    private PrimaryKey currentAvailability;

    private String startTime;

    private String endTime;

    private String startDate;

    private String endDate;

    private String periodUnitConst;

    private String availableCode;

    /**
     * The availability list; clearOrPopulateView sets it to null for a new user but leaves it
     * untouched when loading an existing person.
     */
    private Collection list;

    /**
     * Set by clearOrPopulateView from the person service and also placed in the session map under
     * PERSON_DTO.
     */
    private PersonDTO personDTO;

    /**
     * The first record of the person's org unit link search, or null when that search finds none.
     */
    private PersonOrgUnitLinkDTO personOrgu;

    private boolean clockIn;

    private boolean salary;

    private String salaryAmount;

    /**
     * Null, empty or all blanks means a new user; otherwise it is trimmed and used as the key for
     * every lookup.
     */
    private String personPrimaryKey;

    /**
     * Null when the person has no application user, in which case the login fields keep their
     * cleared values.
     */
    private ApplicationUserDTO applicationUserDTO;

    /**
     * Copy of releaseBlockedUser that survives between tabs; the first display clears it together
     * with the form value.
     */
    private boolean cachedReleaseBlockedUser;

    private String employeeCode;

    private String salesPersonCode;

    private String departmentCode;

    private String departmentName;

    /**
     * Never loaded from the database; clearOrPopulateView only clears the two password fields.
     */
    private String newPassword;

    private String retypeNewPassword;

    private String joiningDate;

    private String dob;

    private String leavingDate;

    /**
     * Set to the empty string rather than null whenever a person is loaded, and left empty when
     * the person has no tax region or the region is not found.
     */
    private String taxDistrict;

    private String languageCode;

    private String languageName;

    private String gender;

    private String socialSecurityNo;

    private boolean emancipatedMinor;

    private String eeoCode;

    private String initials;

    private boolean forceChangePassword;

    private boolean suspendOrReinstate;

    private boolean suspended;

    private String menuIdSTAR;

    private String menuIdVB;

    /**
     * Gate for clearOrPopulateView: only a call that finds it true clears and loads the form, and
     * that call sets it back to false.
     */
    private boolean firstTime;

    private AddressDTO addressDTO;

    private String knownAs;

    private String line1;

    private String line2;

    private String line3;

    private String line4;

    private String line5;

    private String postcode;

    private String telephone;

    private String mobile;

    private String email;

    private boolean exDirectory;

    private String fax;

    public String getForename() {
        return forename;
    }

    public void setForename(String forename) {
        this.forename = forename;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogonName() {
        return logonName;
    }

    public void setLogonName(String logonName) {
        this.logonName = logonName;
    }

    public boolean isReleaseBlockedUser() {
        return releaseBlockedUser;
    }

    public void setReleaseBlockedUser(boolean releaseBlockedUser) {
        this.releaseBlockedUser = releaseBlockedUser;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public PrimaryKey getCurrentAvailability() {
        return currentAvailability;
    }

    public void setCurrentAvailability(PrimaryKey currentAvailability) {
        this.currentAvailability = currentAvailability;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPeriodUnitConst() {
        return periodUnitConst;
    }

    public void setPeriodUnitConst(String periodUnitConst) {
        this.periodUnitConst = periodUnitConst;
    }

    public String getAvailableCode() {
        return availableCode;
    }

    public void setAvailableCode(String availableCode) {
        this.availableCode = availableCode;
    }

    public Collection getList() {
        return list;
    }

    public void setList(Collection list) {
        this.list = list;
    }

    public PersonDTO getPersonDTO() {
        return personDTO;
    }

    public void setPersonDTO(PersonDTO personDTO) {
        this.personDTO = personDTO;
    }

    public PersonOrgUnitLinkDTO getPersonOrgu() {
        return personOrgu;
    }

    public void setPersonOrgu(PersonOrgUnitLinkDTO personOrgu) {
        this.personOrgu = personOrgu;
    }

    public boolean isClockIn() {
        return clockIn;
    }

    public void setClockIn(boolean clockIn) {
        this.clockIn = clockIn;
    }

    public boolean isSalary() {
        return salary;
    }

    public void setSalary(boolean salary) {
        this.salary = salary;
    }

    public String getSalaryAmount() {
        return salaryAmount;
    }

    public void setSalaryAmount(String salaryAmount) {
        this.salaryAmount = salaryAmount;
    }

    public String getPersonPrimaryKey() {
        return personPrimaryKey;
    }

    public void setPersonPrimaryKey(String personPrimaryKey) {
        this.personPrimaryKey = personPrimaryKey;
    }

    public ApplicationUserDTO getApplicationUserDTO() {
        return applicationUserDTO;
    }

    public void setApplicationUserDTO(ApplicationUserDTO applicationUserDTO) {
        this.applicationUserDTO = applicationUserDTO;
    }

    public boolean isCachedReleaseBlockedUser() {
        return cachedReleaseBlockedUser;
    }

    public void setCachedReleaseBlockedUser(boolean cachedReleaseBlockedUser) {
        this.cachedReleaseBlockedUser = cachedReleaseBlockedUser;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getSalesPersonCode() {
        return salesPersonCode;
    }

    public void setSalesPersonCode(String salesPersonCode) {
        this.salesPersonCode = salesPersonCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getRetypeNewPassword() {
        return retypeNewPassword;
    }

    public void setRetypeNewPassword(String retypeNewPassword) {
        this.retypeNewPassword = retypeNewPassword;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getLeavingDate() {
        return leavingDate;
    }

    public void setLeavingDate(String leavingDate) {
        this.leavingDate = leavingDate;
    }

    public String getTaxDistrict() {
        return taxDistrict;
    }

    public void setTaxDistrict(String taxDistrict) {
        this.taxDistrict = taxDistrict;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSocialSecurityNo() {
        return socialSecurityNo;
    }

    public void setSocialSecurityNo(String socialSecurityNo) {
        this.socialSecurityNo = socialSecurityNo;
    }

    public boolean isEmancipatedMinor() {
        return emancipatedMinor;
    }

    public void setEmancipatedMinor(boolean emancipatedMinor) {
        this.emancipatedMinor = emancipatedMinor;
    }

    public String getEeoCode() {
        return eeoCode;
    }

    public void setEeoCode(String eeoCode) {
        this.eeoCode = eeoCode;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public boolean isForceChangePassword() {
        return forceChangePassword;
    }

    public void setForceChangePassword(boolean forceChangePassword) {
        this.forceChangePassword = forceChangePassword;
    }

    public boolean isSuspendOrReinstate() {
        return suspendOrReinstate;
    }

    public void setSuspendOrReinstate(boolean suspendOrReinstate) {
        this.suspendOrReinstate = suspendOrReinstate;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getMenuIdSTAR() {
        return menuIdSTAR;
    }

    public void setMenuIdSTAR(String menuIdSTAR) {
        this.menuIdSTAR = menuIdSTAR;
    }

    public String getMenuIdVB() {
        return menuIdVB;
    }

    public void setMenuIdVB(String menuIdVB) {
        this.menuIdVB = menuIdVB;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public AddressDTO getAddressDTO() {
        return addressDTO;
    }

    public void setAddressDTO(AddressDTO addressDTO) {
        this.addressDTO = addressDTO;
    }

    public String getKnownAs() {
        return knownAs;
    }

    public void setKnownAs(String knownAs) {
        this.knownAs = knownAs;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public String getLine4() {
        return line4;
    }

    public void setLine4(String line4) {
        this.line4 = line4;
    }

    public String getLine5() {
        return line5;
    }

    public void setLine5(String line5) {
        this.line5 = line5;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isExDirectory() {
        return exDirectory;
    }

    public void setExDirectory(boolean exDirectory) {
        this.exDirectory = exDirectory;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Returns the same field as isReleaseBlockedUser, so the property can also be read through the
     * get form; the get methods of the other booleans below do the same for their fields.
     */
    public boolean getReleaseBlockedUser() {
        return releaseBlockedUser;
    }

    public boolean getForceChangePassword() {
        return forceChangePassword;
    }

    public boolean getSuspendOrReinstate() {
        return suspendOrReinstate;
    }

    public boolean getSuspended() {
        return suspended;
    }

    public boolean getExDirectory() {
        return exDirectory;
    }

    /**
     * Clears the availability period being entered.
     */
    public void resetAvailability() {
        // Only the seven fields of the availability being entered are cleared; the availability
        // list stays as it is.
        currentAvailability = null;
        startTime = null;
        endTime = null;
        startDate = null;
        endDate = null;
        periodUnitConst = null;
        availableCode = null;
    }

    /**
     * Copies the submitted values into their cached copies, so they survive the navigation chain
     * between the user tabs.
     */
    public void updateCachesFromForm(ActionMapping mapping, HttpServletRequest request) {
        // Only releaseBlockedUser has a cached copy, so this is the single value carried across
        // tabs.
        cachedReleaseBlockedUser = releaseBlockedUser;
    }

    /**
     * Copies the cached values back into the form.
     */
    public void updateFormFromCaches(HttpServletRequest request) {
        // Overwrites whatever the form has just received for releaseBlockedUser with the value
        // cached earlier.
        releaseBlockedUser = cachedReleaseBlockedUser;
    }

    /**
     * On the first display (firstTime) the form is cleared for a new person (no person key) or
     * loaded from the database for the person key: person, home org unit link, application user,
     * contact address, and the user's org unit links into USER_MAINTENANCE_HASHMAP (the
     * availability list is kept: the availability screens load and save it). Later calls keep the
     * values entered on the tabs.
     */
    public void clearOrPopulateView(HttpServletRequest request) throws BOException, RemoteException {
        // Worked out before the firstTime check so it follows the key on every call; for example,
        // a key of three blanks trims to length 0 and counts as new.
        newUser = personPrimaryKey == null || personPrimaryKey.trim().length() == 0;
        if (!firstTime) {
            return;
        }
        // Cleared before any lookup, so if a service call below throws, the fields stay cleared
        // and later calls do not try to load again.
        firstTime = false;
        // Clears every value a tab shows, including the cached flag, so nothing from a user edited
        // earlier in this form survives; the availability fields and list are handled separately
        // below.
        forename = null;
        surname = null;
        title = null;
        logonName = null;
        releaseBlockedUser = false;
        cachedReleaseBlockedUser = false;
        mode = null;
        personDTO = null;
        personOrgu = null;
        clockIn = false;
        salary = false;
        salaryAmount = null;
        applicationUserDTO = null;
        employeeCode = null;
        salesPersonCode = null;
        departmentCode = null;
        departmentName = null;
        newPassword = null;
        retypeNewPassword = null;
        joiningDate = null;
        dob = null;
        leavingDate = null;
        taxDistrict = null;
        languageCode = null;
        languageName = null;
        gender = null;
        socialSecurityNo = null;
        emancipatedMinor = false;
        eeoCode = null;
        initials = null;
        forceChangePassword = false;
        suspendOrReinstate = false;
        suspended = false;
        menuIdSTAR = null;
        menuIdVB = null;
        addressDTO = null;
        knownAs = null;
        line1 = null;
        line2 = null;
        line3 = null;
        line4 = null;
        line5 = null;
        postcode = null;
        telephone = null;
        mobile = null;
        email = null;
        exDirectory = false;
        fax = null;
        // Only for a new user are the availability entry and list cleared, and in that case
        // nothing is looked up.
        if (newUser) {
            resetAvailability();
            list = null;
            return;
        }
        // Trimming keeps surrounding blanks in the submitted value out of the lookups; this one
        // key object serves the person, org unit link, address and user lookups.
        PrimaryKey key = new SimplePrimaryKey(personPrimaryKey.trim());
        personDTO = PersonMiniServiceHome.create().findByPrimaryKey(key);
        // With no person found the form stays cleared with newUser false, and nothing is put into
        // the session map.
        if (personDTO == null) {
            return;
        }
        // Names and identifiers are copied as the person record holds them, nulls included.
        forename = personDTO.getForename();
        surname = personDTO.getSurname();
        title = personDTO.getTitle();
        knownAs = personDTO.getKnownAs();
        initials = personDTO.getInitials();
        employeeCode = personDTO.getEmployeeCode();
        socialSecurityNo = personDTO.getSsn();
        emancipatedMinor = personDTO.getEmancipatedMinor();
        // Gender and ethnicity are stored as their toString text and stay null when the person has
        // none.
        gender = personDTO.getGender() == null ? null : personDTO.getGender().toString();
        eeoCode = personDTO.getEthnicity() == null ? null : personDTO.getEthnicity().toString();
        // Dates become display text through Dates.displayDateOnly, given the request; a missing
        // date stays null rather than empty.
        dob = personDTO.getDob() == null ? null : Dates.displayDateOnly(request, personDTO.getDob());
        joiningDate = personDTO.getJoiningDate() == null ? null : Dates.displayDateOnly(request, personDTO.getJoiningDate());
        leavingDate = personDTO.getLeavingDate() == null ? null : Dates.displayDateOnly(request, personDTO.getLeavingDate());
        // Starts as empty text so the field reads empty, not null, when there is no tax region or
        // the region lookup returns null; otherwise it takes the region's code.
        taxDistrict = "";
        if (personDTO.getGeogIDTax() != null) {
            GeogRegionDTO taxRegion = GeogRegionServiceHome.create().findByPrimaryKey(personDTO.getGeogIDTax());
            taxDistrict = taxRegion == null ? "" : taxRegion.getCode();
        }
        RecordBlock personOrgus = PersonOrgUnitLinkServiceHome.create().searchByPersonId(key, 1, -1);
        // A null block, a null record list or an empty list all leave personOrgu, salesPersonCode,
        // salary and salaryAmount at their cleared values.
        if (personOrgus != null && personOrgus.getRecords() != null && !personOrgus.getRecords().isEmpty()) {
            personOrgu = (PersonOrgUnitLinkDTO) personOrgus.getRecords().iterator().next();
            salesPersonCode = personOrgu.getSalesPersonCode();
            // Boolean.TRUE.equals makes a null salaried flag read as false instead of failing on
            // unboxing.
            salary = Boolean.TRUE.equals(personOrgu.getSalaried());
            salaryAmount = personOrgu.getSalary() == null ? null : personOrgu.getSalary().toString();
        }
        // When no address is found, every contact field keeps its cleared value.
        addressDTO = AddressServiceHome.create().fetchByPersonKeyTypeConstantSubTypeConstant(key, 3, 3);
        if (addressDTO != null) {
            line1 = addressDTO.getLine1();
            line2 = addressDTO.getLine2();
            line3 = addressDTO.getLine3();
            line4 = addressDTO.getLine4();
            line5 = addressDTO.getLine5();
            postcode = addressDTO.getPostalCode();
            telephone = addressDTO.getTelephone();
            mobile = addressDTO.getMobile();
            email = addressDTO.getEmail();
            exDirectory = addressDTO.getExDirectory();
            fax = addressDTO.getFax();
        }
        // The session map is optional: without it the person and user are still loaded into the
        // form, but nothing is shared through the session.
        HashMap userMap = (HashMap) SessionObject.retrieve(Constants.USER_MAINTENANCE_HASHMAP, request);
        if (userMap != null) {
            // Stored before the application user is fetched, so a person without a user still gets
            // PERSON_DTO in the map.
            userMap.put("PERSON_DTO", personDTO);
        }
        applicationUserDTO = ApplicationUserServiceHome.create().fetchByPerson(key, 1, -1);
        // A person without an application user ends here with the login, menu and language fields
        // still cleared, and this call puts neither APPLICATION_USER_DTO nor the org unit map into
        // the session map.
        if (applicationUserDTO == null) {
            return;
        }
        logonName = applicationUserDTO.getLogonName();
        // clockIn, forceChangePassword and suspended are copied straight from the user record;
        // suspendOrReinstate is not loaded and stays false.
        clockIn = applicationUserDTO.getClocksIn();
        forceChangePassword = applicationUserDTO.getForceChangePassword();
        suspended = applicationUserDTO.getSuspended();
        languageCode = applicationUserDTO.getLanguageCode();
        languageName = applicationUserDTO.getLanguageName();
        // Menu ids are stored as their toString text; a missing id stays null.
        menuIdSTAR = applicationUserDTO.getMenuIdStar() == null ? null : applicationUserDTO.getMenuIdStar().toString();
        menuIdVB = applicationUserDTO.getMenuId() == null ? null : applicationUserDTO.getMenuId().toString();
        if (userMap != null) {
            userMap.put("APPLICATION_USER_DTO", applicationUserDTO);
            // Built fresh on each load, so APPLICATION_USER_ORG_UNITS holds only the links fetched
            // now.
            HashMap orgUnits = new HashMap();
            RecordBlock links = UserOrguLinkHome.create().fetchByUserId(applicationUserDTO.getPrimaryKey());
            if (links != null && links.getRecords() != null) {
                for (Iterator i = links.getRecords().iterator(); i.hasNext();) {
                    UserOrguLinkDTO link = (UserOrguLinkDTO) i.next();
                    // Keyed by org unit code; if two links share a code, the one later in record
                    // order replaces the earlier.
                    orgUnits.put(link.getOrguCode(), link);
                }
            }
            // Put even when no links were found, so the map then holds an empty HashMap under this
            // key.
            userMap.put("APPLICATION_USER_ORG_UNITS", orgUnits);
        }
    }

    /**
     * Clears, loads or keeps the tabs as clearOrPopulateView does; with clearCaches the cached copies
     * are taken from the form again.
     */
    public void clearOrPopulateTabs(HttpServletRequest request, boolean clearCaches) throws BOException, RemoteException {
        // The view is cleared or loaded first so that, with clearCaches, the cached copy is taken
        // from the freshly cleared or loaded values.
        clearOrPopulateView(request);
        if (clearCaches) {
            // updateCachesFromForm reads only the form fields, so the null mapping is never
            // touched.
            updateCachesFromForm(null, request);
        }
    }
}
