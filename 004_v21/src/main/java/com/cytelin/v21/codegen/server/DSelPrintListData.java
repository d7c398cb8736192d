/*
 * Keeps a before-and-after snapshot of one print list row, from selbId and product ids to skuCode,
 * noToPrint and displayDate, and answers whether named fields changed. With only the implicit
 * constructor, every field starts null on both sides until it is set directly or by fromXmlEx.
 * equals and hashCode use the current id alone, and each XML and CSV method passes this object to
 * a converter shared by the class.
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
 * Server-side change row of the corporate database for ".DSelPrintList" (SEL_PRINT_LIST). Each field has an old_ twin
 * holding the value before the change.
 */
public class DSelPrintListData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal selbId = null;
	public BigDecimal old_selbId = null;
	public BigDecimal sellingCodeId = null;
	public BigDecimal old_sellingCodeId = null;
	public String sellingCode = null;
	public String old_sellingCode = null;
	public BigDecimal product = null;
	public BigDecimal old_product = null;
	public String skuCode = null;
	public String old_skuCode = null;
	public BigDecimal media = null;
	public BigDecimal old_media = null;
	public BigDecimal noToPrint = null;
	public BigDecimal old_noToPrint = null;
	public LocalTimestamp displayDate = null;
	public LocalTimestamp old_displayDate = null;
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
		return(".DSelPrintList");
	}

	public boolean equals(Object obj)
	{
		// A null or foreign object yields false before any cast; two null ids are equal and
		// nothing but id is compared.
		return(obj instanceof DSelPrintListData && (id == null ? ((DSelPrintListData)obj).id == null : id.equals(((DSelPrintListData)obj).id)));
	}

	public int hashCode()
	{
		// Consistent with equals: 0 for a null id, else the id's own hash.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		// Made once on first use, then reused by every instance.
		if(DSelPrintListData.mappedConverter == null)
		{
			DSelPrintListData.mappedConverter = new FieldMappedConverter(DSelPrintListData.class);
		}
		return DSelPrintListData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// No flag means compact output.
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
		// Prints just the id.
		return("DSelPrintListData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// True at the first changed name, with later names unchecked; false for an empty list.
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
			// Null on both sides is unchanged, and null on one side only is changed.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("selbId"))
		{
			return(selbId == null ? old_selbId != null : !selbId.equals(old_selbId));
		}
		if(p_name.equals("sellingCodeId"))
		{
			return(sellingCodeId == null ? old_sellingCodeId != null : !sellingCodeId.equals(old_sellingCodeId));
		}
		if(p_name.equals("sellingCode"))
		{
			return(sellingCode == null ? old_sellingCode != null : !sellingCode.equals(old_sellingCode));
		}
		if(p_name.equals("product"))
		{
			return(product == null ? old_product != null : !product.equals(old_product));
		}
		if(p_name.equals("skuCode"))
		{
			return(skuCode == null ? old_skuCode != null : !skuCode.equals(old_skuCode));
		}
		if(p_name.equals("media"))
		{
			return(media == null ? old_media != null : !media.equals(old_media));
		}
		if(p_name.equals("noToPrint"))
		{
			// BigDecimal scale counts, so noToPrint going from 2 to 2.00 reads as changed.
			return(noToPrint == null ? old_noToPrint != null : !noToPrint.equals(old_noToPrint));
		}
		if(p_name.equals("displayDate"))
		{
			return(displayDate == null ? old_displayDate != null : !displayDate.equals(old_displayDate));
		}
		// Only the nine field names above are accepted, matched exactly and case-sensitively.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
