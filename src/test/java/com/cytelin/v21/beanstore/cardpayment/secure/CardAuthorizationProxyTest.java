package com.cytelin.v21.beanstore.cardpayment.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import uk.co.calvanex.beanstore.paycard.PayCardTransaction;
import uk.co.calvanex.beanstore.posbase.CardPaymentTill;
import uk.co.calvanex.system.iface.ICurrency;

/**
 * The till loads the card-payment plug-in and asks CardAuthorizationProxy to authorise a card
 * payment. No card-payment checksums are stored, so the start-up check fails, the eSocket.POS
 * authoriser does not start and the payment is refused.
 */
public class CardAuthorizationProxyTest
{
  @Test
  public void aPaymentIsRefusedWhenTheChecksumCheckFails() throws Exception
  {
    System.setProperty("beanstore.cardpayment", "ESOCKET");
    CardPaymentTill till = new CardPaymentTill();
    till.start();
    assertTrue(till.cardAuthorization instanceof CardAuthorizationProxy);
    assertFalse(till.checksumsVerified);
    assertFalse(till.cardAuthorization.getCardAuthSystemInitialized());

    assertEquals(0, till.pay("4111111111111111", "1230"));
    assertNotNull(till.refusal);
  }

  @Test
  public void aPaymentWithoutCashBackKeepsItsAmount() throws Exception
  {
    System.setProperty("beanstore.cardpayment", "ESOCKET");
    CardPaymentTill till = new CardPaymentTill();
    till.start();
    CardAuthorizationProxy proxy = (CardAuthorizationProxy) till.cardAuthorization;
    // In training mode the payment goes to the training authoriser, which then takes the amounts.
    proxy.appData.setValue("trainingMode", Boolean.TRUE);
    till.pay("4111111111111111", "1230");
    BaseCardAuthorization.cardTransaction = new PayCardTransaction();
    BaseCardAuthorization.cardTransaction.setAmount(1000);

    till.cardAuthorization.setCashBackAmount((ICurrency) null);

    assertEquals(1000, BaseCardAuthorization.cardTransaction.getAmount());
  }
}
