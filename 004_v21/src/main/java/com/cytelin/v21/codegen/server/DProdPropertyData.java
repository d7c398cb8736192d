/*
 * Holds one ".DProdProperty" change row made of prodId, id, prvcId and propertyValue, each with an
 * old_ twin. The constructor fills only prodId, and prodId alone drives equals, hashCode and
 * toString, while isChanged covers all four fields. XML and CSV conversion are handed to a
 * FieldMappedConverter that converter() builds for this class on first use.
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
 * Server-side change row of the corporate database for ".DProdProperty", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProdPropertyData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal prvcId = null;
	public BigDecimal old_prvcId = null;
	public String propertyValue = null;
	public String old_propertyValue = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies prodId into both twins so that it reads as unchanged. id, prvcId and propertyValue
	 * stay null in both twins, so they also report no change until set.
	 */
	public DProdPropertyData(BigDecimal p_prodId,int p__action,Object p__opaqueData)
	{
		this.old_prodId = p_prodId;
		this.prodId = p_prodId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DProdPropertyData()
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
		return(".DProdProperty");
	}

	/**
	 * Two rows with the same prodId, or both null, are equal even when id, prvcId or propertyValue
	 * differ.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProdPropertyData))
		{
			return(false);
		}
		DProdPropertyData another = (DProdPropertyData)obj;
		if(prodId == null ? another.prodId != null : !prodId.equals(another.prodId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// Gives the hash of prodId, or 0 when it is null, in step with equals.
		int hash = 0;
		if(prodId != null)
		{
			hash ^= prodId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DProdPropertyData.mappedConverter == null)
		{
			DProdPropertyData.mappedConverter = new FieldMappedConverter(DProdPropertyData.class);
		}
		return DProdPropertyData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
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
		String s = "DProdPropertyData:";
		s += "prodId=" + prodId;
		// The cast requires a non-null _opaqueData to be an OpaqueData, otherwise it throws
		// ClassCastException.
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

	/**
	 * Returns true at the first changed name and ignores the rest; an empty Vector gives false.
	 */
	public boolean isChanged(Vector p_names) throws VException
	{
		for(int i = 0; i < p_names.size(); i++)
		{
			if(isChanged((String)p_names.elementAt(i)))
			{
				return(true);
			}
		}
		return(false);
	}

	/**
	 * Recognises only the four field names below, and any other raises VException. propertyValue
	 * is compared with String.equals, so a case-only edit such as "Red" to "red" counts as a
	 * change.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("prvcId"))
		{
			return(prvcId == null ? old_prvcId != null : !prvcId.equals(old_prvcId));
		}
		if(p_name.equals("propertyValue"))
		{
			return(propertyValue == null ? old_propertyValue != null : !propertyValue.equals(old_propertyValue));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
