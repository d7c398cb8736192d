/*
 * Holds one SkuLevelRestrict change row as public fields, each paired with an old_ counterpart of
 * the same type; every field starts null.
 */
package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "SkuLevelRestrict" (see TillData). */
public class SkuLevelRestrictData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal restrictionID = null;
  public BigDecimal old_restrictionID = null;

  public String restrictionKey = null;
  public String old_restrictionKey = null;

  /**
   * The key type is held as a BigDecimal, while the key itself is a String.
   */
  public BigDecimal restrictionKeyType = null;
  public BigDecimal old_restrictionKeyType = null;

  public BigDecimal restrictionValcID = null;
  public BigDecimal old_restrictionValcID = null;
}
