package com.cytelin.v21.star.maintenance.application.currencyrate;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import java.math.BigDecimal;

/**
 * Displays data for one line of a currency rate popup window.
 */

public class CurrencyRateLineDisplayer extends BaseDisplayer
{

    private LegalTenderDTO baseLegalTenderDTO;
    private LegalTenderDTO legalTenderDTO;
    private BigDecimal currentBuyRate;
    private BigDecimal newBuyRate;
    private boolean updated;
    private int lineNo;
    /**
     * Decimal places used by both buy-rate getters.
     */
    private int scale=6;
    /**
     * Built once at construction. It reads 6 only because scale is initialised above it; declared
     * first, it would read "format(this,'18.0')". A later change to scale does not update it.
     */
    private String formatString="format(this,'18."+scale+"')";
    
    /**
     * Class object logger.
     */
    private static ILog log = LogFactory.getLog(CurrencyRateLineDisplayer.class);

	/**
	 * Returns the lineNo.
	 */
	public int getLineNo()
	{
	    return lineNo;
	}

	/**
	 * Sets the lineNo.
	 * @param lineNo The lineNo to set
	 */
	public void setLineNo(int lineNo)
	{
	    this.lineNo = lineNo;
	}

    /**
     * Returns the formatString.
     */
    public String getFormatString()
    {
        return formatString;
    }

    private BigDecimal displayScale(BigDecimal bd)
    {
        if (bd == null)
            return null;
        else
            return bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

	/**
	 * Returns the legalTenderDTO.
	 */
	public LegalTenderDTO getLegalTenderDTO()
	{
	    return legalTenderDTO;
	}

	/**
	 * Sets the legalTenderDTO.
	 * @param legalTenderDTO The legalTenderDTO to set
	 */
	public void setLegalTenderDTO(LegalTenderDTO legalTenderDTO)
	{
	    this.legalTenderDTO = legalTenderDTO;
	}

	/**
	 * @return Returns the currentRate.
	 */
	public BigDecimal getCurrentBuyRate()
	{
	    // Returns a rounded BigDecimal; the stored field keeps its full precision.
	    return displayScale(currentBuyRate);
	}

	/**
	 * @param currentRate The currentRate to set.
	 */
	public void setCurrentBuyRate(BigDecimal currentRate)
	{
	    this.currentBuyRate = currentRate;
	}

	/**
	 * @return Returns the newRate.
	 */
	public BigDecimal getNewBuyRate()
	{
	    return displayScale(newBuyRate);
	}

	/**
	 * @param newRate The newRate to set.
	 */
	public void setNewBuyRate(BigDecimal newRate)
	{
	    this.newBuyRate = newRate;
	}

	/**
	 * @return the baseLegalTenderDTO
	 */
	public LegalTenderDTO getBaseLegalTenderDTO()
	{
		return baseLegalTenderDTO;
	}

	/**
	 * @param baseLegalTenderDTO the baseLegalTenderDTO to set
	 */
	public void setBaseLegalTenderDTO(LegalTenderDTO baseLegalTenderDTO)
	{
		this.baseLegalTenderDTO = baseLegalTenderDTO;
	}

    /**
     * Return whether this line has been updated.
     * 
     * @return Returns whether this line has been updated.
     */
    public boolean isUpdated()
    {
        return updated;
    }

    /**
     * @param updated set whether this line has been updated.
     */
    public void setUpdated(boolean updated)
    {
        this.updated = updated;
    }

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
	    sb.append("Line no: " + lineNo);
	    sb.append("BaseLegalTenderDTO:" + baseLegalTenderDTO);
	    sb.append("LegalTenderDTO: " + legalTenderDTO);
	    // Prints the unrounded rates, unlike the getters.
	    sb.append("Current buy rate: " + currentBuyRate);
	    sb.append("New buy rate: " + newBuyRate);
	    return sb.toString();
	}
}
