package com.cytelin.v21.star.maintenance.service.taxrule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleDTO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleNameDTO;

import java.rmi.RemoteException;

/**
 * Service contract for tax rules and tax rule names. save and delete are overloaded on TaxRuleDTO
 * and TaxRuleNameDTO. Java picks the overload from the argument's declared type at compile time,
 * so the variable's type decides whether a rule or a rule name is written. Name lookups take
 * primary keys, while rule lookups take region and name DTOs.
 */
public interface ITaxRuleService {

    /**
     * Create the Tax Rule.
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */
    public void save(TaxRuleDTO dto) throws BOException, RemoteException;

    /**
     * Delete the Tax Rule Name.
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(TaxRuleNameDTO dto) throws BOException, RemoteException;

    /**
     * Create the Tax Rule Name.
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */
    public void save(TaxRuleNameDTO dto) throws BOException, RemoteException;

    /**
     * Delete the Tax Rule.
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(TaxRuleDTO dto) throws BOException, RemoteException;
    
    /**
     * Get all Tax rule names for a given geographic region combination (doesnt
     * include any other overheads related to a specific tax rule)
     * @param geographicRegionFrom from region
     * @param geographicRegionTo to region
     * @param excludeVAT whether VAT rule names are left out
     * @return RecordBlock A collection of TaxRuleNameDTOs that match passed in parameters
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findRuleNamesByGeographicRegions(PrimaryKey geographicRegionFrom,
		                                                PrimaryKey geographicRegionTo,
		                                                boolean excludeVAT) throws BOException, RemoteException;


    /**
     * Get all Tax rules using regions and rule name
     * @param geographicRegionFrom from region
     * @param geographicRegionTo to region
     * @param taxRuleName name for rule
     * @return RecordBlock A collection of TaxRuleDTOs that match passed in parameters
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findRulesByGeographicRegionsAndRuleName(GeogRegionDTO geographicRegionFrom,
		                                                       GeogRegionDTO geographicRegionTo,
		                                                       TaxRuleNameDTO taxRuleName) throws BOException, RemoteException;

}
