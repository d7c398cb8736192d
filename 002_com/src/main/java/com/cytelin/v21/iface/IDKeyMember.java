/*
 * Describes one key member row in which only id can be read and every other column can only be
 * written.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A key member row of the corporate database.
 */
public interface IDKeyMember extends IData
{
    /**
     * Button is the only primitive column; the others take BigDecimal or String and so may be
     * null.
     */
    public void setButton(int button);

    public void setData(String data);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setImageDown(String imageDown);

    public void setImageUp(String imageUp);

    public void setKeySetId(BigDecimal keySetId);

    public void setLabel1(String label1);

    public void setLabel2(String label2);

    public void setValidationCodeId(BigDecimal validationCodeId);

    public Object clone();
}
