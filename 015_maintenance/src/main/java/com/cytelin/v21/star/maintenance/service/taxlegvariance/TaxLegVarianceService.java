/*
 * Gives access to tax leg variance data by passing lookups and the tax-rule fetch to a new domain
 * object from TaxLegVarianceHome.create() on each call. It also picks a VAT rate out of a
 * collection of tax rate DTOs that the caller supplies, without using the domain layer. No state
 * is kept between calls.
 */
package com.cytelin.v21.star.maintenance.service.taxlegvariance;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.taxlegvariance.ITaxLegVariance;
import com.cytelin.v21.star.domain.taxlegvariance.TaxLegVarianceHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.taxgroup.TaxRatesDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class TaxLegVarianceService extends BusinessObject implements ITaxLegVarianceService{

   /**
    * Localtion Of Business Entity Service.
    * @throws BOException
    * @throws RemoteException
    */
   protected TaxLegVarianceService() throws BOException, RemoteException {
        super();
    }
   
    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.taxlegvariance.ITaxLegVarianceService#findByCode(java.lang.String)
     */
    public TaxLegVarianceDTO findByCode(String code) throws BOException, RemoteException {
        ITaxLegVariance taxLegVariance = TaxLegVarianceHome.create();
        return taxLegVariance.findByCode(code);
    }
    
    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.taxlegvariance.ITaxLegVarianceService#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public TaxLegVarianceDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        ITaxLegVariance taxLegVariance = TaxLegVarianceHome.create();
        // The cast is needed because the domain findByPrimaryKey returns a wider type than
        // TaxLegVarianceDTO.
        return (TaxLegVarianceDTO)taxLegVariance.findByPrimaryKey(primaryKey);
    }
    
	public double getVatRate(String code, Collection vats) {		
        // The scan is linear and the first matching entry wins; an empty collection goes straight
        // to 0.0.
        for (Iterator i = vats.iterator(); i.hasNext();) {			
			TaxRatesDTO taxRatesDTO = (TaxRatesDTO) i.next();
			// Only the DTO's code is trimmed, and case is ignored, so " VAT " matches "vat" but
			// not " vat".
			if (taxRatesDTO.getCode().trim().equalsIgnoreCase(code)) {
				return taxRatesDTO.getTaxRate().doubleValue();
			}
		}		
		// The same 0.0 is returned for no match and for a real zero rate, so callers cannot tell
		// the two apart.
		return 0.0;
	}
	
	public RecordBlock fetchByTaxRule(PrimaryKey taxRuleKey, Date regionDate)
			throws BOException, RemoteException {
		ITaxLegVariance taxLegVariance = TaxLegVarianceHome.create();
		// regionDate goes to the domain fetch as given, and the block comes back unchanged.
		return taxLegVariance.fetchByTaxRule(taxRuleKey,regionDate);
	}
}
