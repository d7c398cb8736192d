package com.cytelin.v21.star.framework.common.jmx;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.lang.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.JMException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * XMLServlet allows query and management of JMX beans through an HTTP interface.
 */
public class XMLServlet extends HttpServlet {
	
	protected ILog log = LogFactory.getLog(getClass());

	private static MBeanServer server;

	/**
    * Obtains the MBean server from {@link JMXInitServlet}.
    */
   public void init( ServletConfig servletConfig ) throws ServletException {
      super.init( servletConfig );
      server = JMXInitServlet.getServer( );
   }

   
	/**
	* If the request is of the form...
	* <xmp>
	* http://<host>:<port>/<appname>/XXX[?pattern=pattern]
	* </xmp>
	* ...then the query results are printed to the response stream.  If no form parameters
	* are used, then all the MBeans in the bean server are listed.  If the form parameter
	* "pattern" is set, then the server is queried using the supplied pattern.  For 
	* example:
	* <ul>
	*   <li>...?pattern=*:type=JcaSpi,* would return all the MBeans which have a key
	*       property value type=JcaSpi.</li> 
	*   <li>...?pattern=Timer:* would return all the MBeans which come from the "Timer"
	*       domain.</li>
	*   <li>...?pattern=Hibernate:* would return all the Hibernate MBeans.</li>
	* </ul>
	* 
	* If the request is of the form...
	* <xmp>
	* http://<host>:<port>/<appname>/XXX?bean=<mbean_name>
	* </xmp>
	* ...then information about the named MBean is printed to the response stream.  This
	* includes the MBeans operations, attributes and the values of<br/>
	* the attributes.
	* 
	* @param request the servlet request.
	* @param response the servlets response.
	*/
	public void doGet( HttpServletRequest request, HttpServletResponse response ) 
		throws IOException {
	
		response.setContentType( "text/xml" );  // set content type and print stream
		PrintWriter out = new PrintWriter( response.getOutputStream( ) );

		try {

			// Get the parameters of this request 
			String pattern = request.getParameter( "pattern" );
			String beanName = request.getParameter( "bean" );

			if ( beanName == null ) {
				listBeans( out, pattern );  // list the beans
			} else {
				listAttributes( out, beanName ); // list the attributes of the bean
			}
			
		} catch ( JMException e ) {
			response.sendError( HttpServletResponse.SC_NOT_FOUND, e.toString( ) );
			e.printStackTrace( out );
		}

		out.close( ); // flush and close the print stream		
	}

	/**
	* If the request is of the form...
	* <xmp>
	* http://<host>:<port>/<appname>/XXX
	* </xmp>
	* ...with the "bean" and "attrib" or "method" form parameters set, then the named attribute of
	* the named bean is set or the named method is invoked.
	* 
	* @param request the servlet request.
	* @param response the servlets response.
	*/
	public void doPost( HttpServletRequest request, HttpServletResponse response )
		throws IOException {
	
		response.setContentType( "text/xml" );
		PrintWriter out = new PrintWriter( response.getOutputStream( ) );	

		try {

			// Get the parameters of this request 
			String beanName = request.getParameter( "bean" );
			String attribName = request.getParameter( "attrib" );
			String methodName = request.getParameter( "method" );
			
			if ( attribName != null ) { // Set the specified attribute value
				String attribValue = request.getParameter( "value" );
				setAttribute( beanName, attribName, attribValue );
			} else if ( methodName != null ) { // Invoke the specified method			
				invokeMethod( beanName, methodName, request );
			}			
			
			out.println( "<success/>" );
			
		} catch ( JMException e ) {
			response.sendError( HttpServletResponse.SC_NOT_FOUND, e.toString( ) );
			e.printStackTrace( out );
		}

		out.close( ); // flush and close the print stream			
	}
   

