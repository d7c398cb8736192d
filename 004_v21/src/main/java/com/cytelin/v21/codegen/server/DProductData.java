/*
 * Carries one .DProduct change row: a product's id, texts, flags, timestamps, reference ids and
 * warranty settings, each beside an old_ copy. The full constructor fills only id, description,
 * classification, receiptDescription and sku. Those same five are the only names isChanged accepts
 * and the only fields toString shows. Row identity rests on id alone in equals and hashCode. XML
 * and CSV conversion is handed to one FieldMappedConverter that is built on first use and shared
 * by all instances.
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
 * Server-side change row of the corporate database for ".DProduct", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String description = null;
	public String old_description = null;
	public String classification = null;
	public String old_classification = null;
	public String receiptDescription = null;
	public String old_receiptDescription = null;
	public String sku = null;
	public String old_sku = null;
	public String name = null;
	public String old_name = null;
	/**
	 * Boolean pairs start false, and the constructor does not set them, so a row built that way
	 * holds false on both sides.
	 */
	public boolean captureAssetNumber;
	public boolean old_captureAssetNumber;
	public boolean captureSerial;
	public boolean old_captureSerial;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public BigDecimal createdAtId = null;
	public BigDecimal old_createdAtId = null;
	public BigDecimal georIdOrigin = null;
	public BigDecimal old_georIdOrigin = null;
	public String imageDesc = null;
	public String old_imageDesc = null;
	public String imageUrl = null;
	public String old_imageUrl = null;
	public boolean merchandisable;
	public boolean old_merchandisable;
	public LocalTimestamp modified = null;
	public LocalTimestamp old_modified = null;
	public BigDecimal productType = null;
	public BigDecimal old_productType = null;
	public boolean returnAuthority;
	public boolean old_returnAuthority;
	public BigDecimal stockType = null;
	public BigDecimal old_stockType = null;
	/**
	 * This int pair starts at Integer.MIN_VALUE rather than 0, and the constructor leaves it there
	 * on both sides.
	 */
	public int warrantyTerm = Integer.MIN_VALUE;
	public int old_warrantyTerm = Integer.MIN_VALUE;
	public String warrantyText = null;
	public String old_warrantyText = null;
	public BigDecimal warrantyUnit = null;
	public BigDecimal old_warrantyUnit = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Sets current and old_ values from the same arguments for the five key fields, so none of
	 * them reports a change yet; every other field keeps its declared default.
	 */
	public DProductData(BigDecimal p_id,String p_description,String p_classification,String p_receiptDescription,String p_sku,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_description = p_description;
		this.description = p_description;
		this.old_classification = p_classification;
		this.classification = p_classification;
		this.old_receiptDescription = p_receiptDescription;
		this.receiptDescription = p_receiptDescription;
		this.old_sku = p_sku;
		this.sku = p_sku;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every field at its declared default, ready to be filled through fromXmlEx or by
	 * direct writes.
	 */
	public DProductData()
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
		return(".DProduct");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductData))
		{
			return(false);
		}
		DProductData another = (DProductData)obj;
		// Only id is compared, with null matching null, so two rows for one product with different
		// descriptions are equal; BigDecimal.equals also compares scale.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// Hashes id alone, matching equals; a null id gives 0.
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
		if(DProductData.mappedConverter == null)
		{
			DProductData.mappedConverter = new FieldMappedConverter(DProductData.class);
		}
		return DProductData.mappedConverter;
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
		String s = "DProductData:";
		s += "id=" + id + ":" + "description=" + description + ":" + "classification=" + classification + ":" + "receiptDescription=" + receiptDescription + ":" + "sku=" + sku;
		// The payload, when present, must be an OpaqueData, or the cast throws ClassCastException.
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
		// Stops at the first changed name, so an empty Vector yields false and names after that
		// one are never checked.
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
			// Null against null is unchanged and a null on one side only is a change; otherwise
			// BigDecimal.equals decides, so id 12 becoming 12.0 counts as changed.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("classification"))
		{
			return(classification == null ? old_classification != null : !classification.equals(old_classification));
		}
		if(p_name.equals("receiptDescription"))
		{
			return(receiptDescription == null ? old_receiptDescription != null : !receiptDescription.equals(old_receiptDescription));
		}
		if(p_name.equals("sku"))
		{
			return(sku == null ? old_sku != null : !sku.equals(old_sku));
		}
		// Fields outside the five above, such as name, created or warrantyTerm, have no case here,
		// so asking about them throws VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
