/*
 * Holds one product measurement row in which each measure, unit of measure and reference field is
 * paired with an old_ twin. The seeding constructor sets eleven fields and their twins to the same
 * values, so those fields report no change until reassigned. Equality and hashing use the same
 * eleven fields, while isChanged recognises them plus id. Primitive measures start at
 * NEGATIVE_INFINITY or MIN_VALUE instead of zero. XML and CSV conversion go through one
 * FieldMappedConverter, held statically and built on first use.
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
 * Server-side change row of the corporate database for ".DProductMetric", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductMetricData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	/**
	 * Starting at NEGATIVE_INFINITY keeps an unassigned measure apart from a real 0.0, both in
	 * equals and in isChanged.
	 */
	public double dryWeight = Double.NEGATIVE_INFINITY;
	public double old_dryWeight = Double.NEGATIVE_INFINITY;
	public BigDecimal dryWeightUom = null;
	public BigDecimal old_dryWeightUom = null;
	public double perUnit = Double.NEGATIVE_INFINITY;
	public double old_perUnit = Double.NEGATIVE_INFINITY;
	public BigDecimal perUnitUom = null;
	public BigDecimal old_perUnitUom = null;
	public double quantity = Double.NEGATIVE_INFINITY;
	public double old_quantity = Double.NEGATIVE_INFINITY;
	public double volume = Double.NEGATIVE_INFINITY;
	public double old_volume = Double.NEGATIVE_INFINITY;
	public BigDecimal volumeUom = null;
	public BigDecimal old_volumeUom = null;
	public double weight = Double.NEGATIVE_INFINITY;
	public double old_weight = Double.NEGATIVE_INFINITY;
	public BigDecimal weightUom = null;
	public BigDecimal old_weightUom = null;
	/**
	 * Both prodId and sellingCodeId take part in equals and hashCode, unlike id.
	 */
	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public BigDecimal sellingCodeId = null;
	public BigDecimal old_sellingCodeId = null;
	/**
	 * id is tested by isChanged but left out of equals, hashCode and toString, so two rows with
	 * different ids and the same measures are equal.
	 */
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	/**
	 * barcodeLocal, caseSize, length, lengthUom, numberLabels and unitUom take no part in equals,
	 * hashCode, toString or isChanged.
	 */
	public boolean barcodeLocal;
	public boolean old_barcodeLocal;
	/**
	 * A MIN_VALUE default keeps an unassigned caseSize apart from 0.
	 */
	public int caseSize = Integer.MIN_VALUE;
	public int old_caseSize = Integer.MIN_VALUE;
	public double length = Double.NEGATIVE_INFINITY;
	public double old_length = Double.NEGATIVE_INFINITY;
	public BigDecimal lengthUom = null;
	public BigDecimal old_lengthUom = null;
	public int numberLabels = Integer.MIN_VALUE;
	public int old_numberLabels = Integer.MIN_VALUE;
	public BigDecimal unitUom = null;
	public BigDecimal old_unitUom = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * id, old_id and the fields from barcodeLocal on are not set here and keep their defaults.
	 */
	public DProductMetricData(double p_dryWeight,BigDecimal p_dryWeightUom,double p_perUnit,BigDecimal p_perUnitUom,double p_quantity,double p_volume,BigDecimal p_volumeUom,double p_weight,BigDecimal p_weightUom,BigDecimal p_prodId,BigDecimal p_sellingCodeId,int p__action,Object p__opaqueData)
	{
		this.old_dryWeight = p_dryWeight;
		this.dryWeight = p_dryWeight;
		this.old_dryWeightUom = p_dryWeightUom;
		this.dryWeightUom = p_dryWeightUom;
		this.old_perUnit = p_perUnit;
		this.perUnit = p_perUnit;
		this.old_perUnitUom = p_perUnitUom;
		this.perUnitUom = p_perUnitUom;
		this.old_quantity = p_quantity;
		this.quantity = p_quantity;
		this.old_volume = p_volume;
		this.volume = p_volume;
		this.old_volumeUom = p_volumeUom;
		this.volumeUom = p_volumeUom;
		this.old_weight = p_weight;
		this.weight = p_weight;
		this.old_weightUom = p_weightUom;
		this.weightUom = p_weightUom;
		this.old_prodId = p_prodId;
		this.prodId = p_prodId;
		this.old_sellingCodeId = p_sellingCodeId;
		this.sellingCodeId = p_sellingCodeId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DProductMetricData()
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
		return(".DProductMetric");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductMetricData))
		{
			return(false);
		}
		DProductMetricData another = (DProductMetricData)obj;
		// Doubles are compared with !=, so a NaN in any compared measure makes equals false, even
		// against the same object.
		if(dryWeight != another.dryWeight)
		{
			return(false);
		}
		if(dryWeightUom == null ? another.dryWeightUom != null : !dryWeightUom.equals(another.dryWeightUom))
		{
			return(false);
		}
		if(perUnit != another.perUnit)
		{
			return(false);
		}
		if(perUnitUom == null ? another.perUnitUom != null : !perUnitUom.equals(another.perUnitUom))
		{
			return(false);
		}
		if(quantity != another.quantity)
		{
			return(false);
		}
		if(volume != another.volume)
		{
			return(false);
		}
		if(volumeUom == null ? another.volumeUom != null : !volumeUom.equals(another.volumeUom))
		{
			return(false);
		}
		if(weight != another.weight)
		{
			return(false);
		}
		if(weightUom == null ? another.weightUom != null : !weightUom.equals(another.weightUom))
		{
			return(false);
		}
		// prodId and sellingCodeId are checked last; a null on one side only returns false.
		if(prodId == null ? another.prodId != null : !prodId.equals(another.prodId))
		{
			return(false);
		}
		if(sellingCodeId == null ? another.sellingCodeId != null : !sellingCodeId.equals(another.sellingCodeId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		// Doubles are hashed through their decimal text: 2.5 contributes "2.5".hashCode(), and an
		// unassigned measure contributes the hash of "-Infinity". Null references add nothing to
		// the XOR.
		hash ^= String.valueOf(dryWeight).hashCode();
		if(dryWeightUom != null)
		{
			hash ^= dryWeightUom.hashCode();
		}
		hash ^= String.valueOf(perUnit).hashCode();
		if(perUnitUom != null)
		{
			hash ^= perUnitUom.hashCode();
		}
		hash ^= String.valueOf(quantity).hashCode();
		hash ^= String.valueOf(volume).hashCode();
		if(volumeUom != null)
		{
			hash ^= volumeUom.hashCode();
		}
		hash ^= String.valueOf(weight).hashCode();
		if(weightUom != null)
		{
			hash ^= weightUom.hashCode();
		}
		// Equal hashes cancel under XOR: prodId 12 together with sellingCodeId 12 adds nothing.
		if(prodId != null)
		{
			hash ^= prodId.hashCode();
		}
		if(sellingCodeId != null)
		{
			hash ^= sellingCodeId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DProductMetricData.mappedConverter == null)
		{
			// Built once; later calls reuse it.
			DProductMetricData.mappedConverter = new FieldMappedConverter(DProductMetricData.class);
		}
		return DProductMetricData.mappedConverter;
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
		String s = "DProductMetricData:";
		// Prints the eleven key fields; an unassigned measure shows as -Infinity.
		s += "dryWeight=" + dryWeight + ":" + "dryWeightUom=" + dryWeightUom + ":" + "perUnit=" + perUnit + ":" + "perUnitUom=" + perUnitUom + ":" + "quantity=" + quantity + ":" + "volume=" + volume + ":" + "volumeUom=" + volumeUom + ":" + "weight=" + weight + ":" + "weightUom=" + weightUom + ":" + "prodId=" + prodId + ":" + "sellingCodeId=" + sellingCodeId;
		if(_opaqueData != null)
		{
			// The cast assumes a non-null _opaqueData is an OpaqueData.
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
		// An empty list returns false; the first changed name ends the loop.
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
		// A reference field counts as changed when one side is null and the other is not, or when
		// BigDecimal.equals fails; since that also compares scale, 1.5 against 1.50 is a change.
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("dryWeight"))
		{
			// Plain != on doubles: moving from NEGATIVE_INFINITY to 0.0 is a change, and a NaN on
			// either side always reports a change.
			return(dryWeight != old_dryWeight);
		}
		if(p_name.equals("dryWeightUom"))
		{
			return(dryWeightUom == null ? old_dryWeightUom != null : !dryWeightUom.equals(old_dryWeightUom));
		}
		if(p_name.equals("perUnit"))
		{
			return(perUnit != old_perUnit);
		}
		if(p_name.equals("perUnitUom"))
		{
			return(perUnitUom == null ? old_perUnitUom != null : !perUnitUom.equals(old_perUnitUom));
		}
		if(p_name.equals("quantity"))
		{
			return(quantity != old_quantity);
		}
		if(p_name.equals("volume"))
		{
			return(volume != old_volume);
		}
		if(p_name.equals("volumeUom"))
		{
			return(volumeUom == null ? old_volumeUom != null : !volumeUom.equals(old_volumeUom));
		}
		if(p_name.equals("weight"))
		{
			return(weight != old_weight);
		}
		if(p_name.equals("weightUom"))
		{
			return(weightUom == null ? old_weightUom != null : !weightUom.equals(old_weightUom));
		}
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		if(p_name.equals("sellingCodeId"))
		{
			return(sellingCodeId == null ? old_sellingCodeId != null : !sellingCodeId.equals(old_sellingCodeId));
		}
		// Fields such as caseSize or length exist on the row but are not recognised, so they throw
		// like any unknown name.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
