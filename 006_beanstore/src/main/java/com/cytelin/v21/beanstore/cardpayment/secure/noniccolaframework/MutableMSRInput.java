package com.cytelin.v21.beanstore.cardpayment.secure.noniccolaframework;

import java.util.Date;

import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IMSRInput;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.ScaledNumber;

/**
 * Holder for swiped-card fields set one by one. The IData value methods return fixed defaults,
 * because the card data lives only in the named fields.
 */
public class MutableMSRInput implements IMSRInput {

	private String track1Data;
	private String track2Data;
	private String track3Data;
	private String accountNumber;
	private String expirationDate;
	private String title;
	private String firstName;
	private String middleInitial;
	private String surname;
	private String suffix;
	private String serviceCode;
	private String track1DiscretionaryData;
	private String track2DiscretionaryData;
	/**
	 * These five fields are private with no setter or other assignment here, so for this class
	 * their getters always return null.
	 */
	private String internalEncryptedPAN = null;
	private String externalEncryptedPAN = null;
	private String hashedPAN = null;
	private String startDate = null;
	private String issueNumber = null;
	/**
	 * Kept as ICardRange although both accessors use the IData type.
	 */
	private ICardRange cardRange; 
	
	/**
	 * @return Returns the accountNumber.
	 */
	public String getAccountNumber() {
		return accountNumber;
	}
	/**
	 * @param accountNumber The accountNumber to set.
	 */
	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}
	/**
	 * @return Returns the expirationDate.
	 */
	public String getExpirationDate() {
		return expirationDate;
	}
	/**
	 * @param expirationDate The expirationDate to set.
	 */
	public void setExpirationDate(String expirationDate)
	{
		this.expirationDate = expirationDate;
	}
	/**
	 * @return Returns the firstName.
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param firstName The firstName to set.
	 */
	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}
	/**
	 * @return Returns the middleInitial.
	 */
	public String getMiddleInitial() {
		return middleInitial;
	}
	/**
	 * @param middleInitial The middleInitial to set.
	 */
	public void setMiddleInitial(String middleInitial)
	{
		this.middleInitial = middleInitial;
	}
	/**
	 * @return Returns the serviceCode.
	 */
	public String getServiceCode() {
		return serviceCode;
	}
	/**
	 * @param serviceCode The serviceCode to set.
	 */
	public void setServiceCode(String serviceCode)
	{
		this.serviceCode = serviceCode;
	}
	/**
	 * @return Returns the suffix.
	 */
	public String getSuffix() {
		return suffix;
	}
	/**
	 * @param suffix The suffix to set.
	 */
	public void setSuffix(String suffix)
	{
		this.suffix = suffix;
	}
	/**
	 * @return Returns the surname.
	 */
	public String getSurname() {
		return surname;
	}
	/**
	 * @param surname The surname to set.
	 */
	public void setSurname(String surname)
	{
		this.surname = surname;
	}
	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title The title to set.
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}
	/**
	 * @return Returns the track1Data.
	 */
	public String getTrack1Data() {
		return track1Data;
	}
	/**
	 * @param track1Data The track1Data to set.
	 */
	public void setTrack1Data(String track1Data)
	{
		this.track1Data = track1Data;
	}
	/**
	 * @return Returns the track1DiscretionaryData.
	 */
	public String getTrack1DiscretionaryData() {
		return track1DiscretionaryData;
	}
	/**
	 * @param track1DiscretionaryData The track1DiscretionaryData to set.
	 */
	public void setTrack1DiscretionaryData(String track1DiscretionaryData)
	{
		this.track1DiscretionaryData = track1DiscretionaryData;
	}
	/**
	 * @return Returns the track2Data.
	 */
	public String getTrack2Data() {
		return track2Data;
	}
	/**
	 * @param track2Data The track2Data to set.
	 */
	public void setTrack2Data(String track2Data)
	{
		this.track2Data = track2Data;
	}
	/**
	 * @return Returns the track2DiscretionaryData.
	 */
	public String getTrack2DiscretionaryData() {
		return track2DiscretionaryData;
	}
	/**
	 * @param track2DiscretionaryData The track2DiscretionaryData to set.
	 */
	public void setTrack2DiscretionaryData(String track2DiscretionaryData)
	{
		this.track2DiscretionaryData = track2DiscretionaryData;
	}
	/**
	 * @return Returns the track3Data.
	 */
	public String getTrack3Data() {
		return track3Data;
	}
	/**
	 * @param track3Data The track3Data to set.
	 */
	public void setTrack3Data(String track3Data)
	{
		this.track3Data = track3Data;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#scaledNumberValue()
	 */
	public ScaledNumber scaledNumberValue() throws NumberFormatException {
		// Returns null instead of parsing anything. Callers must read card data through the named
		// getters.
		return null;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#currencyValue()
	 */
	public ICurrency currencyValue() throws NumberFormatException {
		return null;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#dateValue()
	 */
	public Date dateValue() throws NumberFormatException {
		return null;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#isChanged()
	 */
	public boolean isChanged() {
		// Always false: setting fields never marks this input as changed.
		return false;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#localDateValue()
	 */
	public LocalDateTime localDateValue() throws NumberFormatException {
		return null;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#longValue()
	 */
	public long longValue() throws NumberFormatException {
		return 0;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#stringValue()
	 */
	public String stringValue() {
		return null;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#isVisible()
	 */
	public boolean isVisible() {
		return true;
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#sourceName()
	 */
	public String sourceName() {
		// The source name is this class's fully qualified name.
		return this.getClass().getName();
	}
	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IData#keepPreviousInput()
	 */
	public boolean keepPreviousInput() {
		return false;
	}
  /**
   * @return Returns the hashedPAN.
   */
  public String getHashedPAN()
  {
    return hashedPAN;
  }
  /* (non-Javadoc)
   * @see uk.co.calvanex.system.iface.IMSRInput#getInternalEncryptedPAN()
   */
  public String getInternalEncryptedPAN() {
    return internalEncryptedPAN;
  }
  
  /* (non-Javadoc)
   * @see uk.co.calvanex.system.iface.IMSRInput#getExternalEncryptedPan()
   */
  public String getExternalEncryptedPan() {
    return externalEncryptedPAN;
  }

  /**
   * @return Returns the issueNumber.
   */
  public String getIssueNumber()
  {
    return issueNumber;
  }
  /**
   * @return Returns the startDate.
   */
  public String getStartDate()
  {
    return startDate;
  }
  
  
  /**
   * @return Returns the cardRange.
   */
  public IData getCardRange()
  {
    return cardRange;
  }
  
  
  /**
   * @param cardRange The cardRange to set.
   */
  public void setCardDetails(IData cardRange)
  {
    // The cast throws ClassCastException for any IData that is not an ICardRange. Null passes
    // through and is stored.
    this.cardRange = (ICardRange) cardRange;
  }
}
