/*
 * Holds one hot card row: each current value sits beside an old_ field with the value before the
 * change, plus an action code and an opaque payload. The keyed constructor seeds only cardNumber,
 * into both copies; the no-argument constructor leaves every field null for fromXmlEx to fill
 * through the class's shared FieldMappedConverter. Equality, hashing and change detection all rest
 * on cardNumber alone, not on id.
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
 * Server-side change row of the corporate database for ".DHotCard", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DHotCardData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Shared by all instances once converter() has created it.
	 */
	private static IMappedConverter mappedConverter = null;

	public String cardNumber = null;
	public String old_cardNumber = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal issueNumber = null;
	public BigDecimal old_issueNumber = null;
	public String bankCode = null;
	public String old_bankCode = null;
	public BigDecimal sourceConstant = null;
	public BigDecimal old_sourceConstant = null;
	public String source = null;
	public String old_source = null;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public LocalTimestamp modified = null;
	public LocalTimestamp old_modified = null;
	public String cardIssuer = null;
	public String old_cardIssuer = null;
	public String accountNumber = null;
	public String old_accountNumber = null;
	public int _action;
	public Object _opaqueData;

	public DHotCardData(String p_cardNumber,int p__action,Object p__opaqueData)
	{
		// Both copies get the same value, so isChanged("cardNumber") returns false until
		// cardNumber is reassigned.
		this.old_cardNumber = p_cardNumber;
		this.cardNumber = p_cardNumber;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DHotCardData()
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
		return(".DHotCard");
	}

	public boolean equals(Object obj)
	{
		// Only cardNumber decides equality, so two rows with one card number but different ids or
		// issue numbers are equal.
		if(!(obj instanceof DHotCardData))
		{
			return(false);
		}
		DHotCardData another = (DHotCardData)obj;
		if(cardNumber == null ? another.cardNumber != null : !cardNumber.equals(another.cardNumber))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		if(cardNumber != null)
		{
			// XOR into 0 just gives cardNumber's hash; a null card number gives 0, in line with
			// equals.
			hash ^= cardNumber.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DHotCardData.mappedConverter == null)
		{
			DHotCardData.mappedConverter = new FieldMappedConverter(DHotCardData.class);
		}
		return DHotCardData.mappedConverter;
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
		String s = "DHotCardData:";
		s += "cardNumber=" + cardNumber;
		// When set, _opaqueData must be an OpaqueData, since it is cast to read lcount; any other
		// type throws ClassCastException.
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
		// Returns on the first changed name, so later names are never checked. With cardNumber
		// changed, ["cardNumber","issueNumber"] returns true, while ["issueNumber","cardNumber"]
		// throws VException.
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
		// Only cardNumber is recognised; names such as id or bankCode throw VException even though
		// those fields exist.
		if(p_name.equals("cardNumber"))
		{
			return(cardNumber == null ? old_cardNumber != null : !cardNumber.equals(old_cardNumber));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
