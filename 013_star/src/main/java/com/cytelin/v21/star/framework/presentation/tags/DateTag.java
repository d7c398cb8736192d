/*
 * Looks up a bean by name and, if it is a PersistenceEntity, reads one Date property from it by
 * reflection. It then writes that value formatted as a date, a time or a date-time for the current
 * request. The date property is checked first, then time, then dateTime, so only the first one set
 * is used. A failure in the reflective read is logged, and its text is written in place of the
 * date. When the bean is not a PersistenceEntity, only an empty line is written.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

public class DateTag extends TagSupport {
    /** Standard logging. */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Name of the bean to look up; doStartTag throws if it is not set.
     */
    private String name;

    /**
     * Property names that are turned into getter names; for example, "startDate" becomes
     * getStartDate.
     */
    private String dateName;
    private String timeName;
    private String dateTimeName;

    /**
     * Set the name property - the root of the property path with which to lookup the data.
     *
     * @param name arg
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String s) {
        dateName = s;
    }
    public void setTime(String s) {
        timeName = s;
    }
    public void setDateTime(String s) {
        dateTimeName = s;
    }

    public int doStartTag() throws JspException {
        final StringBuffer buffer = new StringBuffer();
        if (name==null) {
            throw new JspException("name is not a dto!");
        }

        final HttpServletRequest request =(HttpServletRequest)pageContext.getRequest();

        PersistenceEntity dto;

        // A null scope makes the Struts lookup search every scope. A missing bean, or one of any
        // other type, skips all formatting.
        Object o = RequestUtils.lookup(pageContext, name, null);
        if (o instanceof PersistenceEntity) {
            dto = (PersistenceEntity)o;

            if (dateName!=null) {
                try {
                    final String methodName =
                            "get"+
                            dateName.substring(0,1).toUpperCase()+dateName.substring(1);
                    // The null argument list asks for a no-argument getter. A missing getter, or
                    // an empty dateName whose substring call fails, ends in the catch below.
                    final Method method = dto.getClass().getMethod(methodName,null);
                    final Object result = method.invoke(dto,null);
                    // A null result, or one that is not a Date, adds nothing to the buffer.
                    if (result instanceof Date) {
                        final Date date = (Date)result;
                        buffer.append( Dates.displayDateOnly(request, date));
                    }
                } catch (Exception ex) {
                    log.error( "", ex );
                    // The exception text is written into the page output in place of the date.
                    buffer.append( "DateTag "+ex);
                }
            } else if (timeName!=null) {
                try {
                    final String methodName =
                            "get"+
                            timeName.substring(0,1).toUpperCase()+timeName.substring(1);
                    final Method method = dto.getClass().getMethod(methodName,null);
                    final Object result = method.invoke(dto,null);
                    if (result instanceof Date) {
                        final Date date = (Date)result;
                        buffer.append( Dates.displayTime(request, date));
                    }
                } catch (Exception ex) {
                    log.error( "", ex );
                    buffer.append( "DateTag "+ex);
                }
            } else if (dateTimeName!=null) {
                try {
                    final String methodName =
                            "get"+
                            dateTimeName.substring(0,1).toUpperCase()+dateTimeName.substring(1);
                    final Method method = dto.getClass().getMethod(methodName,null);
                    final Object result = method.invoke(dto,null);
                    if (result instanceof Date) {
                        final Date date = (Date)result;
                        buffer.append( Dates.displayDateTime(request, date));
                    }
                } catch (Exception ex) {
                    log.error( "", ex );
                    buffer.append( "DateTag "+ex);
                }
            } else {
                buffer.append( "DateTag no name specified!");
            }
        }

        try {
            // println adds a line separator after the text, even when the buffer is empty.
            pageContext.getOut().println( buffer.toString() );
        } catch (IOException ioe) {
            throw new JspException("Error writing row class", ioe);
        }
        return SKIP_BODY;
    }
}
