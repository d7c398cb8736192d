package com.cytelin.v21.star2.persistence.monetarysession.media;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDTO;

import java.math.BigDecimal;

/**
 * Persistence entity for the SESSION_MEDIA table, holding a session's count and value for one
 * payment media, with the payment media itself looked up lazily.
 */
public class SessionMediaDTO extends PersistenceEntity implements ISessionMediaPI {

    private static final String TABLE_NAME = "SESSION_MEDIA";

    private String companyCode;

    private String orguCode;

    private BigDecimal sessionNumber;

    private BigDecimal sequenceNumber;

    private PrimaryKey medtKey;

    private PrimaryKey paymKey;

    private int medtConstant;

    private int paymConstant;

    private BigDecimal mediaCount;

    private BigDecimal mediaValue;

    private String legalTenderCode;

    /**
     * Together with orgUnit this is the lookup key in getPaymentMedia; changing it after a lookup
     * does not refresh the cached paymentMedia.
     */
    private int mediaNumber;

    private String displayText;

    private String name;

    /**
     * Cached lookup result, only ever assigned in getPaymentMedia; setMediaNumber and setOrgUnit
     * do not clear it.
     */
    private IPaymentMedia paymentMedia;

    /**
     * Must be an IOrganisationalUnit at run time, since getPaymentMedia casts it; any other
     * IOrganisationalUnitDTO fails there with a ClassCastException.
     */
    private IOrganisationalUnitDTO orgUnit;

    /**
     * @return the tableName
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * @return company code
     */
    public String getCompanyCode() {
        return this.companyCode;
    }

    /**
     * @param companyCode
     *            Company code
     */
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * @return orgu code
     */
    public String getOrguCode() {
        return this.orguCode;
    }

    /**
     * @param orguCode
     *            Organisation code
     */
    public void setOrguCode(String orguCode) {
        this.orguCode = orguCode;
    }

    /**
     * @return session number
     */
    public BigDecimal getSessionNumber() {
        return this.sessionNumber;
    }

    /**
     * @param sessionNumber
     *            Session number
     */
    public void setSessionNumber(BigDecimal sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    /**
     * @return sequence number
     */
    public BigDecimal getSequenceNumber() {
        return this.sequenceNumber;
    }

    /**
     * @param sequenceNumber
     *            Sequence number
     */
    public void setSequenceNumber(BigDecimal sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * @return Payment Media Type primary key
     */
    public PrimaryKey getMedtKey() {
        return this.medtKey;
    }

    /**
     * @param medtKey
     *            Payment Media Type primary key
     */
    public void setMedtKey(PrimaryKey medtKey) {
        this.medtKey = medtKey;
    }

    /**
     * @return Payment primary key
     */
    public PrimaryKey getPaymKey() {
        return this.paymKey;
    }

    /**
     * @param paymKey
     *            Payment primary key
     */
    public void setPaymKey(PrimaryKey paymKey) {
        this.paymKey = paymKey;
    }

    /**
     * @return Payment Media Type constant
     */
    public int getMedtConstant() {
        return this.medtConstant;
    }

    /**
     * @param medtConstant
     *            Payment Media Type constant
     */
    public void setMedtConstant(int medtConstant) {
        this.medtConstant = medtConstant;
    }

    /**
     * @return Payment constant
     */
    public int getPaymConstant() {
        return this.paymConstant;
    }

    /**
     * @param paymConstant
     *            Payment constant
     */
    public void setPaymConstant(int paymConstant) {
        this.paymConstant = paymConstant;
    }

    /**
     * @return Number of media instances Associated with this
     */
    public BigDecimal getMediaCount() {
        return this.mediaCount;
    }

    /**
     * @param mediaCount
     *            Number of media instances Associated with this
     */
    public void setMediaCount(BigDecimal mediaCount) {
        this.mediaCount = mediaCount;
    }

    /**
     * @return Value Associated with the payment media Instance
     */
    public BigDecimal getMediaValue() {
        return this.mediaValue;
    }

    /**
     * @return Name of payment media
     */
    public String getName() {
        return this.name;
    }

    /**
     * @return The numeric Identifier of the Payment Media
     */
    public int getMediaNumber() {
        return this.mediaNumber;
    }

    /**
     * @return Text to display against this Payment Media
     */
    public String getDisplayText() {
        return this.displayText;
    }

    /**
     * @param mediaValue
     *            Value Associated with the payment media Instance
     */
    public void setMediaValue(BigDecimal mediaValue) {
        this.mediaValue = mediaValue;
    }

    /**
     * @return legal tender Code
     */
    public String getLegalTenderCode() {
        return this.legalTenderCode;
    }

    /**
     * @param legalTenderCode
     *            legal tender Code
     */
    public void setLegalTenderCode(String legalTenderCode) {
        this.legalTenderCode = legalTenderCode;
    }

    /**
     * @param name
     *            Name of payment media
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param mediaNumber
     *            The numeric Identifier of the Payment Media
     */
    public void setMediaNumber(int mediaNumber) {
        this.mediaNumber = mediaNumber;
    }

    /**
     * @param displayText
     *            Text to display against this Payment Media
     */
    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    /**
     * @param orgU
     *            Organisational unit instance
     */
    public void setOrgUnit(IOrganisationalUnitDTO orgU) {
        this.orgUnit = orgU;
    }

    /**
     * Retrieves the payment media, looking it up on first use
     * 
     * @return The payment media
     */
    public IPaymentMedia getPaymentMedia() {
        // Looks up only when an org unit is set and nothing is cached yet. Without an org unit
        // this returns null. If the manager returns null, the lookup runs again on the next call.
        if (this.orgUnit != null && paymentMedia == null) {
            // The manager is fetched from ObjectFactory on each lookup, not held in a field.
            IPaymentMediaManager paymentMediaManager = (IPaymentMediaManager) ObjectFactory
                    .getInstance().getInstance(IPaymentMediaManager.class);
            // Uses the current mediaNumber, so it should be set before the first call.
            this.paymentMedia = paymentMediaManager.getPaymentMedia(
                    (IOrganisationalUnit) this.orgUnit, this.getMediaNumber());

        }
        return this.paymentMedia;
    }

    /**
     * @return the orgUnit
     */
    public IOrganisationalUnitDTO getOrgUnit() {
        return this.orgUnit;
    }

}
