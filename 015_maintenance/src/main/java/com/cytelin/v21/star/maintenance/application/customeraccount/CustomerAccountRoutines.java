/*
 * Copies form data from the customer account screens into DTOs held in the session under the
 * "CUST_ACC_STORE" store, and copies DTOs back into those form views for display. The
 * store...InDTO methods change the session DTOs in place and return nothing, so a later save step
 * reads whatever they leave there. Screen codes such as "1" to "4" map to validation-code
 * constants, which are looked up through ValidationCodeServiceHome in both directions. The account
 * display path also reads DwCustAccount records through getDwCustAccounts to build the last
 * payment date and the overdue amount.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.address.AddressDisplayer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.dwcustaccount.IDwCustAccountService;
import com.cytelin.v21.star.maintenance.service.dwcustaccount.DwCustAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.dwcustaccount.DwCustAccountDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;

/**
 * Routines that copy data between the Customer Account Maintenance views and the DTOs
 * kept in the session store.
 */
public class CustomerAccountRoutines {

    /**
     * Shared static logger; the debug dumps of populated views and the errors swallowed in
     * getDwCustAccounts go through it.
     */
    private static ILog log = LogFactory.getLog(CustomerAccountRoutines.class);

    /** Pattern used to format amounts. */
    public static final String DECIMALFORMAT="0.00";

    /**
     * Store the view in customer account dto.
     * 
     * @param form ActionForm
     * @param request HttpServletRequest
     * @throws BOException 
     * @throws RemoteException 
     */
    public static void storeViewInCustomerAccountDTO(final ActionForm form, final HttpServletRequest request)
                                              throws BOException, RemoteException {
        // The form must be a CustomerAccountView, or the cast fails with ClassCastException; the
        // same holds for every store method below and its own view type.
        CustomerAccountView view = (CustomerAccountView)form;

        // The DTO is changed in place inside the session store, so nothing is returned or stored
        // back.
        CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO",
                                                                                           "CUST_ACC_STORE", request);
        // US symbols fix the decimal separator as a dot, so text made by this format always parses
        // with new BigDecimal whatever the server locale is.
        NumberFormat fmt = new DecimalFormat(DECIMALFORMAT, new DecimalFormatSymbols(Locale.US));

