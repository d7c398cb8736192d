/*
 * Plain in-memory supplier record implementing ISupplierPI. Each property is a private field whose
 * getter and setter store and return the value as given, with no checks or copies. Beyond the
 * accessors, getTableName reports the SUPPLIER table and isActive reads the status validation
 * code. compareTo orders suppliers by code.
 */
package com.cytelin.v21.star2.persistence.supplier;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

/**
 * Comparable is used without a type argument, which is why compareTo below accepts Object and
 * tests the type at runtime.
 */
public class SupplierDTO extends PersistenceEntity implements ISupplierPI, Comparable {
    /**
     * Value returned by getTableName; changing it changes the table name this entity reports.
     */
    private static final String TABLE_NAME = "SUPPLIER";

    /**
     * Supplier code, the only value compareTo orders by.
     */
    private String code;
    private String name;
    /**
     * Minimum order value, minimum order quantity and lead time are BigDecimal, with no unit or
     * scale fixed by this class.
     */
    private BigDecimal minimumOrderValue;
    private BigDecimal minimumOrderQuantity;
    private BigDecimal leadTime;
    private ICurrency defaultCurrency;
    /**
     * Validation code whose constant decides isActive; it must be set before isActive is called.
     */
    private IValidationCode status;
    private IOrganisationalUnit organisation;
    /**
     * One transmission time string per weekday, stored exactly as given.
     */
    private String sunTransmissionTime;
    private String monTransmissionTime;
    private String tueTransmissionTime;
    private String wedTransmissionTime;
    private String thuTransmissionTime;
    private String friTransmissionTime;
    private String satTransmissionTime;
    /**
     * Per-day delivery and transmission flags; as Boolean objects they are null until set, not
     * false.
     */
    private Boolean deliversMon;
    private Boolean deliversTue;
    private Boolean deliversWed;
    private Boolean deliversThu;
    private Boolean deliversFri;
    private Boolean deliversSat;
    private Boolean deliversSun;
    private Boolean transmitsMon;
    private Boolean transmitsTue;
    private Boolean transmitsWed;
    private Boolean transmitsThu;
    private Boolean transmitsFri;
    private Boolean transmitsSat;
    private Boolean transmitsSun;
    /**
     * Numeric id of the linked organisation, held separately from the organisation object.
     */
    private BigDecimal orguLink;
    /**
     * Supplier type kept as a numeric constant rather than an object.
     */
    private BigDecimal supplierType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getMinimumOrderValue() {
        return minimumOrderValue;
    }

    public void setMinimumOrderValue(BigDecimal minimumOrderValue) {
        this.minimumOrderValue = minimumOrderValue;
    }

    public BigDecimal getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(BigDecimal leadTime) {
        this.leadTime = leadTime;
    }

