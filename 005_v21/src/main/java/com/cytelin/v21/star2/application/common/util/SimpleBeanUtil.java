package com.cytelin.v21.star2.application.common.util;

import com.ibatis.common.beans.Probe;
import com.ibatis.common.beans.ProbeFactory;

import java.math.BigDecimal;

/**
 * Provides a central repository for performing actions on
 * objects via reflection.
 *
 */
public class SimpleBeanUtil {

    /**
     * Static methods only, so no instances are created.
     */
    private SimpleBeanUtil() {
        
    }

    /**
     * Sets the string value of a single property to an object provided 
     * that it has a correctly named set[property name] method. The type of
     * the setter is used to create the correctly typed object. 
     * 
     * @param bean The object to have a property set on.
     * @param fieldname The name of the property that needs to be set.
     * @param value The string value of the property
     */
    public static void setObject(Object bean, String fieldname, String value) {
        Probe probe = ProbeFactory.getProbe(bean);
        Class setterClass = probe.getPropertyTypeForSetter(bean, fieldname);
        // Setter types other than BigDecimal, String and Boolean or boolean get a null value.
        probe.setObject(bean, fieldname, createTypedValue(setterClass, value));
    }

    /**
     * Creates a correctly type value class for a given string value.
     * 
     * @param clazz The type to return
     * @param value The string value to be set
     * @return The correctly typed object initialised with the string value
     */
	private static Object createTypedValue(Class clazz, String value){
	    Object castValue = null;
	
	    if (clazz.getName().equals(BigDecimal.class.getName())){
				// Accepts a comma as the decimal separator, so "12,50" becomes "12.50".
				if (value != null && value.length() > 0) {
					//Ensure it is a decimal value with a point not a comma
					value = value.replace(",", ".");
				}
	        // An empty or null value gives zero, as a cleared amount.
	        castValue = value == null || value.length() == 0 ? BigDecimal.ZERO : new BigDecimal(value);
	    }
	    if (clazz.getName().equals(String.class.getName())){
	        castValue = value;
	    }
	    if (clazz.getName().equals(Boolean.class.getName()) || clazz.getName().equals(boolean.class.getName())){
	        // Gives true only for "true" in any case. Null or any other text gives false.
	        castValue = new Boolean(value);
	    }
	    
	    return castValue;
	}
}
