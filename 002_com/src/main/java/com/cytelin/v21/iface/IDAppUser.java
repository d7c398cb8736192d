/*
 * Declares an application user record: login, password, home org unit, person, menus, locale and
 * language, limits, discounts and account flags. Getters exist only for the id, login name, home
 * org unit and person. The other fields are write-only here, and a public clone copies the record.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * An app user row of the corporate database.
 */
public interface IDAppUser extends IData
{
    public void setApprovalValueCurrencyId(BigDecimal approvalValueCurrencyId);

    public void setAskOrgUnit(boolean askOrgUnit);

    public void setAuditLevel(int auditLevel);

    public void setAutoLogon(boolean autoLogon);

    public void setBonusPointsLimit(int bonusPointsLimit);

    public void setDateAmended(LocalTimestamp dateAmended);

    public void setDateCreated(LocalTimestamp dateCreated);

    /**
     * The discount comes both as a double percentage and as an ICurrency value, and the refund
     * limit is also an ICurrency.
     */
    public void setDiscountPercentage(double discountPercentage);

    public void setDiscountValue(ICurrency discountValue);

    public void setFailedLogons(int failedLogons);

    public void setForceChangePassword(boolean forceChangePassword);

    public void setForceLogOff(boolean forceLogOff);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLocaleCountry(BigDecimal localeCountry);

    public void setLoggedOn(boolean loggedOn);

    public String getLoginName();
    public void setLoginName(String loginName);

    public void setMenuIdInitial(BigDecimal menuIdInitial);

    public void setMenuIdStar(BigDecimal menuIdStar);

    public BigDecimal getOrguIdHome();
    public void setOrguIdHome(BigDecimal orguIdHome);

    public void setPassword(String password);

    /**
     * person holds a BigDecimal reference, the key that IDAppUserPersonLookup.fetchByPerson takes.
     */
    public BigDecimal getPerson();
    public void setPerson(BigDecimal person);

    public void setRefundLimit(ICurrency refundLimit);

    public void setSuspended(boolean suspended);

    public void setUserLanguageId(BigDecimal userLanguageId);

    public Object clone();
}