        // The limit is rewritten only when the view text differs from the DTO's string form and is
        // not empty, so an empty field keeps the old limit rather than clearing it. For example,
        // view "100" against a stored 100.00 differs, and the limit is reset to 100 at the
        // currency scale.
        if (!view.getCreditLimit().equals("" + customerAccountDTO.getCreditLimit()) && !view.getCreditLimit().equals("")) {

            // Rounds half up to the currency's decimal places; with two places "12.345" becomes
            // 12.35. A non-numeric entry throws NumberFormatException from the BigDecimal
            // constructor.
            customerAccountDTO.setCreditLimit(new BigDecimal(view.getCreditLimit()).setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                                                                                             BigDecimal.ROUND_HALF_UP));
        }
        customerAccountDTO.setAccountName(view.getAccountName());
        customerAccountDTO.setAccountNumber(view.getAccountNumber());

        // Only a new account gets its balance reset; an existing account keeps the balance it was
        // loaded with.
        if (customerAccountDTO.isNew()) {
            if (customerAccountDTO.getCreditLimit() != null) {
                fmt.format(customerAccountDTO.getCreditLimit());
            }
            // Zero is formatted as "0.00" and then scaled to the currency's decimal places, so a
            // new account starts with a zero balance at the right scale.
            customerAccountDTO.setBalance(new BigDecimal(fmt.format(0L)).setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                                                                                  BigDecimal.ROUND_HALF_UP));
        }

        // Type "1" or "2" picks a type constant; any other value looks up constant 0.
        DeprecatedValidationCodeDTO validationTypeDTO = setType(view.getType(), request);
        customerAccountDTO.setType(validationTypeDTO.getPrimaryKey());
        customerAccountDTO.setItemBilling(view.getItemBilling());

        // An empty payment-days field is stored as 0, which storeCustomerAccountDTOInView shows
        // again as an empty field; non-numeric text throws NumberFormatException.
        if (!view.getPaymentDays().equals("")) {
            customerAccountDTO.setPaymentDays(new Integer(view.getPaymentDays()));
        } else {
            customerAccountDTO.setPaymentDays(0);
        }

        DeprecatedValidationCodeDTO validationStatusDTO = setAccountStatus(view.getAccountStatus(), request);

        // The status key is compared with the stored one so that the status date moves only when
        // the status really changes.
        if (!((Object) validationStatusDTO.getPrimaryKey()).equals(customerAccountDTO.getAccountStatus())) {
            customerAccountDTO.setAccountStatus(validationStatusDTO.getPrimaryKey());
            customerAccountDTO.setStatusDate(new Date(System.currentTimeMillis()));
        }

        // Covers an account whose status was unchanged but which has no status date yet, such as a
        // new account whose first status matched, so a status date is always set on leaving.
        if (customerAccountDTO.getStatusDate() == null) {
            customerAccountDTO.setStatusDate(new Date(System.currentTimeMillis()));
        }
    }

    /**
     * Looks up the account type validation code (validation table 762).
     * Constants used:
     * 76201 account
     * 76202 card
     * 
     * @param type String
     * @param request HttpServletRequest
     * @return DeprecatedValidationCodeDTO
     * @throws RemoteException 
     * @throws BOException 
     */
    public static DeprecatedValidationCodeDTO setType(final String type, final HttpServletRequest request)
                                       throws RemoteException, BOException {
        // Stays 0 when the view type is neither "1" nor "2"; the lookup is still made with that
        // value.
        int typeConstant = 0;

        // Each check is separate, not else-if; because the values are exclusive, at most one
        // assignment takes effect.
        if (type.equals("1")) {
            typeConstant = 76201;
        }

        if (type.equals("2")) {
            typeConstant = 76202;
        }

        // Account type codes are looked up for the system client org unit of the logged-in user,
        // not the store org unit that the card status uses.
        return ValidationCodeServiceHome.create().findByConstant(762,
                                                                 BaseCtrl.getUserContainer(request).getSystemClientOrgUnit(),
                                                                 typeConstant);
    }

    /**
     * Looks up the account status validation code (validation table 603).
     * Constants used:
     * 60301 active
     * 60302 closed
     * 60303 inactive
     * 60304 disputed
     * 
     * @param status String
     * @param request HttpServletRequest
     * @return DeprecatedValidationCodeDTO
     * @throws RemoteException 
     * @throws BOException 
     */
    public static DeprecatedValidationCodeDTO setAccountStatus(final String status, final HttpServletRequest request)
                                                throws RemoteException, BOException {
        // Defaults to the "1" constant, so any unrecognised status looks up the same code as "1".
        int statusConstant = 60301;

        if (status.equals("1")) {
            statusConstant = 60301;
        }

        // Screen codes are not in constant order: "2" maps to 60304 and "4" to 60302, and
        // storeCustomerAccountDTOInView reverses exactly this mapping.
        if (status.equals("2")) {
            statusConstant = 60304;
        }

        if (status.equals("3")) {
            statusConstant = 60303;
        }

        if (status.equals("4")) {
            statusConstant = 60302;
        }

        return ValidationCodeServiceHome.create().findByConstant(603,
                                                                 BaseCtrl.getUserContainer(request).getSystemClientOrgUnit(),
                                                                 statusConstant);
    }

    /**
     * Store the view in address dto.
     * 
     * @param form ActionForm
     * @param request HttpServletRequest
     */
    public static void storeViewInAddressDTO(final ActionForm form, final HttpServletRequest request) {
        // Writes into the address held by the ADDRESS_ROW entry of the session store, not into a
        // separate address DTO entry.
        CustomerAccountView view = (CustomerAccountView)form;

        AddressDisplayer addressRow = (AddressDisplayer)SessionObject.retrieve("ADDRESS_ROW", "CUST_ACC_STORE", request);

        addressRow.getAddress().setLine1(view.getAddressLine1());
        addressRow.getAddress().setLine2(view.getAddressLine2());
        addressRow.getAddress().setLine3(view.getAddressLine3());
        addressRow.getAddress().setLine4(view.getAddressLine4());
        addressRow.getAddress().setLine5(view.getAddressLine5());
        addressRow.getAddress().setPostalCode(view.getPostCode());
        addressRow.getAddress().setEmail(view.getEmail());
        addressRow.getAddress().setFax(view.getFax());
        addressRow.getAddress().setExDirectory(view.getExDirectory());
        addressRow.getAddress().setTelephone(view.getTelephone());
        addressRow.getAddress().setMobile(view.getMobile());
        // Months at address must be an integer string; an empty or non-numeric value throws
        // NumberFormatException after the earlier fields have already been written.
        addressRow.getAddress().setMonthsAtAddress(new Integer(view.getMonthsAtAddress()));
    }

    /**
     * Store the view in customer dto.
     * 
     * @param form ActionForm
     * @param request HttpServletRequest
     */
    public static void storeViewInCustomerDTO(final ActionForm form, final HttpServletRequest request) {
        CustomerAccountView view = (CustomerAccountView)form;

        // The customer DTO and the account DTO both come from the same session store; the customer
        // name is taken from the account name field.
        CustomerDTO customerDTO = (CustomerDTO)SessionObject.retrieve("CUSTOMER_DTO", "CUST_ACC_STORE", request);

        CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO",
                                                                                           "CUST_ACC_STORE", request);

        customerDTO.setName(view.getAccountName());
        customerDTO.setTitle(view.getTitle());
        customerDTO.setInitials(view.getInitials());
        customerDTO.setSurname(view.getSurname());
        customerDTO.setForename(view.getForename());
        // The customer code copies the account number from the session account DTO, so an edited
        // number reaches the customer only if storeViewInCustomerAccountDTO has already run for
        // this request.
        customerDTO.setCode(customerAccountDTO.getAccountNumber());
    }


    /**
     * Storing the card view in customer dto.
     * 
     * @param form ActionForm
     * @param request HttpServletRequest
     * @throws Exception
     */
      public static void storeCardViewInCustomerDTO(final ActionForm form, final HttpServletRequest request) throws Exception {
          CustomerAccountCardHolderView view = (CustomerAccountCardHolderView)form;
          // The card holder is a separate customer entry, CARD_CUSTOMER_DTO, and not the account's
          // CUSTOMER_DTO.
          CustomerDTO customerDTO = (CustomerDTO)SessionObject.retrieve("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);
          CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO",
                                                                                             "CUST_ACC_STORE", request);

          String displayDate = view.getDateOfBirth().trim();
          // A blank date of birth clears the stored date; otherwise it is parsed with the
          // request-aware date parser.
          if (!GenericValidator.isBlankOrNull(displayDate)) {
              customerDTO.setDateOfBirth(Dates.parseDateOnly(request, displayDate));
          } else {
              customerDTO.setDateOfBirth(null);
          }

          customerDTO.setInitials(view.getInitials());
          customerDTO.setTitle(view.getTitle());
          customerDTO.setForename(view.getFirstName());
          customerDTO.setSurname(view.getSurname());
          // As for the account customer, the card holder's code is the account number held in the
          // session account DTO.
          customerDTO.setCode(customerAccountDTO.getAccountNumber());
          }

    /**
     * Storing the view in card dto.
     * 
     * @param form ActionForm
     * @param request HttpServletRequest
     * @throws RemoteException 
     * @throws BOException 
     */
     public static void storeViewInCardDTO(final ActionForm form, final HttpServletRequest request) throws BOException, RemoteException {
          CustomerAccountCardHolderView view = (CustomerAccountCardHolderView)form;
          CardDTO cardDTO = (CardDTO)SessionObject.retrieve("CARD_DTO", "CUST_ACC_STORE", request);
          // Card status defaults to the "1" constant when the view status is not "2" or "3".
          int statusConstant = 76101;

          if (view.getStatus().equals("1")) {
              statusConstant = 76101;
          }

          if (view.getStatus().equals("2")) {
              statusConstant = 76102;
          }

          if (view.getStatus().equals("3")) {
              statusConstant = 76103;
          }

          // Card status codes come from validation table 761 and are looked up for the store org
          // unit.
          DeprecatedValidationCodeDTO validationStatusDTO =
              ValidationCodeServiceHome.create().findByConstant(761,
                                                                StrutsActionHelper.getStoreOrgu(request), statusConstant);
          cardDTO.setCardNumber(view.getCardNumber());
          // The key is kept on the card as a BigDecimal built from its string form;
          // storeCardDTOInView wraps that number back in a SimplePrimaryKey for the reverse
          // lookup.
          cardDTO.setStatus(new BigDecimal(((Object) validationStatusDTO.getPrimaryKey()).toString()));
      }

    /**
     * Store all the information from the customer account dto to UI view.
     * 
     * @param customerAccountDTO CustomerAccountDTO
     * @param view CustomerAccountView
     * @param request HttpServletRequest
     * @throws RemoteException 
     * @throws BOException 
     */
    public static void storeCustomerAccountDTOInView(final CustomerAccountDTO customerAccountDTO,
                                                     final CustomerAccountView view, final HttpServletRequest request)
                                              throws RemoteException, BOException {

        // Same US-symbol format as on the store path; for example a credit limit of 1234.5 is
        // shown as "1234.50", with no grouping separators because the pattern has none.
        NumberFormat fmt = new DecimalFormat(DECIMALFORMAT, new DecimalFormatSymbols(Locale.US));
        IValidationCode validationCodeDTO = null;

        // Without a status key the view's status is left as it was.
        if (customerAccountDTO.getAccountStatus() != null) {
            validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(customerAccountDTO.getAccountStatus());

            String status = null;
            // A constant outside the four known ones leaves status null, and that null is written
            // to the view.
            int valcConst = validationCodeDTO.getConstant();

            if (valcConst == 60301) {
                status = "1";
            }

            if (valcConst == 60304) {
                status = "2";
            }

            if (valcConst == 60303) {
                status = "3";
            }

            if (valcConst == 60302) {
                status = "4";
            }

            view.setAccountStatus(status);
        }

        IValidationCode statusDTO = null;

        // Reverse of setType: an unknown type constant gives a null view type.
        if (customerAccountDTO.getType() != null) {
            statusDTO = ValidationCodeServiceHome.create().findByPrimaryKey(customerAccountDTO.getType());

            String type = null;
            int valcConst = statusDTO.getConstant();

            if (valcConst == 76201) {
                type = "1";
            }

            if (valcConst == 76202) {
                type = "2";
            }

            view.setType(type);
        }

        view.setAccountName(customerAccountDTO.getAccountName());

        if (customerAccountDTO.getAccountNumber() != null) {
            view.setAccountNumber(customerAccountDTO.getAccountNumber());
        }

        if (customerAccountDTO.getAmendDate() != null) {
            Date amendDate = customerAccountDTO.getAmendDate();
            view.setAmendedDate(Dates.displayReadOnlyDateTime(request, amendDate));
        } else {
            // With no amend date the current time is shown instead; the created and status dates
            // below use the same fallback.
            Date amendDate = new Date(System.currentTimeMillis());
            view.setAmendedDate(Dates.displayReadOnlyDateTime(request, amendDate));
        }

        // Zero payment days shows as an empty field, matching the empty-to-0 rule on the store
        // path.
        if (customerAccountDTO.getPaymentDays() == 0) {
            view.setPaymentDays("");
        } else {
            view.setPaymentDays("" + customerAccountDTO.getPaymentDays());
        }

        if (customerAccountDTO.getCreateDate() != null) {
            Date createDate = customerAccountDTO.getCreateDate();
            view.setCreatedDate(Dates.displayReadOnlyDateTime(request, createDate));
        } else {
            Date createDate = new Date(System.currentTimeMillis());
            view.setCreatedDate(Dates.displayReadOnlyDateTime(request, createDate));
        }

        if (customerAccountDTO.getStatusDate() != null) {
            Date statusDate = customerAccountDTO.getStatusDate();
            view.setStatusDate(Dates.displayReadOnlyDateTime(request, statusDate));
        } else {
            Date statusDate = new Date(System.currentTimeMillis());
            view.setStatusDate(Dates.displayReadOnlyDateTime(request, statusDate));
        }

        if (customerAccountDTO.getBalance() != null) {
            // A non-null balance only decides whether to ask the service; the shown value comes
            // from fetchOutstandingAccountBalance, not from the DTO's own balance.
            view.setOutstandingBalance(CustomerAccountServiceHome.create().fetchOutstandingAccountBalance(customerAccountDTO).toString());
        } else {
            view.setOutstandingBalance("0.00");
        }

        if (customerAccountDTO.getItemBilling() != null) {
            view.setItemBilling(customerAccountDTO.getItemBilling());
        } else {
            view.setItemBilling("0");
        }

        Collection dtos = null;

        if (customerAccountDTO.getAccountNumber() != null) {
            // Line type 76002 records serve both for the last payment date and, through
            // paymentDtos, for the sum of payments below.
            dtos = getDwCustAccounts(customerAccountDTO.getAccountNumber(), 76002);
        }

        // Keeps the 76002 collection, because dtos is replaced by the 76003 records further down.
        Collection paymentDtos = dtos;
        DwCustAccountDTO dto = null;

        if (dtos != null && dtos.size() != 0) {
            dto = (DwCustAccountDTO)dtos.iterator().next();

            // Transaction date is yyyyMMdd followed by HHmmss, or by blanks when no time is stored
            String lastPaymentDate = "";
            // Positions 8 to 9 are the hour; two blanks there mean no time, and midnight is shown
            // instead.
            if (dto.getTransactionDate().substring(8, 10).equals("  ")) {

                // Reorders yyyyMMdd into dd/MM/yyyy with a fixed 00:00:00 time.
                lastPaymentDate =
                        dto.getTransactionDate().substring(6, 8) + "/" + dto.getTransactionDate().substring(4, 6) + "/" +
                        dto.getTransactionDate().substring(0, 4) + " " + "00:00:00";
            } else {

                // Builds dd/MM/yyyy HH:mm:ss from positions 0-4 year, 4-6 month, 6-8 day, 8-10
                // hour, 10-12 minute and 12-14 second.
                lastPaymentDate =
                        dto.getTransactionDate().substring(6, 8) + "/" + dto.getTransactionDate().substring(4, 6) + "/" +
                        dto.getTransactionDate().substring(0, 4) + " " + dto.getTransactionDate().substring(8, 10) + ":" +
                        dto.getTransactionDate().substring(10, 12) + ":" + dto.getTransactionDate().substring(12, 14);
            }

            view.setLastPaymentDate(lastPaymentDate);
        } else {
            view.setLastPaymentDate("");
        }

        // With no account number dtos keeps its earlier value, which is then null too, so the
        // overdue amount falls back to "0.00".
        if (customerAccountDTO.getAccountNumber() != null) {
            dtos = getDwCustAccounts(customerAccountDTO.getAccountNumber(), 76003);
        }

        if (dtos != null && dtos.size() != 0) {
            // Only the first 76003 record is used; its date and balance drive the overdue figure.
            dto = (DwCustAccountDTO)dtos.iterator().next();

            // The due date is the record's date plus the account's payment days; for example day
            // 10 of a 31-day month plus 30 payment days gives day 9 of the next month.
            int paymentDays = customerAccountDTO.getPaymentDays();
            Date now = new Date(System.currentTimeMillis());
            // Only year, month and day are replaced; the calendar keeps the time of day it had
            // from getInstance, as does the payment calendar in the loop.
            Calendar statementDate = Calendar.getInstance();
            // Calendar months are zero-based
            statementDate.set(new Integer(dto.getTransactionDate().substring(0, 4)).intValue(),
                              new Integer(dto.getTransactionDate().substring(4, 6)).intValue() - 1,
                              new Integer(dto.getTransactionDate().substring(6, 8)).intValue());
            // Calendar.add rolls over month and year ends, so large payment-day counts still give
            // a valid date.
            statementDate.add(Calendar.DATE, paymentDays);

            BigDecimal paymentBalance = new BigDecimal("0.00");

            // Both tests together mean now is strictly after the due date; up to and at the due
            // date nothing is overdue.
            if (!now.before(statementDate.getTime()) && !now.equals(statementDate.getTime())) {

                // Sum the payments made on or after the payment due date
                for (Iterator i = paymentDtos.iterator(); i.hasNext();) {
                    DwCustAccountDTO dwDTO = (DwCustAccountDTO)i.next();
                    Calendar date = Calendar.getInstance();
                    // Each payment record's yyyyMMdd prefix is read into a calendar the same way
                    // as the statement date.
                    date.set(new Integer(dwDTO.getTransactionDate().substring(0, 4)).intValue(),
                             new Integer(dwDTO.getTransactionDate().substring(4, 6)).intValue() - 1,
                             new Integer(dwDTO.getTransactionDate().substring(6, 8)).intValue());

                    // Payments dated on or after the due date count toward paying off that
                    // statement's balance.
                    if (date.getTime().after(statementDate.getTime()) || date.getTime().equals(statementDate.getTime())) {
                        // The running total is rescaled to the currency's decimal places after
                        // each addition.
                        paymentBalance = paymentBalance.add(dwDTO.getValue()).setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                                                                                       BigDecimal.ROUND_HALF_UP);
                    }
                }

                // Overdue is the statement balance less the counted payments; for example a
                // balance of 100.00 with payments of 30.00 and 80.00 gives -10.00.
                BigDecimal overdue = dto.getBalance().subtract(paymentBalance).setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                                                                                        BigDecimal.ROUND_HALF_UP);

                // A negative result, meaning overpayment, is shown as zero rather than as a
                // credit.
                if (overdue.signum() < 0) {
                    view.setOverdueAmount(new BigDecimal(fmt.format(0L)).setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                                                                                  BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    view.setOverdueAmount(new BigDecimal(fmt.format(overdue)).setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                                                                                       BigDecimal.ROUND_HALF_UP).toString());
                }
            } else {
                view.setOverdueAmount("0.00");
            }
        } else {
            view.setOverdueAmount("0.00");
        }

        // With a credit limit, the available balance comes from the service by account number and
        // both values use the two-decimal format.
        if (customerAccountDTO.getCreditLimit() != null) {
            view.setAvailableBalance(fmt.format(CustomerAccountServiceHome.create().fetchAvailableAccountBalance(customerAccountDTO.getAccountNumber())).toString());
            view.setCreditLimit(fmt.format(customerAccountDTO.getCreditLimit()).toString());
        } else {
            // Without a credit limit, the available balance repeats the outstanding balance text
            // already set on the view and the limit field is left empty.
            view.setAvailableBalance(view.getOutstandingBalance());
            view.setCreditLimit("");
        }

        if (log.isDebugEnabled()) {
            log.debug("view after populate from dto = " + view);
        }
    }

    /**
     * Store all the information from the customer dto to UI view.
     * 
     * @param customerDTO CustomerDTO
     * @param view CustomerAccountView
     */
    public static void storeCustomerDTOInView(final CustomerDTO customerDTO, final CustomerAccountView view) {
        // No null check here, unlike the address and card holder variants; the caller must pass a
        // customer.
        view.setTitle(customerDTO.getTitle());
        view.setForename(customerDTO.getForename());
        view.setSurname(customerDTO.getSurname());
        view.setInitials(customerDTO.getInitials());
    }

    /**
     * Store all the information from the address dto to UI view.
     * 
     * @param addressDTO AddressDTO
     * @param view CustomerAccountView
     */
    public static void storeAddressDTOInView(final AddressDTO addressDTO, final CustomerAccountView view) {
        // A null address leaves every address field in the view as it was.
        if (addressDTO != null) {
            view.setAddressLine1(addressDTO.getLine1());
            view.setAddressLine2(addressDTO.getLine2());
            view.setAddressLine3(addressDTO.getLine3());
            view.setAddressLine4(addressDTO.getLine4());
            view.setAddressLine5(addressDTO.getLine5());
            view.setPostCode(addressDTO.getPostalCode());
            view.setEmail(addressDTO.getEmail());
            view.setFax(addressDTO.getFax());
            view.setMobile(addressDTO.getMobile());
            // The months value is turned into text by string concatenation; storeViewInAddressDTO
            // parses it back with new Integer.
            view.setMonthsAtAddress("" + addressDTO.getMonthsAtAddress());
            view.setExDirectory(addressDTO.getExDirectory());
            view.setTelephone(addressDTO.getTelephone());
        }
    }

    /**
     * Storing the carddto in view.
     * 
     * @param cardDTO CardDTO
     * @param view CustomerAccountCardHolderView
     * @throws BOException 
     * @throws RemoteException 
     */
    public static void storeCardDTOInView(final CardDTO cardDTO, final CustomerAccountCardHolderView view)
                                   throws BOException, RemoteException {
        // A new card has nothing to show, so the view keeps its current status and number.
        if (!cardDTO.isNew()) {

            if (cardDTO.getStatus() != null) {
                IValidationCode validationCodeDTO =
                    ValidationCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(cardDTO.getStatus()));
                String status = null;

                int valcConst = validationCodeDTO.getConstant();

                // Reverse of the card status mapping in storeViewInCardDTO; an unknown constant
                // gives a null status.
                if (valcConst == 76101) {
                    status = "1";
                }

                if (valcConst == 76102) {
                    status = "2";
                }

                if (valcConst == 76103) {
                    status = "3";
                }

                view.setStatus(status);
            }

            view.setCardNumber(cardDTO.getCardNumber());
        }

        if (log.isDebugEnabled()) {
            log.debug("view after populate from dto = " + view);
        }
    }

    /**
     * Storing the customerdto in view.
     * 
     * @param customerDTO CustomerDTO
     * @param view CustomerAccountCardHolderView
     * @param request HttpServletRequest
     */
    public static void storeCustomerDTOInView(final CustomerDTO customerDTO,
                                              final CustomerAccountCardHolderView view, final HttpServletRequest request) {

        // A null customer leaves the card holder fields untouched, but the debug dump still runs.
        if (customerDTO != null) {
            view.setTitle(customerDTO.getTitle());
            view.setSurname(customerDTO.getSurname());
            view.setFirstName(customerDTO.getForename());

            // The date of birth is written only when the formatted value is not blank, so a
            // missing date keeps whatever the view already held.
            final String DbDob = Dates.displayDateOnly(request, customerDTO.getDateOfBirth());
            if (!GenericValidator.isBlankOrNull(DbDob)) {
                view.setDateOfBirth(DbDob);
            }

            view.setInitials(customerDTO.getInitials());
        }

        if (log.isDebugEnabled()) {
            log.debug("view after populate from dto = " + view);
        }
    }

    /**
     * Fetch the DwCustAccount details by account number and line type.
     * 
     * @param accountNumber String
     * @param constant int
     * @return Collection
     */
    public static Collection getDwCustAccounts(final String accountNumber, final int constant) {
        // Starts as the empty block, so a failed lookup still yields a collection from getRecords
        // instead of throwing.
        RecordBlock records = RecordBlock.EMPTY_BLOCK;

        try {
            final IDwCustAccountService custAccountHome = DwCustAccountServiceHome.create();
            // The line type is passed as the decimal text of the constant, for example "76002".
            records = custAccountHome.fetchByAccountNumberAndLineType(accountNumber, "" + constant, 1, -1);
        } catch (BOException e) {
            // BOException and RemoteException are logged and swallowed; callers see an empty
            // result and cannot tell it from an account with no records.
            log.error("Caught: ", e);
        } catch (RemoteException e) {
            log.error("Caught: ", e);
        }

        // Callers take the first element of this collection as the record to use, so its iteration
        // order decides which record that is.
        final Collection dtos = records.getRecords();

        return dtos;
    }
}
