package uk.co.calvanex.system.iface;

/** The reply of an online (card) authorisation. */
public interface IOnlineAuthorizationReply
{
}
