package uk.co.calvanex.system.util;

/** Base64 text to bytes and back. */
public interface IBase64
{
  public byte[] decode(String text);
  public String encode(byte[] data);
}
