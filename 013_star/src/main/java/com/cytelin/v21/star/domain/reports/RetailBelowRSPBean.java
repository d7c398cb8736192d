/*
 * Holds one product row for a report that compares the retail price with the RSP. All values are
 * set by the constructor and there are no setters. Getters round the prices half-up to 2 decimals.
 * Margins are built by wrapping a selling price and its VAT rate in MonetaryAmount and asking for
 * its margin against a 10-decimal unit cost excluding VAT. Both margin strings are empty when
 * unitsInPack is null.
 */
package com.cytelin.v21.star.domain.reports;

import java.math.BigDecimal;
import java.util.Date;

public class RetailBelowRSPBean {
	
	private String productSku;
	private String productName;
	private String supplier;	
	
	private BigDecimal itemsInPack;
	private BigDecimal itemSize;		
	private String packUnits;
	
	private BigDecimal unitsInPack;
	
	private BigDecimal costPricePerPack;
	private BigDecimal retailPrice;
	private BigDecimal rsp;
	private BigDecimal vatRate;
	
	private Date dateLastSold;
	private BigDecimal salesLastWeek;
	
	private String  productGroupCode;
	private String  productGroupName;
	
	private boolean costPriceVATInclusive;

	 
	private boolean kvi;
	private boolean ownBrand;
	
	public RetailBelowRSPBean
	(
		String productSku,
		String productName,
		String supplier,	

		BigDecimal itemsInPack,
		BigDecimal itemSize,
		String packUnits,
		
		BigDecimal unitsInPack,
		
		BigDecimal costPricePerPack,
		
		BigDecimal retailPrice,
		BigDecimal rsp,
		
		BigDecimal vatRate,
		
		Date dateLastSold,
		BigDecimal salesLastWeek,
		
		String productGroupCode,
		String productGroupName,
		
		boolean costPriceVATInclusive,
		boolean kvi,
		boolean ownBrand
	)
	{
		this.productSku = productSku;
		this.productName = productName;
		this.supplier = supplier;		
		
		this.itemsInPack = itemsInPack;
		this.itemSize = itemSize;		
		this.packUnits = packUnits;
		
		this.unitsInPack = unitsInPack;
				
		this.costPricePerPack = costPricePerPack;
		
		this.retailPrice = retailPrice;
		this.rsp = rsp;
		this.vatRate = vatRate;
		
		this.dateLastSold = dateLastSold;
		this.salesLastWeek = salesLastWeek;
		
		this.productGroupCode = productGroupCode;
		this.productGroupName = productGroupName;
			
		this.costPriceVATInclusive = costPriceVATInclusive; 
		
		this.kvi = kvi;
		this.ownBrand = ownBrand;
	}	
		
	/**
	 * Uses the RSP rounded to 2 decimals; a null rsp throws NullPointerException here, even when
	 * there is no cost price.
	 */
	public final String getRspMargin()
	{
		return calcMargin( getRsp() );
	}
	
	public final String getRetailMargin()
	{
		return calcMargin( getRetailPrice() );
	}
	
	/**
	 * Returns "" when there is no cost price. Otherwise the selling price is tagged with the VAT
	 * rate as a string, so vatRate must not be null.
	 */
	private String calcMargin( BigDecimal price )
	{
		if ( hasCostPrice() )
		{
			final MonetaryAmount sellPrice = new MonetaryAmount( price, getVatRate().toString() );
			return sellPrice.marginPercent( unitCostExVAT() );			
		}
		
		else
		{
			return "";
		}
	}
	
	/**
	 * Cost data counts as present only when unitsInPack is set, because every unit cost divides by
	 * it; costPricePerPack itself is not checked.
	 */
	public final boolean hasCostPrice()
	{
		return unitsInPack != null;
	}
	
	private MonetaryAmount unitCostExVAT()
	{
		//Unit Cost = ( CostPricePerPack Ex VAT / Units In Pack )
		
		final MonetaryAmount costPackExVAT = new MonetaryAmount( getCostPricePerPack(), vatOnCostPrice() );
		
		// Scaling to 10 decimals first sets the precision of the quotient, since divide with only
		// a rounding mode keeps the dividend's scale. A zero unitsInPack throws
		// ArithmeticException.
		final BigDecimal exVAT = costPackExVAT.exVAT().setScale( 10, BigDecimal.ROUND_HALF_UP );
		// The unit cost is wrapped with VAT rate "0" because it already excludes VAT.
		return new MonetaryAmount( exVAT.divide( getUnitsInPack(), BigDecimal.ROUND_HALF_UP ), "0" ); 			
	}
	
	private String vatOnCostPrice()
	{
		// The VAT rate is applied only when the cost price was given including VAT; otherwise "0"
		// treats it as already excluding VAT.
		return isCostPriceVATInclusive() ? getVatRate().toString() : "0";
	}
	
	public final BigDecimal getUnitCostPrice()
	{
		// Example: a pack cost of 12.00 with 24 units gives 12.0000000000 / 24 = 0.5000000000.
		return getCostPricePerPack().setScale(10, BigDecimal.ROUND_HALF_UP).divide(getUnitsInPack(), BigDecimal.ROUND_HALF_UP);
	}
	
	public final String getPackSize()
	{
		// Null item counts and item sizes are replaced by 0 before the pack size description is
		// built, so RSPPackSize never receives null numbers.
		return new RSPPackSize( zeroIfNull(getItemsInPack()), getPackUnits(), zeroIfNull( getItemSize() ) ).description();		
	}
	
	private BigDecimal zeroIfNull(BigDecimal o)
	{
		if ( o == null )
		{
			return new BigDecimal(0);
		}
		else
		{
			return o;  	
		}
	}
			
	public final BigDecimal getRetailPrice()
	{
		// Rounds half-up, so 1.235 becomes 1.24. A null retailPrice throws NullPointerException.
		return retailPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	
	public final BigDecimal getRsp()
	{
		return rsp.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	
	public final BigDecimal getCostPricePerPack()
	{
		return costPricePerPack.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
		
	public final BigDecimal getVatRate()
	{
		return vatRate;
	}
	
	public final boolean isCostPriceVATInclusive()
	{
		return costPriceVATInclusive;
	}
		
	public final BigDecimal getUnitsInPack()
	{
		return unitsInPack;
	}
	
	public final String getProductName()
	{
		return productName;
	}
	
	public final String getProductSku()
	{
		return productSku;
	}
	
	public final String getSupplier()
	{
		return supplier;
	}	
			
	public final Date getDateLastSold()
	{
		return dateLastSold;
	}
	
	/**
	 * Null sales count as 0. intValue drops any fraction, so 3.7 becomes 3.
	 */
	public final Integer getSalesLastWeek()
	{
		if (salesLastWeek == null)
		{
			return new Integer (0);
		}
		else
		{
			return new Integer (salesLastWeek.intValue());
		}
	}
	
	/**
	 * @return String
	 */
	public final String getProductGroupCode()
	{
		return productGroupCode;
	}

	/**
	 * @return String
	 */
	public final String getProductGroupName()
	{
		return productGroupName;
	}


	/**
	 * @return BigDecimal
	 */
	public final BigDecimal getItemSize()
	{
		return itemSize;
	}

	/**
	 * @return BigDecimal
	 */
	public final BigDecimal getItemsInPack()
	{
		return itemsInPack;
	}

	/**
	 * @return String
	 */
	public final String getPackUnits()
	{
		return packUnits;
	}

	public boolean isKvi()
	{
		return kvi;
	}

	/**
	 * @return boolean
	 */
	public boolean isOwnBrand()
	{
		return ownBrand;
	}

}
