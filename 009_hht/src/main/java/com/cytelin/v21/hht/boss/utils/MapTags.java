package com.cytelin.v21.hht.boss.utils;

import com.cytelin.v21.hht.boss.Contact;
import com.cytelin.v21.hht.boss.Tags;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * mapTags Class which translates the tags specified in the text passed.  This class can be instantiated to provide for a specific request.
 * Text passed is manipulated, replacing #[tag] with their coded equivalent from Tags.
 * Fields may be obtained from either a hashtable, a jdbc ResultSet or from a 'get' method named after the tag.
 * e.g #UserId would access a value returned from getUserId.
 */

public class MapTags {
	private static final Logger log = Logger.getLogger(MapTags.class);
	/**
	 * pos is never reset by mapTags, so a second call on the same instance resumes where the last
	 * one stopped unless setPos(0) is called first. For the same reason an instance must not be
	 * shared between threads.
	 */
	private int pos 						= 0; 			// current position pointer.
	private int expPos 						= 0;			// expression position
	boolean ignoring 					 	= false;		// flag indicating if an #IF tag excludes the current block
	/**
	 * Entries are keyed by tag and only cleared by clearFields, so they must be cleared whenever
	 * the ResultSet moves to another row.
	 */
	Hashtable fields				 	 	= new Hashtable(5); // cache of ResultSet field values
	HttpSession session;
	Contact contact						 	= null;
	String field1 						 	= null;
	String field2 						 	= null;
	char oper							= ' ';
	boolean negative						= false;

	/**
	 * mapTags Constructor for mapTags class.
	 * Obtains the session from the parameters and, if present, the current contact stored in it.
	 * @param params Hashtable containing programs parameters.
	 */
	public MapTags(Hashtable params) {

		// params must not be null. Without a session or contact, the user #SYS_ tags yield
		// "Unknown".
		session						= (HttpSession)params.get("session");
		if (session != null) {
			contact	= (Contact) session.getValue("contact");
		}
	}

	/**
	 * mapTags String identified by text translated, mapping from tags to values obtained from object.
	 * All tags identified by #[tag] are replaced by their value retrieved from Tags.   #IF, #ENDIF, #SET blocks are also processed.
	 * @param text  Contains the text to be manipulated.
	 * @param object object containing fields for data substitution.
	 * @param params Hashtable containing programs parameters.
	 * @return Translated text.
	 */
	public String mapTags(String text,Object object, Hashtable params) {
		StringBuffer newText 	= new StringBuffer("");
		String tag			 	= null;
		String field		 	= null;
		int lastPos				= 0;

		try {

			while (true) {
				lastPos			= pos;
		        tag				= findTag(text);

		 		// findTag left pos at -1, so restore it before copying the remaining text. Inside
		 		// an open IF block that remainder is discarded.
		 		if (tag.equals("")) {
					if (ignoring)
						 pos 	= text.length();   			// force end of file processing.
					else
						 pos	= lastPos;

					newText.append(text.substring(pos, text.length()));
					break;
				}

                if (tag.equals("#ENDIF")) {
                    if (!ignoring)
						newText.append(text.substring(lastPos, pos - tag.length()));

                    ignoring = false;
					continue;
				}


                if (tag.equals("#IF")) {
					log.debug("IF tag");

                    // A false or unparseable expression sets ignoring. The next #ENDIF clears it,
                    // whatever #IF opened it, so IF blocks do not nest.
                    ignoring = !evalExpr(text, pos, object, params);
					newText.append(text.substring(lastPos, pos - tag.length()));

					// expPos is -1 only when no '(' follows the #IF. Otherwise it is the index of
					// ')', or text.length() if none closes the expression, and pos skips past it.
					if (expPos == -1)
						pos	 = text.length();   	  	// force end of file processing.
					else
						pos	 = expPos + 1;
					continue;
				}

                if (tag.equals("#SET")) {
					log.debug("Set Variable tag");

                    setParam(text, pos, params, object);
					newText.append(text.substring(lastPos, pos - tag.length()));
					// The rest of the #SET line is dropped. pos lands on the newline, so the
					// newline itself is kept in the output.
					int newPos = text.indexOf("\n", pos);

					if (newPos == -1)
						pos = text.length();		// force end of file processing.
					else
						pos = newPos;

					continue;
				}

				
				log.trace("Tag is [" + tag + "]");
				if (ignoring)
					continue;
				newText.append(text.substring(lastPos, pos - tag.length()));
				
				if (tag.startsWith("#SYS_")) {
					log.debug("System Tag");
					field = getSystem(tag);
				} else if (tag.startsWith("#FMT_")) {
					log.debug("Format Tag");
					// These are the first '(' and ')' anywhere after the tag, not necessarily
					// adjacent to it, so the parameters cannot contain ')'.
					int paramsStartPos = text.indexOf("(", pos);
					int paramsEndPos = text.indexOf(")", pos);
					
					if (paramsStartPos != -1 && paramsEndPos != -1) {
						String formatParams = text.substring(paramsStartPos + 1, paramsEndPos);
						field = getFormat(tag, formatParams, object, params);
						pos 	= paramsEndPos + 1;
					} else {
						log.warn("No Parameters for Format Tag");
						field = tag;
					}

				} else if (Tags.getTag(tag).equals(tag)) {
					log.debug("Undefined Tag");
					field = tag;
				} else if (tag.startsWith("#TXT_")) {
					log.debug("Text Tag");
					field = Tags.getTag(tag);
				} else if (tag.startsWith("#URL_")) {
					log.debug("URL Tag");
					field = Tags.getTag(tag);
				} else if (tag.startsWith("#PRM_")) {
					log.debug("Parameter Tag");
					log.debug("Parameter " + tag + " Tag=" + Tags.getTag(tag) + " Value " + params.get(Tags.getTag(tag)));
					field = (String)params.get(Tags.getTag(tag));
					if (field == null) field = "";
				} else if (object == null) {
					log.debug("Object is null");
					field = tag;
				} else {
					field = getField(tag, object);
					if (field == null) field = tag;
				}
                newText.append(field);

			}
		}
		catch (Exception e) {
			// On any exception the current tag and the raw text from pos onward are appended
			// untranslated.
			log.error("Caught Exception: ", e);
            newText.append(tag);
			newText.append(text.substring(pos, text.length()));
		}

		return newText.toString();
	}

