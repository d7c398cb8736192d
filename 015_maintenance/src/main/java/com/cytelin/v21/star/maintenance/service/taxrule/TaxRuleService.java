package com.cytelin.v21.star.maintenance.service.taxrule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.taxrule.ITaxRule;
import com.cytelin.v21.star.domain.taxrule.ITaxRuleName;
import com.cytelin.v21.star.domain.taxrule.TaxRuleHome;
import com.cytelin.v21.star.domain.taxrule.TaxRuleNameHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleDTO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleNameDTO;

import java.rmi.RemoteException;

/**
 * Facade over the tax rule and tax rule name domain objects. Every call creates a new domain
 * instance through its Home class. The DTO overloads only unwrap primary keys and forward to the
 * PrimaryKey overloads.
 */
public class TaxRuleService extends BusinessObject implements ITaxRuleService {

    /**
     * Localtion Of Business Entity Service.
     * 
     * @throws BOException
     * @throws RemoteException
     */
    protected TaxRuleService() throws BOException, RemoteException {
        super();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxrule.ITaxRuleService#save
     * (com.cytelin.v21.star.persistence.taxrule.TaxRuleDTO)
     */
    public void save(TaxRuleDTO dto) throws BOException, RemoteException {
        // Rules and rule names go through separate domain objects, TaxRuleHome here and
        // TaxRuleNameHome for names.
        ITaxRule TaxRule = TaxRuleHome.create();
        TaxRule.save(dto);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxrule.ITaxRuleService#
     * delete(com.cytelin.v21.star.persistence.taxrule.TaxRuleDTO)
     */
    public void delete(TaxRuleDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("TaxRuleService.delete dto=" + dto);
        }
        ITaxRule TaxRule = TaxRuleHome.create();
        TaxRule.delete(dto);

    }

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxrule.ITaxRuleService#save
     * (com.cytelin.v21.star.persistence.taxrule.TaxRuleNameDTO)
     */
    public void save(TaxRuleNameDTO dto) throws BOException, RemoteException {
        // This overload handles rule names. Passing a TaxRuleDTO resolves to the other save
        // instead.
        ITaxRuleName TaxRuleName = TaxRuleNameHome.create();
        TaxRuleName.save(dto);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxrule.ITaxRuleService#
     * delete(com.cytelin.v21.star.persistence.taxrule.TaxRuleNameDTO)
     */
    public void delete(TaxRuleNameDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("TaxRuleService.delete dto=" + dto);
        }
        ITaxRuleName TaxRuleName = TaxRuleNameHome.create();
        TaxRuleName.delete(dto);

    }

    /**
     * Get Tax rules for a given geographic region combination and code
     * @param geographicRegionFrom from region
     * @param geographicRegionTo to region
     * @param code rule code
     * @return RecordBlock A collection of TaxRuleDTOs that match passed in parameters
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findByCode(GeogRegionDTO geographicRegionFrom,
                                  GeogRegionDTO geographicRegionTo,
                                  String code) 
      throws BOException, RemoteException {
        RecordBlock collection = null;
        ITaxRule taxRule = TaxRuleHome.create();
        // Both region DTOs must be non-null. getPrimaryKey is called on each before the domain
        // object is involved.
        collection = taxRule.findByGeographicRegionsAndCode(geographicRegionFrom.getPrimaryKey(),
                                                            geographicRegionTo.getPrimaryKey(), code);
        return collection;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxrule.ITaxRuleService#
     * findRulesByGeographicRegionsAndRuleName(com.cytelin.v21.star.persistence
     * .geog.GeogRegionDTO, com.cytelin.v21.star.persistence.geog.GeogRegionDTO,
     * com.cytelin.v21.star.persistence.taxrule.TaxRuleNameDTO)
     */
    public RecordBlock findRulesByGeographicRegionsAndRuleName(GeogRegionDTO geographicRegionFrom,
                                                               GeogRegionDTO geographicRegionTo,
                                                               TaxRuleNameDTO taxRuleName)
                                                        throws BOException, RemoteException {
        // This unwraps the three DTOs into keys and forwards to the PrimaryKey overload. A null
        // argument throws NullPointerException here, before any domain call.
        return findRulesByGeographicRegionsAndRuleName(geographicRegionFrom.getPrimaryKey(),
                                                       geographicRegionTo.getPrimaryKey(),
                                                       taxRuleName.getPrimaryKey());
    }

    /**
     * Get all Tax rule names for a given geographic region combination (doesnt
     * include any other overheads related to a specific tax rule)
     * @param geographicRegionFrom from region
     * @param geographicRegionTo to region
     * @return RecordBlock A collection of TaxRuleNameDTOs that match passed in parameters
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findRuleNamesByGeographicRegions(GeogRegionDTO geographicRegionFrom,
		                                                GeogRegionDTO geographicRegionTo,
		                                                boolean excludeVAT)
		                                         throws BOException, RemoteException {
		// Overload resolution sends this call to the PrimaryKey version, so both paths share one
		// domain query. Null regions throw NullPointerException before it.
		return findRuleNamesByGeographicRegions(geographicRegionFrom.getPrimaryKey(),                                 
				                                geographicRegionTo.getPrimaryKey(),                                          
		                                        excludeVAT);
	}
    /**
     * Get all Tax rules using regions and rule name
     * @param geographicRegionFrom from region
     * @param geographicRegionTo to region
     * @param taxRuleName name for rule
     * @return RecordBlock A collection of TaxRuleDTOs that match passed in parameters
     * @throws BOException
     * @throws RemoteException
     */
	public RecordBlock findRulesByGeographicRegionsAndRuleName(
			PrimaryKey geographicRegionFrom,
			PrimaryKey geographicRegionTo, PrimaryKey taxRuleName)
			throws BOException, RemoteException {
		RecordBlock collection = null;
		ITaxRule taxRule = TaxRuleHome.create();
		// The rule name is passed as a key, so only its primary key affects the match.
		collection = taxRule.findByGeographicRegionsAndRuleName(
				geographicRegionFrom, geographicRegionTo, taxRuleName);
		return collection;
	}
	/**
     * Get all Tax rule names for a given geographic region combination (doesnt
     * include any other overheads related to a specific tax rule)
     * @param geographicRegionFrom from region
     * @param geographicRegionTo to region
     * @return RecordBlock A collection of TaxRuleNameDTOs that match passed in parameters
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findRuleNamesByGeographicRegions(PrimaryKey geographicRegionFrom,
                                                        PrimaryKey geographicRegionTo,
                                                        boolean excludeVAT) 
     throws BOException, RemoteException {
		RecordBlock collection = null;
		ITaxRuleName taxRuleName = TaxRuleNameHome.create();
		// excludeVAT is passed through unchanged. The domain query decides which rule names count
		// as VAT.
		collection = taxRuleName.findByGeographicRegions(geographicRegionFrom,geographicRegionTo,excludeVAT);
		return collection;
	}
    /**
     * Find Tax Rule by PrimaryKey
     * @param primaryKey
     * @return TaxRuleDTO
     * @throws BOException
     * @throws RemoteException
     */
    public TaxRuleDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException {
		ITaxRule taxRule = TaxRuleHome.create();
		// The cast narrows the domain result to TaxRuleDTO. Any other type throws
		// ClassCastException.
		TaxRuleDTO TaxRuleDTO = (TaxRuleDTO) taxRule
				.findByPrimaryKey(primaryKey);
		return TaxRuleDTO;
	}

}
