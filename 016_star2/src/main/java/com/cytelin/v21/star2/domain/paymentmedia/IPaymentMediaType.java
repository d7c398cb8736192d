/*
 * Media type contract adding the local-currency, foreign-currency and cheque checks that
 * PaymentMedia delegates to.
 */
package com.cytelin.v21.star2.domain.paymentmedia;

import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaTypeDTO;

public interface IPaymentMediaType extends IPaymentMediaTypeDTO {

	//===========================
	// Currency attributes
	//===========================
	public boolean isTypeLocalCurrency();
	public boolean isTypeForeignCurrency();
	public boolean isTypeCheque();
}
