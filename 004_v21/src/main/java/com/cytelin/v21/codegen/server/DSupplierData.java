/*
 * Carries one change record of sixteen fields, including id, code, names, region, currency, buyer,
 * parent and person ids, review data and timestamps, each beside its old_ value, plus an action
 * code and an opaque payload. The four-argument constructor seeds id and code on both sides, and
 * the rest start null. Equality and hashing use id alone, and toString shows id and code.
 * isChanged can compare every one of the sixteen fields with its old_ copy by name, and the Vector
 * form ORs those checks. XML and CSV conversion pass through one FieldMappedConverter for the
 * class, built on first use.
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
 * Server-side change row of the corporate database for ".DSupplier", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DSupplierData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Null until converter() first runs, then shared by every instance.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String code = null;
	public String old_code = null;
	public String name = null;
	public String old_name = null;
	public String shortName = null;
	public String old_shortName = null;
	public BigDecimal valcTypeId = null;
	public BigDecimal old_valcTypeId = null;
	public BigDecimal geographicalRegionId = null;
	public BigDecimal old_geographicalRegionId = null;
	public BigDecimal currencyId = null;
	public BigDecimal old_currencyId = null;
	public String altCode = null;
	public String old_altCode = null;
	public BigDecimal buyerId = null;
	public BigDecimal old_buyerId = null;
	public LocalTimestamp createdDateTime = null;
	public LocalTimestamp old_createdDateTime = null;
	public LocalTimestamp modifiedDateTime = null;
	public LocalTimestamp old_modifiedDateTime = null;
	public BigDecimal parentId = null;
	public BigDecimal old_parentId = null;
	public BigDecimal personId = null;
	public BigDecimal old_personId = null;
	/**
	 * reviewDate is a LocalTimestamp while reviewInterval is free text; isChanged compares each
	 * with its own type's equals.
	 */
	public LocalTimestamp reviewDate = null;
	public LocalTimestamp old_reviewDate = null;
	public String reviewInterval = null;
	public String old_reviewInterval = null;
	public String taxRegNumber = null;
	public String old_taxRegNumber = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * id and code go to both current and old_ copies, so isChanged("id") and isChanged("code")
	 * return false right after construction; the other fourteen fields are null on both sides and
	 * also read as unchanged.
	 */
	public DSupplierData(BigDecimal p_id,String p_code,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_code = p_code;
		this.code = p_code;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DSupplierData()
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
		return(".DSupplier");
	}

	/**
	 * Only id decides: two records with the same id but different code or name are equal, and two
	 * null ids match.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DSupplierData))
		{
			return(false);
		}
		DSupplierData another = (DSupplierData)obj;
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Yields id.hashCode(), or 0 for a null id, so it agrees with the id-only equals.
	 */
	public int hashCode()
	{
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
		if(DSupplierData.mappedConverter == null)
		{
			DSupplierData.mappedConverter = new FieldMappedConverter(DSupplierData.class);
		}
		return DSupplierData.mappedConverter;
	}

	/**
	 * Uses compact output by default.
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
	 * id 42 and code "S1" with no payload give "DSupplierData:id=42:code=S1"; a payload must be an
	 * OpaqueData for the lcount suffix.
	 */
	public String toString()
	{
		String s = "DSupplierData:";
		s += "id=" + id + ":" + "code=" + code;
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
	 * With names ["name", "bogus"] this returns true without looking at "bogus" when name changed,
	 * but throws VException when name is unchanged.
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
	 * Tests names in declaration order with case-sensitive String.equals, so a later name such as
	 * taxRegNumber passes through every earlier comparison first. Each check treats null on
	 * exactly one side as a change.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("code"))
		{
			// code and the other String fields compare case-sensitively: "ab" against old "AB" is
			// a change.
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("shortName"))
		{
			return(shortName == null ? old_shortName != null : !shortName.equals(old_shortName));
		}
		if(p_name.equals("valcTypeId"))
		{
			return(valcTypeId == null ? old_valcTypeId != null : !valcTypeId.equals(old_valcTypeId));
		}
		if(p_name.equals("geographicalRegionId"))
		{
			return(geographicalRegionId == null ? old_geographicalRegionId != null : !geographicalRegionId.equals(old_geographicalRegionId));
		}
		if(p_name.equals("currencyId"))
		{
			return(currencyId == null ? old_currencyId != null : !currencyId.equals(old_currencyId));
		}
		if(p_name.equals("altCode"))
		{
			return(altCode == null ? old_altCode != null : !altCode.equals(old_altCode));
		}
		if(p_name.equals("buyerId"))
		{
			return(buyerId == null ? old_buyerId != null : !buyerId.equals(old_buyerId));
		}
		if(p_name.equals("createdDateTime"))
		{
			// Timestamps rely on LocalTimestamp.equals; a record whose modifiedDateTime is set
			// while old_modifiedDateTime is null reads as changed.
			return(createdDateTime == null ? old_createdDateTime != null : !createdDateTime.equals(old_createdDateTime));
		}
		if(p_name.equals("modifiedDateTime"))
		{
			return(modifiedDateTime == null ? old_modifiedDateTime != null : !modifiedDateTime.equals(old_modifiedDateTime));
		}
		if(p_name.equals("parentId"))
		{
			return(parentId == null ? old_parentId != null : !parentId.equals(old_parentId));
		}
		if(p_name.equals("personId"))
		{
			return(personId == null ? old_personId != null : !personId.equals(old_personId));
		}
		if(p_name.equals("reviewDate"))
		{
			return(reviewDate == null ? old_reviewDate != null : !reviewDate.equals(old_reviewDate));
		}
		if(p_name.equals("reviewInterval"))
		{
			return(reviewInterval == null ? old_reviewInterval != null : !reviewInterval.equals(old_reviewInterval));
		}
		if(p_name.equals("taxRegNumber"))
		{
			return(taxRegNumber == null ? old_taxRegNumber != null : !taxRegNumber.equals(old_taxRegNumber));
		}
		// Any name outside the sixteen fields, including a misspelt or differently cased one, ends
		// here.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
