/*
 * Represents one tax rule row with current and earlier values, a keyed constructor, identity by
 * id, and change checks by field name. The four-argument constructor puts id and applySequence
 * into both their current and old_ slots, so those two fields start out reported as unchanged. The
 * other fields stay null, or at Integer.MIN_VALUE for calculationMethod, until something such as
 * fromXmlEx fills them. XML and CSV output and XML input all go through one converter held for the
 * class. isChanged walks a fixed chain of name tests and throws VException for any name that is
 * not in the chain.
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
 * Server-side change row of the corporate database for ".DTaxRule", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DTaxRuleData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal applySequence = null;
	public BigDecimal old_applySequence = null;
	public String code = null;
	public String old_code = null;
	public String description = null;
	public String old_description = null;
	public BigDecimal taxRuleNameId = null;
	public BigDecimal old_taxRuleNameId = null;
	public BigDecimal geographicalIdFrom = null;
	public BigDecimal old_geographicalIdFrom = null;
	public BigDecimal geographicalIdTo = null;
	public BigDecimal old_geographicalIdTo = null;
	public BigDecimal cummulativeManner = null;
	public BigDecimal old_cummulativeManner = null;
	public BigDecimal upperValue = null;
	public BigDecimal old_upperValue = null;
	/**
	 * Integer.MIN_VALUE in both slots marks this primitive field as unset, and it makes a fresh
	 * row report calculationMethod as unchanged.
	 */
	public int calculationMethod = Integer.MIN_VALUE;
	public int old_calculationMethod = Integer.MIN_VALUE;
	public int _action;
	public Object _opaqueData;

	/**
	 * Copying each key into its old_ twin means isChanged("id") and isChanged("applySequence")
	 * return false straight after construction; the action and the opaque data are stored as
	 * given.
	 */
	public DTaxRuleData(BigDecimal p_id,BigDecimal p_applySequence,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_applySequence = p_applySequence;
		this.applySequence = p_applySequence;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every reference field null and calculationMethod at Integer.MIN_VALUE, so every
	 * isChanged check returns false until fields are assigned.
	 */
	public DTaxRuleData()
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
		return(".DTaxRule");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DTaxRuleData))
		{
			return(false);
		}
		DTaxRuleData another = (DTaxRuleData)obj;
		// Only id decides equality; applySequence plays no part even though the constructor takes
		// it as a key, so rows with the same id and different sequences are equal.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		if(id != null)
		{
			// XOR into a starting value of 0 just yields id.hashCode(), and the result is 0 for a
			// null id, which matches equals.
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DTaxRuleData.mappedConverter == null)
		{
			DTaxRuleData.mappedConverter = new FieldMappedConverter(DTaxRuleData.class);
		}
		return DTaxRuleData.mappedConverter;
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
		String s = "DTaxRuleData:";
		s += "id=" + id + ":" + "applySequence=" + applySequence;
		// A non-null _opaqueData must be an OpaqueData or the cast throws ClassCastException; with
		// it present, the result has the form "DTaxRuleData:id=7:applySequence=2:lcount=…".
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
		// Returns true on the first name that changed; an empty list returns false without
		// checking anything.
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
		if(p_name.equals("applySequence"))
		{
			return(applySequence == null ? old_applySequence != null : !applySequence.equals(old_applySequence));
		}
		if(p_name.equals("code"))
		{
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("taxRuleNameId"))
		{
			return(taxRuleNameId == null ? old_taxRuleNameId != null : !taxRuleNameId.equals(old_taxRuleNameId));
		}
		if(p_name.equals("geographicalIdFrom"))
		{
			return(geographicalIdFrom == null ? old_geographicalIdFrom != null : !geographicalIdFrom.equals(old_geographicalIdFrom));
		}
		if(p_name.equals("geographicalIdTo"))
		{
			return(geographicalIdTo == null ? old_geographicalIdTo != null : !geographicalIdTo.equals(old_geographicalIdTo));
		}
		if(p_name.equals("cummulativeManner"))
		{
			return(cummulativeManner == null ? old_cummulativeManner != null : !cummulativeManner.equals(old_cummulativeManner));
		}
		if(p_name.equals("upperValue"))
		{
			// BigDecimal.equals compares scale as well as value, so an upperValue of 10.0 against
			// an old value of 10.00 counts as changed.
			return(upperValue == null ? old_upperValue != null : !upperValue.equals(old_upperValue));
		}
		if(p_name.equals("calculationMethod"))
		{
			// Compared as plain ints because the field is primitive, so there is no null case
			// here.
			return(calculationMethod != old_calculationMethod);
		}
		// Names are matched exactly and case-sensitively; anything else, such as
		// "CalculationMethod", ends here.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