	/**
	 * setParam takes a string expression and adds field1 as key and field2 as value to a hashtable.
	 * @param text  Contains the expression block.
	 * @param pos position to search for the expression from.
	 * @param params Hashtable containing programs parameters.
	 * @param object object containing the field mapping functions.
	 */
	public void setParam(String text,int pos, Hashtable params, Object object) {
		extractFields(text, pos, params, object);
		// The key is the resolved value of the first tag, not its name, so #SET(#TXT_Key="abc")
		// stores "abc" under the text that #TXT_Key maps to. Nothing is stored if either side
		// resolves to empty, and the operator is not checked.
		String fieldName		= getField1();
		String fieldValue		= getField2();

		if (fieldName != null && !fieldName.equals("") && fieldValue != null && !fieldValue.equals(""))
            params.put(fieldName, fieldValue);
    }

	/**
	 * getSystem Returns the current system value of the system tag passed.  Any unknown tags return the value 'Unknown'.
	 * Known tags are.
	 *		#SYS_UserName	Username of current user.
	 *		#SYS_UserId		Id of current user.
	 *		#SYS_Today		Current date.
	 * @param sysTag Contains the system tag.
	 * @return Current system value of the field.
	 */
	public String getSystem(String sysTag) {
    	String sysField					= "Unknown";

		// #SYS_UserName returns fullname of current logged in user.
		if (sysTag.equals("#SYS_UserName") && contact!= null) {
            sysField	= contact.getFirstName() + " " +contact.getLastName();
		}
        // #SYS_UserId returns internal UserId of current user.
        if (sysTag.equals("#SYS_UserId") && contact!= null) {
            sysField =  "" + contact.getContactID();
        }
        if (sysTag.equals("#SYS_Today")) {
		    // This is the default Date text in the JVM's time zone.
		    Date date = new Date();
			sysField = date.toString();
		}

		return sysField;

	}

	/**
	 * extractFields takes a string expression and populates the field object with fields 1 and 2 and attributes.
	 * @param text  Contains the expression block.
     * @param exp	position to search for the expression from.
	 * @param params Hashtable containing programs parameters.
	 * @param object object containing the field mapping functions.
	 * @return True if the expression was formed correctly.
	 */

