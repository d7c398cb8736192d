/*
 * Holds one row as current fields, each paired with an old_ twin, and answers whether named fields
 * differ between the two. The two-argument constructor seeds both twins with the same value, so a
 * fresh row reports no change until a caller writes a new current value. Identity rests on product
 * and productLinkType together; id takes no part in equals or hashCode. XML and CSV conversion go
 * through one FieldMappedConverter, built on first use and held in a static field.
 */
package com.cytelin.v21.codegen.server;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DProductLType", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductLTypeData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal product = null;
	public BigDecimal old_product = null;
	public BigDecimal productLinkType = null;
	public BigDecimal old_productLinkType = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Leaves id and old_id null, so isChanged("id") stays false until either is set.
	 */
	public DProductLTypeData(BigDecimal p_product,BigDecimal p_productLinkType,int p__action,Object p__opaqueData)
	{
		this.old_product = p_product;
		this.product = p_product;
		this.old_productLinkType = p_productLinkType;
		this.productLinkType = p_productLinkType;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DProductLTypeData()
	{
	}

	public int action()
	{
		return(this._action);
	}

	public void updateAction(int p_action)
	{
		this._action = p_action;
	}

	public String serverClass()
	{
		return(".DProductLType");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductLTypeData))
		{
			return(false);
		}
		DProductLTypeData another = (DProductLTypeData)obj;
		// Null matches only null; BigDecimal.equals also compares scale, so 3 and 3.00 count as
		// different.
		if(product == null ? another.product != null : !product.equals(another.product))
		{
			return(false);
		}
		if(productLinkType == null ? another.productLinkType != null : !productLinkType.equals(another.productLinkType))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XOR of the two key hashes: product 5 with productLinkType 5 cancels to 0, and two null
		// keys also give 0.
		int hash = 0;
		if(product != null)
		{
			hash ^= product.hashCode();
		}
		if(productLinkType != null)
		{
			hash ^= productLinkType.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DProductLTypeData.mappedConverter == null)
		{
			DProductLTypeData.mappedConverter = new FieldMappedConverter(DProductLTypeData.class);
		}
		return DProductLTypeData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to compact output.
		this.toXmlEx(out,true);
	}

	public void toXmlEx(PrintWriter out,boolean compact)
	{
		converter().convertToXmlEx(this,out,compact);
	}

	public void toXml3(PrintWriter out,boolean compact)
	{
		converter().convertToXml3(this,out,compact);
	}

	public void toXmlOld(PrintWriter out)
	{
		converter().convertToXmlOld(this,out);
	}

	public void fromXmlEx(Hashtable values,int action)
	{
		converter().convertFromXmlEx(this,values,action);
	}

	public void toCSVHeader(PrintWriter out)
	{
		converter().toCSVHeader(out);
	}

	public void toCSV(PrintWriter out)
	{
		converter().toCSV(this,out);
	}

	public String toString()
	{
		String s = "DProductLTypeData:";
		s += "product=" + product + ":" + "productLinkType=" + productLinkType;
		// When set, _opaqueData must be an OpaqueData or the cast throws ClassCastException.
		if(_opaqueData != null)
		{
			s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
		}
		return(s);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name, so a later unknown name is never reached; an empty list
		// gives false.
		for(int i = 0; i < p_names.size(); i++)
		{
			if(isChanged((String)p_names.elementAt(i)))
			{
				return(true);
			}
		}
		return(false);
	}

	public boolean isChanged(String p_name) throws VException
	{
		// Only product, productLinkType and id are recognised; any other name throws VException.
		if(p_name.equals("product"))
		{
			return(product == null ? old_product != null : !product.equals(old_product));
		}
		if(p_name.equals("productLinkType"))
		{
			return(productLinkType == null ? old_productLinkType != null : !productLinkType.equals(old_productLinkType));
		}
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
