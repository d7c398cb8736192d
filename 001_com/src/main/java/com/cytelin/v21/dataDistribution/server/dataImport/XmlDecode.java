/*
 * Splits an XML string into repeated child elements. The constructor finds the root tag name and
 * the first tag after it. Each getRawXML call then returns the next occurrence of that tag, from
 * its opening through its closing tag, and getBody wraps it in a bare root element. Comments
 * between the opening tags are skipped, and null marks the end.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

public class XmlDecode{
		// this decodes an xml string
		// it needs to be tolerant to weirdness like <!-- comments -->
		String xml = null;
		String element = null;
		String type = null;
		
		String header = null;
		String trailer = null;
		String body = null;
		
		int ptr1 = 0;
		int ptr2 = 0;
		int ptr3 = 0;
		
		public XmlDecode(String xml){
			this.xml = xml;
			init();
		}
			
		private void init(){
			//1st element
			ptr1 = recurseXML(xml, 2);
			ptr2 = xml.indexOf(">", ptr1);
			type = xml.substring(ptr1, ptr2).trim();
			ptr3 = type.indexOf(" ");
			if (ptr3 > -1) 
				type = type.substring(0,ptr3).trim();
							
			//2nd Element
			ptr1=recurseXML(xml, ptr1);
			ptr2 = xml.indexOf(">", ptr1);			
			element = xml.substring(ptr1, ptr2).trim();
			ptr3 = element.indexOf(" ");
			if (ptr3 > -1) 
				element = element.substring(0,ptr3).trim();			
			
			System.out.println(type + " Element = " + element);
			header = "<" + type + ">";
			trailer = "</" + type + ">";
			ptr1 = 0;
			ptr2 = 0;
		}
		
		public String getType(){
			return type;
		}
		
		public String getRepeatingElement(){
			return element;
		}
		
		public String getBody(){
			String xml = getRawXML();
			return xml == null ? null : header + xml + trailer;
		}
		
		public String getRawXML(){
			// ptr1 keeps the read position between calls, so successive calls walk forward through
			// the string.
			ptr1 = findTag("<" + element, ptr1);
			if( ptr1 == -1 ){
				return null;
			} else {
				ptr1++;
				ptr2 = findTag("</" + element, ptr1);
				if( ptr2 == -1 )
					ptr2 = ptr1; 
				else
					ptr2 += 2;
			}
			
			// For element row with its closing tag at 50, ptr2 is 52 and the slice ends at 56,
			// just past the closing '>'.
			body = xml.substring(ptr1 - 1, ptr2 + (element.length() + 1));
			ptr1 = ptr2 + (element.length() + 1);
			return body;
		}
		
		// Returns the index of the next prefix that ends at a tag-name boundary, or -1.
		private int findTag( String prefix, int from ){
			int p = xml.indexOf(prefix, from);
			while (p > -1){
				int end = p + prefix.length();
				if (end >= xml.length())
					return p;
				char c = xml.charAt(end);
				// Requiring a boundary character keeps a prefix like <row from matching <rows.
				if (c == '>' || c == '/' || Character.isWhitespace(c))
					return p;
				p = xml.indexOf(prefix, p + 1);
			}
			return -1;
		}
		
		// Returns the position just after the next '<' that does not open a comment.
		private int recurseXML( String xml, int ptr1 ){
			int ptr2 = 0;
			String xmlType = null;
			
			ptr1 = xml.indexOf("<", ptr1) + 1;
			ptr2 = xml.indexOf(">", ptr1);

			xmlType=xml.substring(ptr1, ptr2);
			if (xmlType.trim().startsWith("!--")){
				ptr1 = recurseXML(xml, ptr2 + 1);
			}
			return ptr1;			
		}
	}
