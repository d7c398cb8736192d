/*
 * Writable persistence view of a payment media, joining IPersistenceInfo with IPaymentMediaDTO.
 * The DAO's findByPrimaryKey and findByMediaNumber return it, and its save, saveAll and deleteAll
 * take it. save inserts when getPrimaryKey() is null and updates otherwise, while saveAll picks by
 * isNew(). It adds setters for the fields the DTO view only reads, plus the media type and the
 * keys of the refund media, change media, payment group and acquirer.
 */
package com.cytelin.v21.star2.persistence.paymentmedia;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

/**
 * Internal interface for Payment Media.
 *
 */
public interface IPaymentMediaPI extends IPersistenceInfo,IPaymentMediaDTO{

    void setName(String name);

    void setBsMediaNumber(int bsMediaNumber);

    void setDisplayText(String displayText);

    void setDisplaySequence(int displaySequence);

    void setBankingMethodConstant(int bankingMethodConstant);

    void setAvailableForPickup(boolean availableForPickup);

    void setAutoReconcileConstant(int autoReconcileConstant);

    IPaymentMediaTypePI getMediaType();

    void setMediaType(IPaymentMediaTypePI mediaType);

    void setClassName(String className);

    /**
     * Same signatures as on IPaymentMediaDTO, so an implementation supplies one method that serves
     * both views.
     */
    void setOrgUnit(IOrganisationalUnitPI orgUnit);

    IOrganisationalUnitPI getOrgUnit();

    PrimaryKey getRefundMediaId();

    void setRefundMediaId(PrimaryKey refundMediaId);

    PrimaryKey getChangeMediaId();

    void setChangeMediaId(PrimaryKey changeMediaId);

    PrimaryKey getPaymentGroupId();

    void setPaymentGroupId(PrimaryKey paymentGroupId);

    PrimaryKey getAcquirerId();

    void setAcquirerId(PrimaryKey acquirerId);

    SimplePrimaryKey getAcceptableCurrency();
}