	public boolean extractFields(String text, int exp, Hashtable params, Object object) {

		expPos							= exp;
		StringBuffer tag1				= new StringBuffer("");
		StringBuffer tag2				= new StringBuffer("");
		StringBuffer literal			= new StringBuffer("");
		String field1					= null;
		String field2					= null;
		char oper 						= ' ';
		boolean negative				= false;
		char tmpChar;

		// Reset the shared results before parsing, so a failed extraction cannot leave values from
		// an earlier #IF or #SET for getField1/getField2 to return.
		setField1(field1);
		setField2(field2);
		setOper(oper);
		setNegative(negative);

		boolean tag1Active				= false;
		boolean tag2Active				= false;
		boolean literalActive			= false;

		expPos 							= text.indexOf("(", expPos);
		if (expPos == -1)
			return false;
		expPos++;

        StringBuffer tmpBuffer  = new StringBuffer("");
        tmpBuffer.append(text.charAt(expPos));
        expPos++;
		// expPos stops on ')' or at text.length() if the expression is unclosed.
		while (expPos < text.length() && text.charAt(expPos) != ')') {
            tmpBuffer.append(text.charAt(expPos));
			expPos++;
		}

		log.debug("Expression is [" + tmpBuffer + "]");

		// extract fields and operand
		for (exp = 0; exp < tmpBuffer.length(); exp++) {
			tmpChar = tmpBuffer.charAt(exp);

			switch (tmpChar) {
				case '#':		// field prefix found.
					log.debug("Found # char");
					if (tag1.length() == 0) { // first tag.
						tag1.append(tmpChar);
						tag1Active = true;
					} else {
						tag2.append(tmpChar);
						tag2Active = true;
					}

					continue;
				case '"':		// Literal Found
					log.debug("Found Quote char");
					literalActive 	= !literalActive;
					continue;

				case '<':		// Operand Found
				case '>':
				case '=':
					log.debug("Found oper");
                    // Only the last of <, > and = is kept, so ">=" compares as '='.
                    oper 			= tmpChar;
					tag1Active 		= false;
					tag2Active		= false;
					continue;
                case '!':		// Not operator found.
				    log.debug("Found ! char");
                    negative = true;
                    continue;

				// Outside quotes a space only ends the open tag. Inside quotes it falls through
				// and is kept in the literal.
				case ' ':
					log.debug("Found space char");
					tag1Active = false;
					tag2Active = false;
					if (!literalActive) {
						break;
					}
				default:		// Treat all else as part of a field name.
					// extract literal
					if (oper > ' ' && !tag2Active) {
					   literalActive = true;
					}
			}

			// Add into open fields.
			if (literalActive)
				literal.append(tmpChar);
			else if (tag1Active)
				tag1.append(tmpChar);
			else if (tag2Active)
				tag2.append(tmpChar);

		}

		log.debug("tag1 is [" + tag1 + "]");
		log.debug("tag2 is [" + tag2 + "]");
		log.debug("Literal is [" + literal + "]");

		if (tag1.length() == 0)	// misformed expression nothing to compare.
			return false;

		if (tag1.toString().startsWith("#PRM_")) {
			field1							= (String) params.get(Tags.getTag(tag1.toString()));
			log.debug("Parameter " + tag1.toString() + " Tag=" + Tags.getTag(tag1.toString()) + " Value " + params.get(Tags.getTag(tag1.toString())));
			if (field1 == null) field1		= "";
			
		} else if (tag1.toString().startsWith("#TXT_")) {
				field1						= Tags.getTag(tag1.toString());
		} else {
			field1	= getField(tag1.toString(), object);	// Get field
			if (field1 == null) return false;		// Do not allow Null field.
		}

		if (tag2.length() > 0) {

			if (tag2.toString().startsWith("#PRM_")) {
				field2						= (String) params.get(Tags.getTag(tag2.toString()));
				if (field2 == null) field2	= "";
			} else if (tag2.toString().startsWith("#TXT_")) {
				field2 = Tags.getTag(tag2.toString());
			} else {
				field2 						= getField(tag2.toString(), object);	// Get field
				if (field2 == null) return false;	// Do not allow Null field.
			}
		} else
			field2					 		= "";		// Nothing in tag2


		if (literal.length() > 0)			// literal specified, this overrides any previous setting of tag2.
			field2 							= literal.toString();

		log.debug("String1 = " +field1);
		log.debug("String2 = " +field2);

        setField1(field1);
        setField2(field2);
        setOper(oper);
        setNegative(negative);

		return true;
	}

