package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A prod group prod val code link row of the corporate database.
 */
public interface IDProdGroupProdValCodeLink extends IData
{
    public void setFlexValue(String flexValue);

    public void setMandatory(boolean mandatory);

    public void setProdValCode(BigDecimal prodValCode);

    public void setProductGroup(BigDecimal productGroup);

    public Object clone();
}
