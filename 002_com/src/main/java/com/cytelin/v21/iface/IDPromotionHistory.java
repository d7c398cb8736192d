/*
 * Describes one promotion history record: an action constant and create date, the member key and
 * type and the selling code it concerns, and old and new values of description, start date, end
 * date and mark down price. All new values can be read back; of the old ones only the mark down
 * price has a getter.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A promotion history row of the corporate database.
 */
public interface IDPromotionHistory extends IData
{
    public void setActionConst(int actionConst);

    public LocalTimestamp getCreateDate();
    public void setCreateDate(LocalTimestamp createDate);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public String getMemberKey();
    public void setMemberKey(String memberKey);

    public BigDecimal getMemberType();
    public void setMemberType(BigDecimal memberType);

    public String getNewDescription();
    public void setNewDescription(String newDescription);

    public LocalTimestamp getNewEndDate();
    public void setNewEndDate(LocalTimestamp newEndDate);

    public ICurrency getNewMarkDownPrice();
    public void setNewMarkDownPrice(ICurrency newMarkDownPrice);

    public LocalTimestamp getNewStartDate();
    public void setNewStartDate(LocalTimestamp newStartDate);

    public void setOldDescription(String oldDescription);

    public void setOldEndDate(LocalTimestamp oldEndDate);

    public ICurrency getOldMarkDownPrice();
    public void setOldMarkDownPrice(ICurrency oldMarkDownPrice);

    public void setOldStartDate(LocalTimestamp oldStartDate);

    /**
     * Promotion id and member key are Strings here, while IDPromSet and IDPromMember hold them as
     * BigDecimal, so values taken from those records must be converted before being set.
     */
    public String getPromotionId();
    public void setPromotionId(String promotionId);

    public String getSellingCode();
    public void setSellingCode(String sellingCode);
}
