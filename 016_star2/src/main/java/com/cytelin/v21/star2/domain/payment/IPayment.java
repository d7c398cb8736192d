/*
 * Payment domain interface; adds nothing beyond the payment DTO interface.
 */
package com.cytelin.v21.star2.domain.payment;

import com.cytelin.v21.star2.persistence.payment.IPaymentDTO;

public interface IPayment extends IPaymentDTO{

}
