package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDepositCharge;
import uk.co.calvanex.system.error.PosException;

/**
 * The corporate database lookup DDepositChargeLookup as the data import adapters name it.
 */
public interface IDDepositChargeLookup extends com.cytelin.v21.iface.IDDepositChargeLookup
{
    public void delete(IDDepositCharge record) throws PosException;

    public IDDepositCharge fetchEmpty();

    public void insert(IDDepositCharge record) throws PosException;

    public void update(IDDepositCharge record) throws PosException;
}
