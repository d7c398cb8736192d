/*
 * Carries one transaction detail line, with store, till, transaction and line numbers, item codes,
 * price, value, quantity, description, type and timestamp, each beside its earlier value. Identity
 * is made up of storeOrguCode, tillNumber, transactionNumber and detailNr, and companyOrguCode is
 * left out of it. There is no keyed constructor, so every field starts null until it is assigned
 * or filled by fromXmlEx. Conversion to and from XML and out to CSV goes through one converter
 * built for the class on first use. isChanged accepts thirteen exact field names and throws
 * VException for any other.
 */
package com.cytelin.v21.codegen.server;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DTxnDetail" (TXN_DETAIL). Each field has an old_ twin
 * holding the value before the change.
 */
public class DTxnDetailData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Built lazily by converter(), and after that reused by every instance.
	 */
	private static IMappedConverter mappedConverter = null;

	public String companyOrguCode = null;
	public String old_companyOrguCode = null;
	public String storeOrguCode = null;
	public String old_storeOrguCode = null;
	public String tillNumber = null;
	public String old_tillNumber = null;
	/**
	 * Boxed so that a missing number can be null; isChanged compares these with equals, so equal
	 * values in different Integer objects count as unchanged.
	 */
	public Integer transactionNumber = null;
	public Integer old_transactionNumber = null;
	public Integer detailNr = null;
	public Integer old_detailNr = null;
	public String pluCode = null;
	public String old_pluCode = null;
	public String skuCode = null;
	public String old_skuCode = null;
	public BigDecimal priceSold = null;
	public BigDecimal old_priceSold = null;
	public BigDecimal value = null;
	public BigDecimal old_value = null;
	public BigDecimal quantitySold = null;
	public BigDecimal old_quantitySold = null;
	public String description = null;
	public String old_description = null;
	public Integer lineType = null;
	public Integer old_lineType = null;
	public LocalTimestamp lineDate = null;
	public LocalTimestamp old_lineDate = null;
	public int _action;
	public Object _opaqueData;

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
		return(".DTxnDetail");
	}

	public boolean equals(Object obj)
	{
		// Objects.equals treats two nulls as equal, so lines whose four key fields are all null
		// match; lines that differ only in companyOrguCode are also equal.
		return(obj instanceof DTxnDetailData && java.util.Objects.equals(storeOrguCode, ((DTxnDetailData)obj).storeOrguCode)
			&& java.util.Objects.equals(tillNumber, ((DTxnDetailData)obj).tillNumber) && java.util.Objects.equals(transactionNumber, ((DTxnDetailData)obj).transactionNumber) && java.util.Objects.equals(detailNr, ((DTxnDetailData)obj).detailNr));
	}

	public int hashCode()
	{
		// Objects.hash hashes the same four fields as equals, in the same order; if all four are
		// null the result is 31^4 = 923521.
		return(java.util.Objects.hash(storeOrguCode, tillNumber, transactionNumber, detailNr));
	}

	private static IMappedConverter converter()
	{
		if(DTxnDetailData.mappedConverter == null)
		{
			DTxnDetailData.mappedConverter = new FieldMappedConverter(DTxnDetailData.class);
		}
		return DTxnDetailData.mappedConverter;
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
		// Prints the same four fields that make up the identity.
		return("DTxnDetailData:storeOrguCode=" + storeOrguCode + ", tillNumber=" + tillNumber + ", transactionNumber=" + transactionNumber + ", detailNr=" + detailNr);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name; an empty Vector returns false.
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
		if(p_name.equals("companyOrguCode"))
		{
			return(companyOrguCode == null ? old_companyOrguCode != null : !companyOrguCode.equals(old_companyOrguCode));
		}
		if(p_name.equals("storeOrguCode"))
		{
			return(storeOrguCode == null ? old_storeOrguCode != null : !storeOrguCode.equals(old_storeOrguCode));
		}
		if(p_name.equals("tillNumber"))
		{
			return(tillNumber == null ? old_tillNumber != null : !tillNumber.equals(old_tillNumber));
		}
		if(p_name.equals("transactionNumber"))
		{
			return(transactionNumber == null ? old_transactionNumber != null : !transactionNumber.equals(old_transactionNumber));
		}
		if(p_name.equals("detailNr"))
		{
			return(detailNr == null ? old_detailNr != null : !detailNr.equals(old_detailNr));
		}
		if(p_name.equals("pluCode"))
		{
			return(pluCode == null ? old_pluCode != null : !pluCode.equals(old_pluCode));
		}
		if(p_name.equals("skuCode"))
		{
			return(skuCode == null ? old_skuCode != null : !skuCode.equals(old_skuCode));
		}
		if(p_name.equals("priceSold"))
		{
			// BigDecimal.equals compares scale, so a priceSold of 2.5 against an old value of 2.50
			// reports a change.
			return(priceSold == null ? old_priceSold != null : !priceSold.equals(old_priceSold));
		}
		if(p_name.equals("value"))
		{
			return(value == null ? old_value != null : !value.equals(old_value));
		}
		if(p_name.equals("quantitySold"))
		{
			return(quantitySold == null ? old_quantitySold != null : !quantitySold.equals(old_quantitySold));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("lineType"))
		{
			return(lineType == null ? old_lineType != null : !lineType.equals(old_lineType));
		}
		if(p_name.equals("lineDate"))
		{
			// Relies on LocalTimestamp.equals once the null case has been handled.
			return(lineDate == null ? old_lineDate != null : !lineDate.equals(old_lineDate));
		}
		// Only the thirteen names above are accepted; any other string, including one that differs
		// only in letter case, throws.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