	/**
	* List the MBeans matching the given pattern.
	*/
	private void listBeans( PrintWriter out, String pattern )
		throws MalformedObjectNameException {
	
		// Query the server for the matching beans
		if ( pattern == null ) pattern = "*:*";
		ObjectName name = new ObjectName( pattern );
		Iterator iter = server.queryMBeans( name, null ).iterator( );
	
		// Data structure for storing list grouping
		Hashtable prefixes = new Hashtable( );
	
		// Write out list of the matching beans
		out.println( "<xml pattern='" + escapeXml( pattern ) + "'>" );
		out.println( "  <objects>" );
		while ( iter.hasNext( ) ) {
			ObjectInstance inst = ( ObjectInstance )iter.next( );
		
			String objectName = inst.getObjectName( ).toString( );
			int colon = objectName.indexOf( ":" );
			
			String prefix = "";
			if ( colon != -1 ) {
				prefix = objectName.substring( 0, colon );
			}
		
			// Store by grouping
			Vector v = null;
			if ( prefixes.containsKey( prefix ) ) {
				v = ( Vector )prefixes.get( prefix );
			} else {
				v = new Vector( );
				prefixes.put( prefix, v );
			}
			v.addElement( inst );
		
			out.println( "    <object name=\"" + inst.getObjectName( ) + "\" class=\"" + 
				inst.getClassName( ) + "\"/>" );
		}
		out.println( "  </objects>" );
	
		// Now group by prefices
		Enumeration e = prefixes.keys( );
		while ( e.hasMoreElements( ) ) {
			String prefix = ( String )e.nextElement( );
			Vector v = ( Vector )prefixes.get( prefix );
			out.println( "  <prefix name='" + prefix + "'>" );
			for ( int i = 0; i < v.size( ); ++i ) {
				ObjectInstance inst = ( ObjectInstance )v.elementAt( i );
				String objectName = inst.getObjectName( ).toString( );
				int colon = objectName.indexOf( ":" );
			
				String postfix = "";
				if ( colon != -1 ) {
					postfix = objectName.substring( colon + 1 );
				}
		
				out.println( "    <object name=\"" + inst.getObjectName( ) + "\" postfix='" + postfix + "' class=\"" + 
					inst.getClassName( ) + "\"/>" );
			
			}
			out.println( "  </prefix>" );
		}
	
		out.println( "</xml>" );
	}

	private static String escapeXml( String s ) {
		StringBuffer sb = new StringBuffer( s.length( ) );
		for ( int i = 0; i < s.length( ); ++i ) {
			char c = s.charAt( i );
			if ( c == '&' ) sb.append( "&amp;" );
			else if ( c == '<' ) sb.append( "&lt;" );
			else if ( c == '>' ) sb.append( "&gt;" );
			else if ( c == '"' ) sb.append( "&quot;" );
			else if ( c == '\'' ) sb.append( "&apos;" );
			else sb.append( c );
		}
		return sb.toString( );
	}

