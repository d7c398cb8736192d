/*
 * Holds one loyalty card row: each current value beside an old_ copy of the value before the
 * change, plus an action code and an opaque payload. The keyed constructor seeds id and cardNo
 * into both copies, and the rest stay null or false until fromXmlEx fills them through the class's
 * shared FieldMappedConverter. equals and hashCode use id only. isChanged handles id and cardNo
 * directly and, for any other name, looks up the named public field and its old_ twin by
 * reflection, so every column with a twin can be checked.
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
 * Server-side change row of the corporate database for ".DLoyaltyCard", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DLoyaltyCardData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Created by converter() on first use and shared afterwards.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String cardNo = null;
	public String old_cardNo = null;
	public BigDecimal customerId = null;
	public BigDecimal old_customerId = null;
	public BigDecimal cardTypeId = null;
	public BigDecimal old_cardTypeId = null;
	/**
	 * Primitive booleans start false in both copies, while the other fields start null.
	 */
	public boolean pensioner;
	public boolean old_pensioner;
	public boolean temporary;
	public boolean old_temporary;
	public BigDecimal cardType = null;
	public BigDecimal old_cardType = null;
	public BigDecimal cardStatus = null;
	public BigDecimal old_cardStatus = null;
	public LocalDate issueDate = null;
	public LocalDate old_issueDate = null;
	public LocalDate operationalDate = null;
	public LocalDate old_operationalDate = null;
	public LocalDate expiryDate = null;
	public LocalDate old_expiryDate = null;
	public BigDecimal loyaltyScheme = null;
	public BigDecimal old_loyaltyScheme = null;
	public BigDecimal person = null;
	public BigDecimal old_person = null;
	public BigDecimal issuingCompany = null;
	public BigDecimal old_issuingCompany = null;
	public BigDecimal replacedBy = null;
	public BigDecimal old_replacedBy = null;
	public BigDecimal replaced = null;
	public BigDecimal old_replaced = null;
	public BigDecimal loyaltyGroupId = null;
	public BigDecimal old_loyaltyGroupId = null;
	public int _action;
	public Object _opaqueData;

	public DLoyaltyCardData(BigDecimal p_id,String p_cardNo,int p__action,Object p__opaqueData)
	{
		// Matching copies make isChanged false for id and cardNo right after construction.
		this.old_id = p_id;
		this.id = p_id;
		this.old_cardNo = p_cardNo;
		this.cardNo = p_cardNo;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DLoyaltyCardData()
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
		return(".DLoyaltyCard");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DLoyaltyCardData))
		{
			return(false);
		}
		DLoyaltyCardData another = (DLoyaltyCardData)obj;
		// Only id decides equality; card number, status and dates are ignored.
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
			// Equals id.hashCode(), or 0 for a null id, agreeing with equals.
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DLoyaltyCardData.mappedConverter == null)
		{
			DLoyaltyCardData.mappedConverter = new FieldMappedConverter(DLoyaltyCardData.class);
		}
		return DLoyaltyCardData.mappedConverter;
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
		String s = "DLoyaltyCardData:";
		// The lcount suffix needs _opaqueData to be an OpaqueData when it is set.
		s += "id=" + id + ":" + "cardNo=" + cardNo;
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
		// Returns on the first changed name; an empty Vector gives false.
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
		// id and cardNo are compared directly; every other name goes to the reflective lookup
		// below.
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("cardNo"))
		{
			return(cardNo == null ? old_cardNo != null : !cardNo.equals(old_cardNo));
		}
		try
		{
			// getField finds public fields only, declared here or inherited; a primitive boolean
			// comes back as a Boolean, so pensioner true against old_pensioner false gives true.
			Object value = DLoyaltyCardData.class.getField(p_name).get(this);
			// A public field with no old_ twin, such as _action, makes this lookup throw
			// NoSuchFieldException.
			Object oldValue = DLoyaltyCardData.class.getField("old_" + p_name).get(this);
			// A null current value counts as changed only when the old value is non-null;
			// otherwise the value's own equals decides.
			return(value == null ? oldValue != null : !value.equals(oldValue));
		}
		catch(NoSuchFieldException e)
		{
		}
		catch(IllegalAccessException e)
		{
		}
		// Reached when either reflective lookup fails; the caught exception is dropped and the
		// unknown name is reported instead.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
