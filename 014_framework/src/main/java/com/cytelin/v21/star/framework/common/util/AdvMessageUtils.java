package com.cytelin.v21.star.framework.common.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the advanced promotions, from the "promotions" resource bundle. The label of a target
 * type is the entry TARGET_TYPE_&lt;type id&gt;, that of a discount type the entry
 * DISCOUNT_TYPE_&lt;type constant&gt;; a type without an entry is not offered.
 */
public class AdvMessageUtils {

	public static final String BUNDLE = "promotions";

	/**
	 * @return the entry, or null when the bundle has none
	 */
	public static String getString(String key, ResourceBundle bundle) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	public static String getTargetType(String targetTypeId) {
		return getString("TARGET_TYPE_" + targetTypeId);
	}

	public static String getDiscountType(String discountTypeConstant) {
		return getString("DISCOUNT_TYPE_" + discountTypeConstant);
	}

	private static String getString(String key) {
		try {
			return getString(key, ResourceBundle.getBundle(BUNDLE));
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