    /**
     * May be null until setDefaultCurrency is called, since nothing initialises it.
     */
    public ICurrency getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(ICurrency defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    /**
     * {@inheritDoc}
     */
    public String getTableName() {
        // A constant, so every instance reports the same table.
        return TABLE_NAME;
    }

    /**
     * {@inheritDoc}
     */
    public IValidationCode getStatus() {
        return status;
    }

    /**
     * {@inheritDoc}
     */
    public void setStatus(IValidationCode status) {
        this.status = status;
    }

    /**
     * {@inheritDoc}
     */
    public void setOrguLink(BigDecimal orguLink) {
        this.orguLink = orguLink;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isActive() {
        // Reads through getStatus rather than the field, so a subclass override of getStatus also
        // governs activity.
        IValidationCode status = getStatus();
        // The assert runs only with assertions enabled; without them a null status makes the next
        // line throw NullPointerException instead.
        assert status != null : "Supplier should have a status";
        // 62001 is the validation code constant of an active supplier
        return status.getConstant().intValue() == 62001;
    }

    public BigDecimal getOrguLink() {
        return orguLink;
    }

    /**
     * Holds the organisation object; it is unrelated in code to orguLink, so setting one leaves
     * the other unchanged.
     */
    public IOrganisationalUnit getOrganisation() {
        return organisation;
    }

    public void setOrganisation(IOrganisationalUnit organisation) {
        this.organisation = organisation;
    }

    public String getSunTransmissionTime() {
        return sunTransmissionTime;
    }

    public void setSunTransmissionTime(String sunTransmissionTime) {
        this.sunTransmissionTime = sunTransmissionTime;
    }

    public String getMonTransmissionTime() {
        return monTransmissionTime;
    }

    public void setMonTransmissionTime(String monTransmissionTime) {
        this.monTransmissionTime = monTransmissionTime;
    }

    public String getTueTransmissionTime() {
        return tueTransmissionTime;
    }

    public void setTueTransmissionTime(String tueTransmissionTime) {
        this.tueTransmissionTime = tueTransmissionTime;
    }

    public String getWedTransmissionTime() {
        return wedTransmissionTime;
    }

    public void setWedTransmissionTime(String wedTransmissionTime) {
        this.wedTransmissionTime = wedTransmissionTime;
    }

    public String getThuTransmissionTime() {
        return thuTransmissionTime;
    }

    public void setThuTransmissionTime(String thuTransmissionTime) {
        this.thuTransmissionTime = thuTransmissionTime;
    }

    public String getFriTransmissionTime() {
        return friTransmissionTime;
    }

    public void setFriTransmissionTime(String friTransmissionTime) {
        this.friTransmissionTime = friTransmissionTime;
    }

    public String getSatTransmissionTime() {
        return satTransmissionTime;
    }

    public void setSatTransmissionTime(String satTransmissionTime) {
        this.satTransmissionTime = satTransmissionTime;
    }

    public Boolean getDeliversMon() {
        return deliversMon;
    }

    public void setDeliversMon(Boolean deliversMon) {
        this.deliversMon = deliversMon;
    }

    public Boolean getDeliversTue() {
        return deliversTue;
    }

    public void setDeliversTue(Boolean deliversTue) {
        this.deliversTue = deliversTue;
    }

    public Boolean getDeliversWed() {
        return deliversWed;
    }

    public void setDeliversWed(Boolean deliversWed) {
        this.deliversWed = deliversWed;
    }

    public Boolean getDeliversThu() {
        return deliversThu;
    }

    public void setDeliversThu(Boolean deliversThu) {
        this.deliversThu = deliversThu;
    }

    public Boolean getDeliversFri() {
        return deliversFri;
    }

    public void setDeliversFri(Boolean deliversFri) {
        this.deliversFri = deliversFri;
    }

    public Boolean getDeliversSat() {
        return deliversSat;
    }

    public void setDeliversSat(Boolean deliversSat) {
        this.deliversSat = deliversSat;
    }

    public Boolean getDeliversSun() {
        return deliversSun;
    }

    public void setDeliversSun(Boolean deliversSun) {
        this.deliversSun = deliversSun;
    }

    public Boolean getTransmitsMon() {
        return transmitsMon;
    }

    public void setTransmitsMon(Boolean transmitsMon) {
        this.transmitsMon = transmitsMon;
    }

    public Boolean getTransmitsTue() {
        return transmitsTue;
    }

    public void setTransmitsTue(Boolean transmitsTue) {
        this.transmitsTue = transmitsTue;
    }

    public Boolean getTransmitsWed() {
        return transmitsWed;
    }

    public void setTransmitsWed(Boolean transmitsWed) {
        this.transmitsWed = transmitsWed;
    }

    public Boolean getTransmitsThu() {
        return transmitsThu;
    }

    public void setTransmitsThu(Boolean transmitsThu) {
        this.transmitsThu = transmitsThu;
    }

    public Boolean getTransmitsFri() {
        return transmitsFri;
    }

    public void setTransmitsFri(Boolean transmitsFri) {
        this.transmitsFri = transmitsFri;
    }

    public Boolean getTransmitsSat() {
        return transmitsSat;
    }

    public void setTransmitsSat(Boolean transmitsSat) {
        this.transmitsSat = transmitsSat;
    }

    public Boolean getTransmitsSun() {
        return transmitsSun;
    }

    public void setTransmitsSun(Boolean transmitsSun) {
        this.transmitsSun = transmitsSun;
    }

    public BigDecimal getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(BigDecimal minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    /**
     * Returns the raw type constant; no mapping to a named type happens here.
     */
    public BigDecimal getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(BigDecimal supplierType) {
        this.supplierType = supplierType;
    }
    /**
     * Compares an ISupplier based on the supplier code.
     *
     * @param suppOrOtherObj the ISupplierPI or other object to be compared to this
     */
    public int compareTo(Object suppOrOtherObj) {
        // Defaults to 0, so anything that is not an ISupplierPI, including null, ranks as equal to
        // this supplier.
        int compareVal = 0;

        if (suppOrOtherObj instanceof ISupplierPI) {
            ISupplierPI suppPI = (ISupplierPI) suppOrOtherObj;
            // When the other code is null the result stays 0, so a supplier with no code ties with
            // every supplier passed in.
            if(suppPI.getCode() != null) {
                // Case-sensitive String ordering: "ABC" against "ABD" gives a negative value, and
                // "abc" against "ABC" gives a positive one. This supplier's own code must be
                // non-null here, or the call throws NullPointerException.
                compareVal = getCode().compareTo(suppPI.getCode());
            }
        }

        return compareVal;
    }
}
