package com.cytelin.v21.star.framework.common.util;

import java.util.StringTokenizer;

/**
 * Extension functions for XSLT stylesheets.
 * <p>
 * In the XSL specify a namespace for this class - e.g.
 * <p>
 * <code>
 * <xsl:stylesheet version="1.0" xmlns:xs="com.cytelin.v21.star.framework.common.util.XsltExtensions"</code>
 * <p>
 * ...and use the namespace prefix on the methods.
 */
public class XsltExtensions {
    /** Returns a string with the initial character lowercase */
    public static String lowerInitial( String s ) {
        // An empty string gives ""; a null string throws NullPointerException.
        if ( s.length() == 0 ) { return ""; }
        // Only the first character changes: "HTTPServer" gives "hTTPServer".
        return ""+Character.toLowerCase( s.charAt( 0 ) )+s.substring( 1 );
    }

    /** Returns a string with the initial character uppercase */
    public static String upperInitial( String s ) {
        if ( s.length() == 0 ) { return ""; }
        return ""+Character.toUpperCase( s.charAt( 0 ) )+s.substring( 1 );
    }

    /** Returns a string with dots removed, and the initial character of each part uppercase */
    public static String deDot( String s ) {
        // Repeated, leading or trailing dots produce no empty parts, so "com.foo.bar" and
        // ".com..foo.bar." both give "ComFooBar".
        StringTokenizer st = new StringTokenizer( s, "." );
        StringBuffer sb = new StringBuffer();
        while ( st.hasMoreTokens() ) {
            sb.append( upperInitial( st.nextToken() ) );
        }
        return sb.toString();
    }
}
