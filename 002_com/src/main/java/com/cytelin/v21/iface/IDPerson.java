/*
 * A person record with names, employee details and dates; getId is its only getter.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A person row of the corporate database.
 */
public interface IDPerson extends IData
{
    public void setAmended(LocalTimestamp amended);

    public void setCreated(LocalTimestamp created);

    /**
     * Birth, joining and leaving dates are LocalDate, while created and amended are LocalTimestamp
     * values.
     */
    public void setDob(LocalDate dob);

    public void setEmployee(boolean employee);

    /**
     * IDPersonBoKeyLookup.fetchByEmployeeCode searches on this value and returns an array.
     */
    public void setEmployeeCode(String employeeCode);

    public void setForename(String forename);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setInitials(String initials);

    public void setJoiningDate(LocalDate joiningDate);

    public void setKnownAs(String knownAs);

    public void setLeavingDate(LocalDate leavingDate);

    public void setSurname(String surname);

    public void setTertiaryId(String tertiaryId);

    public void setTitle(String title);

    public Object clone();
}
