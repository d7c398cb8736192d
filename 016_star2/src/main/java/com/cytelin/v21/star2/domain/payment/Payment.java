/*
 * Payment domain class; all state and behaviour come from PaymentDTO.
 */
package com.cytelin.v21.star2.domain.payment;

import com.cytelin.v21.star2.persistence.payment.PaymentDTO;

public class Payment extends PaymentDTO implements IPayment {

}
