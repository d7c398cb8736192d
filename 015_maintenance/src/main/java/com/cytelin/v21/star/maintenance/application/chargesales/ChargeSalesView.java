/*
 * Holds the state of the charge sales screen: a list of per-department line displayers, the store
 * and company units, a date, column totals and a set of tax rates. resetView puts the totals back
 * to zero so that the total getters can be read; those getters call setScale directly on the
 * stored value to round it to two places half up, so a total left null makes its getter throw
 * NullPointerException. The two grand totals combine the column totals, and one of them also walks
 * the line list and adds each line's taxes.
 */
package com.cytelin.v21.star.maintenance.application.chargesales;

import com.cytelin.v21.star.framework.application.validation.FormEntryBarValidatorView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ChargeSalesView extends FormEntryBarValidatorView {

    // ____ Members _____
    private Collection list = new ArrayList();
    /**
     * Store and company organisational units for the screen; both are cleared by resetView.
     */
    private OrganisationalUnitDTO storeOu = null;
    private OrganisationalUnitDTO companyOu = null;
    /**
     * Not touched by resetView, so a date stays across a reset.
     */
    private DateOnly date = null;
    /**
     * Column totals; the getters return them rounded to scale and require them to be non-null.
     */
    private BigDecimal totalNoTax = null;
    private BigDecimal totalGstOnly = null;
    private BigDecimal totalPstOnly = null;
    private BigDecimal totalGstPst = null;
    private BigDecimal totalGst = null;
    private BigDecimal totalPst = null;
    private BigDecimal totalGstTax = null;
    private BigDecimal totalPstTax = null;

    //number of decimal places shown for amounts
    private int scale = 2;

    /**
     * Tax rate collection and individual rates; resetView clears the three named rates to null and
     * the no-tax rate to zero but leaves taxRates as it is.
     */
    private Collection taxRates = new ArrayList();
    private BigDecimal noTaxRate = null;
    private BigDecimal provincialTaxRate = null;
    private BigDecimal federalTaxRate = null;
    private BigDecimal harmonisedTaxRate = null;

// ____ Logic _________

    public void resetView() {
        // A single zero instance is shared by every total, which is harmless because BigDecimal is
        // immutable and each add returns a new value.
        BigDecimal bdZero = new BigDecimal("0");
        setList(new ArrayList());
        setStoreOu(null);
        setCompanyOu(null);
        setTotalNoTax(bdZero);
        setTotalGstOnly(bdZero);
        setTotalPstOnly(bdZero);
        setTotalGstPst(bdZero);
        setTotalGst(bdZero);
        setTotalPst(bdZero);
        setTotalGstTax(bdZero);
        setTotalPstTax(bdZero);
        setNoTaxRate(bdZero);
        setProvincialTaxRate(null);
        setFederalTaxRate(null);
        setHarmonisedTaxRate(null);
    }

// ____ Getters Setters _________

    public Collection getList() {
        return list;
    }

    public void setList(Collection list) {
        this.list = list;
    }

    public OrganisationalUnitDTO getStoreOu() {
        return storeOu;
    }

    public void setStoreOu(OrganisationalUnitDTO storeOu) {
        this.storeOu = storeOu;
    }

    public OrganisationalUnitDTO getCompanyOu() {
        return companyOu;
    }

    public void setCompanyOu(OrganisationalUnitDTO companyOu) {
        this.companyOu = companyOu;
    }

    public DateOnly getDate() {
        return date;
    }

    public void setDate(DateOnly date) {
        this.date = date;
    }

    /**
     * Example: a stored 12.345 is returned as 12.35 and 12.344 as 12.34; the stored value itself
     * keeps its full precision.
     */
    public BigDecimal getTotalNoTax() {
        return totalNoTax.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalNoTax(BigDecimal totalNoTax) {
        this.totalNoTax = totalNoTax;
    }

    public BigDecimal getTotalGstOnly() {
        return totalGstOnly.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalGstOnly(BigDecimal totalGstOnly) {
        this.totalGstOnly = totalGstOnly;
    }

    public BigDecimal getTotalPstOnly() {
        return totalPstOnly.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalPstOnly(BigDecimal totalPstOnly) {
        this.totalPstOnly = totalPstOnly;
    }


    public BigDecimal getTotalGstPst() {
        return totalGstPst.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalGstPst(BigDecimal totalGstPst) {
        this.totalGstPst = totalGstPst;
    }


    public BigDecimal getTotalGst() {
        return totalGst.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalGst(BigDecimal totalGst) {
        this.totalGst = totalGst;
    }

    public BigDecimal getTotalPst() {
        return totalPst.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalPst(BigDecimal totalPst) {
        this.totalPst = totalPst;
    }


    public BigDecimal getTotalGstTax() {
        return totalGstTax.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalGstTax(BigDecimal totalGstTax) {
        this.totalGstTax = totalGstTax;
    }


    public BigDecimal getTotalPstTax() {
        return totalPstTax.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalPstTax(BigDecimal totalPstTax) {
        this.totalPstTax = totalPstTax;
    }

    public Collection getTaxRates() {
        return taxRates;
    }

    public void setTaxRates(Collection taxRates) {
        this.taxRates = taxRates;
    }

    public BigDecimal getNoTaxRate() {
        return noTaxRate;
    }

    public void setNoTaxRate(BigDecimal noTaxRate) {
        this.noTaxRate = noTaxRate;
    }

    public BigDecimal getProvincialTaxRate() {
        return provincialTaxRate;
    }

    public void setProvincialTaxRate(BigDecimal provincialTaxRate) {
        this.provincialTaxRate = provincialTaxRate;
    }

    public BigDecimal getFederalTaxRate() {
        return federalTaxRate;
    }

    public void setFederalTaxRate(BigDecimal federalTaxRate) {
        this.federalTaxRate = federalTaxRate;
    }

    public BigDecimal getHarmonisedTaxRate() {
        return harmonisedTaxRate;
    }

    public void setHarmonisedTaxRate(BigDecimal harmonisedTaxRate) {
        this.harmonisedTaxRate = harmonisedTaxRate;
    }

    /**
     * Adds the four column totals and then every line's GST tax, PST tax and standard tax,
     * rounding only at the end.
     */
    public BigDecimal getTotalDeptTotal() {
        BigDecimal totalDeptTotal = new BigDecimal("0");

        if(getTotalNoTax() != null){
            totalDeptTotal = totalDeptTotal.add(getTotalNoTax());
        }
        if(getTotalGstOnly() != null){
            totalDeptTotal = totalDeptTotal.add(getTotalGstOnly());
        }
        if(getTotalPstOnly() != null){
            totalDeptTotal = totalDeptTotal.add(getTotalPstOnly());
        }
        if(getTotalGstPst() != null){
            totalDeptTotal = totalDeptTotal.add(getTotalGstPst());
        }

        //now add the taxes of each line
        Iterator chargeSalesLineDisplayerItr = list.iterator();
        // Each line's GST and PST taxes arrive already rounded by its getters, but getStandardTax
        // is unscaled, so standard taxes of 1.005 and 2.005 sum to 3.010 and round here to 3.01
        // rather than 3.02.
        BigDecimal totalTax = new BigDecimal("0");
        while(chargeSalesLineDisplayerItr.hasNext()){
            // Every element of list must be a ChargeSalesLineDisplayer, or this cast throws
            // ClassCastException.
            ChargeSalesLineDisplayer chargeSalesLineDisplayer = (ChargeSalesLineDisplayer) chargeSalesLineDisplayerItr.next();

            if( null != chargeSalesLineDisplayer.getGstTax() ) {
                totalTax = totalTax.add(chargeSalesLineDisplayer.getGstTax());
            }
            if( null != chargeSalesLineDisplayer.getPstTax() ) {
                totalTax = totalTax.add(chargeSalesLineDisplayer.getPstTax());
            }
            if( null != chargeSalesLineDisplayer.getStandardTax() ) {
                totalTax = totalTax.add(chargeSalesLineDisplayer.getStandardTax());
            }

        }
        totalTax = totalTax.setScale(scale, BigDecimal.ROUND_HALF_UP);

        // The rounded tax is added to the column totals, so the result includes tax only through
        // this loop, not through totalGstTax or totalPstTax.
        totalDeptTotal = totalDeptTotal.add(totalTax);

        return totalDeptTotal.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Unlike getTotalDeptTotal, sums the no-tax, GST, PST and GST-and-PST column totals and no
     * line taxes or GST-only and PST-only totals; for example 10, 5, 3 and 2 give 20.00.
     */
    public BigDecimal getTotalDeptTotalWithTax() {
        BigDecimal totalDeptTotal = new BigDecimal("0");
        if(getTotalNoTax() != null){
            totalDeptTotal = totalDeptTotal.add(getTotalNoTax());
        }
        if(getTotalGst() != null){
            totalDeptTotal = totalDeptTotal.add(getTotalGst());
        }
        if(getTotalPst() != null){
            totalDeptTotal = totalDeptTotal.add(getTotalPst());
        }
        if(getTotalGstPst() != null){
            totalDeptTotal = totalDeptTotal.add(getTotalGstPst());
        }
        // Each addend is already at scale, so this final rounding only fixes the result's scale at
        // two places.
        return totalDeptTotal.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
}
