/*
 * Keeps a before-and-after snapshot of one selection media row and reports whether named fields
 * differ between the two sides. No constructor is declared, so rows start from the implicit one
 * with every reference null and both flags false. Callers then fill them by direct field writes or
 * by fromXmlEx. equals and hashCode use the current id only, and every format method forwards to a
 * converter shared by the class.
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
 * Server-side change row of the corporate database for ".DSelMedia" (SEL_MEDIA). Each field has an old_ twin
 * holding the value before the change.
 */
public class DSelMediaData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String name = null;
	public String old_name = null;
	public String description = null;
	public String old_description = null;
	public BigDecimal template = null;
	public BigDecimal old_template = null;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public LocalTimestamp modified = null;
	public LocalTimestamp old_modified = null;
	public boolean canPrint;
	public boolean old_canPrint;
	public boolean mustOrderOnPrint;
	public boolean old_mustOrderOnPrint;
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
		return(".DSelMedia");
	}

	public boolean equals(Object obj)
	{
		// The instanceof test comes first, so a null or foreign object gives false before any
		// cast; two null ids are equal.
		return(obj instanceof DSelMediaData && (id == null ? ((DSelMediaData)obj).id == null : id.equals(((DSelMediaData)obj).id)));
	}

	public int hashCode()
	{
		// 0 for a null id, matching equals, which treats two null ids as equal.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		// Built on first use and then reused for every instance of this class.
		if(DSelMediaData.mappedConverter == null)
		{
			DSelMediaData.mappedConverter = new FieldMappedConverter(DSelMediaData.class);
		}
		return DSelMediaData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Without a flag the compact form is used.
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
		// Only the id is shown; other fields and the opaque value are left out.
		return("DSelMediaData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Returns true at the first changed name; an empty list gives false, and an unknown name
		// throws only if no earlier name changed.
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
			// A null on both sides is unchanged and a null on one side only is changed. BigDecimal
			// scale also counts, so 3.0 to 3.00 reads as changed.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("template"))
		{
			return(template == null ? old_template != null : !template.equals(old_template));
		}
		if(p_name.equals("created"))
		{
			return(created == null ? old_created != null : !created.equals(old_created));
		}
		if(p_name.equals("modified"))
		{
			return(modified == null ? old_modified != null : !modified.equals(old_modified));
		}
		if(p_name.equals("canPrint"))
		{
			// Primitive flags compare directly; both sides start false.
			return(canPrint != old_canPrint);
		}
		if(p_name.equals("mustOrderOnPrint"))
		{
			return(mustOrderOnPrint != old_mustOrderOnPrint);
		}
		// Only the eight field names above are accepted, matched exactly and case-sensitively.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
