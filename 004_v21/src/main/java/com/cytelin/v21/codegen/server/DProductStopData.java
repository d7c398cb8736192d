/*
 * Holds one changed row with current and before-values for each column, so callers can ask whether
 * named columns differ. Rows are identified by the pair orguId and prodId, which equals, hashCode,
 * toString and the constructor all use. XML and CSV output and XML input go through a
 * FieldMappedConverter that is built for this class on first use and shared by every instance.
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
 * Server-side change row of the corporate database for ".DProductStop", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductStopData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal valcId = null;
	public BigDecimal old_valcId = null;
	public BigDecimal ausrIdCreate = null;
	public BigDecimal old_ausrIdCreate = null;
	public BigDecimal ausrIdModified = null;
	public BigDecimal old_ausrIdModified = null;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public LocalTimestamp modified = null;
	public LocalTimestamp old_modified = null;
	public LocalDate startDate = null;
	public LocalDate old_startDate = null;
	public LocalDate endDate = null;
	public LocalDate old_endDate = null;
	/**
	 * Read and replaced only through action() and updateAction(); the value is not interpreted
	 * here.
	 */
	public int _action;
	public Object _opaqueData;

	/**
	 * Sets only the two key columns, each into both its current field and its old_ twin, so they
	 * report unchanged. id, the dates, the timestamps and the user ids stay null.
	 */
	public DProductStopData(BigDecimal p_orguId,BigDecimal p_prodId,int p__action,Object p__opaqueData)
	{
		this.old_orguId = p_orguId;
		this.orguId = p_orguId;
		this.old_prodId = p_prodId;
		this.prodId = p_prodId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DProductStopData()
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
		return(".DProductStop");
	}

	/**
	 * Both orguId and prodId must match, with null matching only null. The other columns are
	 * ignored, so two rows that differ only in startDate are equal.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductStopData))
		{
			return(false);
		}
		DProductStopData another = (DProductStopData)obj;
		if(orguId == null ? another.orguId != null : !orguId.equals(another.orguId))
		{
			return(false);
		}
		if(prodId == null ? another.prodId != null : !prodId.equals(another.prodId))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * XOR of the two key hashes, with a null key adding nothing. XOR ignores order, so orguId 5
	 * with prodId 7 and orguId 7 with prodId 5 share a hash but are not equal. Only hash-based
	 * lookups see this, because they still check with equals.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(orguId != null)
		{
			hash ^= orguId.hashCode();
		}
		if(prodId != null)
		{
			hash ^= prodId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DProductStopData.mappedConverter == null)
		{
			DProductStopData.mappedConverter = new FieldMappedConverter(DProductStopData.class);
		}
		return DProductStopData.mappedConverter;
	}

	/**
	 * Defaults to compact output.
	 */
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

	/**
	 * Passes this row, the parsed values and the action to the shared converter.
	 */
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

	/**
	 * When _opaqueData is set it must be an OpaqueData, or the cast throws ClassCastException.
	 */
	public String toString()
	{
		String s = "DProductStopData:";
		s += "orguId=" + orguId + ":" + "prodId=" + prodId;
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
	 * Stops at the first changed name and returns true. An empty list gives false. An unknown name
	 * throws VException only if it is reached before a changed one.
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
	 * Only orguId and prodId are recognised. Asking about startDate, endDate or any other column
	 * throws VException, and a null name throws NullPointerException. A null value against a
	 * non-null twin counts as changed.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("orguId"))
		{
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
