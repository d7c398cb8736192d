package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.cytelin.v21.star.persistence.taxdetail.TaxDetailDTO;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collection;
import java.util.Iterator;

/**
 * Summarises one tax rate. Rate, code and description come from the first element only, so every
 * element passed in should share that rate.
 */
public class TaxSummaryDisplayer
{
    private String taxInd;
    private BigDecimal taxRate;
    private String taxDesc;
    private BigDecimal tax = new BigDecimal("0.00");
    private BigDecimal nett = new BigDecimal("0.00");
	
	/**
	 * Leaves taxRate null, so getTaxRate throws until setTaxRate is called.
	 */
	public TaxSummaryDisplayer(){}
	
	public TaxSummaryDisplayer(Collection taxDetailColl)
	{
		this.doIteration(taxDetailColl);
	}
	
	private void doIteration(Collection taxDetailColl)
	{
		boolean firstItr = true;
		for(Iterator i = taxDetailColl.iterator();i.hasNext();)
		{
			TaxDetailDTO taxDetailDTO = (TaxDetailDTO) i.next();
			if(firstItr)
			{
				this.setTaxRate(taxDetailDTO.getTaxRate());
				this.setTaxInd(taxDetailDTO.getTaxCode());
				this.setTaxDesc(taxDetailDTO.getTaxDesc());
			}
			firstItr = false;
			// Void transactions and null taxable values are left out of nett.
			if(taxDetailDTO.getVoidTx() == false && taxDetailDTO.getTaxableValue() != null)
				this.setNett(this.nett.add(taxDetailDTO.getTaxableValue()));
			
		}
		
		// tax contained in the tax-inclusive nett amount
		if(nett != null && taxRate != null)
		{
			// Nett is treated as tax-inclusive. At a rate of 20, the divisor is 1.2 and nett 10.00
			// gives 10.00 - 8.333333333 = 1.666666667, which rounds down to 1.66. MathContext(10)
			// keeps non-terminating divisions like this from throwing. An empty collection leaves
			// taxRate null, so tax stays 0.00.
			BigDecimal divisor = taxRate.divide(new BigDecimal(100),
			        new MathContext(10)).add(BigDecimal.ONE);
			this.setTax(nett.subtract(
			        nett.divide(divisor, new MathContext(10)))
			        .setScale(2,
			                BigDecimal.ROUND_DOWN));
		}
	}
	/**
	 * @return Returns the nett.
	 */
	public BigDecimal getNett()
	{
		// Rounds only the returned value. The stored nett keeps full precision.
		return nett.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * @param nett The nett to set.
	 */
	public void setNett(BigDecimal nett)
	{
		this.nett = nett;
	}
	/**
	 * @return Returns the tax.
	 */
	public BigDecimal getTax()
	{
		return tax.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * @param tax The tax to set.
	 */
	public void setTax(BigDecimal tax)
	{
		this.tax = tax;
	}
	/**
	 * @return Returns the taxInd.
	 */
	public String getTaxInd()
	{
		return taxInd;
	}
	/**
	 * @param taxInd The taxInd to set.
	 */
	public void setTaxInd(String taxInd)
	{
		this.taxInd = taxInd;
	}
	/**
	 * @return Returns the taxRate.
	 */
	public BigDecimal getTaxRate()
	{
		return taxRate.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * @param taxRate The taxRate to set.
	 */
	public void setTaxRate(BigDecimal taxRate)
	{
		this.taxRate = taxRate;
	}
    /**
     * @return Returns the taxDesc.
     */
    public String getTaxDesc()
    {
        return taxDesc;
    }
    /**
     * @param taxDesc The taxDesc to set.
     */
    public void setTaxDesc(String taxDesc)
    {
        this.taxDesc = taxDesc;
    }
}
