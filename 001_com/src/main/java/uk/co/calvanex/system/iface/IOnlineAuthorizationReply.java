package uk.co.calvanex.system.iface;

/** The reply of an online (card) authorisation. */
public interface IOnlineAuthorizationReply
{
  /** Whether the authoriser was reached (false: no answer, e.g. communications down). */
  public boolean isCommunicated();
}
