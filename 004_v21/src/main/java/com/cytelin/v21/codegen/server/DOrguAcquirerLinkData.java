/*
 * Holds a ".DOrguAcquirerLink" row keyed by acquirerId and orguId, plus a merchant number and a
 * phone string, each with an old_ twin. The keyed constructor loads both keys into current and
 * old_ fields. equals and hashCode use just that pair. Serialisation to XML and CSV, and loading
 * from an XML value Hashtable, go through one FieldMappedConverter created on first use. isChanged
 * covers all four columns.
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
 * Server-side change row of the corporate database for ".DOrguAcquirerLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DOrguAcquirerLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal acquirerId = null;
	public BigDecimal old_acquirerId = null;
	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	/**
	 * merchantNo and old_merchantNo both start at Integer.MIN_VALUE, so an unset pair compares
	 * unchanged.
	 */
	public int merchantNo = Integer.MIN_VALUE;
	public int old_merchantNo = Integer.MIN_VALUE;
	public String manualAuthPhone = null;
	public String old_manualAuthPhone = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Puts each key into both its field and old_ twin. merchantNo and manualAuthPhone keep their
	 * defaults, Integer.MIN_VALUE and null.
	 */
	public DOrguAcquirerLinkData(BigDecimal p_acquirerId,BigDecimal p_orguId,int p__action,Object p__opaqueData)
	{
		this.old_acquirerId = p_acquirerId;
		this.acquirerId = p_acquirerId;
		this.old_orguId = p_orguId;
		this.orguId = p_orguId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Both keys stay null; such rows are all equal to each other.
	 */
	public DOrguAcquirerLinkData()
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
		return(".DOrguAcquirerLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DOrguAcquirerLinkData))
		{
			return(false);
		}
		DOrguAcquirerLinkData another = (DOrguAcquirerLinkData)obj;
		// Both keys must match under null-safe BigDecimal.equals, so scale counts: orguId 6 and
		// 6.0 make unequal rows. merchantNo and manualAuthPhone are ignored.
		if(acquirerId == null ? another.acquirerId != null : !acquirerId.equals(another.acquirerId))
		{
			return(false);
		}
		if(orguId == null ? another.orguId != null : !orguId.equals(another.orguId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		// Each non-null key's hash is XORed in. The pairs (1,2) and (2,1) collide, and equal keys
		// cancel to 0, but equals still tells such rows apart.
		if(acquirerId != null)
		{
			hash ^= acquirerId.hashCode();
		}
		if(orguId != null)
		{
			hash ^= orguId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DOrguAcquirerLinkData.mappedConverter == null)
		{
			DOrguAcquirerLinkData.mappedConverter = new FieldMappedConverter(DOrguAcquirerLinkData.class);
		}
		return DOrguAcquirerLinkData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Requests compact output by passing true.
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
		String s = "DOrguAcquirerLinkData:";
		s += "acquirerId=" + acquirerId + ":" + "orguId=" + orguId;
		if(_opaqueData != null)
		{
			// A non-null _opaqueData must be an OpaqueData, otherwise this cast throws
			// ClassCastException.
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
		// Ends at the first changed name, leaving later names unchecked. An empty Vector yields
		// false.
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
		if(p_name.equals("acquirerId"))
		{
			return(acquirerId == null ? old_acquirerId != null : !acquirerId.equals(old_acquirerId));
		}
		if(p_name.equals("orguId"))
		{
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("merchantNo"))
		{
			// Plain int comparison: 1001 against 1001 is unchanged, and a value against the
			// Integer.MIN_VALUE default is changed.
			return(merchantNo != old_merchantNo);
		}
		if(p_name.equals("manualAuthPhone"))
		{
			// String.equals is case-sensitive, so a phone string differing only in letter case
			// counts as changed. null against null does not.
			return(manualAuthPhone == null ? old_manualAuthPhone != null : !manualAuthPhone.equals(old_manualAuthPhone));
		}
		// Only the four names tested above are accepted; anything else throws VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
