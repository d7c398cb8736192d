/*
 * Describes one promotion campaign record with a code, name, description and start and end
 * LocalTimestamp; its id is the only field that can be read back.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A promotion campaign row of the corporate database.
 */
public interface IDPromotionCampaign extends IData
{
    public void setCode(String code);

    public void setDescription(String description);

    public void setEndDateTime(LocalTimestamp endDateTime);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    public void setStartDateTime(LocalTimestamp startDateTime);
}