	/**
	 * evalExp evaluates string expression.
	 * @param text  Contains the expression block.
     * @param expPos	position to search for the expression from.
     * @param object object containing table fields.
     * @param params Hashtable containing programs parameters.
     * @return Result of the expression, false if the expression could not be extracted.
	 */
	public boolean evalExpr(String text, int expPos, Object object, Hashtable params) {
		int number1 					= 0;
		int number2						= 0;
		boolean numericTest 			= true;				// setup numeric bool indicator.
		boolean result					= true;
		String field1					= null;
		String field2					= null;
		char oper				= ' ';
		boolean negative				= false;

		result = extractFields(text, expPos, params, object);			// Extract Expression Fields;
		if (result == false)
			return false;

        field1 = getField1();
        field2 = getField2();
        oper= getOper();
        negative = getNegative();

		log.debug("String 2[" + field2 + "]");
		log.debug("String 1[" + field1 + "]");

		// An empty right side means an existence test whatever the operator, e.g. (#Name) is true
		// when Name is non-empty.
		if (field2.length() == 0) { 	// check for existence only.
			result 					= (field1.length() != 0);
		} else {

			try {

				number1	= Integer.parseInt(field1);
				number2 = Integer.parseInt(field2);
			} catch (NumberFormatException NFE) {
				numericTest 		= false;
			}

			// compare as numbers, otherwise as strings.
			if (numericTest) {
				switch (oper) {
				case '<' :
					log.debug("Numeric test " + number1 + '<'+ number2);

					result =  (number1 < number2);
					break;
				case '>' :
					log.debug("Numeric test" + number1 + '>' + number2 );

					result =  (number1 > number2);
					break;
				case '=' :
					log.debug("Numeric test" + number1 + '=' + number2 );

					result =  (number1 == number2);
					break;
				}
			} else {
				switch (oper) {
				case '<' :
					log.debug("String test " + field1 + '<'+ field2);
					result =  (field1.compareTo(field2) < 0);
					break;
				case '>' :
					log.debug("String test" + field1 + '>' + field2 );
					result =  (field1.compareTo(field2) > 0);
					break;
				case '=' :
					log.debug("String test " + field1 + '=' + field2 );
					result =  (field1.equals(field2));
					break;
				}
            }
        }

        // Negation applies only after a successful extraction. A failed one returns false above,
        // so the block is excluded even with '!'.
        if (negative)				// negative test
            result = !result;

		log.debug("returning result [" + result + "]");

		return result;
    }

	/**
	 * getField Returns the current value of the tag passed, taken from a ResultSet (cached), a Hashtable
	 * or the object's 'get' method named after the tag.
	 * @param tag String containing the field tag.
	 * @param object object containing the fields.
	 * @return Current field value, null if the tag has no mapping.
	 */
	public String getField(String tag,Object object) {

		// This returns null only for an unmapped tag or a null object. Every other miss, including
		// an exception, ends as an empty string.
		String field 			= null;					// Assume Unknown.

		// No mapping for tag (return null)

		if (Tags.getTag(tag).equals(tag))
			return null;

		try {

			if (object == null)
			    return null;

			if (object instanceof java.sql.ResultSet) {

		       	// Process for jdbc fields.
		        java.sql.ResultSet fld 			= (java.sql.ResultSet) object;

				// Check cache for field.
				field = (String) fields.get(tag);
				if (field == null) {
					field			= fld.getString(Tags.getTag(tag));

					// A null column is returned as empty and not cached, so it is read again next
					// time.
					if (field == null) {
                        return "";
					}

					fields.put(tag, field);
                    return field;
                } else {
                    return field;
                }

			} else if (object instanceof Hashtable) {

		       	// hashtable field
		        java.util.Hashtable row			= (java.util.Hashtable) object;
		        field			= (String) row.get(Tags.getTag(tag));

				if (field == null) {
					return "";
				} else {
					return field;
				}

		    } else {

				Class c 				= object.getClass();
				// A missing getter throws NoSuchMethodException, which the catch below turns into
				// an empty string.
				Method method			= c.getMethod("get" + Tags.getTag(tag), null);
				if (method == null)
					return null;

				// Determine return Class Type
				Class type			= method.getReturnType();
				Object ret				= (Object) method.invoke(object, null);


				if (type.getName().indexOf("String") != -1) {
					field			= (String) ret;
				} else {
					// A null from a non-String getter throws here and also ends as an empty
					// string.
					field			= ret.toString();
				}

		    }
		} catch (Exception e) {
			log.error("Caught Exception: ", e);
		}

		if (field == null) {
			field = "";
        }

		return field;
    }

