/*
 * Extends the monetary session displayer with a list of payment media displayers, so the
 * additional float screens can total several media for one session. When that list holds entries,
 * getOverrideFloatValue returns the sum of all their denomination values; otherwise it returns the
 * inherited value. ConfirmAdditionalFloatAction adds getOverrideFloatValue across sessions to
 * build its total.
 */
package com.cytelin.v21.star2.application.cashoffice.action.additionalfloat;

import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Bespoke MonetarySessionDisplayer for Additional Float service to be able to display the total of the multiple payment media
 */
public class AFMonetarySessionDisplayer extends MonetarySessionDisplayer {

	private Collection<PaymentMediaDisplayer> paymentMediaDisplayers;
	
	public AFMonetarySessionDisplayer(IMonetarySession session)
	{
		super(session);
	}

	public AFMonetarySessionDisplayer(IMonetarySession session, int checkBoxType)
	{
		super(session, checkBoxType);
	}

	public AFMonetarySessionDisplayer(IMonetaryRepository repository)
	{
		super(repository);
	}
	
	public Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers()
	{
		return paymentMediaDisplayers;
	}

	public void setPaymentMediaDisplayers(Collection<PaymentMediaDisplayer> paymentMediaDisplayers)
	{
		this.paymentMediaDisplayers = paymentMediaDisplayers;
	}
	
	/**
	 * Returns the first media displayer whose BS media number is 1, or null when the list is null,
	 * empty or has no such entry.
	 */
	public PaymentMediaDisplayer getCashPaymentMedia()
	{
		if (getPaymentMediaDisplayers() != null && getPaymentMediaDisplayers().size()>0)
		{
			for (PaymentMediaDisplayer displayer : getPaymentMediaDisplayers())
			{
				
				if (displayer.getPaymentMedia().getBsMediaNumber() == 1)
				{
					return displayer;
				}
			}
		}
		return null;
	}

	@Override
	public BigDecimal getOverrideFloatValue()
	{
		// For example, media with denomination values 10, 5.50 and 2.25 give 17.75. A media with
		// no denomination displayers adds nothing, while a null or empty list defers to the
		// parent.
		if (paymentMediaDisplayers != null && paymentMediaDisplayers.size() > 0)
		{
			BigDecimal overrideValue = BigDecimal.ZERO;
			for (PaymentMediaDisplayer paymentDisplayer: paymentMediaDisplayers)
			{
				if (paymentDisplayer.getDenominationsDisplayer() != null && paymentDisplayer.getDenominationsDisplayer().size()>0)
				{
					for (DenominationsDisplayer denomDisplayer: paymentDisplayer.getDenominationsDisplayer() )
					{
						overrideValue = overrideValue.add(new BigDecimal(denomDisplayer.getValue()));
					}
				}
			}
			return overrideValue;
		} 
		else 
		{
			return super.getOverrideFloatValue();
		}
	}

}
