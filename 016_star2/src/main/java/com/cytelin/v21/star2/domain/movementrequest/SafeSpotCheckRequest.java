package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This is the class for processing of safe spot checks requests
 *
 */
public class SafeSpotCheckRequest extends SafeReconciliationRequest implements
						ISafeSpotCheckRequest {
	private boolean cancelledSpotCheck;
	private BigDecimal loansAndFloat;
	/**
	 * Creates a new SafeSpotCheckRequest, setting the monetaryRepositoryFrom (ie the till),
	 *  the monetaryRepositoryTo (ie the safe), and a boolean indicating if this safe spot check was cancelled or not
	 * 
	 * @param monetaryRepositoryFrom
	 * @param monetaryRepositoryTo
	 * @param cancelledSpotCheck
	 */
	public SafeSpotCheckRequest(IMonetaryRepository monetaryRepositoryFrom,
			ISafeMonetaryRepository monetaryRepositoryTo, boolean cancelledSpotCheck) {

		super(monetaryRepositoryFrom, monetaryRepositoryTo);
		this.cancelledSpotCheck = cancelledSpotCheck;
		// Every spot check gets this fixed type code, whether or not it was cancelled.
		this.setType(new Integer(15));
	}
	/**
	 * A null value is replaced with zero and true is always returned, so every difference is kept,
	 * including zero ones.
	 */
	@Override
	public boolean checkPMValue(IPaymentMedia pm) {
		if (pm.getValue()==null)pm.setValue(BigDecimal.ZERO);
		return true;
	}
	public boolean isCancelledSpotCheck() {
		return this.cancelledSpotCheck;
	}
	public Collection getExpected() {
		return expected;
	}
	
	public BigDecimal getLoansAndFloat() {
		return loansAndFloat;
	}
	
	public void setLoansAndFloat(BigDecimal loansAndFloat) {
		this.loansAndFloat = loansAndFloat;
	}
	
	@Override
	public ArrayList<IPaymentMedia> getDifferences() {
		// Differences are built once and cached; later changes to declared, expected or
		// loansAndFloat do not alter them.
		if (differences==null)
		{
			differences=new ArrayList<IPaymentMedia>();
			if (expected==null || expected.size()==0) {
				// With no expected media, a null or zero loansAndFloat or no declared media gives an
				// empty expectation; otherwise the declared media are copied as the expected list.
				if (loansAndFloat==null || loansAndFloat.compareTo(BigDecimal.ZERO)==0 || getUserDeclared()==null) 
					expected=new ArrayList<IPaymentMedia>();
				else
					expected = new ArrayList<IPaymentMedia>(
							getUserDeclared());
			}			
			Hashtable<String,IPaymentMedia> diffs = new Hashtable<String,IPaymentMedia>();
			IPaymentMedia value;
			Iterator iterator=null;
			if (getUserDeclared()!=null)
			{
				iterator = getUserDeclared().<IPaymentMedia> iterator();

				while (iterator.hasNext()) {
					value = (IPaymentMedia) iterator.next();
					// The field itself is overwritten: declared 100 with loansAndFloat 30 makes it
					// 70, and a later local-currency media uses 70.
					if (value.isLocalCurrency() && loansAndFloat!=null){ //apply Loans and Float substract (if they are not zero)
						if (value.getValue()==null) value.setValue(BigDecimal.ZERO);
						if (loansAndFloat!=null && loansAndFloat.compareTo(BigDecimal.ZERO)!=0) {
							loansAndFloat=value.getValue().subtract(loansAndFloat);
						}
					}
					
					// Media without an id are removed through the iterator and get no difference.
					if (value.getId() != null)
						diffs.put(value.getId(), value.clonePaymentMedia());
					else
						iterator.remove(); // we're not going to process medias withoutId
				}
			}
			for (iterator = expected.iterator(); iterator.hasNext();) {
				IPaymentMedia expectedpaymentMedia = (IPaymentMedia) iterator.next();
				if (expectedpaymentMedia.getId() == null) {
					iterator.remove();
					continue;
				}
				
				value = (IPaymentMedia) diffs.get(expectedpaymentMedia.getId());

				// An expected media nobody declared gets a zero-valued clone, so its difference is
				// minus the expected amount.
				if (value == null){
					value = (IPaymentMedia) expectedpaymentMedia.clonePaymentMedia();
					value.setValue(BigDecimal.ZERO);
					diffs.put(value.getId(), value);				
				}
				if (value.getValue()==null) value.setValue(BigDecimal.ZERO);
				// Declared 100, expected 50, adjusted loansAndFloat 70 gives 100 - (50 + 70) =
				// -20.
				if (value.isLocalCurrency() && loansAndFloat!=null && loansAndFloat.compareTo(BigDecimal.ZERO)!=0){ 
					//apply Loans and Float substract (if they are not zero)
					value.setValue(value.getValue().subtract(expectedpaymentMedia.getValue().add(loansAndFloat)));	
				}else
					value.setValue(value.getValue().subtract(expectedpaymentMedia.getValue()));

			}

			// Hashtable values come in no guaranteed order, so the differences list order is
			// unspecified.
			Collection<IPaymentMedia> diffValues = (Collection<IPaymentMedia>) diffs.values();
			for (iterator = diffValues.iterator(); iterator.hasNext();) {
				IPaymentMedia diff = (IPaymentMedia) iterator.next();
				if (checkPMValue(diff)) differences.add(diff);
			}
		}
		return differences;
	}

}
