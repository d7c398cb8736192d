package com.cytelin.v21.star.maintenance.service.taxlegvariance;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Interface For TaxLegVariance Service
 */
public interface ITaxLegVarianceService {

    /**
     * Find Tax Leg Variance By code
     * 
     * @param code
     * @return TaxLegVarianceDTO
     * @throws BOException
     * @throws RemoteException
     */
    public TaxLegVarianceDTO findByCode(String code)
            throws BOException, RemoteException;
    /**
     * Find Tax Leg Variance by Primary Key
     * 
     * @param primaryKey
     * @return TaxLegVarianceDTO
     * @throws BOException
     * @throws RemoteException
     */
    public TaxLegVarianceDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException;
    /**
     * Get the VAT Rate
     * @param code
     * @param vats
     * @return double 
     */
    public double getVatRate(String code, Collection vats);
    
    /**
     * Fetch By Tax Rule
     * @param taxRuleKey
     * @param regionDate
     * @return RecordBlock 
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByTaxRule(PrimaryKey taxRuleKey, Date regionDate)
    		throws BOException, RemoteException;
    
}
