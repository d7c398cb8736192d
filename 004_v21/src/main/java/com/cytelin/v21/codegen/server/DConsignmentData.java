/*
 * Holds one .DConsignment change row of id and consignmentNumber, each with an old_ copy, plus the
 * action code and payload. The only constructor is Java's implicit no-argument one. equals and
 * hashCode use id, isChanged handles both fields, and XML and CSV output go through a
 * FieldMappedConverter created once for the class.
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

/**
 * Server-side change row of the corporate database for ".DConsignment" (CONSIGNMENT). Each field has an old_ twin
 * holding the value before the change.
 */
public class DConsignmentData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String consignmentNumber = null;
	public String old_consignmentNumber = null;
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
		return(".DConsignment");
	}

	/**
	 * A null id matches only another null id. A null or non-DConsignmentData obj fails the
	 * instanceof test and yields false before any cast.
	 */
	public boolean equals(Object obj)
	{
		return(obj instanceof DConsignmentData && (id == null ? ((DConsignmentData)obj).id == null : id.equals(((DConsignmentData)obj).id)));
	}

	/**
	 * Returns 0 for a null id, otherwise id.hashCode(), so it agrees with equals.
	 */
	public int hashCode()
	{
		return(id == null ? 0 : id.hashCode());
	}

	/**
	 * Built on the first call and kept in the static field for every later instance.
	 */
	private static IMappedConverter converter()
	{
		if(DConsignmentData.mappedConverter == null)
		{
			DConsignmentData.mappedConverter = new FieldMappedConverter(DConsignmentData.class);
		}
		return DConsignmentData.mappedConverter;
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

	/**
	 * Shows id only and never reads _opaqueData, so no cast can fail here.
	 */
	public String toString()
	{
		return("DConsignmentData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * The first changed name ends the loop with true; an empty Vector gives false.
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
	 * consignmentNumber "A1" against old "A1" gives false, and "A1" against null gives true. Any
	 * other name throws VException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("consignmentNumber"))
		{
			return(consignmentNumber == null ? old_consignmentNumber != null : !consignmentNumber.equals(old_consignmentNumber));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
