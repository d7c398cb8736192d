/*
 * Represents a before-and-after price band row keyed by code and orgUnit rather than by id. equals
 * and hashCode use only that pair, while id is an ordinary tracked column. Each column has an old_
 * twin, and isChanged reports whether the two values of a named column differ. The key constructor
 * copies each key argument into both slots, so a newly built row shows no key change. XML and CSV
 * conversion is delegated to one converter made on first use.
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
 * Server-side change row of the corporate database for ".DPriceBand", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPriceBandData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String code = null;
	public String old_code = null;
	public BigDecimal orgUnit = null;
	public BigDecimal old_orgUnit = null;
	public String name = null;
	public String old_name = null;
	public BigDecimal currency = null;
	public BigDecimal old_currency = null;
	/**
	 * active and taxIncluded are primitives, so they start false and can never be null.
	 */
	public boolean active;
	public boolean old_active;
	public boolean taxIncluded;
	public boolean old_taxIncluded;
	public int _action;
	public Object _opaqueData;

	/**
	 * id, name and currency are not set here and stay null on both sides.
	 */
	public DPriceBandData(String p_code,BigDecimal p_orgUnit,int p__action,Object p__opaqueData)
	{
		this.old_code = p_code;
		this.code = p_code;
		this.old_orgUnit = p_orgUnit;
		this.orgUnit = p_orgUnit;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPriceBandData()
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
		return(".DPriceBand");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPriceBandData))
		{
			return(false);
		}
		DPriceBandData another = (DPriceBandData)obj;
		// code and orgUnit must both match, and id is ignored. Two rows with different ids but the
		// same code and orgUnit are therefore equal.
		if(code == null ? another.code != null : !code.equals(another.code))
		{
			return(false);
		}
		if(orgUnit == null ? another.orgUnit != null : !orgUnit.equals(another.orgUnit))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XOR of the two key hashes, with 0 for a missing part. It agrees with equals because it
		// reads the same two fields.
		int hash = 0;
		if(code != null)
		{
			hash ^= code.hashCode();
		}
		if(orgUnit != null)
		{
			hash ^= orgUnit.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPriceBandData.mappedConverter == null)
		{
			DPriceBandData.mappedConverter = new FieldMappedConverter(DPriceBandData.class);
		}
		return DPriceBandData.mappedConverter;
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
		String s = "DPriceBandData:";
		// Prints the key pair rather than id.
		s += "code=" + code + ":" + "orgUnit=" + orgUnit;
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
		// Returns true at the first changed name. An empty Vector gives false, and an unknown name
		// throws only if the loop reaches it.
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
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("code"))
		{
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("orgUnit"))
		{
			return(orgUnit == null ? old_orgUnit != null : !orgUnit.equals(old_orgUnit));
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("currency"))
		{
			// currency is a BigDecimal, so a change of scale alone, such as 1 to 1.0, counts as
			// changed.
			return(currency == null ? old_currency != null : !currency.equals(old_currency));
		}
		if(p_name.equals("active"))
		{
			return(active != old_active);
		}
		if(p_name.equals("taxIncluded"))
		{
			return(taxIncluded != old_taxIncluded);
		}
		// Names are case-sensitive; any name not listed above ends here.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
