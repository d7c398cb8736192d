/*
 * Display row for a safe session's spot check. A row is either a payment-media row built from
 * session totals, or a denomination row built from a parent row and one DenominationsDisplayer.
 * getValue takes the denomination's value or the inherited value, then adds the value of an
 * attached loans row when there is one. getValueDifference works from that combined value, so
 * loans also appear in the difference. getSessionID uses the inherited session ID and falls back
 * to the safe's session number.
 */
package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.ReconciliationDisplayer;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.math.BigDecimal;
import java.util.Collection;

public class SpotCheckMediaDisplayer extends ReconciliationDisplayer
{

	/**
	 * Set only for denomination rows, by the third constructor or by setDenomination.
	 * isDenominationDisplayer depends on it being non-null.
	 */
	private DenominationsDisplayer denomination;
    /**
     * Set from outside. SpotCheckWrapper shows such a row's value as a read-only label instead of
     * an input.
     */
    private boolean parentDenomination;
    private SpotCheckMediaDisplayer parent;
    private ISafeMonetarySession safe;
    
    private boolean loansType;
    /**
     * Optional companion row. getValue adds its value to this row's own value.
     */
    private SpotCheckMediaDisplayer loansDisplayer;

	public SpotCheckMediaDisplayer(ISafeMonetarySession monetarySession,
			IPaymentMedia paymentMedia, BigDecimal quantity,
			BigDecimal value, int totalsMode,
			Collection<DenominationsDisplayer> denominationsCol,
			Collection<ChequeDisplayer> chequesCol,
			ICurrency defaultCurrency) {
		super(monetarySession, paymentMedia, quantity, value, totalsMode,
				denominationsCol, chequesCol, defaultCurrency);
		safe = monetarySession;
	}
	
	public SpotCheckMediaDisplayer(ISafeMonetarySession monetarySession,
			IPaymentMedia paymentMedia, BigDecimal quantity,
			BigDecimal value, int totalsMode,
			Collection<DenominationsDisplayer> denominationsCol,
			Collection<ChequeDisplayer> chequesCol, BigDecimal quantityExpected, BigDecimal valueExpected, 
			ICurrency defaultCurrency) {
		super(monetarySession, paymentMedia, quantity, value, totalsMode,
				denominationsCol, chequesCol, quantityExpected, valueExpected,
				defaultCurrency);
		safe = monetarySession;
	}
	
	/**
	 * Builds a denomination row. The payment media comes from the parent, and quantity and value
	 * come from the denomination. No denomination or cheque collections are passed. Both parent
	 * and denomination must be non-null, or this throws before any field is set.
	 */
	public SpotCheckMediaDisplayer(ISafeMonetarySession safe, SpotCheckMediaDisplayer parent, DenominationsDisplayer denomination, 
			int totalsMode, ICurrency defaultCurrency)
	{
		super(safe, parent.getPaymentMedia(), new BigDecimal( denomination.getQuantity()), new BigDecimal(denomination.getValue()), 
				totalsMode, null, null, defaultCurrency);
		this.denomination = denomination;
		this.parent = parent;
		this.safe = safe;
	}
	
	public boolean isDenominationDisplayer()
    {
        return denomination != null;
    }

	public DenominationsDisplayer getDenomination() {
		return denomination;
	}

	public void setDenomination(DenominationsDisplayer denomination) {
		this.denomination = denomination;
	}

	public boolean isParentDenomination() {
		return parentDenomination;
	}

	public void setParentDenomination(boolean parentDenomination) {
		this.parentDenomination = parentDenomination;
	}

	public SpotCheckMediaDisplayer getParent() {
		return parent;
	}

	public void setParent(SpotCheckMediaDisplayer parent) {
		this.parent = parent;
	}
	
	/**
	 * Example: own value "10.00" plus a loans row with value "5.50" gives "15.50". When a loans
	 * row with a non-null value is attached, both strings must parse as numbers, or the BigDecimal
	 * constructor throws.
	 */
	public String getValue() {
		String value = "0";
        if (isDenominationDisplayer()) {
        	value = getDenomination().getValue();
        } else
            value = super.getValue();
        
        if (getLoansDisplayer() != null && getLoansDisplayer().getValue() != null)
        {
        	return new BigDecimal(getLoansDisplayer().getValue()).add(new BigDecimal(value)).toPlainString();
        }
        return value;                
	}
	
	public String getSessionID()
    {
        // Falls back to the safe's session number when no session ID is set
		if (super.getSessionID() == null && safe != null)
        {
        	// intValue drops any fractional part. The safe's session number must be non-null here.
        	return String.valueOf(safe.getSessionNumber().intValue());
        }
		else
		{
			return super.getSessionID();
		}
    }

	public boolean isLoansType() {
		return loansType;
	}

	public void setLoansType(boolean loansType) {
		this.loansType = loansType;
	}

	public SpotCheckMediaDisplayer getLoansDisplayer() {
		return loansDisplayer;
	}

	public void setLoansDisplayer(SpotCheckMediaDisplayer loansDisplayer) {
		this.loansDisplayer = loansDisplayer;
	}

	/**
	 * A null expected or counted value counts as zero. Example: expected "100", value "95.5" gives
	 * "-4.5". A negative result means less was counted than expected, and any loans value is
	 * included through getValue.
	 */
	public String getValueDifference() {
		
		BigDecimal expected = BigDecimal.ZERO;
		BigDecimal actual = BigDecimal.ZERO;
		
		if (getExpectedValue() != null) {
			expected = new BigDecimal(getExpectedValue());
		}
		
		if (getValue() != null) {
			actual = new BigDecimal(getValue());
		}
		
		return actual.subtract(expected).toPlainString();
	}

}
