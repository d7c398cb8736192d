package com.cytelin.v21.star.domain.taxrates;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.taxgroup.TaxRatesDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Interface for Tax Rates
 */
public interface ITaxRates extends IDataBusinessObject {

    /**
     * Gets the TaxRatesDTO by the org unit and code.
     *
     * @param organisationUnitKey the org unit key
     * @param dateFrom the date
     * @param code the code
     * @return the TaxRatesDTO
     * @throws BOException
     * @throws RemoteException
     */
    public TaxRatesDTO findCurrentByOrgAndCode(PrimaryKey organisationUnitKey, Date dateFrom, String code) throws BOException, RemoteException;


}
