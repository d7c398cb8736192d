/*
 * Holds the values a person maintenance screen shows or submits: personal details, employment,
 * role, loyalty card, org-unit access flags, home org-unit with country, language and currency,
 * menus, till limits, password settings and contact details. Each value is a String field with a
 * plain getter and setter, and none is parsed or checked here. The class also records which of
 * three extra buttons was pressed: each set...Button method ignores its argument and calls the
 * inherited selectButton with that button's id, and the matching is...Pressed method compares the
 * inherited selectedButton with the same id. isExDirectory gives the exDirectory text as a
 * boolean.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the Person screens: the properties its actions and pages read and set.
 */
public class PersonView extends BaseFindView {

    /**
     * Button ids are fixed offsets above the inherited USER_BUTTON_BASE, at +1, +2 and +3. Each
     * must stay distinct, because the is...Pressed methods match by equality. A further button
     * would take the next free offset, +4.
     */
    public static final int DEPARTMENT_BUTTON = USER_BUTTON_BASE + 1;

    /**
     * This id is used by setStartMenuVBButton and isStartMenuVBPressed.
     */
    public static final int START_MENU_VB_BUTTON = USER_BUTTON_BASE + 2;

    /**
     * This id is used by setStartMenuSTARButton and isStartMenuSTARPressed.
     */
    public static final int START_MENU_STAR_BUTTON = USER_BUTTON_BASE + 3;

    /**
     * This field and userHomeOrguSelection are separate properties; nothing in this class copies
     * one into the other or checks that they agree.
     */
    private String userHomeOrguSearch;

    private String userHomeOrguSelection;

    private String logonName;

    private String auditPolicy;

    private String menuTitleVB;

    private String menuTitleSTAR;

    /**
     * The new password and its retyped copy are held in separate fields, and this class never
     * compares them. Any check that the two match has to be done by the code that reads them.
     */
    private String newPassword;

    private String retypeNewPassword;

    /**
     * This sales-person org-unit code, orguCode and homeOrguCode are three independent fields.
     * Setting one leaves the others and their names unchanged.
     */
    private String salesPersonOrgUnitCode;

    private String orguName;

    private String salesPersonOrgUnitName;

    private String orguCode;

    private String employeeCode;

    private String departmentCode;

    /**
     * Joining and leaving dates are stored as text. They are not parsed, and nothing here orders
     * them, so a leaving date before the joining date is accepted.
     */
    private String joiningDate;

    private String leavingDate;

    private String salesPersonCode;

    private String surname;

    private String forename;

    private String title;

    private String initials;

    private String knownAs;

    /**
     * The date of birth is text, like the other dates, and no format is enforced.
     */
    private String dob;

    /**
     * The created and amended values are stored as text and are not set automatically. They hold
     * whatever the caller puts in.
     */
    private String created;

    private String amended;

    private String departmentName;

    /**
     * Each code field here has a separate name or description field, such as roleCode and
     * roleName. Nothing looks one up from the other, so a caller that changes a code must also
     * update its name.
     */
    private String roleCode;

    private String roleName;

    private String trainingRole;

    private String schemeCode;

    private String schemeName;

    private String schemeRewardTypeDesc;

    /**
     * The card number and the replacedBy/replaces card numbers are independent strings. Nothing
     * links them or checks that they differ.
     */
    private String cardNo;

    private String value;

    /**
     * The temporary and pensioner flags are kept as raw text. Unlike exDirectory they have no
     * boolean accessor, so readers compare the text themselves.
     */
    private String temporary;

    private String pensioner;

    private String cardTypeCode;

    private String cardTypeDesc;

    private String cardStatusCode;

    private String cardStatusDesc;

    /**
     * The issue, operational and expiry dates are unparsed text. Their order is not checked here.
     */
    private String issueDate;

    private String operationalDate;

    private String expiryDate;

    private String replacedByCardNo;

    private String replacesCardNo;

    /**
     * The access flags, from orguRead through orguBlock, are stored as raw String values with no
     * boolean view. Their text is passed on exactly as received.
     */
    private String orguRead;

    private String orguUpdate;

    private String orguCreate;

    private String orguDelete;

    private String orguPreferred;

    private String orguCascade;

    private String orguBlock;

    private String homeOrguCode;

    private String homeOrguName;

