package com.cytelin.v21.star2.application.maintenance.action.reasoncode.zones;

import java.util.Comparator;

/**
 * Orders rows by reason code. When both codes parse as ints they compare numerically, so "9"
 * precedes "10". Numeric codes precede non-numeric ones, and two non-numeric codes compare as
 * strings, so "A10" precedes "A9".
 */
public class ReasonZoneComparator implements Comparator<ReasonZoneDisplayer>
{
  @Override
  public int compare(ReasonZoneDisplayer disp1, ReasonZoneDisplayer disp2)
  { 
    // If the reason is determined to be equal, just return
    if (disp1.getReason().getId().equals(disp2.getReason().getId()))
    {
      return 0;
    }
    
    String reasonCode1 = disp1.getReason().getCode();
    String reasonCode2 = disp2.getReason().getCode();
    
    boolean reason1IsNumber = false;
    boolean reason2IsNumber = false;
    int numericReason1 = -1;
    int numericReason2 = -1;
    
    try
    {
      numericReason1 = Integer.parseInt(reasonCode1);
      reason1IsNumber = true;
    }
    catch (NumberFormatException nfe)
    {
      
    }
    
    try
    {
      numericReason2 = Integer.parseInt(reasonCode2);
      reason2IsNumber = true;
    }
    catch (NumberFormatException nfe)
    {
      
    }
    
    // Numeric codes sort before non-numeric codes; only two non-numeric codes compare as strings.
    if (reason1IsNumber && reason2IsNumber)
    {
      // Compare as numbers
      if (numericReason1 > numericReason2)
      {
        return 1;
      }
      else if (numericReason1 < numericReason2)
      {
        return -1;
      }
      return 0;
    }
    else if (reason1IsNumber)
    {
      return -1;
    }
    else if (reason2IsNumber)
    {
      return 1;
    }
    else
    {
      // Compare as Strings
      return reasonCode1.compareTo(reasonCode2);
    }
  }
}
