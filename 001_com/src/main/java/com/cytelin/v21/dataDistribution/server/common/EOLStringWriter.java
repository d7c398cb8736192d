/*
 * Accumulates text and inserts an end-of-line marker into each write. The marker defaults to
 * "<br>" or can be given to the constructor.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.io.StringWriter;

public class EOLStringWriter extends StringWriter
{
    private char[] eol = {'<', 'b', 'r', '>'};
    private String line = null;
    int p = 0;

    public EOLStringWriter(String eolsequence)
    {
        eol = new char[eolsequence.length()];
        eolsequence.getChars(0, eolsequence.length(), eol, 0);
    }

    public  EOLStringWriter()
    {
    }

    public void write(char[] cbuf, int off, int len)
    {
        line = new String(cbuf,off,len);
        // Searches only the text of this write. For example, "x at y" writes "x ", the marker,
        // then "at y".
        p = line.indexOf("at ");
        if (p > -1)
        {
        	super.write(cbuf, off, p);
        	super.write(eol, 0, eol.length);
        	super.write(cbuf, off + p, len - p);

        }
        else
        {
                // With no "at ", the marker goes after the text instead.
                super.write(cbuf, off, len);
        	super.write(eol, 0, eol.length);
        }
    }

}
