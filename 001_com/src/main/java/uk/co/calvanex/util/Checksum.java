package uk.co.calvanex.util;

/** Check digits. */
public class Checksum
{
  /** Whether the digits pass the Luhn (mod 10) check; false for anything but digits. */
  public static boolean LUHNCheck(String number)
  {
    if (number == null || number.length() == 0)
    {
      return false;
    }
    int sum = 0;
    boolean doubleIt = false;
    for (int i = number.length() - 1; i >= 0; i--)
    {
      char c = number.charAt(i);
      if (c < '0' || c > '9')
      {
        return false;
      }
      int d = c - '0';
      if (doubleIt)
      {
        d *= 2;
        if (d > 9)
        {
          d -= 9;
        }
      }
      sum += d;
      doubleIt = !doubleIt;
    }
    return sum % 10 == 0;
  }
}
