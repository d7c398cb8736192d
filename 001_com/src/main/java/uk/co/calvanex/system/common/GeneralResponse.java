package uk.co.calvanex.system.common;

/** The answer of a server object to a GeneralRequest. */
public interface GeneralResponse extends java.io.Serializable
{
}
