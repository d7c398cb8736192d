/*
 * Declares row operations for outlets, with post alongside insert and update.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up outlet rows of the corporate database.
 */
public interface IDOutletLookup extends ISupport
{
    public IDOutlet fetchEmpty();

    public IDOutlet fetchEqual(BigDecimal id) throws PosException;

    public void delete(IDOutlet record) throws PosException;

    public void update(IDOutlet record) throws PosException;

    public void insert(IDOutlet record) throws PosException;

    /**
     * Same signature as insert and update, so calling the wrong one of the three still compiles.
     */
    public void post(IDOutlet record) throws PosException;
}
