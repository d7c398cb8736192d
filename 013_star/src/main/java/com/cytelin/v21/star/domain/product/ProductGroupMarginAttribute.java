/*
 * Holds a product group's margin, tolerance and notional margin together with the inherited flag.
 * Unlike the other attribute types, its values can be changed after construction.
 */
package com.cytelin.v21.star.domain.product;

import java.math.BigDecimal;

public class ProductGroupMarginAttribute extends ProductGroupAttribute
{
    private BigDecimal margin;
    private BigDecimal tolerance;
    private BigDecimal notionalMargin;

    /**
     * All three values start null until set.
     */
    public ProductGroupMarginAttribute(boolean inherited)
    {
        setInherited(inherited);
    }

    /**
     * The notional margin stays null unless set later.
     */
    public ProductGroupMarginAttribute(boolean inherited, BigDecimal margin, BigDecimal tolerance)
    {
        setInherited(inherited);
        this.margin = margin;
        this.tolerance = tolerance;
    }

    public ProductGroupMarginAttribute(boolean inherited, BigDecimal margin, BigDecimal tolerance, BigDecimal notionalMargin)
    {
        setInherited(inherited);
        this.margin = margin;
        this.tolerance = tolerance;
        this.notionalMargin = notionalMargin;
    }

    public BigDecimal getMargin()
    {
        return margin;
    }

    public BigDecimal getTolerance()
    {
        return tolerance;
    }

    public BigDecimal getNotionalMargin()
    {
		return notionalMargin;
	}

	public void setMargin(BigDecimal margin)
    {
        this.margin = margin;
    }

    public void setTolerance(BigDecimal tolerance)
    {
        this.tolerance = tolerance;
    }

    public void setNotionalMargin(BigDecimal notionalMargin)
    {
		this.notionalMargin = notionalMargin;
	}

}
