/*
 * Holds the customer balance report form: an account number range with matching names, the chosen
 * account type and status codes with the choices behind them, and three radio indices.
 * CustomerBalanceCtrl turns the radio indices into report strings. clearView resets the fields and
 * rebuilds two sorted maps of validation codes, each headed by a shared "All" entry under the
 * empty key, then selects the first key of each map. populateDescriptions later fills the two name
 * fields by looking up the entered account numbers. Both maps start null, so the entry accessors
 * need clearView or a map setter to run first.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.ICustomerAccountService;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTOHome;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class CustomerBalanceView extends BaseValidatorView {

    private String customerAccountFromName;

    private String customerAccountToName;

    private String customerAccountFrom;

    private String customerAccountTo;

    /**
     * Keys are validation codes in natural String order, so the empty key of the "All" entry sorts
     * ahead of every code.
     */
    private TreeMap acctTypesTreeMap = null;

    /**
     * A key of acctTypesTreeMap. CustomerBalanceCtrl resolves it there to the DTO whose code and
     * description go into the report.
     */
    private String acctTypeCode;

    private TreeMap acctStatusesTreeMap = null;

    private String acctStatusCode;

    /**
     * radioType, radioOption and radioSequence are positions 0 to 2 in the fixed string arrays of
     * CustomerBalanceCtrl, and clearView sets each of them to 0.
     */
    private int radioType;

    private int radioOption;

    private int radioSequence;

    public String getCustomerAccountFromName() {
        return customerAccountFromName;
    }

    public void setCustomerAccountFromName(final String customerAccountFromName) {
        this.customerAccountFromName = customerAccountFromName;
    }

    public String getCustomerAccountToName() {
        return customerAccountToName;
    }

    public void setCustomerAccountToName(final String customerAccountToName) {
        this.customerAccountToName = customerAccountToName;
    }

    public String getCustomerAccountFrom() {
        return customerAccountFrom;
    }

    public void setCustomerAccountFrom(final String customerAccountFrom) {
        this.customerAccountFrom = customerAccountFrom;
    }

    public String getCustomerAccountTo() {
        return customerAccountTo;
    }

    public void setCustomerAccountTo(final String customerAccountTo) {
        this.customerAccountTo = customerAccountTo;
    }

    public int getRadioSequence() {
        return radioSequence;
    }

    public void setRadioSequence(final int radioSequence) {
        this.radioSequence = radioSequence;
    }

    public int getRadioType() {
        return radioType;
    }

    public void setRadioType(final int radioType) {
        this.radioType = radioType;
    }

    public int getRadioOption() {
        return radioOption;
    }

    public void setRadioOption(final int radioOption) {
        this.radioOption = radioOption;
    }

    public TreeMap getAcctTypesTreeMap() {
        return acctTypesTreeMap;
    }

    public void setAcctTypesTreeMap(final TreeMap acctTypesTreeMap) {
        this.acctTypesTreeMap = acctTypesTreeMap;
    }

    /**
     * Returns null when the key is absent, and throws NullPointerException while the map is still
     * null.
     */
    public Object getAcctTypesTreeMapEntry(final Object key) {
        return acctTypesTreeMap.get(key);
    }

    /**
     * Replaces any existing entry under the same key.
     */
    public void setAcctTypesTreeMapEntry(final Object key, final Object value) {
        acctTypesTreeMap.put(key, value);
    }

    public String getAcctTypeCode() {
        return acctTypeCode;
    }

    public void setAcctTypeCode(final String acctTypeCode) {
        this.acctTypeCode = acctTypeCode;
    }

    public TreeMap getAcctStatusesTreeMap() {
        return acctStatusesTreeMap;
    }

    public void setAcctStatusesTreeMap(final TreeMap acctStatusesTreeMap) {
        this.acctStatusesTreeMap = acctStatusesTreeMap;
    }

    public Object getAcctStatusesTreeMapEntry(final Object key) {
        return acctStatusesTreeMap.get(key);
    }

    public void setAcctStatusesTreeMapEntry(final Object key, final Object value) {
        acctStatusesTreeMap.put(key, value);
    }

    public String getAcctStatusCode() {
        return acctStatusCode;
    }

    public void setAcctStatusCode(final String acctStatusCode) {
        this.acctStatusCode = acctStatusCode;
    }

    /**
     * Resets the form and loads the account type and account status choices,
     * each headed by an "All" entry.
     *
     * @throws BOException
     */
    public void clearView(final HttpServletRequest request) throws BOException {

        // The company and system client keys read here scope the validation code searches below.
        final IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        final PrimaryKey companyID = user.getCompanyOrgUnit().getPrimaryKey();
        final PrimaryKey systemClientID = user.getSystemClientOrgUnit().getPrimaryKey();

        // Only the names and radios are reset here. acctTypeCode and acctStatusCode change only
        // when a search below returns records.
        setCustomerAccountFrom(null);
        setCustomerAccountFromName(null);
        setCustomerAccountTo(null);
        setCustomerAccountToName(null);
        setCustomerAccountFrom(null);
        setCustomerAccountFromName(null);
        setCustomerAccountTo(null);
        setCustomerAccountToName(null);
        setRadioType(0);
        setRadioOption(0);
        setRadioSequence(0);

        setAcctTypesTreeMap(new TreeMap());

        // A single "All" DTO is put into both maps, so a change made to it through one map is seen
        // through the other.
        DeprecatedValidationCodeDTO all = null;
        try {
            all = DeprecatedValidationCodeDTOHome.create();
        } catch (PersistenceConfigException e) {
            // A failure to create the "All" entry is thrown to the caller, unlike the search
            // failures below, which are only logged.
            throw new BOException("Error creating validation code all", e);
        }

        final String allLabel = "All";
        all.setCodeAndDescription(allLabel);
        all.setCode(allLabel);
        all.setDescription(allLabel);

        // The empty key keeps "All" as the map's first entry.
        setAcctTypesTreeMapEntry("", all);

        setAcctStatusesTreeMap(new TreeMap());
        setAcctStatusesTreeMapEntry("", all);

        try {
            RecordBlock recordBlock = null;

            final IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

            // Get account types
            recordBlock = validationCodeService.search(762, companyID, "", 1, 1, -1);
            // Only account types fall back to the system client's codes when the company has none;
            // account statuses have no such fallback.
            if (recordBlock.getRecords().size() == 0) {
                // Fall back to the system client's account types.
                recordBlock = validationCodeService.search(762, systemClientID, "", 1, 1, -1);
            }

            if (recordBlock.getRecords().size() > 0) {
                DeprecatedValidationCodeDTO validationCodeDTO = null;
                final Iterator validationCodeIterator = recordBlock.getRecords().iterator();

                while (validationCodeIterator.hasNext()) {
                    validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator.next();
                    // Display text joins code and description, so code "R" with description
                    // "Retail" shows as "R - Retail". A repeated code replaces the earlier entry.
                    validationCodeDTO.setCodeAndDescription(validationCodeDTO.getCode() + " - "
                            + validationCodeDTO.getDescription());
                    setAcctTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO);
                }
                // The empty "All" key is always present, so firstKey returns the empty string and
                // "All" becomes the default selection whenever records were found.
                setAcctTypeCode(getAcctTypesTreeMap().firstKey().toString());
            }

            // Get Account Statuses

            recordBlock = validationCodeService.search(603, companyID, "", 1, 1, -1);
            if (recordBlock.getRecords().size() > 0) {
                DeprecatedValidationCodeDTO validationCodeDTO = null;
                final Iterator validationCodeIterator = recordBlock.getRecords().iterator();

                while (validationCodeIterator.hasNext()) {
                    validationCodeDTO = (DeprecatedValidationCodeDTO) validationCodeIterator.next();
                    validationCodeDTO.setCodeAndDescription(validationCodeDTO.getCode() + " - "
                            + validationCodeDTO.getDescription());
                    setAcctStatusesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO);
                }
                setAcctStatusCode(getAcctStatusesTreeMap().firstKey().toString());
            }

        } catch (final BOException boe) {
            // Search failures are logged and swallowed. The maps then hold "All" plus any codes
            // added before the failure.
            log.error("CustomerBalanceView.clearView", boe);
        } catch (final RemoteException re) {
            log.error("CustomerBalanceView.clearView", re);
        }
    }

    /**
     * Resets both names to empty first so that no stale name survives. It then looks up each
     * non-blank account number and stores that account's name, or an empty string when no account
     * matches. A service failure is logged and leaves the names empty or only partly filled.
     */
    public void populateDescriptions(final HttpServletRequest request) {

        final IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        user.getCompanyOrgUnit().getPrimaryKey();
        user.getSystemClientOrgUnit().getPrimaryKey();

        try {
            setCustomerAccountFromName("");
            setCustomerAccountToName("");

            final ICustomerAccountService customerAccountService = CustomerAccountServiceHome.create();
            CustomerAccountDTO customerAccountDTO = null;

            if (!GenericValidator.isBlankOrNull(getCustomerAccountFrom())) {
                customerAccountDTO = customerAccountService.fetchByAccountNumber(getCustomerAccountFrom());
                setCustomerAccountFromName((customerAccountDTO == null) ? "" : customerAccountDTO.getAccountName());
            }

            if (!GenericValidator.isBlankOrNull(getCustomerAccountTo())) {
                customerAccountDTO = customerAccountService.fetchByAccountNumber(getCustomerAccountTo());
                setCustomerAccountToName((customerAccountDTO == null) ? "" : customerAccountDTO.getAccountName());
            }

        } catch (final BOException boe) {
            log.error("CustomerBalanceView.populateDescriptions", boe);
        } catch (final RemoteException re) {
            log.error("CustomerBalanceView.populateDescriptions", re);
        }
    }
}
