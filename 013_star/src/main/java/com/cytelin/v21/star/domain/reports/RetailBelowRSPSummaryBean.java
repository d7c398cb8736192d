/*
 * Holds nine totals, one for each combination of product category (KVI, own brand or other) and
 * price against RSP (above, below or equal). It only stores what its setters receive and computes
 * nothing itself. Every total is null until its setter is called, so readers must handle null.
 */
package com.cytelin.v21.star.domain.reports;

import java.math.BigDecimal;

public class RetailBelowRSPSummaryBean {
	
	
	/**
	 * The first of the three KVI totals; each setter and getter keeps its own value and never
	 * touches the others.
	 */
	private BigDecimal kviAboveRSP;
	private BigDecimal kviBelowRSP;
	private BigDecimal kviEqualRSP;
	
	/**
	 * Own-brand totals, grouped the same way as the KVI ones.
	 */
	private BigDecimal ownBrandAboveRSP;
	private BigDecimal ownBrandBelowRSP;
	private BigDecimal ownBrandEqualRSP;
	
	/**
	 * The "other" totals, for products that are neither KVI nor own brand, using the same
	 * three-way split.
	 */
	private BigDecimal otherAboveRSP;
	private BigDecimal otherBelowRSP;
	private BigDecimal otherEqualRSP;
	
	
	public BigDecimal getKviAboveRSP()
	{
		return kviAboveRSP;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getKviBelowRSP()
	{
		return kviBelowRSP;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getKviEqualRSP()
	{
		return kviEqualRSP;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getOwnBrandAboveRSP()
	{
		return ownBrandAboveRSP;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getOwnBrandBelowRSP()
	{
		return ownBrandBelowRSP;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getOwnBrandEqualRSP()
	{
		return ownBrandEqualRSP;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getOtherAboveRSP()
	{
		return otherAboveRSP;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getOtherBelowRSP()
	{
		return otherBelowRSP;
	}

	/**
	 * @return BigDecimal
	 */
	public BigDecimal getOtherEqualRSP()
	{
		return otherEqualRSP;
	}

	/**
	 * @param bigDecimal
	 */
	public void setKviAboveRSP(BigDecimal bigDecimal)
	{
		// Stores the reference as given; null is accepted and then returned by the matching
		// getter.
		kviAboveRSP = bigDecimal;
	}

	/**
	 * @param bigDecimal
	 */
	public void setKviBelowRSP(BigDecimal bigDecimal)
	{
		kviBelowRSP = bigDecimal;
	}

	/**
	 * @param bigDecimal
	 */
	public void setKviEqualRSP(BigDecimal bigDecimal)
	{
		kviEqualRSP = bigDecimal;
	}

	/**
	 * @param bigDecimal
	 */
	public void setOwnBrandAboveRSP(BigDecimal bigDecimal)
	{
		ownBrandAboveRSP = bigDecimal;
	}

	/**
	 * @param bigDecimal
	 */
	public void setOwnBrandBelowRSP(BigDecimal bigDecimal)
	{
		ownBrandBelowRSP = bigDecimal;
	}

	/**
	 * @param bigDecimal
	 */
	public void setOwnBrandEqualRSP(BigDecimal bigDecimal)
	{
		ownBrandEqualRSP = bigDecimal;
	}

	/**
	 * @param bigDecimal
	 */
	public void setOtherAboveRSP(BigDecimal bigDecimal)
	{
		otherAboveRSP = bigDecimal;
	}

	/**
	 * @param bigDecimal
	 */
	public void setOtherBelowRSP(BigDecimal bigDecimal)
	{
		otherBelowRSP = bigDecimal;
	}

	/**
	 * @param bigDecimal
	 */
	public void setOtherEqualRSP(BigDecimal bigDecimal)
	{
		otherEqualRSP = bigDecimal;
	}

}
