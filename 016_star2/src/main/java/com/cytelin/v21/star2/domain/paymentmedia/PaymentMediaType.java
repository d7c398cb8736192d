package com.cytelin.v21.star2.domain.paymentmedia;

import com.cytelin.v21.star2.persistence.paymentmedia.PaymentMediaTypeDTO;

/**
 * Implements a Payment Media Type for Star2
 * @spring.bean name = "paymentMediaType" singleton="false"
 */
public class PaymentMediaType extends PaymentMediaTypeDTO implements IPaymentMediaType {
    
  /* (non-Javadoc)
   * @see com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType#isTypeForeignCurrency()
   */
  public boolean isTypeForeignCurrency() {
      return getTypeConstant() == 2;
  }
  
  public boolean isTypeLocalCurrency() {
      return getTypeConstant() == 1;
  }
  
  public boolean isTypeCheque() 
  {
    // Throws NullPointerException if the declaration type or its constant is null.
    return getDeclarationType().getConstant().intValue() == 52005;
  }
}