    /**
     * The country, language and currency each come as a code and name pair, set independently like
     * the other pairs.
     */
    private String countryCode;

    private String countryName;

    private String languageCode;

    private String languageName;

    private String currencyCode;

    private String currencyName;

    /**
     * The VB and STAR menu ids sit beside menuTitleVB and menuTitleSTAR and the two start-menu
     * buttons. This class does not keep an id and its title consistent.
     */
    private String menuIdVB;

    private String menuIdSTAR;

    /**
     * These limits are held as text, for example "12.5" stays the string "12.5". Numeric
     * conversion and range checks are not done in this class.
     */
    private String purchaseOrderValue;

    private String tillRefundLimit;

    private String tillDiscountPercent;

    private String maxBonusPoints;

    /**
     * The password and access flags are raw strings, and datePasswordChanged is unparsed text.
     */
    private String forceChangePassword;

    private String datePasswordChanged;

    private String suspendAccess;

    private String promptForOrguAtLogin;

    private String subType;

    /**
     * The five address lines and the postcode are separate fields with no combined form. Empty
     * lines stay as given, because nothing trims or shifts them.
     */
    private String line1;

    private String line2;

    private String line3;

    private String line4;

    private String line5;

    private String postcode;

    /**
     * The contact values are unchecked text, so an email or url value is stored whether or not it
     * is well formed.
     */
    private String email;

    private String telephone;

    private String mobile;

    private String pager;

    private String telex;

    private String fax;

    private String url;

    /**
     * This is the raw checkbox text. getExDirectory returns it unchanged, and isExDirectory turns
     * it into a flag.
     */
    private String exDirectory;

    private String monthsAtAddress;

    private String primaryKey;

    /**
     * The two void values are stored as text, not numbers.
     */
    private String transactionVoidValue;

    private String lineVoidValue;

    /**
     * lookupReturnField and lookupPrimaryKey are plain text, set and read like every other
     * property.
     */
    private String lookupReturnField;

    private String lookupPrimaryKey;

    public String getUserHomeOrguSearch() {
        return userHomeOrguSearch;
    }

    public void setUserHomeOrguSearch(String userHomeOrguSearch) {
        this.userHomeOrguSearch = userHomeOrguSearch;
    }

    public String getUserHomeOrguSelection() {
        return userHomeOrguSelection;
    }

    public void setUserHomeOrguSelection(String userHomeOrguSelection) {
        this.userHomeOrguSelection = userHomeOrguSelection;
    }

    public String getLogonName() {
        return logonName;
    }

    public void setLogonName(String logonName) {
        this.logonName = logonName;
    }

    public String getAuditPolicy() {
        return auditPolicy;
    }

    public void setAuditPolicy(String auditPolicy) {
        this.auditPolicy = auditPolicy;
    }

    public String getMenuTitleVB() {
        return menuTitleVB;
    }

    public void setMenuTitleVB(String menuTitleVB) {
        this.menuTitleVB = menuTitleVB;
    }

    public String getMenuTitleSTAR() {
        return menuTitleSTAR;
    }