    /**
     * getField1() String containing field1 object
     * @return field1 data
     */
    public String getField1() {
        return field1;
    }

    /**
     * setField1(String) field1 String object
     * @param value field1 data
     */
    public void setField1(String value) {
        this.field1 = value;
    }

    /**
     * getField2() String containing field2 object
     * @return field2 data
     */
    public String getField2() {
        return field2;
    }

    /**
     * setField2(String) field2 String object
     * @param value field2 data
     */
    public void setField2(String value) {
        this.field2 = value;
    }

    /**
     * getOper() char containing operator
     * @return operator
     */
    public char getOper() {
        return oper;
    }

    /**
     * setOper(char) operator
     * @param value operator
     */
    public void setOper(char value) {
        this.oper = value;
    }

    /**
     * getNegative() boolean containing negative flag data
     * @return negative flag
     */
    public boolean getNegative() {
        return negative;
    }

    /**
     * setNegative(negative) negative flag
     * @param value negative flag
     */
    public void setNegative(boolean value) {
        this.negative = value;
    }

	/**
	 * getFormat Returns the value from tag which has been passed thru the format method
	 *
	 * @param tag Tag containing method definition
	 * @param formatParams for data substitution.
	 * @param object object containing fields for data substitution.
	 * @param params Hashtable containing programs parameters.
	 * @return Result Value thru the methods output.
	 */
	public String getFormat(String tag, String formatParams, Object object, Hashtable params) {
		log.debug("Mapping Tags for Format" + formatParams);

		// A fresh instance is used so this instance's pos and extraction results survive the
		// nested translation.
		MapTags mapT = new MapTags(params);
		formatParams = mapT.mapTags(formatParams, object, params);

		log.debug("Format Tags after Mapping" + formatParams);

		String tagClass = "";

		// The class name is the tag with '#' and '_' removed. For example, #FMT_Date loads
		// uk.co.v21.boss.utils.FMTDate, which must implement FMTClass and have a no-argument
		// constructor.
		StringTokenizer tokenizer = new StringTokenizer(tag, "#_");
		while (tokenizer.hasMoreTokens()) {
			tagClass = tagClass + tokenizer.nextToken().trim();
		}
		
		try {
			Class klass = Class.forName("uk.co.v21.boss.utils." + tagClass);
			
			FMTClass formatClass = (FMTClass) klass.newInstance();
			
			return (String)formatClass.format(formatParams);

		} catch (Exception e) {
			log.error("Caught Exception: ", e);
		}

		// If loading or formatting fails, the mapped parameters are returned unformatted.
		return formatParams;
	}

	/**
	 * findTag scans text for the next tag, delimited by '#'.
	 * @param text Input string to be scanned.
	 * @return Found tag, empty string if no tag found.
	 **/
	public String findTag(String text) {
		// A tag is '#' followed by letters, digits and '_'. A lone '#' is returned as "#", and pos
		// is left just past the tag.
		pos = text.indexOf("#", pos);

		if (pos == -1)
			return "";

        StringBuffer tagBuffer = new StringBuffer(""); 	// Start tag buffer
		tagBuffer.append(text.charAt(pos));		   		// include the leading # of the tag.
		pos++;

		//  Scan for end of tag
		while ((pos < text.length()) && (Character.isLetter(text.charAt(pos)) || (text.charAt(pos) == '_') || Character.isDigit(text.charAt(pos)))) {
                tagBuffer.append(text.charAt(pos));
			    pos++;
		}

		return tagBuffer.toString();
	}

	/**
	 * isIgnoring Accessor method.
	 * @return Ignoring flag.
	 **/
	public boolean isIgnoring() {
		return ignoring;
	}

	/**
	 * setPos SetAccessor method.
     * @param pos current file position.
	 **/
	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
     * clearFields clears field cache from the field Hashtable.
     * Should only be done when new data is passed as the ResultSet.
	 **/
	public void clearFields() {
		fields.clear();
	}

}
