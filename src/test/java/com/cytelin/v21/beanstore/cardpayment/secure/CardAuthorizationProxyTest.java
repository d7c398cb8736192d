package com.cytelin.v21.beanstore.cardpayment.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.beanstore.cardpayment.secure.sentinel.SentinelPaymentService;

import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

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

  @Test
  public void sentinelSendsWhatTheProgressChannelHandsOverDuringAWrite() throws Exception
  {
    final SentinelPaymentService sentinel = new SentinelPaymentService();
    final List<String> sent = new ArrayList<String>();
    final Field transmit = field("transmit");
    final byte[] request = "1.00,01,\u0003".getBytes();
    BaseCardAuthorization.cardTransaction = new PayCardTransaction();
    // Sentinel asks for the signature status while the request is still being written.
    field("outTxn").set(sentinel, new OutputStream()
    {
      public void write(int b)
      {
      }

      public void write(byte[] b, int off, int len)
      {
        boolean first;
        synchronized (sent)
        {
          sent.add(new String(b, off, len));
          first = sent.size() == 1;
          sent.notifyAll();
        }
        if (first)
        {
          new Thread()
          {
            public void run()
            {
              invoke(sentinel, "processSignatureStatus");
            }
          }.start();
          try
          {
            for (int i = 0; i < 500 && (transmit.get(sentinel) == null || transmit.get(sentinel) == request); i++)
            {
              Thread.sleep(10);
            }
          }
          catch (Exception e)
          {
            throw new RuntimeException(e);
          }
        }
      }
    });
    field("transactionTimeout").setLong(sentinel, 60);
    transmit.set(sentinel, request);
    Class<?> sendTxn = Class.forName(SentinelPaymentService.class.getName() + "$SendTxn");
    Constructor<?> constructor = sendTxn.getDeclaredConstructor(SentinelPaymentService.class);
    constructor.setAccessible(true);
    Thread send = (Thread) constructor.newInstance(sentinel);
    send.setDaemon(true);
    send.start();
    try
    {
      synchronized (sent)
      {
        for (int i = 0; i < 10 && sent.size() < 2; i++)
        {
          sent.wait(500);
        }
      }
      assertEquals(2, sent.size());
      assertEquals("4,\u0003", sent.get(1));
    }
    finally
    {
      invoke(sentinel, "stopTimer");
    }
  }

  private static Field field(String name) throws Exception
  {
    Field f = SentinelPaymentService.class.getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }

  private static void invoke(Object target, String name)
  {
    try
    {
      Method m = SentinelPaymentService.class.getDeclaredMethod(name);
      m.setAccessible(true);
      m.invoke(target);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
}
