/*
 * Holds the two telephone numbers of a transaction address in plain fields. Each setter stores its
 * argument unchanged, null included, and each getter returns it. getTableName reports a fixed
 * table name that does not depend on the instance.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class TransactionAddressDTO extends PersistenceEntity implements ITransactionAddressPI
{
    private String telephoneNumber1;
    private String telephoneNumber2;

    public TransactionAddressDTO()
    {
    }

    public String getTelephoneNumber1()
    {
        return telephoneNumber1;
    }

    public void setTelephoneNumber1(String telephoneNumber)
    {
        this.telephoneNumber1 = telephoneNumber;
    }

    public String getTableName()
    {
        return "TXN_ADDRESS";
    }

    public String getTelephoneNumber2()
    {
        return telephoneNumber2;
    }

    public void setTelephoneNumber2(String telephoneNumber2)
    {
        this.telephoneNumber2 = telephoneNumber2;
    }
}
