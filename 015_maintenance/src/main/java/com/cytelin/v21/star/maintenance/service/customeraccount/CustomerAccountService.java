/*
 * Provides the maintenance-side operations on customer accounts. Searches, fetches, saves and
 * deletes each obtain a fresh ICustomerAccount from CustomerAccountHome and pass the call through;
 * save, delete and findByPrimaryKey log errors before rethrowing. saveCustomerAccount stores an
 * account together with its customer, its customer-to-organisational-unit link and its addresses
 * inside one transaction body, filling in defaults for new accounts. The two balance methods
 * re-read the stored account by number and round their results to the currency decimal places
 * reported by PriceHome.
 */
package com.cytelin.v21.star.maintenance.service.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressTypeHome;
import com.cytelin.v21.star.domain.customeraccount.CustomerAccountHome;
import com.cytelin.v21.star.domain.customeraccount.ICustomerAccount;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustomerServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressTypeDTO;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDTO;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * saveCustomerAccount reaches this service again through CustomerAccountServiceHome rather than
 * through this instance when it saves the account.
 */
public class CustomerAccountService extends BusinessObject implements ICustomerAccountService {
    /**
     * Constructor
     */
    @SuppressWarnings("unchecked")
	public CustomerAccountService() throws BOException, RemoteException {
        super();
    }

    /**
     * Passes the search terms, search types and paging window straight to the domain object and
     * hands back its record block unchanged.
     */
    @SuppressWarnings("unchecked")
    @Override
	public RecordBlock searchByAccountNumberOrName(String accountNumber, int accountNumberSearchType, String accountName,
            int accountNameSearchType, int start, int blockSize) throws BOException, RemoteException {
        RecordBlock recordBlock = null;

        ICustomerAccount customerAccount = CustomerAccountHome.create();
        recordBlock = customerAccount.searchByAccountNumberOrName(accountNumber, accountNumberSearchType, accountName,
                accountNameSearchType, start, blockSize);

        return recordBlock;
    }

    /**
     * Same delegation as the combined search, but filtering on account number only.
     */
    @Override
	@SuppressWarnings("unchecked")
    public RecordBlock searchByAccountNumber(String accountNumber, int accountNumberSearchType, int start, int blockSize)
            throws BOException, RemoteException {
        RecordBlock recordBlock = null;

        ICustomerAccount customerAccount = CustomerAccountHome.create();
        recordBlock = customerAccount.searchByAccountNumber(accountNumber, accountNumberSearchType, start, blockSize);

        return recordBlock;
    }

    /**
     * Returns whatever the domain lookup gives for the exact number; the balance methods below
     * treat a null result as an unknown account and fall back to zero.
     */
    @SuppressWarnings("unchecked")
	@Override
	public CustomerAccountDTO fetchByAccountNumber(String accountNumber) throws BOException, RemoteException {
        CustomerAccountDTO dto;

        ICustomerAccount customerAccount = CustomerAccountHome.create();
        dto = customerAccount.fetchByAccountNumber(accountNumber);

        return dto;
    }

