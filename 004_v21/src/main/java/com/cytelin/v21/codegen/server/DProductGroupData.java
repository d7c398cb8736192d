/*
 * Holds one .DProductGroup change row: group id, code, orgUnit, name and description, trading and
 * audit timestamps, reference ids and two flags, each paired with an old_ copy. The full
 * constructor seeds only id, code and orgUnit on both sides and leaves the rest at their defaults.
 * Only id decides equals and hashCode, while isChanged covers every declared field. Conversion to
 * and from XML and to CSV is passed to a single FieldMappedConverter, built on first use and
 * shared across instances.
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
 * Server-side change row of the corporate database for ".DProductGroup", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductGroupData extends BasicServerData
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
	public String description = null;
	public String old_description = null;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public LocalTimestamp modified = null;
	public LocalTimestamp old_modified = null;
	public LocalTimestamp tradeStart = null;
	public LocalTimestamp old_tradeStart = null;
	public LocalTimestamp tradeEnd = null;
	public LocalTimestamp old_tradeEnd = null;
	public BigDecimal mainPrgpId = null;
	public BigDecimal old_mainPrgpId = null;
	public BigDecimal valcStaffDisc = null;
	public BigDecimal old_valcStaffDisc = null;
	/**
	 * Flag pairs start false and the constructor does not set them, so isChanged reports false for
	 * them until one side is assigned.
	 */
	public boolean addressCapture;
	public boolean old_addressCapture;
	public boolean canBeMerchandised;
	public boolean old_canBeMerchandised;
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies id, code and orgUnit into both the current and the old_ fields, so those three start
	 * unchanged; all other pairs keep their declared defaults.
	 */
	public DProductGroupData(BigDecimal p_id,String p_code,BigDecimal p_orgUnit,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_code = p_code;
		this.code = p_code;
		this.old_orgUnit = p_orgUnit;
		this.orgUnit = p_orgUnit;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every field at its declared default, to be filled through fromXmlEx or by direct
	 * writes.
	 */
	public DProductGroupData()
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
		return(".DProductGroup");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductGroupData))
		{
			return(false);
		}
		DProductGroupData another = (DProductGroupData)obj;
		// Compares id alone, with null matching null, so rows with the same id but a different
		// code or orgUnit are still equal.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// Uses only id, to stay consistent with equals; a null id hashes to 0.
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
		if(DProductGroupData.mappedConverter == null)
		{
			DProductGroupData.mappedConverter = new FieldMappedConverter(DProductGroupData.class);
		}
		return DProductGroupData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Delegates with compact set to true.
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
		String s = "DProductGroupData:";
		s += "id=" + id + ":" + "code=" + code + ":" + "orgUnit=" + orgUnit;
		// Appends lcount only for a non-null payload, which must be an OpaqueData or the cast
		// fails with ClassCastException.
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
		// Returns at the first changed name; an empty Vector gives false, and later names, even
		// unknown ones, are not checked.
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
			// BigDecimal.equals also compares scale, so id 4 becoming 4.00 is reported as a
			// change.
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
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("created"))
		{
			// Timestamp pairs follow the same null rules, with LocalTimestamp's own equals
			// deciding when both sides are set.
			return(created == null ? old_created != null : !created.equals(old_created));
		}
		if(p_name.equals("modified"))
		{
			return(modified == null ? old_modified != null : !modified.equals(old_modified));
		}
		if(p_name.equals("tradeStart"))
		{
			return(tradeStart == null ? old_tradeStart != null : !tradeStart.equals(old_tradeStart));
		}
		if(p_name.equals("tradeEnd"))
		{
			return(tradeEnd == null ? old_tradeEnd != null : !tradeEnd.equals(old_tradeEnd));
		}
		if(p_name.equals("mainPrgpId"))
		{
			return(mainPrgpId == null ? old_mainPrgpId != null : !mainPrgpId.equals(old_mainPrgpId));
		}
		if(p_name.equals("valcStaffDisc"))
		{
			return(valcStaffDisc == null ? old_valcStaffDisc != null : !valcStaffDisc.equals(old_valcStaffDisc));
		}
		if(p_name.equals("addressCapture"))
		{
			// Primitive flags are compared directly, with no null case.
			return(addressCapture != old_addressCapture);
		}
		if(p_name.equals("canBeMerchandised"))
		{
			return(canBeMerchandised != old_canBeMerchandised);
		}
		// Names are matched case-sensitively; anything not listed above throws VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
