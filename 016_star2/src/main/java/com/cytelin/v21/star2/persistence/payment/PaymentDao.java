/*
 * Loads and stores payment rows through named mapped statements in the Payment namespace, using
 * the query, insert, update and delete helpers it inherits. save decides between insert and update
 * by whether the payment already has a primary key. Before either, it resolves the validation
 * status key from valsConstant through the injected validation code DAO. New payments also get
 * their creation date, their legal tender and payment point keys looked up, and default sequence
 * and owner values.
 */
package com.cytelin.v21.star2.persistence.payment;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodeDao;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PaymentDao extends BaseSqlMapClientDao implements IPaymentDao {


    /**
     * Prefix joined to every statement id below, such as Payment.getById.
     */
    private static final String NAMESPACE = "Payment.";

    private static final String GET_BY_CODE_METHOD = NAMESPACE + "getById";

    private static final String UPDATE = NAMESPACE + "update";

    private static final String INSERT = NAMESPACE + "insert";

    private static final String DELETE = NAMESPACE + "delete";

    private static final String LEGAL_ID = NAMESPACE + "getLegalTenderById";

    private static final String GET_BY_ORDER_PK_METHOD = NAMESPACE + "getByOrderId";

    private static final String PAYMENT_POINT_ID = NAMESPACE + "getPaymentPointById";

    private IValidationCodeDao validationCodeDao;

    public PaymentDao() {
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star2.persistence.payment.IPaymentDao#save(com.cytelin.v21.star2.persistence.payment.IPaymentPI,
     *      com.cytelin.v21.star2.inf.persistence.IPersistenceEntity)
     */
    public void save(IPaymentPI payment, IPersistenceEntity parent) {
        // Runs on every save before the insert-or-update choice. Needs validationCodeDao injected
        // through setValidationCodeDao and a non-null valsConstant, and the lookup must return an
        // object, since getPrimaryKey is called on it directly.
        payment.setValidationStatusId(validationCodeDao.getByValcConst(payment.getValsConstant().intValue())
                .getPrimaryKey());
        // A null primary key marks a payment not yet stored; anything else is updated in place
        // without recomputing the creation date, the lookups or the defaults.
        if (null == payment.getPrimaryKey()) {
            payment.setPaymentCreatedDate(new Date());
            if (payment.getLegalCode() != null) {
                payment.setLegalTenderId(getLegalTenderById(payment.getLegalCode()));
            }
            if (payment.getPaymentPointConstant() != null) {
                payment.setPaymentPointId(getPaymentPointById(payment.getPaymentPointConstant()));
            }
            if (payment.getSeqNumber() == null) {
                payment.setSeqNumber(new Integer(1));
            }
            if (payment.getOwnerType() == null) {
                payment.setOwnerType(new Integer(1));
            }
            insert(INSERT, payment);
        } else {
            update(UPDATE, payment);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star2.persistence.payment.IPaymentDao#getById(java.lang.String)
     */
    public IPaymentPI getById(String Id) {
        // The key arrives as a String and is passed under the name primaryKey; the result is cast
        // to IPaymentPI.
        Map params = new HashMap();
        params.put("primaryKey", Id);
        Object ref = queryForObject(GET_BY_CODE_METHOD, params);
        return (IPaymentPI) ref;
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star2.persistence.payment.IPaymentDao#delete(com.cytelin.v21.star2.persistence.payment.IPaymentPI)
     */
    public void delete(IPaymentPI payment) {
        delete(DELETE, payment);
    }

    /**
     * @return the validationCodeDao
     */
    public IValidationCodeDao getValidationCodeDao() {
        return validationCodeDao;
    }

    /**
     * @param validationCodeDao the validationCodeDao to set
     */
    public void setValidationCodeDao(IValidationCodeDao validationCodeDao) {
        this.validationCodeDao = validationCodeDao;
    }

    private PrimaryKey getLegalTenderById(String code) {
        Map params = new HashMap();
        // The code is upper-cased before processSearchString, so lookups do not depend on letter
        // case; a null code is never passed, because save checks for it first.
        params.put("legalCode", processSearchString(0, code.toUpperCase()));
        return (PrimaryKey) queryForObject(LEGAL_ID, params);
    }

    private PrimaryKey getPaymentPointById(Integer code) {
        Map params = new HashMap();
        params.put("payPointCode", code);
        return (PrimaryKey) queryForObject(PAYMENT_POINT_ID, params);
    }

    /**
     * Saves elements one by one in iterator order. Any element that is not an IPaymentPI causes a
     * ClassCastException; earlier elements have already been passed to save by then.
     */
    public void save(Collection payments, IPersistenceEntity parent) {
        for (Iterator paymentsItr = payments.iterator(); paymentsItr.hasNext();) {
            save((IPaymentPI) paymentsItr.next(), parent);
        }
    }

    /**
     * Find Payment by orderid
     */
    public Collection findByOrderId(PrimaryKey orderPK) {
        Map params = new HashMap();
        params.put("orderId", orderPK);
        // Returns every row matched for the given order key as the list from queryForList.
        return queryForList(GET_BY_ORDER_PK_METHOD, params);
    }
}
