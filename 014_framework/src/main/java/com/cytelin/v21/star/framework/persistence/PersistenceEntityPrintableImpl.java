package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.printing.PrintInfo;

public class PersistenceEntityPrintableImpl extends PersistenceEntityImpl
        implements PersistenceEntityPrintable
{

    /** Printinfo for this entity */
    private PrintInfo info;

    /**
     * @see com.cytelin.v21.star.framework.printing.Printable#getPrintInfo()
     */
    public PrintInfo getPrintInfo()
    {
        // Null until setPrintInfo is called. The stored reference is returned unchanged.
        return info;
    }

    /** 
     * Method used to set the print info for this element.
     * @param _info the new print info
     */
    public void setPrintInfo(final PrintInfo _info)
    {
        this.info = _info;
    }
}
