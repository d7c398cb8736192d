/*
 * Shows the errors that an accounts extract produced so the user can decide whether to go on.
 * InvokeAccountsExtractAction stores the extract's transfer object in the session under
 * "transferObjectKey" and returns "confirm" when that object holds errors. A plain request turns
 * the object's error collections into display messages and returns INPUT. Pressing next returns
 * SUCCESS without rebuilding the list, and pressing cancel returns "cancel".
 */
package com.cytelin.v21.star2.application.cashoffice.action.accountsextract.sage;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.accountsextract.FieldError;
import com.cytelin.v21.star2.domain.accountsextract.sage.SageAccountsExtractTransferObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Displays the errors found by the accounts extract so the export can be confirmed.
 */
public class ConfirmAccountsExtractWithErrors extends BaseSessionAction
{
	private Collection<String>  uniqueErrors = new ArrayList<String>();
	
	@Override
	public String execute()
	{
		if (isNextButtonPressed())
		{
			return SUCCESS;
		}
		if (isCancelButtonPressed())
		{
			return "cancel";
		}
		
		populateErrors();
		
		return INPUT;
	}
	
	public void populateErrors()
	{
		// The key literal must match TRANSFER_OBJECT_KEY in InvokeAccountsExtractAction, which
		// stores this object before the confirm screen is reached.
		SageAccountsExtractTransferObject to = (SageAccountsExtractTransferObject) getSessionStore().retrieve("transferObjectKey", getScope());

		Collection<FieldError> purchaseInvoiceErrors = to.getPurchaseInvoicesErrors();
		Collection<FieldError> cashReceiptErrors = to.getCashReceiptsErrors();
		Collection<FieldError> paymentsErrors = to.getPaymentsErrors();
		Collection<FieldError> salesInvoiceErrors = to.getSalesInvoicesErrors();

		if (purchaseInvoiceErrors != null)
		{
			for (FieldError error : purchaseInvoiceErrors)
			{
				// Each error id is looked up as a message key and the error's parameters fill the
				// placeholders, so a text of "Row {0} has no {1}" with parameters 7 and "account"
				// gives "Row 7 has no account"; a null collection is skipped.
				MessageFormat formatter = new MessageFormat(getText(error.getErrorId()));
				uniqueErrors.add(formatter.format(error.getParameters()));
			}
		}

		if (cashReceiptErrors != null)
		{
			for (FieldError error : cashReceiptErrors)
			{
				MessageFormat formatter = new MessageFormat(getText(error.getErrorId()));
				uniqueErrors.add(formatter.format(error.getParameters()));
			}
		}

		if (paymentsErrors != null)
		{
			for (FieldError error : paymentsErrors)
			{
				MessageFormat formatter = new MessageFormat(getText(error.getErrorId()));
				uniqueErrors.add(formatter.format(error.getParameters()));
			}
		}

		if (salesInvoiceErrors != null)
		{
			for (FieldError error : salesInvoiceErrors)
			{
				MessageFormat formatter = new MessageFormat(getText(error.getErrorId()));
				uniqueErrors.add(formatter.format(error.getParameters()));
			}
		}
		
	}

	public Collection<String> getUniqueErrors()
	{
		return uniqueErrors;
	}

	public void setErrors(Collection<String> uniqueErrors)
	{
		this.uniqueErrors = uniqueErrors;
	}
}
