/*
 * Holds two telephone numbers for a transaction address as independent get/set pairs on a
 * persistence entity.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ITransactionAddressDTO extends IPersistenceEntity
{
    String getTelephoneNumber1();

    String getTelephoneNumber2();

    void setTelephoneNumber1(String telephoneNumber1);

    void setTelephoneNumber2(String telephoneNumber2);
}
