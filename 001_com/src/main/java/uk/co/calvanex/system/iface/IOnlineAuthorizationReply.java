package uk.co.calvanex.system.iface;

public interface IOnlineAuthorizationReply
{
}
