package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.chargesales.TaxRate;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.IGeogRegionService;
import com.cytelin.v21.star.maintenance.service.taxlegvariance.ITaxLegVarianceService;
import com.cytelin.v21.star.maintenance.service.taxlegvariance.TaxLegVarianceServiceHome;
import com.cytelin.v21.star.maintenance.service.taxrule.ITaxRuleService;
import com.cytelin.v21.star.maintenance.service.taxrule.TaxRuleServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleDTO;
import com.cytelin.v21.star.persistence.taxrule.TaxRuleNameDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Helper for looking up the tax rates that apply to a store.
 */
public final class TaxRateHelper
{
    /** The logger */
    private static ILog log = LogFactory.getLog(TaxRateHelper.class);

    public static final String SALESTAX = "SALESTAX";
    public static final String NONETAX = "NONETAX";
    public static final String GST = "GST";
    public static final String PST = "PST";
    public static final String HST = "HST";

    /**
     * Constructor for TaxRateHelper
     */
    private TaxRateHelper()
    {
        super();
    }

    /**
     * Fetches the applicable tax rates for a given store on date supplied.
     * @param store OrganisationalUnitDTO
     * @param date Date
     * @return Collection of applicable tax rates.
     * @throws BOException BOException 
     * @throws RemoteException RemoteException
     */

    public static Collection fetchTaxRates(OrganisationalUnitDTO store, Date date)
        throws RemoteException, BOException
    {
        List taxRateCollection = new ArrayList();

        IGeogRegionService geogRegionService = GeogRegionServiceHome.create();
        // An unknown region code is logged and gives an empty list, not an exception.
        GeogRegionDTO geogRegionDTO = geogRegionService.findByCode(store.getGeogRegionCode());

        if (geogRegionDTO != null)
        {
            ITaxRuleService taxRuleService = TaxRuleServiceHome.create();
            RecordBlock taxRuleRb = taxRuleService.findRuleNamesByGeographicRegions(
                store.getGeogRegionID(),
                store.getGeogRegionID(),
                true);
            if (taxRuleRb != null)
            {
                Iterator taxRuleIt = taxRuleRb.getRecords().iterator();
                while (taxRuleIt != null && taxRuleIt.hasNext())
                {
                    TaxRuleNameDTO taxRuleNameDTO = (TaxRuleNameDTO) taxRuleIt.next();
                    // Only the first rule found for each rule name is used. A null rule gives a
                    // null rate, so that rule is skipped.
                    TaxRuleDTO taxRuleDTO = getTaxRuleByRuleName(geogRegionDTO, taxRuleNameDTO);
                    TaxLegVarianceDTO taxLegVarianceDTO = getTaxRateByRule(taxRuleDTO, date);

                    // Rules with no rate in force on the date are left out of the result, not
                    // added as zero.
                    if (taxLegVarianceDTO != null)
                    {
                        TaxRate taxRate = new TaxRate();
                        taxRate.setApplySequence(taxRuleDTO.getApplySequence());
                        taxRate.setTaxName(taxRuleDTO.getRuleName());
                        taxRate.setTaxCode(taxRuleDTO.getCode());
                        taxRate.setTaxOnTax(taxRuleDTO.getCumulativeTax());
                        taxRate.setTaxRate(new BigDecimal(taxLegVarianceDTO.getTaxRate()));
                        taxRateCollection.add(taxRate);
                    }
                }
            }

            // Taxes are returned in ascending apply sequence. The sort is stable, so rates with
            // equal sequences keep their fetch order.
            Collections.sort(taxRateCollection, new ApplySequence());
        } else
        {
            log.error("Geographical region not found: " + store.getGeogRegionCode());
        }

        return taxRateCollection;
    }

    /**
     * Given a collection and a rule name it will return the relevant TaxRate object
     * @param taxRates Collection
     * @param taxRuleName String
     * @return TaxRate return null if it can not be found.
     */
    public static TaxRate getTaxRateByRuleName(Collection taxRates, String taxRuleName)
    {
        if (taxRates != null)
        {
            Iterator taxRatesIt = taxRates.iterator();
            TaxRate taxRate = null;

            while (taxRatesIt != null && taxRatesIt.hasNext())
            {
                taxRate = (TaxRate) taxRatesIt.next();

                // The name match is exact and case-sensitive, and the first matching rate wins. A
                // null collection or no match gives null.
                if (taxRate.getTaxName().equals(taxRuleName))
                {
                    return taxRate;
                }
            }
        }

        return null;
    }

    /**
     * Given a Geographical region and TaxRuleNameDTO object it returns the applicable TaxRuleDTO.
     * @param geogRegionDTO GeogRegionDTO
     * @param taxRuleNameDTO TaxRuleNameDTO
     * @return TaxRuleDTO null if none can be found.
     */
    private static TaxRuleDTO getTaxRuleByRuleName(
        GeogRegionDTO geogRegionDTO,
        TaxRuleNameDTO taxRuleNameDTO)
        throws BOException, RemoteException
    {
        ITaxRuleService taxRuleService = TaxRuleServiceHome.create();
        RecordBlock taxRulesRB =
            taxRuleService.findRulesByGeographicRegionsAndRuleName(
                geogRegionDTO,
                geogRegionDTO,
                taxRuleNameDTO);

        if (taxRulesRB != null)
        {
            Iterator taxRulesIt = taxRulesRB.getRecords().iterator();

            if (taxRulesIt != null && taxRulesIt.hasNext())
            {
                // When several rules match, only the first record returned is used.
                return (TaxRuleDTO) taxRulesIt.next();
            }
        }
        return null;
    }

    /**
     * Given a TaxRuleDTO object and a date it returns the applicable TaxLegVarianceDTO
     * @param taxRuleDTO TaxRuleDTO
     * @param date Date
     * @return TaxLegVarianceDTO null if one can't be found.
     */
    public static TaxLegVarianceDTO getTaxRateByRule(TaxRuleDTO taxRuleDTO, Date date)
        throws RemoteException, BOException
    {
        if (taxRuleDTO != null)
        {
            ITaxLegVarianceService taxLegVarianceService = TaxLegVarianceServiceHome.create();
            RecordBlock taxLegVarianceRB =
                taxLegVarianceService.fetchByTaxRule(taxRuleDTO.getPrimaryKey(), date);

            if (taxLegVarianceRB != null)
            {
                Iterator taxLegVarianceIt = taxLegVarianceRB.getRecords().iterator();

                if (taxLegVarianceIt != null && taxLegVarianceIt.hasNext())
                {
                    // Only the first variance in force on the date is used, so its order from the
                    // service decides the rate.
                    TaxLegVarianceDTO taxLegVarianceDTO =
                        (TaxLegVarianceDTO) taxLegVarianceIt.next();
                    return taxLegVarianceDTO;
                }
            }
        }

        return null;
    }

    /**
     * This class is used to sort the tax rates collection in apply sequence order.
     * @see java.util.Comparator
     */
    static class ApplySequence implements Comparator
    {

        /**
         * Compares two tax rates to see which one has a lower apply sequence.
         * @see java.util.Comparator
         */
        public int compare(Object o1, Object o2)
        {
            // A negative result puts o1 first. For example, sequences 1 and 3 give -2, so sequence
            // 1 sorts earlier.
            return ((TaxRate) o1).getApplySequence() - ((TaxRate) o2).getApplySequence();
        }
    }

}//end of class
