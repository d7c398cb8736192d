/*
 * Stores, loads and deletes customers through named statements in the Customer namespace, and
 * looks up customer types by constant. Before save is called, the validation code DAO and the
 * address DAO must be injected through their setters. For a new customer, save resolves the
 * gender, the contact and a fixed status constant to validation code keys before the insert. In
 * both the insert and the update case, it then saves the linked address.
 */
package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.persistence.address.IAddressDao;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodeDao;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.HashMap;

/**
 * CustomerDbDao - Persists customer objects to the database via iBATIS.
 */
public class CustomerDbDao extends BaseSqlMapClientDao implements ICustomerDao
{
    private static final String NAMESPACE = "Customer.";
    private static final String GET_BY_ID_METHOD = NAMESPACE + "getById";
    private static final String INSERT = NAMESPACE + "insert";
    private static final String UPDATE = NAMESPACE + "update";
    private static final String DELETE = NAMESPACE + "delete";
    private static final String GET_CST_TYPE = NAMESPACE + "getCustomerType";

    /**
     * Both collaborators are set by the setters below and used only by save; a save that needs one
     * before it is set fails with NullPointerException.
     */
    private IValidationCodeDao validationCodeDao;
    private IAddressDao addressDao;

    public void setValidationCodeDao(IValidationCodeDao validationCodeDao)
    {
        this.validationCodeDao = validationCodeDao;
    }

    public void setAddressDao(IAddressDao addressDao)
    {
        this.addressDao = addressDao;
    }

    /**
     * Retrieves a customer by its id.
     * @param customerId the customer id to match.
     */
    public ICustomerPI getById(String customerId)
    {
        HashMap params = new HashMap();
        params.put("id", customerId);

        return (ICustomerPI) queryForObject(GET_BY_ID_METHOD, params);
    }

    /**
     * {@inheritDoc}
     */
    public void save(ICustomerPI customer)
    {
        if (customer.isNew())
        {
            // Unboxes the gender constant, so a null gender throws here; with the default
            // GENDER_UNKNOWN, the lookup uses 79303.
            IValidationCodePI genderValidationCode = validationCodeDao.getByValcConst(customer.getGender().intValue());
            if (genderValidationCode != null)
            {
                customer.setValcIdGender(genderValidationCode.getPrimaryKey());
            }

            IValidationCodePI contactValidationCode = validationCodeDao.getByValcConst(customer.getContact().intValue());
            if (contactValidationCode != null)
            {
                customer.setValcIdContact(contactValidationCode.getPrimaryKey());
            }

            // For a new customer, the status always comes from this fixed constant; a valcIdStatus
            // set by the caller is overwritten when a code row is found.
            IValidationCodePI statusValidationCode = validationCodeDao.getByValcConst(48001);
            if (statusValidationCode != null)
            {
                customer.setValcIdStatus(statusValidationCode.getPrimaryKey());
            }

            insert(INSERT, customer);
        }
        else
        {
            update(UPDATE, customer);
        }

        IAddressPI address = customer.getAddressPI();
        if (address != null)
        {
            // The address type is forced to 2 on every save, whatever the caller set.
            address.setAddressType(2);
            addressDao.save(address, customer);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void delete(ICustomerPI customer)
    {
        HashMap params = new HashMap();
        params.put("primaryKey", customer.getPrimaryKey());

        delete(DELETE, customer);
    }

    public ICustomerTypePI getType(int typeConstant)
    {
        // The int itself is the statement parameter, not a map as in getById.
        return (ICustomerTypePI) queryForObject(GET_CST_TYPE, typeConstant);
    }
}