    /**
     * Update or insert a given <code>CustomerAccountDTO</code>
     * 
     * @param dto the <code>CustomerAccountDTO</code> to be saved
     */
    @SuppressWarnings("unchecked")
	@Override
	public void save(CustomerAccountDTO dto) throws BOException, RemoteException {
        // Logs the error and rethrows the same exception object, so callers still see the original
        // BOException or RemoteException.
        try {
            ICustomerAccount customerAccount = CustomerAccountHome.create();
            customerAccount.save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving CustomerAccount", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving CustomerAccount", re);
            }
            throw re;
        }
    }

    /**
     * Saves within the caller's transaction context; saveCustomerAccount uses this so the account
     * write shares the context of the customer, link and address writes.
     */
    @SuppressWarnings("unchecked")
	@Override
	public void save(ITransactionContext tc, CustomerAccountDTO dto) throws BOException, RemoteException {
        try {
            ICustomerAccount customerAccount = CustomerAccountHome.create();
            customerAccount.save(tc, dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving CustomerAccount", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving CustomerAccount", re);
            }
            throw re;
        }
    }

    /**
     * Delete a given <code>CustomerAccountDTO</code> that was previously saved to a persistent store
     * 
     * @param dto the <code>CustomerAccountDTO</code> to be deleted
     */
    @SuppressWarnings("unchecked")
	@Override
	public void delete(CustomerAccountDTO dto) throws BOException, RemoteException {
        // The DTO is logged before the attempt, so the record shows in debug output even when the
        // delete then fails.
        if (log.isDebugEnabled()) {
            log.debug("dto=" + dto);
        }

        try {
            ICustomerAccount customerAccount = CustomerAccountHome.create();
            customerAccount.delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving CustomerAccount", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving CustomerAccount", re);
            }
            throw re;
        }
    }

    /**
     * Find CustomerAccountDTO with 'primaryKey', which will often be a <code>PrimaryKey</code>
     * 
     * @param primaryKey the primary key
     * @return the found customerAccountDTO
     */
    @SuppressWarnings("unchecked")
	@Override
	public CustomerAccountDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        try {
            ICustomerAccount customerAccount = CustomerAccountHome.create();
            // The domain result is cast to CustomerAccountDTO. A BOException is wrapped in a new
            // one carrying this message, while a RemoteException is rethrown as is.
            CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) customerAccount.findByPrimaryKey(primaryKey);
            return customerAccountDTO;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding CustomerAccount", boe);
            }
            throw new BOException("Error finding CustomerAccount", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding CustomerAccount", re);
            }
            throw re;
        }
    }

    /**
     * Saves the CustomerAccount and related details (Customer, addresses).
     * 
     * @param customerAccountDTO
     * @param customerDTO
     * @param addresses
     * @param deleteAddresses
     * @param orguUnit
     * @param sysClient
     * @throws BOException
     * @throws RemoteException
     */
    @SuppressWarnings("unchecked")
	@Override
	public void saveCustomerAccount(final CustomerAccountDTO customerAccountDTO, final CustomerDTO customerDTO,
            final Collection addresses, final Collection deleteAddresses, final OrganisationalUnitDTO orguUnit,
            final OrganisationalUnitDTO sysClient) throws BOException, RemoteException {

        // All persistence work runs inside this body's invoke, which receives the transaction
        // context tc; every save below passes tc on.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            @Override
			public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException {

                // New accounts get their defaults and are written in this order: customer first,
                // then account, then the customer-to-unit link, because each later step reads
                // primary keys from the DTOs saved before it.
                if (customerAccountDTO.isNew()) {

                    // Set defaults for new CustomerAccounts
                    customerAccountDTO.setCreateDate(new Date(System.currentTimeMillis()));
                    // Customer type and the yes/no flags are stored as strings, with "0" meaning
                    // false as the inline notes say.
                    customerDTO.setCustomerType("1");
                    customerDTO.setOap("0"); // False
                    customerDTO.setMailOk("0"); // False
                    customerDTO.setPhoneOk("0"); // False
                    customerDTO.setTextOk("0"); // False
                    customerDTO.setEmailOk("0"); // False
                    customerDTO.setThirdParty("0"); // False
                    customerDTO.setOnHold("0"); // False

                    // If there is no existing customerDTO status code then
                    // set the default
                    // status code
                    if (customerDTO.getCustStat() == null) {
                        // The default status is the validation code found by constant for the
                        // given system client, and the string form of its primary key becomes the
                        // status. A status the customer already has is kept.
                        DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create()
                                .findByConstant(480, sysClient, 48001);
                        customerDTO.setCustStat(validationCodeDTO.getPrimaryKey().toString());
                    }

                    // If is new it will have to be the first time the account is being
                    // used, so set the amend date
                    customerAccountDTO.setAmendDate(new Date(System.currentTimeMillis()));

                    // Save customer
                    CustomerServiceHome.create().save(tc, customerDTO);

                    // Save account
                    customerAccountDTO.setOrgUnit(new BigDecimal(orguUnit.getPrimaryKey().getStringRepresentation()));
                    // Both references are built as BigDecimal from the string form of a primary
                    // key, read only after the customer save above; orguUnit must be non-null for
                    // a new account. For example, a key rendered "1042" becomes BigDecimal 1042.
                    customerAccountDTO.setCustomer(new BigDecimal(customerDTO.getPrimaryKey().getStringRepresentation()));
                    // Saved through the service home with tc, the same context as the customer
                    // save.
                    CustomerAccountServiceHome.create().save(tc, customerAccountDTO);

                    // Attempt to lookup the link between the customer account and orgunit.
                    // If no link exists, create one.
                    CustOrguLinkDTO custOrguLinkDTO = CustOrguLinkServiceHome.create().fetchByCustomerIdAndOrguId(
                            customerAccountDTO.getCustomer(), customerAccountDTO.getOrgUnit());
                    // A link is created only when none exists for this customer and unit, so an
                    // existing pair is not given a second link here.
                    if (custOrguLinkDTO == null) {
                        // Need to create one
                        custOrguLinkDTO = CustOrguLinkDTOHome.create();
                        // Created and modified dates both take the current time when the link is
                        // created.
                        custOrguLinkDTO.setCreatedDate(new Date(System.currentTimeMillis()));
                        custOrguLinkDTO.setModifiedDate(new Date(System.currentTimeMillis()));

                        custOrguLinkDTO.setCustomerId(customerAccountDTO.getCustomer());
                        custOrguLinkDTO.setOrguId(customerAccountDTO.getOrgUnit());
                        custOrguLinkDTO.setIsStaff("0"); // 0 = no
                        custOrguLinkDTO.setTaxExempt("0"); // 0 = no

                        // Set status to the default status code
                        DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create()
                                .findByConstant(480, sysClient, 48001);
                        // The link gets the same default status lookup as the customer, regardless
                        // of any status the customer already had.
                        custOrguLinkDTO.setCustStat(validationCodeDTO.getPrimaryKey().toString());

                        CustOrguLinkServiceHome.create().save(tc, custOrguLinkDTO);
                    }
                }

                // Checked independently of the new-account branch; any modified account gets a
                // fresh amend date and is saved within the transaction.
                if (customerAccountDTO.isModified()) {

                    customerAccountDTO.setAmendDate(new Date(System.currentTimeMillis()));

                    // Save account
                    CustomerAccountServiceHome.create().save(tc, customerAccountDTO);
                }

                // An existing customer is written only when it reports changes.
                if (customerDTO.isModified()) {
                    // Modify customer
                    CustomerServiceHome.create().save(tc, customerDTO);
                }

                // If any addresses have been modified or created then save here
                if (addresses != null && addresses.size() > 0) {
                    Iterator i = addresses.iterator();
                    AddressDTO addressDTO = null;
                    while (i.hasNext()) {
                        addressDTO = (AddressDTO) i.next();
                        // New addresses are attached to the customer's key, marked preferred and
                        // given the address type fetched by constant 2 before saving.
                        if (addressDTO.isNew()) {
                            addressDTO.setOwnerId(customerDTO.getPrimaryKey());
                            addressDTO.setPreferred(true);
                            AddressTypeDTO addressTypeDTO = AddressTypeHome.create().fetchByConstant(2);
                            addressDTO.setTypeId(addressTypeDTO.getPrimaryKey());
                            addressDTO.setDateCreated(new Date());
                            AddressServiceHome.create().save(tc, addressDTO);
                        }
                        // Modified addresses are saved here; this check is separate from the
                        // new-address check above.
                        if (addressDTO.isModified()) {
                            AddressServiceHome.create().save(tc, addressDTO);
                        }
                    }
                }

                // If any addresses have been deleted then action them here.
                // Only delete if not new.
                if (deleteAddresses != null && deleteAddresses.size() > 0) {
                    Iterator i = deleteAddresses.iterator();
                    AddressDTO addressDTO = null;
                    while (i.hasNext()) {
                        addressDTO = (AddressDTO) i.next();
                        // Addresses still marked new were never stored, so only previously saved
                        // ones are deleted; unlike the saves, these deletes take no transaction
                        // context.
                        if (!addressDTO.isNew()) {
                            AddressServiceHome.create().delete(addressDTO);
                        }
                    }
                }

                // The body's result is not used; invokeTransactionPattern below runs the body and
                // this method returns nothing.
                return null;
            }
        };
        TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * 
     * 
     * @param customerAccountNumber
     *            Customer Account Number for which to retrieve the balance.
     * @return The available balance on the account. Note that this can be zero
     *         or negative!
     * @throws BOException
     * @throws RemoteException
     */
    @SuppressWarnings("unchecked")
	@Override
	public BigDecimal fetchAvailableAccountBalance(String customerAccountNumber) throws BOException, RemoteException {
        // An unknown account number yields zero, scaled to the currency decimal places, instead of
        // an error.
        CustomerAccountDTO customerAccount = fetchByAccountNumber(customerAccountNumber);
        if (customerAccount == null) {
            return new BigDecimal("0.00").setScale(
                    PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
        }

        BigDecimal balance = customerAccount.getBalance();

        // A missing stored balance counts as zero, so the available amount then equals the credit
        // limit.
        if (balance == null) {
            balance = new BigDecimal("0.00").setScale(
                    PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
        }

        // Available amount is the credit limit minus the balance, rounded half-up to the currency
        // places. For example, with 2 places, a limit of 500 and a balance of 120.456 give 500.00
        // − 120.456 = 379.544, which rounds to 379.54. A limit of 100 with a balance of 150 gives
        // -50.00.
        return customerAccount.getCreditLimit().setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                BigDecimal.ROUND_HALF_UP).subtract(balance).setScale(
                PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
    }

    @SuppressWarnings("unchecked")
	@Override
	public BigDecimal fetchOutstandingAccountBalance(CustomerAccountDTO customerAccountDTO) throws BOException,
            RemoteException {
        // The balance is re-read from storage by the DTO's account number, so the caller's DTO may
        // hold a stale balance on entry.
        CustomerAccountDTO newCustomerAccountDTO = fetchByAccountNumber(customerAccountDTO.getAccountNumber());
        if (newCustomerAccountDTO == null) {
            BigDecimal zeroBalance = new BigDecimal("0.00").setScale(
                    PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
            // An unknown account sets the caller's DTO balance to zero and returns that same zero.
            customerAccountDTO.setBalance(zeroBalance);
            return zeroBalance;
        }
        // The caller's DTO receives the balance exactly as stored, possibly null and unrounded,
        // while the returned value is rounded.
        customerAccountDTO.setBalance(newCustomerAccountDTO.getBalance());
        if (newCustomerAccountDTO.getBalance() == null) {
            return new BigDecimal("0.00").setScale(
                    PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_UP);
        }
        // Rounded half-up to the currency places. For example, a stored 12.345 with 2 places
        // returns 12.35, while the DTO keeps 12.345.
        return newCustomerAccountDTO.getBalance().setScale(PriceHome.create().getCurrencyDecimalPlaces(),
                BigDecimal.ROUND_HALF_UP);
    }

}
