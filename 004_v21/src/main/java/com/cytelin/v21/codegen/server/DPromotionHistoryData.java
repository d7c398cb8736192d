/*
 * Holds one DPromotionHistory row as current and old_ pairs, plus an action code and an opaque
 * payload. The columns cover ids, text, before-and-after descriptions, dates and mark-down prices,
 * a member key and type, and a creation date. Fields whose names start with old or new are
 * ordinary columns, and each still has its own old_ twin, such as oldDescription and
 * old_oldDescription. The equals and hashCode methods use id alone. XML and CSV output and XML
 * input all go through one converter kept in a static field and created on first use, and
 * isChanged compares each named column with its twin.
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
 * Server-side change row of the corporate database for ".DPromotionHistory" (PROMOTION_HISTORY). Each field has an old_ twin
 * holding the value before the change.
 */
public class DPromotionHistoryData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	/**
	 * promotionId is a String here, so isChanged compares it as text, and "5" against "05" counts
	 * as a change.
	 */
	public String promotionId = null;
	public String old_promotionId = null;
	public BigDecimal actionConst = null;
	public BigDecimal old_actionConst = null;
	public String sellingCode = null;
	public String old_sellingCode = null;
	/**
	 * oldDescription is a column in its own right, and the value it held before the change sits in
	 * old_oldDescription. The same pattern applies to the other old and new columns below.
	 */
	public String oldDescription = null;
	public String old_oldDescription = null;
	public String newDescription = null;
	public String old_newDescription = null;
	public LocalTimestamp oldStartDate = null;
	public LocalTimestamp old_oldStartDate = null;
	public LocalTimestamp newStartDate = null;
	public LocalTimestamp old_newStartDate = null;
	public LocalTimestamp oldEndDate = null;
	public LocalTimestamp old_oldEndDate = null;
	public LocalTimestamp newEndDate = null;
	public LocalTimestamp old_newEndDate = null;
	public String memberKey = null;
	public String old_memberKey = null;
	public BigDecimal memberType = null;
	public BigDecimal old_memberType = null;
	/**
	 * Mark-down prices are BigDecimal, and BigDecimal.equals checks scale, so 2.5 against 2.50
	 * counts as changed in isChanged.
	 */
	public BigDecimal oldMarkDownPrice = null;
	public BigDecimal old_oldMarkDownPrice = null;
	public BigDecimal newMarkDownPrice = null;
	public BigDecimal old_newMarkDownPrice = null;
	public LocalTimestamp createDate = null;
	public LocalTimestamp old_createDate = null;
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
		return(".DPromotionHistory");
	}

	public boolean equals(Object obj)
	{
		// A null id matches only another null id. Rows with equal ids are equal whatever their
		// dates or prices hold.
		return(obj instanceof DPromotionHistoryData && (id == null ? ((DPromotionHistoryData)obj).id == null : id.equals(((DPromotionHistoryData)obj).id)));
	}

	public int hashCode()
	{
		// Returns 0 for a null id, which stays consistent with equals treating two null ids as
		// equal.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DPromotionHistoryData.mappedConverter == null)
		{
			DPromotionHistoryData.mappedConverter = new FieldMappedConverter(DPromotionHistoryData.class);
		}
		return DPromotionHistoryData.mappedConverter;
	}

	/**
	 * Defaults to compact output by passing true to the two-argument form.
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
	 * Prints only the id, and no opaque payload is shown.
	 */
	public String toString()
	{
		return("DPromotionHistoryData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * Returns true at the first changed name and false for an empty vector. An unrecognised name
	 * throws VException only if it comes before any changed one.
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
	 * Names are matched exactly, in a fixed chain, with case-sensitive equals. "oldDescription"
	 * tests that column against old_oldDescription, while "old_oldDescription" itself is not
	 * recognised and throws VException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("promotionId"))
		{
			return(promotionId == null ? old_promotionId != null : !promotionId.equals(old_promotionId));
		}
		if(p_name.equals("actionConst"))
		{
			return(actionConst == null ? old_actionConst != null : !actionConst.equals(old_actionConst));
		}
		if(p_name.equals("sellingCode"))
		{
			return(sellingCode == null ? old_sellingCode != null : !sellingCode.equals(old_sellingCode));
		}
		if(p_name.equals("oldDescription"))
		{
			return(oldDescription == null ? old_oldDescription != null : !oldDescription.equals(old_oldDescription));
		}
		if(p_name.equals("newDescription"))
		{
			return(newDescription == null ? old_newDescription != null : !newDescription.equals(old_newDescription));
		}
		if(p_name.equals("oldStartDate"))
		{
			return(oldStartDate == null ? old_oldStartDate != null : !oldStartDate.equals(old_oldStartDate));
		}
		if(p_name.equals("newStartDate"))
		{
			return(newStartDate == null ? old_newStartDate != null : !newStartDate.equals(old_newStartDate));
		}
		if(p_name.equals("oldEndDate"))
		{
			return(oldEndDate == null ? old_oldEndDate != null : !oldEndDate.equals(old_oldEndDate));
		}
		if(p_name.equals("newEndDate"))
		{
			return(newEndDate == null ? old_newEndDate != null : !newEndDate.equals(old_newEndDate));
		}
		if(p_name.equals("memberKey"))
		{
			return(memberKey == null ? old_memberKey != null : !memberKey.equals(old_memberKey));
		}
		if(p_name.equals("memberType"))
		{
			return(memberType == null ? old_memberType != null : !memberType.equals(old_memberType));
		}
		if(p_name.equals("oldMarkDownPrice"))
		{
			return(oldMarkDownPrice == null ? old_oldMarkDownPrice != null : !oldMarkDownPrice.equals(old_oldMarkDownPrice));
		}
		if(p_name.equals("newMarkDownPrice"))
		{
			return(newMarkDownPrice == null ? old_newMarkDownPrice != null : !newMarkDownPrice.equals(old_newMarkDownPrice));
		}
		if(p_name.equals("createDate"))
		{
			return(createDate == null ? old_createDate != null : !createDate.equals(old_createDate));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
