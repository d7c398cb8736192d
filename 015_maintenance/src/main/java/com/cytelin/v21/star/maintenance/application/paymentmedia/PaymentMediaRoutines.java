/*
 * Static helpers that move data between the PaymentMediaView form and the two DTOs it edits: the
 * payment media DTO and the payment media/org unit link DTO. From view to link DTO, form strings
 * are parsed into numbers and flags. Entered codes and names are resolved through service lookups
 * into ids, and failures are collected as Struts ActionErrors keyed by form field. In the other
 * direction, DTO values are rendered as strings for the form. The controllers in this package call
 * storeDTOInView to refill the form from a session DTO, and the BigDecimal helpers serve both
 * directions.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.service.cards.AcquirerServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

/**************************************************************************
*
* Design Patterns: Static classes.
*
* Description:
** Contains utility functions which are shared by payment media controllers.
***/

public class PaymentMediaRoutines 
{
	protected static ILog log = LogFactory.getLog(PaymentMediaRoutines.class);

	/**
	 * transfers data from view to dto. If the dto is new, this function also looks up organisationalUnitId
	 * and autoReconcileId
	 * @return the validation errors found while looking up the entered codes
	 */
    public static ActionErrors storeViewInDTO( PaymentMediaView paymentMediaView, PaymentMediaOrgUnitLinkDTO paymentMediaOrgLinkDTO ) 
    {
		// Collects lookup failures rather than stopping at the first, so one call can report
		// several fields at once.
		ActionErrors errors = new ActionErrors();

		// Empty or null amounts become null rather than zero, keeping an unset limit distinct from
		// 0. A non-numeric string makes new BigDecimal throw NumberFormatException, which is not
		// caught here.
		paymentMediaOrgLinkDTO.setMaxChange			(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getMaxChange()));
		paymentMediaOrgLinkDTO.setMaxTender			(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getMaxTender()));
		paymentMediaOrgLinkDTO.setTenderAuthThreshold(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getAuthThreshold()));
		paymentMediaOrgLinkDTO.setMinTender			(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getMinTender()));
		paymentMediaOrgLinkDTO.setMaxCashback		(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getMaxCashback()));
		// Display sequence is not nullable: an empty value becomes 0, and intValue drops any
		// fraction, so "3.7" is stored as 3.
		paymentMediaOrgLinkDTO.setDisplaySequence	(PaymentMediaRoutines.getBigDecimal(paymentMediaView.getDisplaySequence()).intValue());

		paymentMediaOrgLinkDTO.setOnlineFloorLimit		(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getOnlineFloorLimit()));
		paymentMediaOrgLinkDTO.setOfflineFloorLimit		(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getOfflineFloorLimit()));
		paymentMediaOrgLinkDTO.setOnlineCBFloorLimit	(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getOnlineCBFloorLimit()));
		paymentMediaOrgLinkDTO.setOfflineCBFloorLimit	(PaymentMediaRoutines.getNullableBigDecimal(paymentMediaView.getOfflineCBFloorLimit()));

		// A browser submits "on" for a ticked checkbox and nothing for an unticked one, so null or
		// any other value gives false.
		paymentMediaOrgLinkDTO.setEndorse			("on".equals(paymentMediaView.getEndorse()));
		paymentMediaOrgLinkDTO.setCanBeUsed			("on".equals(paymentMediaView.getCanBeUsed()));
		paymentMediaOrgLinkDTO.setUseInStaffDiscount("on".equals(paymentMediaView.getUseInStaffDiscount()));
		paymentMediaOrgLinkDTO.setStaffAccountPayIn	("on".equals(paymentMediaView.getStaffAccountPayIn()));
		paymentMediaOrgLinkDTO.setReconcileQty		("on".equals(paymentMediaView.getReconcileQty()));
		paymentMediaOrgLinkDTO.setBankable			("on".equals(paymentMediaView.getBankable()));
		paymentMediaOrgLinkDTO.setAllowChange		("on".equals(paymentMediaView.getAllowChange()));

		// The following fields are only editable when the record is not yet persisted
		if (!paymentMediaOrgLinkDTO.isPersisted()) {
			// Set from the raw form text first; a successful lookup below replaces it with the
			// code as stored, together with the id and name.
			paymentMediaOrgLinkDTO.setOrgUnitCode(paymentMediaView.getOrgUnitCode());

			// Old and new values are trimmed so padding alone is not a change. Old "ABC " and new
			// "ABC" skip the lookup and keep the current org unit id.
			String oldString = paymentMediaOrgLinkDTO.getOldOrgUnitCode();
			oldString = oldString == null ? oldString : oldString.trim();
			String newString = paymentMediaView.getOrgUnitCode();
			newString = newString == null ? newString : newString.trim();

			boolean validateError = false;
			// A null or unchanged entry skips the lookup. An empty entry is still looked up when
			// it differs from the old code.
			if (newString != null && 
				(oldString == null || !oldString.equals(newString)) ) 
			{
				OrganisationalUnitDTO newDTO;
				try {
					newDTO = OrganisationalUnitServiceHome.create().findByCode(newString);
					if (newDTO != null) {
						paymentMediaOrgLinkDTO.setOrgUnitId( newDTO.getPrimaryKey() );
						paymentMediaOrgLinkDTO.setOrgUnitCode( newDTO.getCode() );
						paymentMediaOrgLinkDTO.setOrgUnitName( newDTO.getName() );
					}
					else {
						validateError = true;
					}
				} catch (Exception e) {
					// Any exception from creating the service or from the lookup is treated like
					// not found and surfaces only as a field error.
					validateError = true;
				}
			}
			if (validateError) {
                errors.add("orgUnitCode", new ActionError("errors.organisationalUnitNotFound") );
			}
		}
		
		paymentMediaOrgLinkDTO.setAutoReconcileCode( paymentMediaView.getAutoReconcileCode() );
		String oldString = paymentMediaOrgLinkDTO.getOldAutoReconcileCode();
		oldString = oldString == null ? oldString : oldString.trim();
		String newString = paymentMediaView.getAutoReconcileCode();
		newString = newString == null ? newString : newString.trim();

		boolean validateError = false;
		
		// The org unit PK held in the dto is assumed to be correct; only the auto reconcile code is looked up.
		// The use of "equals" means "going from nothing to something" OR "going from a string to a different string"
		if (newString != null)  {
            // The auto reconcile lookup is scoped to the org unit. Without an org unit id it is
            // not attempted, and an org unit error is reported instead; this check also runs for
            // persisted links.
            if ( paymentMediaOrgLinkDTO.getOrgUnitId() == null ) {
                errors.add("orgUnitCode", new ActionError("errors.organisationalUnitNotFound") );
            }
            else if ( oldString == null ||  !(oldString.equals( newString )) ){
                DeprecatedValidationCodeDTO newDTO;
                try {
                    // 530 is the fixed first argument for auto reconcile codes; the banking method
                    // lookup below passes 540 in the same position.
                    newDTO = ValidationCodeServiceHome.create().find(530, paymentMediaOrgLinkDTO.getOrgUnitId(), newString );
                    if (newDTO != null) {
                        paymentMediaOrgLinkDTO.setAutoReconcileId( newDTO.getPrimaryKey() );
                        paymentMediaOrgLinkDTO.setAutoReconcileCode( newDTO.getCode() );
                        paymentMediaOrgLinkDTO.setAutoReconcileName( newDTO.getDescription() );
                    }
                    else {
                        validateError = true;
                    }
                } catch (Exception e) {
                    validateError = true;
                }

            }
        }
		// Only a failed or not-found lookup raises this error; the missing org unit case above
		// reports against orgUnitCode instead.
		if (validateError) {
			errors.add("autoReconcileCode", new ActionError("errors.autoReconcileCode") );
		}
		
		// The acquirer is resolved by name alone: the org unit id is checked beforehand but is not
		// passed to findByName.
		paymentMediaOrgLinkDTO.setAcquirerName( paymentMediaView.getAcquirerName() );
		oldString = paymentMediaOrgLinkDTO.getOldAcquirerName();
		oldString = oldString == null ? oldString : oldString.trim();
		newString = paymentMediaView.getAcquirerName();
		newString = newString == null ? newString : newString.trim();

		// Reset so that an auto reconcile failure is not reported a second time as an acquirer
		// error.
		validateError = false;
		
		if (newString != null) {
			if ( paymentMediaOrgLinkDTO.getOrgUnitId() == null ) {
                errors.add("orgUnitCode", new ActionError("errors.organisationalUnitNotFound") );
			}
			else if ( oldString == null ||  !(oldString.equals( newString )) ){
				AcquirerDTO newDTO;
				try {
					newDTO = AcquirerServiceHome.create().findByName( newString );
					if (newDTO != null) {
						paymentMediaOrgLinkDTO.setAcquirerId( newDTO.getPrimaryKey() );
						paymentMediaOrgLinkDTO.setAcquirerName( newDTO.getName() );
					}
					else {
						validateError = true;
					}
				} catch (Exception e) {
					validateError = true;
				}
    		}
    	}
		if (validateError) {
            errors.add("acquirerName", new ActionError("errors.acquirerName") );
        }

        paymentMediaOrgLinkDTO.setBankingMethodCode(paymentMediaView.getBankingMethodCode());
        oldString = paymentMediaOrgLinkDTO.getOldBankingMethodCode();
        oldString = oldString == null ? oldString : oldString.trim();
        newString = paymentMediaView.getBankingMethodCode();
        newString = newString == null ? newString : newString.trim();

        validateError = false;
        // Unlike the two lookups above, there is no org unit id check here, so the id is passed to
        // find as it is, null included.
        if (newString != null && (oldString == null || !oldString.equals(newString))) {
            DeprecatedValidationCodeDTO newDTO;
            try {
                newDTO = ValidationCodeServiceHome.create().find(540, paymentMediaOrgLinkDTO.getOrgUnitId(), newString);
                if (newDTO != null) {
                    paymentMediaOrgLinkDTO.setBankingMethodId(newDTO.getPrimaryKey());
                    paymentMediaOrgLinkDTO.setBankingMethodCode(newDTO.getCode());
                    paymentMediaOrgLinkDTO.setBankingMethodName(newDTO.getDescription());
                } else {
                    validateError = true;
                }
            } catch (Exception e) {
                validateError = true;
            }
        }
        if (validateError) {
            errors.add("bankingMethodCode", new ActionError("errors.bankingMethodCode"));
        }
        // Payment group code is copied as entered, with no lookup.
        paymentMediaOrgLinkDTO.setPaymentGroupCode( paymentMediaView.getPaymentGroup() );
        
        // Fields are written to the DTO even when errors are returned, so a caller that must not
        // keep bad values has to check the result first.
        return errors;
    }



    /**
     * transfers data from dto to view.
     */
	public static void storeDTOInView(
		PaymentMediaOrgUnitLinkDTO paymentMediaOrgLinkDTO, PaymentMediaView paymentMediaView ) 
	{
		// Booleans are written as the strings "true" and "false", while the view-to-DTO direction
		// reads checkbox values as "on".
		paymentMediaView.setExistingDTO( paymentMediaOrgLinkDTO.isPersisted() ? "true" : "false");
		paymentMediaView.setAlwaysEuro	( paymentMediaOrgLinkDTO.getAlwaysEuro() ? "true" : "false");
		
        paymentMediaView.setOrgUnitCode			(paymentMediaOrgLinkDTO.getOrgUnitCode());
        paymentMediaView.setOrgUnitName			(paymentMediaOrgLinkDTO.getOrgUnitName());
        // Null amounts become "" so the form shows an empty field, the inverse of
        // getNullableBigDecimal.
        paymentMediaView.setMaxChange			(PaymentMediaRoutines.stringifyNullableBigDecimal( paymentMediaOrgLinkDTO.getMaxChange()));
        paymentMediaView.setMaxTender			(PaymentMediaRoutines.stringifyNullableBigDecimal( paymentMediaOrgLinkDTO.getMaxTender()));
        paymentMediaView.setAuthThreshold		(PaymentMediaRoutines.stringifyNullableBigDecimal( paymentMediaOrgLinkDTO.getTenderAuthThreshold()));
        paymentMediaView.setMinTender			(PaymentMediaRoutines.stringifyNullableBigDecimal( paymentMediaOrgLinkDTO.getMinTender()));
        paymentMediaView.setMaxCashback			(PaymentMediaRoutines.stringifyNullableBigDecimal( paymentMediaOrgLinkDTO.getMaxCashback()));
        paymentMediaView.setDenominationMultipleName	(paymentMediaOrgLinkDTO.getDenominationMultipleName());

		BigDecimal multiple = paymentMediaOrgLinkDTO.getDenominationMultipleValue();
        // BigDecimal toString keeps the scale, so 5.00 shows as "5.00"; null shows as an empty
        // field.
        paymentMediaView.setDenominationMultipleValue	(multiple == null ? "" : ""+multiple);

        paymentMediaView.setAutoReconcileCode	(paymentMediaOrgLinkDTO.getAutoReconcileCode());
        paymentMediaView.setAutoReconcileName	(paymentMediaOrgLinkDTO.getAutoReconcileName());

        paymentMediaView.setAcquirerName		(paymentMediaOrgLinkDTO.getAcquirerName());
        paymentMediaView.setBankingMethodCode	(paymentMediaOrgLinkDTO.getBankingMethodCode());
        paymentMediaView.setBankingMethodName	(paymentMediaOrgLinkDTO.getBankingMethodName());

        // Display sequence is a primitive int, so it always renders as a number, 0 when an empty
        // entry was parsed by getBigDecimal.
        paymentMediaView.setDisplaySequence		("" + paymentMediaOrgLinkDTO.getDisplaySequence());

		paymentMediaView.setOnlineFloorLimit	(PaymentMediaRoutines.stringifyNullableBigDecimal(paymentMediaOrgLinkDTO.getOnlineFloorLimit()));
		paymentMediaView.setOfflineFloorLimit	(PaymentMediaRoutines.stringifyNullableBigDecimal(paymentMediaOrgLinkDTO.getOfflineFloorLimit()));
		paymentMediaView.setOnlineCBFloorLimit	(PaymentMediaRoutines.stringifyNullableBigDecimal(paymentMediaOrgLinkDTO.getOnlineCBFloorLimit()));
		paymentMediaView.setOfflineCBFloorLimit	(PaymentMediaRoutines.stringifyNullableBigDecimal(paymentMediaOrgLinkDTO.getOfflineCBFloorLimit()));
		paymentMediaView.setEndorse				(paymentMediaOrgLinkDTO.getEndorse() ? "true" : "false");
		paymentMediaView.setCanBeUsed			(paymentMediaOrgLinkDTO.getCanBeUsed() ? "true" : "false");
		paymentMediaView.setUseInStaffDiscount	(paymentMediaOrgLinkDTO.getUseInStaffDiscount() ? "true" : "false");
		paymentMediaView.setStaffAccountPayIn		(paymentMediaOrgLinkDTO.getStaffAccountPayIn() ? "true" : "false");
		paymentMediaView.setReconcileQty		(paymentMediaOrgLinkDTO.getReconcileQty() ? "true" : "false");
		paymentMediaView.setBankable			(paymentMediaOrgLinkDTO.getBankable() ? "true" : "false");
		paymentMediaView.setAllowChange			(paymentMediaOrgLinkDTO.getAllowChange() ? "true" : "false");
		
		// Payment group code, media type, name and currency are filled for display. storeViewInDTO
		// reads back only the payment group code.
		paymentMediaView.setPaymentGroup		(paymentMediaOrgLinkDTO.getPaymentGroupCode());		
		paymentMediaView.setPaymentGroupDescription(
						paymentMediaOrgLinkDTO.getPaymentGroupName());		
		paymentMediaView.setMediaTypeName		(paymentMediaOrgLinkDTO.getMediaTypeName());
		paymentMediaView.setMediaTypeDesc		(paymentMediaOrgLinkDTO.getMediaTypeDesc());
		paymentMediaView.setName				(paymentMediaOrgLinkDTO.getName());
		paymentMediaView.setCurrency		(paymentMediaOrgLinkDTO.getCurrency());
		
	}


    /**
     * Null gives "" and any other value its toString, so "12.50" round-trips through
     * getNullableBigDecimal unchanged.
     */
    public static String stringifyNullableBigDecimal(BigDecimal bigDec) {
        return bigDec == null ? ""  : bigDec.toString() ; 
    }



    /**
     * Parses the string, treating null or empty as zero.
     */
    public static BigDecimal getBigDecimal(String s) 
    {
        // Only exactly "" counts as empty: a blank string such as " " reaches the BigDecimal
        // constructor and throws NumberFormatException.
        if ( s == null || s.equals("") ) {
        	s = "0";
        }    
		return (new BigDecimal(s));
    }
    
    /**
     * Like getBigDecimal but keeps absence as null, for optional limits; the same empty rule and
     * the same exception on bad input apply.
     */
    public static BigDecimal getNullableBigDecimal(String s) 
    {
        if ( s == null || s.equals("") ) {
			return null;
        }    
		return (new BigDecimal(s));
    }


	/**
	 * transfers data from payment media dto to view.
	 * @param paymentMediaDTO
	 * @param paymentMediaView
	 */
	public static void storeDTOInView(PaymentMediaDTO paymentMediaDTO, PaymentMediaView paymentMediaView) {
		// Legal tender fields come from the DTO's currency code and name and are display-only,
		// since the reverse method does not read them.
		paymentMediaView.setMediaTypeName		(paymentMediaDTO.getMediaTypeName());
		paymentMediaView.setName				(paymentMediaDTO.getName());
		paymentMediaView.setLegalTenderCode		(paymentMediaDTO.getCurrencyCode());
		paymentMediaView.setLegalTenderName		(paymentMediaDTO.getCurrencyName());
		paymentMediaView.setAlwaysEuro	( paymentMediaDTO.getAlwaysEuro() ? "true" : "false");
		paymentMediaView.setClassName			(paymentMediaDTO.getClassName());
		// The primitive media number renders as its decimal string, including 0.
		paymentMediaView.setBeanstoreMediaNr	( "" + paymentMediaDTO.getBeanstoreMediaNr());
	}

	/**
	 * Copies only the four editable media fields; name and legal tender in the DTO are left as
	 * they are.
	 */
	public static void storeViewInDTO(PaymentMediaView paymentMediaView, PaymentMediaDTO paymentMediaDTO) {
		paymentMediaDTO.setMediaTypeName(paymentMediaView.getMediaTypeName());
		paymentMediaDTO.setClassName(paymentMediaView.getClassName());
		// Null is checked first, so a missing checkbox value reads as false instead of throwing.
		paymentMediaDTO.setAlwaysEuro( paymentMediaView.getAlwaysEuro() != null && paymentMediaView.getAlwaysEuro().equals("on") );
		// An empty media number becomes 0, and a fractional one is truncated by intValue.
		paymentMediaDTO.setBeanstoreMediaNr(getBigDecimal(paymentMediaView.getBeanstoreMediaNr()).intValue());
	}


}
