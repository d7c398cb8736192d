/*
 * Holds one reason row as current and old_ values, with code, type, description, discount
 * settings, several flags and a group. The five-argument constructor copies id, reasonCode and
 * reasonType into both sides so they start unchanged, and leaves the other fields at their
 * defaults. Conversion to and from XML and CSV is passed to a converter shared through
 * converter(). toString shows the three seeded fields plus the opaque line count, isChanged
 * recognises only those three names, and equality and hashing use id alone.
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
 * Server-side change row of the corporate database for ".DReason", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DReasonData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String reasonCode = null;
	public String old_reasonCode = null;
	public BigDecimal reasonType = null;
	public BigDecimal old_reasonType = null;
	public String reasonDescription = null;
	public String old_reasonDescription = null;
	public String discountType = null;
	public String old_discountType = null;
	/**
	 * These Float fields are not named by isChanged and are not set by either constructor.
	 */
	public Float reasonDefaultDiscPCT = null;
	public Float old_reasonDefaultDiscPCT = null;
	public Float reasonMinDiscPCT = null;
	public Float old_reasonMinDiscPCT = null;
	public Float reasonMaxDiscPCT = null;
	public Float old_reasonMaxDiscPCT = null;
	/**
	 * Primitive flags start false, as do their old_ twins.
	 */
	public boolean isRefRequired;
	public boolean old_isRefRequired;
	public boolean isEmployeeIdRequired;
	public boolean old_isEmployeeIdRequired;
	public boolean sign;
	public boolean old_sign;
	public boolean extraData;
	public boolean old_extraData;
	public boolean resellable;
	public boolean old_resellable;
	public boolean isSystem;
	public boolean old_isSystem;
	public BigDecimal reasonGroup = null;
	public BigDecimal old_reasonGroup = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Because each seeded value goes into both its field and its old_ twin, isChanged on id,
	 * reasonCode or reasonType returns false right after construction, until a current value is
	 * reassigned.
	 */
	public DReasonData(BigDecimal p_id,String p_reasonCode,BigDecimal p_reasonType,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_reasonCode = p_reasonCode;
		this.reasonCode = p_reasonCode;
		this.old_reasonType = p_reasonType;
		this.reasonType = p_reasonType;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DReasonData()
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
		return(".DReason");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DReasonData))
		{
			return(false);
		}
		DReasonData another = (DReasonData)obj;
		// Both ids null counts as equal; otherwise BigDecimal.equals decides, and it counts scale,
		// so 4 and 4.0 are unequal.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XOR into 0 leaves just the id hash, or 0 for a null id, consistent with equals.
		int hash = 0;
		if(id != null)
		{
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DReasonData.mappedConverter == null)
		{
			DReasonData.mappedConverter = new FieldMappedConverter(DReasonData.class);
		}
		return DReasonData.mappedConverter;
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
		String s = "DReasonData:";
		s += "id=" + id + ":" + "reasonCode=" + reasonCode + ":" + "reasonType=" + reasonType;
		// A non-null _opaqueData must be an OpaqueData, or the cast throws ClassCastException. For
		// example, id 1, code "X" and type 2 with lcount 3 yield
		// DReasonData:id=1:reasonCode=X:reasonType=2:lcount=3.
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
		// Returns true at the first changed name, leaving later names unchecked; an empty Vector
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
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("reasonCode"))
		{
			// String.equals is exact and case-sensitive, so "ab" against "AB" counts as changed.
			return(reasonCode == null ? old_reasonCode != null : !reasonCode.equals(old_reasonCode));
		}
		if(p_name.equals("reasonType"))
		{
			return(reasonType == null ? old_reasonType != null : !reasonType.equals(old_reasonType));
		}
		// Any name besides id, reasonCode and reasonType throws here, including flag names such as
		// isSystem.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
