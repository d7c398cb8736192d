/*
 * Renders a Struts select option whose value can come from a named static int field of
 * IManualSchemaConstants instead of a literal value attribute. Each field name is resolved by
 * reflection once per tag instance and kept in a map. The resolved number is set as the option
 * value before the Struts renderer runs.
 */
package com.cytelin.v21.star.framework.presentation.tags.html;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.util.IManualSchemaConstants;

import java.lang.reflect.Field;
import java.util.HashMap;

import javax.servlet.jsp.JspException;

public class OptionTag extends org.apache.struts.taglib.html.OptionTag {
    protected static ILog log = LogFactory.getLog(OptionTag.class);
    
    private String constantName = null;
    public String getConstantName() {
    	return constantName;
    }
    public void setConstantName( String constantName ) {
    	this.constantName = constantName;
    }
    
	// cache of constant values already looked up in IManualSchemaConstants
	private HashMap constantNameMap = new HashMap();
	public int doStartTag() throws JspException {
		
		String constant = getConstantName();
		if ( constant != null ) {
			// A cached Integer skips reflection. On a miss the field is read statically with a
			// null target, and any lookup error is logged and then turned into a JspException.
			Integer value = (Integer)constantNameMap.get(constant);
    		if ( value == null ) {
    			try {
	    			Class manualSchemaClass = IManualSchemaConstants.class;
	    			Field field = manualSchemaClass.getDeclaredField(constant);
	    			value = new Integer( field.getInt(null) );
    			}
    			catch ( Exception e ) {
    				log.error("html:option introspection error: "+e.getMessage(),e);
    			}
	    		if ( value == null ) {
	    			throw new JspException("html:option constantName '"+constant+"' could not be looked up");
	    		}
	    		constantNameMap.put(constant,value);
    		}
    		setValue( value.toString() );
		}
		if ( getValue() == null ) {
    		throw new JspException("html:option tag must specify either value or constantName attribute");
    	}
		
		return super.doStartTag();
	}
}
