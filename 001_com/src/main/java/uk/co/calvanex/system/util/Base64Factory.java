/*
 * Each call hands back a new Base64 coder built on the JDK's java.util.Base64.
 */
package uk.co.calvanex.system.util;

import java.util.Base64;

/** Gives the Base64 coder (the JDK's). */
public class Base64Factory
{
  public static IBase64 getBase64()
  {
    return new IBase64()
    {
      public byte[] decode(String text)
      {
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
        // wrapped text decodes, while encode writes one unbroken line.
        return Base64.getMimeDecoder().decode(text);
      }

      public String encode(byte[] data)
      {
        return Base64.getEncoder().encodeToString(data);
      }
    };
  }
}
