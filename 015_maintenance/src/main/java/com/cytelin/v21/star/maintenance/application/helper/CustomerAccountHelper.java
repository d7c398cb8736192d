/*
 * Provides static lookups with no state of their own: one method resolves a validation code from
 * its primary key through the validation code service, and the other returns the card records that
 * the card service fetches for a customer account. Each call creates its service anew.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;

public final class CustomerAccountHelper {

    /**
     * Private, so that callers use only the static methods.
     */
    private CustomerAccountHelper() {
    }

    public static ILog log = LogFactory.getLog(CustomerAccountHelper.class);

    public static IValidationCode getValidationCode(PrimaryKey id) throws RemoteException, BOException {
        IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(id);
        return validationCodeDTO;
    }

    public static Collection getCardNumbers(PrimaryKey cuacId) throws RemoteException, BOException {
        // Passes the same 1 and -1 paging arguments as the currency rate fetches and returns only
        // the records of the block.
        RecordBlock cardNumbers = CardServiceHome.create().fetchByCustomerAccount(cuacId, 1, -1);
        return cardNumbers.getRecords();
    } 
}
