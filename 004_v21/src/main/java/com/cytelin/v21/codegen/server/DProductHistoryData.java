/*
 * Holds one product-history row as public fields and passes all XML and CSV conversion to a single
 * FieldMappedConverter. That converter is built from this class on first use and kept in a static
 * field shared by every instance. Identity rests on id alone, so two rows with the same id are
 * equal and hash alike whatever their other fields hold. Unlike the sibling change rows, which
 * compare each field with an old_ twin, the change tests here report no change for any name.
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
 * Server-side change row of the corporate database for ".DProductHistory" (PRODUCT_HISTORY): a row that
 * ProductUpdateListener writes for a changed product, selling code or price (one a selling code, org unit and day).
 */
public class DProductHistoryData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Null until converter() first runs; after that the same converter serves every instance of
	 * this class.
	 */
	private static IMappedConverter mappedConverter = null;

	/**
	 * Sole identity field: equals and hashCode read nothing else, and a null id equals only
	 * another null id.
	 */
	public BigDecimal id = null;
	public BigDecimal orguId = null;
	public Integer action = null;
	public String skuCode = null;
	public String sellingCode = null;
	public LocalTimestamp dateTime = null;
	public String oldSellingCodeDescription = null;
	public String newSellingCodeDescription = null;
	public BigDecimal oldUnitPrice = null;
	public BigDecimal newUnitPrice = null;
	public String newProductGroupCode = null;
	public Integer newProductStatus = null;
	public String oldReceiptDescription = null;
	public String newReceiptDescription = null;
	public BigDecimal oldWeight = null;
	public BigDecimal newWeight = null;
	public Integer oldUomFactor = null;
	public Integer newUomFactor = null;
	public String oldProductDescription = null;
	public String newProductDescription = null;
	public BigDecimal oldProductUnitOfSaleQty = null;
	public BigDecimal newProductUnitOfSaleQty = null;
	public BigDecimal newPriceConstant = null;
	/**
	 * Action code kept apart from the Integer action column; only action() and updateAction()
	 * touch it here.
	 */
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
		return(".DProductHistory");
	}

	/**
	 * BigDecimal.equals compares scale as well as value, so a row with id 7 and one with id 7.0
	 * are not equal.
	 */
	public boolean equals(Object obj)
	{
		return(obj instanceof DProductHistoryData && (id == null ? ((DProductHistoryData)obj).id == null : id.equals(((DProductHistoryData)obj).id)));
	}

	public int hashCode()
	{
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DProductHistoryData.mappedConverter == null)
		{
			DProductHistoryData.mappedConverter = new FieldMappedConverter(DProductHistoryData.class);
		}
		return DProductHistoryData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to compact output.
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
		return("DProductHistoryData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Each name goes to isChanged(String), which returns false, so the loop ends with false
		// for any list, including an empty one.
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
		// a history row is written, never watched: it has no old values
		return(false);
	}
}
