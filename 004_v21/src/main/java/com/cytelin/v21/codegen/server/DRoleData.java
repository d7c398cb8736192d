/*
 * Keeps a before-and-after snapshot of one role row, from its id and code through limits, levels
 * and discounts, and answers whether named fields changed between the two. Identity for equals and
 * hashCode is the current id alone. XML and CSV output, and filling from parsed XML, all go
 * through one converter built from this class and kept in a static field, so each format method
 * only forwards to it. The action code can be read and replaced after construction.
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
 * Server-side change row of the corporate database for ".DRole", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DRoleData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String code = null;
	public String old_code = null;
	public String name = null;
	public String old_name = null;
	/**
	 * A primitive, so a row built by either constructor starts with both this and old_accountable
	 * false and reports no change.
	 */
	public boolean accountable;
	public boolean old_accountable;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public LocalTimestamp amended = null;
	public LocalTimestamp old_amended = null;
	public Double discountPercentage = null;
	public Double old_discountPercentage = null;
	public BigDecimal refundLimit = null;
	public BigDecimal old_refundLimit = null;
	public Integer auditLevel = null;
	public Integer old_auditLevel = null;
	public Integer posAccessLevel = null;
	public Integer old_posAccessLevel = null;
	public Integer bonusPointsLimit = null;
	public Integer old_bonusPointsLimit = null;
	public BigDecimal currency = null;
	public BigDecimal old_currency = null;
	public BigDecimal returnLimit = null;
	public BigDecimal old_returnLimit = null;
	public BigDecimal discountValue = null;
	public BigDecimal old_discountValue = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Sets only id and code, each into both halves of its pair; every other field stays null or
	 * false on both sides, so all names report unchanged until something is assigned.
	 */
	public DRoleData(BigDecimal p_id,String p_code,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_code = p_code;
		this.code = p_code;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DRoleData()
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
		return(".DRole");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DRoleData))
		{
			return(false);
		}
		DRoleData another = (DRoleData)obj;
		// Null ids on both sides count as equal; no other field is compared.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// 0 for a null id, else the id's hash, so rows that are equal by id always share a hash.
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
		if(DRoleData.mappedConverter == null)
		{
			DRoleData.mappedConverter = new FieldMappedConverter(DRoleData.class);
		}
		return DRoleData.mappedConverter;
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
		String s = "DRoleData:";
		// Shows only id and code; the lcount part needs _opaqueData to be an OpaqueData, as any
		// other type makes the cast throw.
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
	 * Short-circuits on the first changed name, gives false for an empty list, and throws for an
	 * unknown name only when the loop reaches it.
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

	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			// BigDecimal.equals weighs scale, so 7.0 and 7.00 count as a change even though their
			// numeric value matches.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("code"))
		{
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("accountable"))
		{
			// Booleans are compared directly since they can't be null.
			return(accountable != old_accountable);
		}
		if(p_name.equals("created"))
		{
			return(created == null ? old_created != null : !created.equals(old_created));
		}
		if(p_name.equals("amended"))
		{
			return(amended == null ? old_amended != null : !amended.equals(old_amended));
		}
		if(p_name.equals("discountPercentage"))
		{
			// Double.equals treats NaN as equal to NaN but 0.0 and -0.0 as different, unlike ==.
			return(discountPercentage == null ? old_discountPercentage != null : !discountPercentage.equals(old_discountPercentage));
		}
		if(p_name.equals("refundLimit"))
		{
			return(refundLimit == null ? old_refundLimit != null : !refundLimit.equals(old_refundLimit));
		}
		if(p_name.equals("auditLevel"))
		{
			return(auditLevel == null ? old_auditLevel != null : !auditLevel.equals(old_auditLevel));
		}
		if(p_name.equals("posAccessLevel"))
		{
			return(posAccessLevel == null ? old_posAccessLevel != null : !posAccessLevel.equals(old_posAccessLevel));
		}
		if(p_name.equals("bonusPointsLimit"))
		{
			return(bonusPointsLimit == null ? old_bonusPointsLimit != null : !bonusPointsLimit.equals(old_bonusPointsLimit));
		}
		if(p_name.equals("currency"))
		{
			return(currency == null ? old_currency != null : !currency.equals(old_currency));
		}
		if(p_name.equals("returnLimit"))
		{
			return(returnLimit == null ? old_returnLimit != null : !returnLimit.equals(old_returnLimit));
		}
		if(p_name.equals("discountValue"))
		{
			return(discountValue == null ? old_discountValue != null : !discountValue.equals(old_discountValue));
		}
		// Names must match the field names exactly, case included; an old_ name or a misspelling
		// lands here.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
