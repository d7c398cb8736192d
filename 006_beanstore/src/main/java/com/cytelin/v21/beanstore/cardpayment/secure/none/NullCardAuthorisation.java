/*
 * Implements card authorisation with no security checks. The processing hooks do nothing, and the
 * int-returning hooks, including validateAmount, always return 0. initialize finishes the base
 * setup and then marks the authorisation system as initialised. Device setup is skipped while
 * training is on. Cashback and suspension always return false, and cancellation always returns
 * true.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.none;

import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;

import java.util.Vector;

import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * Authorisation interface for No Security
 */
public class NullCardAuthorisation extends BaseCardAuthorization
{
  /**
   * Set through setTraining and false by default. It must be set before initDevices runs to have
   * any effect.
   */
  boolean	training;
  
	protected int authInit()
	{
		return 0;
	}
	
  protected void processAmount() { }
  
  protected void processCashBackAmount() { }
  
  protected void processManualAuthorization() { }
  
	protected void processSignatureStatus() {}

	protected void processCVMStatus(){}

	protected void processPINFailureAction() {}
	
	protected int processCancelPINEntry() 
  {
    return 0;
  }

	
	/**
	 * The vector is never read, so a null argument is fine here.
	 */
	protected int processEndCardPayments(Vector cardPayments)
	{
	  return 0;
	}
	
	protected void processExpiryDate(String expiryDate){}
  protected void processStartDate(String startDate){}
  protected void processIssueNumber(String issueNumber){}
 	protected void processCvv(String cvv){}
  protected void processPostCode(String postCode){}
  protected void processHouseNumber(String houseNumber){}
  protected void processValidCard(boolean valid){}

	protected void processAuthority(boolean authorised)
	{
	  
	}

  protected void processedKeyedCardPreamble(boolean result)
  {
    
  }
  
   protected void processedKeyedCardPostamble(boolean result)
  {
    
    
  }
  
  protected void processCancelCardRead(){}
  
  public int validateAmount(ITenderPayCard payCard,
                            ICurrency anAmount) throws PosException
  {
    return 0;
  }
  
  /**
   * Devices are only initialised outside training mode.
   */
  protected void initDevices()
  {
    // In training mode the base device initialisation is skipped entirely, so no devices are set
    // up.
    if (!training)
    {
      super.initDevices();
    }
  }
  
  public boolean isTraining()
  {
    return training;
  }
  
  public void setTraining(boolean training)
  {
    this.training = training;
  }
  
  public void initialize(IInstanceComponent instComp)
  {
    super.initialize(instComp);
    // These flags are set after super.initialize, so they stay true whatever the base class left
    // in them.
    cardAuthSystemEverInitialized = true;
    cardAuthSystemInitialized = true;
    
  }
  
	public boolean allowCashback()
	{
		return false;
	};
	
	/**
	 * Nothing is held to undo, so cancelling always reports success.
	 */
	public boolean cancelTransaction()
	{
		return true;
	}

	public int reinitialize(boolean force)
	{
	  return 0;
	}
	
	public boolean suspendTransaction()
	{
		return false;
	};

}