	/**
	* List the attributes and operations of the supplied MBean.
	*/
	private void listAttributes( PrintWriter out, String beanName ) 
		throws JMException {
		ObjectName name = new ObjectName( beanName );
		
		// Get the operations of the bean
		MBeanOperationInfo[] ops = server.getMBeanInfo( name ).getOperations( );

		// Get the attributes of the bean
		MBeanAttributeInfo[] attrs = server.getMBeanInfo( name ).getAttributes( );

		// Print out the results
		out.println( "<xml>" );
		out.println( "  <object name=\"" + beanName + "\">" );
		out.println( "    <attributes>" );
		for ( int i = 0; i < attrs.length; ++i ) {
			Object obj = server.getAttribute( name, attrs[i].getName( ) );
					
			// Arrays get expanded out
			if ( obj == null ) {
				out.println( "      <attribute name=\"" + attrs[i].getName( ) + "\"/>" );
			} else if ( obj.getClass( ).isArray( ) ) {
				out.println( "      <attribute name=\"" + attrs[i].getName( ) + "\">" );
				for ( int j = 0; j < Array.getLength( obj ); ++j ) {
					out.println( "        <element index=\"" + j + "\">" + Array.get( obj, j ) + 
						"</element>" );
				}
				out.println( "      </attribute>" );
			} else { // Otherwise just print out the value
				out.println( "      <attribute name=\"" + attrs[i].getName( ) + "\">" + obj + 
					"</attribute>" );				
			}

		}
		out.println( "    </attributes>" );

		out.println( "    <operations>" );
		for ( int i = 0; i < ops.length; ++i ) {
			MBeanParameterInfo[] params = ops[i].getSignature( );
			if ( params.length == 0 ) {
				out.println( "      <operation name=\"" + ops[i].getName( ) + "\" returnType=\"" + 
					ops[i].getReturnType( ) + "\"/>" );
			} else {
				out.println( "      <operation name=\"" + ops[i].getName( ) + "\" returnType=\"" + 
					ops[i].getReturnType( ) + "\">" );	
				for ( int j = 0; j < params.length; ++j ) {
					out.println( "        <param name=\"" + params[j].getName( ) + "\" type=\"" + 
						params[j].getType( ) + "\"/>" );
				}
				out.println( "      </operation>" );
			}
		}
		out.println( "    </operations>" );

		out.println( "  </object>" );
		out.println( "</xml>" );            
	}
    
	private void setAttribute( String beanName, String attribName, String attribValue )
		throws JMException {
		ObjectName name = new ObjectName( beanName );
      
		// Convert the string parameter into an object of the attribute's type
		Object value;
		if ( attribValue == null ) {
			value = attribValue;
		} else {      
			MBeanAttributeInfo[] attrs = server.getMBeanInfo( name ).getAttributes( );
			String type = null;      
			for ( int i = 0; type == null && i < attrs.length; ++i ) {
				if ( attrs[i].getName( ).equals( attribName ) ) type = attrs[i].getType( );
			}
			if ( type == null ) throw( new JMException( "No such attribute: " + attribName ) );
	
			value = convert( attribValue, type );
		}
  
		Attribute attrib = new Attribute( attribName, value );
		server.setAttribute( name, attrib );
   }
   
   private void invokeMethod( String beanName, String operationName, HttpServletRequest request )
   	throws JMException {
   	ObjectName name = new ObjectName( beanName );
    
		MBeanOperationInfo[] ops = server.getMBeanInfo( name ).getOperations( );
		MBeanParameterInfo[] types = null;
		for ( int i = 0; types == null && i < ops.length; ++i ) {
			if ( ops[i].getName( ).equals( operationName ) ) types = ops[i].getSignature( );
		}
		if ( types == null ) throw( new JMException( "No such operation: " + operationName ) );
		
		Object[] params = new Object[types.length];
		String[] signature = new String[types.length];

		for ( int i = 0; i < types.length; ++i ) {
			signature[i] = types[i].getType( );
			params[i] = convert( request.getParameter( "param" + i ), signature[i] );
		}               		      	
      
		log.error( "name=" + name + ",operationName=" + operationName + ",params=" + StringUtils.toCommaDelimitedString(params) + ",signature=" + StringUtils.toCommaDelimitedString(signature ));
      server.invoke( name, operationName, params, signature );   	
   }
    
	private Object convert( String value, String type ) throws JMException {
		if (value == null) return value;
      
		if ( type.equals( "java.lang.Boolean" ) || type.equals( "boolean" ) ) {
			return new Boolean( value );
		} else if ( type.equals( "java.lang.Short" ) || type.equals( "short" ) ) {
			return new Short( value );
		} else if ( type.equals( "java.lang.Integer" ) || type.equals( "int" ) ) {
			return new Integer( value );
		} else if ( type.equals( "java.lang.Long" ) || type.equals( "long" ) ) {
			return new Long( value );
		} else if ( type.equals( "java.lang.String" ) ) {
			return value;
		} else {
			throw( new JMException( "Attribute type not implemented: " + type ) );
		}
	}
}
