package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A menu link row of the corporate database.
 */
public interface IDMenuLink extends IData
{
    public void setFromMenu(BigDecimal fromMenu);

    public int getSequenceNr();
    public void setSequenceNr(int sequenceNr);

    public void setToMenu(BigDecimal toMenu);

    public void setX(int x);

    public void setY(int y);
}