    public void setMenuTitleSTAR(String menuTitleSTAR) {
        this.menuTitleSTAR = menuTitleSTAR;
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

    public String getSalesPersonOrgUnitCode() {
        return salesPersonOrgUnitCode;
    }

    public void setSalesPersonOrgUnitCode(String salesPersonOrgUnitCode) {
        this.salesPersonOrgUnitCode = salesPersonOrgUnitCode;
    }

    public String getOrguName() {
        return orguName;
    }

    public void setOrguName(String orguName) {
        this.orguName = orguName;
    }

    public String getSalesPersonOrgUnitName() {
        return salesPersonOrgUnitName;
    }

    public void setSalesPersonOrgUnitName(String salesPersonOrgUnitName) {
        this.salesPersonOrgUnitName = salesPersonOrgUnitName;
    }

    public String getOrguCode() {
        return orguCode;
    }

    public void setOrguCode(String orguCode) {
        this.orguCode = orguCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    public String getLeavingDate() {
        return leavingDate;
    }

    public void setLeavingDate(String leavingDate) {
        this.leavingDate = leavingDate;
    }

    public String getSalesPersonCode() {
        return salesPersonCode;
    }

    public void setSalesPersonCode(String salesPersonCode) {
        this.salesPersonCode = salesPersonCode;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getForename() {
        return forename;
    }

    public void setForename(String forename) {
        this.forename = forename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getKnownAs() {
        return knownAs;
    }

    public void setKnownAs(String knownAs) {
        this.knownAs = knownAs;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getAmended() {
        return amended;
    }

    public void setAmended(String amended) {
        this.amended = amended;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getTrainingRole() {
        return trainingRole;
    }

    public void setTrainingRole(String trainingRole) {
        this.trainingRole = trainingRole;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchemeRewardTypeDesc() {
        return schemeRewardTypeDesc;
    }

    public void setSchemeRewardTypeDesc(String schemeRewardTypeDesc) {
        this.schemeRewardTypeDesc = schemeRewardTypeDesc;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTemporary() {
        return temporary;
    }

    public void setTemporary(String temporary) {
        this.temporary = temporary;
    }

    public String getPensioner() {
        return pensioner;
    }

    public void setPensioner(String pensioner) {
        this.pensioner = pensioner;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public void setCardTypeCode(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    public void setCardTypeDesc(String cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }

    public String getCardStatusCode() {
        return cardStatusCode;
    }

    public void setCardStatusCode(String cardStatusCode) {
        this.cardStatusCode = cardStatusCode;
    }

    public String getCardStatusDesc() {
        return cardStatusDesc;
    }

    public void setCardStatusDesc(String cardStatusDesc) {
        this.cardStatusDesc = cardStatusDesc;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getOperationalDate() {
        return operationalDate;
    }

    public void setOperationalDate(String operationalDate) {
        this.operationalDate = operationalDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getReplacedByCardNo() {
        return replacedByCardNo;
    }

    public void setReplacedByCardNo(String replacedByCardNo) {
        this.replacedByCardNo = replacedByCardNo;
    }

    public String getReplacesCardNo() {
        return replacesCardNo;
    }

    public void setReplacesCardNo(String replacesCardNo) {
        this.replacesCardNo = replacesCardNo;
    }

    public String getOrguRead() {
        return orguRead;
    }

    public void setOrguRead(String orguRead) {
        this.orguRead = orguRead;
    }

    public String getOrguUpdate() {
        return orguUpdate;
    }

    public void setOrguUpdate(String orguUpdate) {
        this.orguUpdate = orguUpdate;
    }

    public String getOrguCreate() {
        return orguCreate;
    }

    public void setOrguCreate(String orguCreate) {
        this.orguCreate = orguCreate;
    }

    public String getOrguDelete() {
        return orguDelete;
    }

    public void setOrguDelete(String orguDelete) {
        this.orguDelete = orguDelete;
    }

    public String getOrguPreferred() {
        return orguPreferred;
    }

    public void setOrguPreferred(String orguPreferred) {
        this.orguPreferred = orguPreferred;
    }

    public String getOrguCascade() {
        return orguCascade;
    }

    public void setOrguCascade(String orguCascade) {
        this.orguCascade = orguCascade;
    }

    public String getOrguBlock() {
        return orguBlock;
    }

    public void setOrguBlock(String orguBlock) {
        this.orguBlock = orguBlock;
    }

    public String getHomeOrguCode() {
        return homeOrguCode;
    }

    public void setHomeOrguCode(String homeOrguCode) {
        this.homeOrguCode = homeOrguCode;
    }

    public String getHomeOrguName() {
        return homeOrguName;
    }

    public void setHomeOrguName(String homeOrguName) {
        this.homeOrguName = homeOrguName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getMenuIdVB() {
        return menuIdVB;
    }

    public void setMenuIdVB(String menuIdVB) {
        this.menuIdVB = menuIdVB;
    }

    public String getMenuIdSTAR() {
        return menuIdSTAR;
    }

    public void setMenuIdSTAR(String menuIdSTAR) {
        this.menuIdSTAR = menuIdSTAR;
    }

    public String getPurchaseOrderValue() {
        return purchaseOrderValue;
    }

    public void setPurchaseOrderValue(String purchaseOrderValue) {
        this.purchaseOrderValue = purchaseOrderValue;
    }

    public String getTillRefundLimit() {
        return tillRefundLimit;
    }

    public void setTillRefundLimit(String tillRefundLimit) {
        this.tillRefundLimit = tillRefundLimit;
    }

    public String getTillDiscountPercent() {
        return tillDiscountPercent;
    }

    public void setTillDiscountPercent(String tillDiscountPercent) {
        this.tillDiscountPercent = tillDiscountPercent;
    }

    public String getMaxBonusPoints() {
        return maxBonusPoints;
    }

    public void setMaxBonusPoints(String maxBonusPoints) {
        this.maxBonusPoints = maxBonusPoints;
    }

    public String getForceChangePassword() {
        return forceChangePassword;
    }

    public void setForceChangePassword(String forceChangePassword) {
        this.forceChangePassword = forceChangePassword;
    }

    public String getDatePasswordChanged() {
        return datePasswordChanged;
    }

    public void setDatePasswordChanged(String datePasswordChanged) {
        this.datePasswordChanged = datePasswordChanged;
    }

    public String getSuspendAccess() {
        return suspendAccess;
    }

    public void setSuspendAccess(String suspendAccess) {
        this.suspendAccess = suspendAccess;
    }

    public String getPromptForOrguAtLogin() {
        return promptForOrguAtLogin;
    }

    public void setPromptForOrguAtLogin(String promptForOrguAtLogin) {
        this.promptForOrguAtLogin = promptForOrguAtLogin;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPager() {
        return pager;
    }

    public void setPager(String pager) {
        this.pager = pager;
    }

    public String getTelex() {
        return telex;
    }

    public void setTelex(String telex) {
        this.telex = telex;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExDirectory() {
        return exDirectory;
    }

    public void setExDirectory(String exDirectory) {
        this.exDirectory = exDirectory;
    }

    public String getMonthsAtAddress() {
        return monthsAtAddress;
    }

    public void setMonthsAtAddress(String monthsAtAddress) {
        this.monthsAtAddress = monthsAtAddress;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getTransactionVoidValue() {
        return transactionVoidValue;
    }

    public void setTransactionVoidValue(String transactionVoidValue) {
        this.transactionVoidValue = transactionVoidValue;
    }

    public String getLineVoidValue() {
        return lineVoidValue;
    }

    public void setLineVoidValue(String lineVoidValue) {
        this.lineVoidValue = lineVoidValue;
    }

    public String getLookupReturnField() {
        return lookupReturnField;
    }

    public void setLookupReturnField(String lookupReturnField) {
        this.lookupReturnField = lookupReturnField;
    }

    public String getLookupPrimaryKey() {
        return lookupPrimaryKey;
    }

    public void setLookupPrimaryKey(String lookupPrimaryKey) {
        this.lookupPrimaryKey = lookupPrimaryKey;
    }

    /**
     * The argument is ignored, so any value, including null or an empty string, marks the
     * department button. The method passes true as the second argument to selectButton.
     */
    public void setDepartmentButton(String b) {
        selectButton(DEPARTMENT_BUTTON, true);
    }

    /**
     * This returns true only while the inherited selectedButton holds exactly DEPARTMENT_BUTTON.
     * If another button's id was selected, it returns false.
     */
    public boolean isDepartmentPressed() {
        return selectedButton == DEPARTMENT_BUTTON;
    }

    /**
     * The argument is ignored; the call always selects START_MENU_VB_BUTTON with true as the
     * second argument.
     */
    public void setStartMenuVBButton(String b) {
        selectButton(START_MENU_VB_BUTTON, true);
    }

    /**
     * This returns true only when selectedButton equals START_MENU_VB_BUTTON.
     */
    public boolean isStartMenuVBPressed() {
        return selectedButton == START_MENU_VB_BUTTON;
    }

    /**
     * The argument is ignored; the call always selects START_MENU_STAR_BUTTON with true as the
     * second argument.
     */
    public void setStartMenuSTARButton(String b) {
        selectButton(START_MENU_STAR_BUTTON, true);
    }

    /**
     * This returns true only when selectedButton equals START_MENU_STAR_BUTTON.
     */
    public boolean isStartMenuSTARPressed() {
        return selectedButton == START_MENU_STAR_BUTTON;
    }

    /**
     * The ex-directory checkbox as a flag: the form holds "on" when it is ticked.
     */
    public boolean isExDirectory() {
        // The comparison is case-sensitive and null-safe: null, "", "ON" and "true" all give
        // false, and only the exact text "on" gives true.
        return "on".equals(exDirectory);
    }
}
