/*
 * Renders a clickable grid of colour swatches bound to a form bean property, with a hidden input
 * that carries the chosen value when the form is submitted. Colours and their submitted values are
 * queued in two parallel vectors by addColor, and doStartTag lets the tag body run before doEndTag
 * does the rendering. doEndTag reads the bean's current value, marks the matching swatch as
 * selected, and writes the CSS, script, hidden input and table in one piece. It then empties the
 * queue through reset. On a click, the generated script swaps the CSS classes, records the new
 * button name and copies the value into the hidden input before calling any onChange function.
 */
package com.cytelin.v21.star.framework.presentation.tags.colorpicker;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.html.BaseHandlerTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class ColorPickerTag extends BaseHandlerTag
{
	private String selectedBorderColor = "#000000";
	private int selectedBorderWidth = 3;
	private int swatchHeight = 20;
	private int swatchWidth = 20;
	/**
	 * Zero or less means the column count is worked out from the number of colours and rows in
	 * doEndTag.
	 */
	private int cols = 0;
	private String name = "org.apache.struts.taglib.html.BEAN";
	private String property = "";
	private String onChange = "";
	private String onLoad = "";
	private int rows = 1;
	private String value = "";
	/**
	 * Swatch colours, kept index-aligned with values so that position i in each describes the same
	 * button.
	 */
	private Vector colors = new Vector();
	private Vector values = new Vector();
	private int spacing = 2;

	/**
	 * Next insert position, shared by both vectors; reset sets it back to zero.
	 */
	private int colorIndex = 0;

	public void addColor(String rgb)
	{
		this.addColor(rgb, rgb);
	}

	/**
	 * Both vectors are written at the same index before it is incremented, which keeps them the
	 * same length and in step.
	 */
	public void addColor(String rgb, String value)
	{
		this.colors.add(colorIndex, rgb);
		this.values.add(colorIndex++, value);
	}

	public String getSelectedBorderColor()
	{
		return selectedBorderColor;
	}

	public void setSelectedBorderColor(String buttonBorderColor)
	{
		this.selectedBorderColor = buttonBorderColor;
	}

	public int getSelectedBorderWidth()
	{
		return selectedBorderWidth;
	}

	public void setSelectedBorderWidth(int buttonBorderWidth)
	{
		this.selectedBorderWidth = buttonBorderWidth;
	}

	public int getSwatchHeight()
	{
		return swatchHeight;
	}

	public void setSwatchHeight(int buttonHeight)
	{
		this.swatchHeight = buttonHeight;
	}

	public int getSwatchWidth()
	{
		return swatchWidth;
	}

	public void setSwatchWidth(int buttonWidth)
	{
		this.swatchWidth = buttonWidth;
	}

	public int getCols()
	{
		return cols;
	}

	public void setCols(int cols)
	{
		this.cols = cols;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getProperty()
	{
		return property;
	}

	public void setProperty(String property)
	{
		this.property = property;
	}

	public String getOnChange()
	{
		return onChange;
	}

	public void setOnChange(String onChange)
	{
		this.onChange = onChange;
	}

	public String getOnLoad()
	{
		return onLoad;
	}

	public void setOnLoad(String onLoad)
	{
		this.onLoad = onLoad;
	}

	public int getRows()
	{
		return rows;
	}

	public void setRows(int rows)
	{
		this.rows = rows;
	}

	public int getSpacing()
	{
		return spacing;
	}

	public void setSpacing(int spacing)
	{
		this.spacing = spacing;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public int doEndTag() throws JspException
	{
		// Doubles make the automatic column count a real division. For example, 7 colours over 2
		// rows gives ceil(3.5) = 4 columns, and a row count of 0 or less is treated as 1.
		double columns = this.cols;
		double rows = (this.rows<=0) ? 1 : this.rows;
		if (this.cols <= 0)
		{
			columns = Math.ceil(this.colors.size()/rows);
		}

		StringBuffer buffer = new StringBuffer();
		StringBuffer fullName = new StringBuffer();

		if (indexed)
		{
			// For an indexed tag, the indexed prefix built from name goes in front of property, so
			// the hidden input name matches the form field.
			prepareIndex(fullName, name);
		}
		fullName.append(property);


		//Retrieve the value from the bean
		Object value = RequestUtils.lookup(pageContext, name, property, null);
		if (value == null)
		{
			value = "";
		}
		String filteredValue = ResponseUtils.filter(value.toString());
		
		// This is the first match only. If two swatches share a value, the loop below gives both
		// the selected class, but the script tracks only this one.
		int selectedIndex = this.values.indexOf(value.toString());
		
		// The field name becomes a script and CSS identifier. For example, items[2].color becomes
		// items_2__color.
		String jsName = fullName.toString();
		jsName = jsName.replace('[', '_');
		jsName = jsName.replace(']', '_');
		jsName = jsName.replace('.', '_');
		
		//local css for the swatch buttons
		
		
		buffer.append("<!-- BEGIN: ColorPicker -->\n");
		buffer.append("<style>\n\t."+jsName+"_colorpicker {\n");
		buffer.append("\t}\n");
		buffer.append("\t."+jsName+"_colorpicker_selected {\n");
		buffer.append("\theight: "+this.swatchHeight+"px;\n");
		buffer.append("\twidth: "+this.swatchWidth+"px;\n");
		buffer.append("\tborder-color: "+this.selectedBorderColor+";\n");
		buffer.append("\tborder-width: "+this.selectedBorderWidth+"px;\n");
		buffer.append("\tborder-style: solid;\n");
		buffer.append("\tcursor: hand;\n");
		buffer.append("\t}\n");
		buffer.append("\t."+jsName+"_colorpicker_unselected {\n");
		buffer.append("\theight: "+this.swatchHeight+"px;\n");
		buffer.append("\twidth: "+this.swatchWidth+"px;\n");
		buffer.append("\tborder-width: 0px;\n");
		buffer.append("\tborder-style: solid;\n");
		buffer.append("\tcursor: hand;\n");
		buffer.append("\t}\n");
		buffer.append("</style>\n");
		
		// When it is empty, the script skips clearing a previous selection on the first click.
		String currentSwatch = "";
		if (selectedIndex!=-1) 
		{
			currentSwatch = jsName + "_button_" + selectedIndex;
		}
		buffer.append("<script>\n");
		buffer.append("\tvar "+jsName+"_currentSwatch = '" + currentSwatch + "';\n");
		buffer.append("\tfunction "+jsName+"_selectColor(color, value, button)\n");
		buffer.append("\t{\n");
		buffer.append("\t\tif ("+jsName+"_currentSwatch != '')\n");
		buffer.append("\t\t\tbutton.form.elements["+jsName+"_currentSwatch].className = '" + jsName + "_colorpicker_unselected';\n");
		buffer.append("\t\tbutton.className = '" + jsName + "_colorpicker_selected';\n");
		buffer.append("\t\t"+jsName+"_currentSwatch = button.name;\n");
		buffer.append("\t\tbutton.form.elements['" + fullName.toString() + "'].value = value;\n");
		if (this.onChange!=null&&!"".equals(this.onChange)) 
		{
			buffer.append("\t\t" + onChange + "(color, value);\n");
		}
		buffer.append("\t}\n");
		// The onLoad call is only emitted when there is a non-empty value that matches a swatch,
		// so it always receives a real colour.
		if (value!=null&&!"".equals(value.toString())&&selectedIndex!=-1)
		{
			buffer.append(this.onLoad+"('"+this.colors.get(selectedIndex)+"', '"+value.toString()+"');\n");
		}
		buffer.append("</script>\n");
		// The value is HTML-filtered here, but the raw value is what gets compared against the
		// swatch values.
		buffer.append("<input type=\"hidden\" name=\"" + fullName.toString() + "\" value=\"" + filteredValue + "\"/>\n");
		

		buffer.append("<table class=\"colorpicker\" cellpadding=\"0\" border=\"0\" cellspacing=\""+this.spacing+"\">\n");
		buffer.append("<tr>\n");

		double currentCol = 1;
		
		
		for (int i=0; i<this.colors.size(); i++)
		{
			String color = (String)this.colors.get(i);
			String colorValue = (String)this.values.get(i);
			
			buffer.append("<td><input type=\"button\" name=\""+jsName+"_button_"+i+"\"");
			if (colorValue.equals(value.toString()))
			{
				buffer.append(" class=\"" + jsName + "_colorpicker_selected\"");
			}
			else
			{
				buffer.append(" class=\"" + jsName + "_colorpicker_unselected\"");
			}
			buffer.append(" style=\"background-color: "+color+"\"");
			buffer.append(" onclick=\""+jsName+"_selectColor('"+color+"','"+colorValue+"', this)\"/></td>\n");
			
			// A new row starts after every full set of columns, but never after the last swatch.
			// With 4 columns and 7 colours, the break comes after the fourth swatch, giving rows
			// of 4 and 3.
			if (currentCol%columns==0&&i+1<this.colors.size())
			{
				buffer.append("</tr>\n<tr>\n");
				currentCol=1;
			}
			else
			{
				currentCol++;
			}
		
		}
		buffer.append("</tr>\n");
		buffer.append("</table>\n");

		buffer.append("<!-- END: ColorPicker -->\n");

		JspWriter out = pageContext.getOut();
		try
		{
			out.print(buffer.toString());
		}
		catch (IOException e)
		{
			throw new JspException(e);
		}
		// Clears the queued colours so that a reused tag instance does not render them again.
		reset();
		return  EVAL_PAGE;
	}

	public int doStartTag() throws JspException
	{
		return  EVAL_BODY_INCLUDE;
	}

	protected void reset()
	{
		this.colors.clear();
		this.values.clear();
		colorIndex = 0;
	}

	/**
	 * Restores the attribute defaults. Rows and spacing become 0 here, and doEndTag treats a row
	 * count of 0 as 1.
	 */
	public void release()
	{
		selectedBorderColor = "#000000";
		 selectedBorderWidth = 3;
		 swatchHeight = 20;
		 swatchWidth = 20;
		 cols = 0;
		 name = "org.apache.struts.taglib.html.BEAN";
		 rows = 0;
		 value = "";
		 colors = new Vector();
		 spacing=0;
		 values = new Vector();
	}
}
