/*
 * Declares the single paged card search, which filters by card number, card holder surname and
 * customer account number, each of the first two with its own search-type code.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * <p>Interface defining read-only operations on <code>Card</code> records.</p>
 * 
 *
 */
public interface ICardReadOnly extends IDataBusinessObject {

    RecordBlock searchByCardNumberSurnameAndCustomerAccount(java.lang.String cardNumber, int cardNumberSearchType, java.lang.String cardHolderSurname, int cardHolderSurnameSearchType, java.lang.String customerAccountNumber, int start, int blockSize) throws BOException, RemoteException;
    
}
