/*
 * Adds to a device input getters for each stripe track and for card values the reader reports.
 */
package uk.co.calvanex.system.iface;

/** A card swiped on a magnetic stripe reader. */
public interface IMSRInput extends IInput
{
  public String getTrack1Data();
  public String getTrack2Data();
  public String getTrack3Data();
  public String getTrack1DiscretionaryData();
  public String getTrack2DiscretionaryData();
  public String getAccountNumber();
  public String getExpirationDate();
  public String getHashedPAN();
  public String getExternalEncryptedPan();
}
