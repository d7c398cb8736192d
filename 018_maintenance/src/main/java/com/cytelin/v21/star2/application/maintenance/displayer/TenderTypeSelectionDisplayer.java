/*
 * Presents one payment medium as a selectable row whose "only over" amount is the medium's maximum
 * tender value, read and written as text.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class TenderTypeSelectionDisplayer extends BaseDisplayer
{

	private static final String ZERO = "0";

	private IPaymentMedia tenderType;

	public TenderTypeSelectionDisplayer(IPaymentMedia media)
	{
		this.tenderType = media;
		// Construction resets the medium's maximum tender value to 0, replacing whatever it held.
		setOnlyOver(ZERO);
	}

	@Override
	public String getRowId()
	{
		return tenderType.getId();
	}

	public String getOnlyOver()
	{
		BigDecimal res = tenderType.getMaxTenderValue();
		// toPlainString avoids exponent notation, so 1E+3 shows as "1000".
		if(res != null)
			return res.toPlainString();
		else
			return null;
	}

	public void setOnlyOver(String threshold)
	{
		// isNumeric treats an empty string as numeric
		if (StringUtils.isNotEmpty(threshold) && StringUtils.isNumeric(threshold))
		{
			// isNumeric accepts only digits, so "25" is stored but "12.50" or "-5" fall back to 0.
			tenderType.setMaxTenderValue(new BigDecimal(threshold));
		}
		else
		{
			tenderType.setMaxTenderValue(new BigDecimal(ZERO));
		}
	}

	public String getName()
	{
		return tenderType.getName();
	}

	public IPaymentMedia getTenderType()
	{
		return tenderType;
	}

	public void setTenderType(IPaymentMedia tenderType)
	{
		this.tenderType = tenderType;
	}
}
