/*
 * Defines consecutive int codes for POS audit info lines, added to the constants inherited from
 * the parent interface.
 */
package com.fendania.v21.iface;

/**
 * The parent is fully qualified because it shares this interface's simple name.
 */
public interface ISchemaConstants extends com.cytelin.v21.iface.ISchemaConstants {

	/**
	 * Values run 43081 to 43087; the compiler does not check duplicates against inherited codes.
	 */
	public static final int VALC_INFO_LN_POS_AUDIT_GENERIC_SKU          = 43081;
	public static final int VALC_INFO_LN_POS_AUDIT_DISCOUNT_REASON      = 43082;
	public static final int VALC_INFO_LN_POS_AUDIT_REFUND_REASON        = 43083;
	public static final int VALC_INFO_LN_POS_AUDIT_REWARDS_POINTS       = 43084;
	public static final int VALC_INFO_LN_POS_AUDIT_PHONE_NUMBER         = 43085;
	public static final int VALC_INFO_LN_POS_AUDIT_ACCOUNTABILITY       = 43086;
	public static final int VALC_INFO_LN_POS_AUDIT_REWARDS_NUMBER_SUSPEND = 43087;
	
}
