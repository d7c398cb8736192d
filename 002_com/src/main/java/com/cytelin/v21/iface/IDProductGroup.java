/*
 * Defines a product group row with a code, name and org unit, a main group id, trade start and end
 * timestamps, risk and report settings, a staff-discount val code id and merchandising and
 * address-capture flags. Code, name, id and org unit can be read back; the rest are set only, and
 * clone returns Object.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A product group row of the corporate database.
 */
public interface IDProductGroup extends IData
{
    public void setAddressCapture(boolean addressCapture);

    public void setCanBeMerchandised(boolean canBeMerchandised);

    public String getCode();
    public void setCode(String code);

    public void setCreated(LocalTimestamp created);

    public void setDescription(String description);

    /**
     * Fraud risk, insure risk and report print are plain ints, so they cannot be null.
     */
    public void setFraudRisk(int fraudRisk);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setInsureRisk(int insureRisk);

    public void setMainPrgpId(BigDecimal mainPrgpId);

    public void setModified(LocalTimestamp modified);

    public String getName();
    public void setName(String name);

    /**
     * Org unit and code together are the key taken by IDProductGroupLookup.fetchEqual.
     */
    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);

    public void setReportPrint(int reportPrint);

    public void setTradeEnd(LocalTimestamp tradeEnd);

    public void setTradeStart(LocalTimestamp tradeStart);

    public void setValcStaffDisc(BigDecimal valcStaffDisc);

    public Object clone();
}
