/*
 * Widens ISupplierDTO with persistence info and the fields writers need: a currency setter, a
 * numeric linked organisation id, a validation-code status, and a weekly schedule. The schedule is
 * given per day as a transmission time string plus Boolean flags for delivery and transmission.
 * SupplierDTO implements it, and SupplierDbDAO casts its query results to it.
 */
package com.cytelin.v21.star2.persistence.supplier;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.math.BigDecimal;

public interface ISupplierPI  extends IPersistenceInfo, ISupplierDTO {
    /**
     * These four setters repeat ISupplierDTO's signatures, so implementing them once satisfies
     * both interfaces.
     */
    void setCode(String code);

    void setName(String name);

    void setMinimumOrderValue(BigDecimal minimumOrderValue);

    void setLeadTime(BigDecimal leadTime);

    void setDefaultCurrency(ICurrency defaultCurrency);

    /**
     * @param orguLink linked organisation id
     */
    void setOrguLink(BigDecimal orguLink);

    /**
     * The link is a bare number, kept apart from the IOrganisationalUnit returned by
     * getOrganisation; nothing here ties the two together.
     */
    BigDecimal getOrguLink();

    /**
     * @return Validation code representing the status of the supplier.
     */
    IValidationCode getStatus();

    /**
     * @param status Validation code representing the status of the supplier.
     */
    void setStatus(IValidationCode status);

    /**
     * Transmission times are free strings; no format is enforced at this level.
     */
    String getSunTransmissionTime();

    void setSunTransmissionTime(String sunTransmissionTime);

    String getMonTransmissionTime();

    void setMonTransmissionTime(String monTransmissionTime);

    String getTueTransmissionTime();

    void setTueTransmissionTime(String tueTransmissionTime);

    String getWedTransmissionTime();

    void setWedTransmissionTime(String wedTransmissionTime);

    String getThuTransmissionTime();

    void setThuTransmissionTime(String thuTransmissionTime);

    String getFriTransmissionTime();

    void setFriTransmissionTime(String friTransmissionTime);

    String getSatTransmissionTime();

    void setSatTransmissionTime(String satTransmissionTime);

    /**
     * The day flags are Boolean objects, so null is a third state besides true and false, and
     * callers must check for it before unboxing.
     */
    Boolean getDeliversMon();

    void setDeliversMon(Boolean deliversMon);

    Boolean getDeliversTue();

    void setDeliversTue(Boolean deliversTue);

    Boolean getDeliversWed();

    void setDeliversWed(Boolean deliversWed);

    Boolean getDeliversThu();

    void setDeliversThu(Boolean deliversThu);

    Boolean getDeliversFri();

    void setDeliversFri(Boolean deliversFri);

    Boolean getDeliversSat();

    void setDeliversSat(Boolean deliversSat);

    Boolean getDeliversSun();

    void setDeliversSun(Boolean deliversSun);

    Boolean getTransmitsMon();

    void setTransmitsMon(Boolean transmitsMon);

    Boolean getTransmitsTue();

    void setTransmitsTue(Boolean transmitsTue);

    Boolean getTransmitsWed();

    void setTransmitsWed(Boolean transmitsWed);

    Boolean getTransmitsThu();

    void setTransmitsThu(Boolean transmitsThu);

    Boolean getTransmitsFri();

    void setTransmitsFri(Boolean transmitsFri);

    Boolean getTransmitsSat();

    void setTransmitsSat(Boolean transmitsSat);

    Boolean getTransmitsSun();

    void setTransmitsSun(Boolean transmitsSun);
}
