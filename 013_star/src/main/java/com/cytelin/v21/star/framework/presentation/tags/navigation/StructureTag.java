/*
 * Renders a one-row HTML breadcrumb table from the stack of steps stored in the session under
 * "STRUCTURE_STACK". doStartTag walks that stack from its bottom entry to its top, writing one
 * cell per step with a delimiter cell between steps. Every step except the top one becomes a link
 * when it has one, and each title is resolved from a message bundle. Optional spacer cells built
 * by padding frame the row on both sides. Nothing at all is written when the stack is missing or
 * empty, and the tag body is never evaluated.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.application.IHistoryBarStep;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.Globals;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class StructureTag extends TagSupport
{
    
    /*****************
    INSTANCE MEMBERS
    ******************/
    protected ILog log = LogFactory.getLog(this.getClass());
    private String structureBarClass = null;
    /**
     * Padding widths stay null unless set, and a null width makes padding write no spacer cell for
     * that side.
     */
    private String leftPadding = null;
    /**
     * Class attributes default to the empty string, which the render code reads as "leave out the
     * class attribute"; linkStepClass is the exception and is always written on links.
     */
    private String leftClass = "";
    private String rightPadding = null;
    private String rightClass = "";
    private String stepClass = "";
    private String linkStepClass = "";
    private String delimiterClass = "";
    /**
     * Written unescaped between steps, so it may hold an entity or image markup.
     */
    private String delimiter = "";
    /**
     * Holds a full path, because the setter prefixes the context path.
     */
    private String paddingImage = null;

    /****************
    ACCESSOR METHODS
    *****************/
    public void setStructureBarClass(String value){
        structureBarClass = value;
    }
    public void setLeftPadding(String value){
        leftPadding = value;
    }
    public void setLeftClass(String value){
        leftClass = value;
    }
    public void setRightPadding(String value){
        rightPadding = value;
    }
    public void setRightClass(String value){
        rightClass = value;
    }   
    public void setStepClass(String value){
        stepClass = value;
    }
    public void setLinkStepClass(String value){
        linkStepClass = value;
    }
    public void setDelimiter(String value){
        delimiter = value;
    }
    public void setDelimiterClass(String value){
        delimiterClass = value;
    }
    public void setPaddingImage(String value){
        // The container sets pageContext before it calls attribute setters, which lets this setter
        // read the request; "/img/pad.gif" under context "/app" becomes "/app/img/pad.gif".
        paddingImage = ((HttpServletRequest)pageContext.getRequest()).getContextPath() + value;
    }

    /*****************
    INHERITED METHODS
    ******************/
    public int doStartTag() throws JspException
    {
        try{
            // initialize a few variables... 
            StringBuffer sb = new StringBuffer();
            HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
            String uri = request.getRequestURI();

            // create the structure bar table...   
            sb.append("<!-- uri          = ").append(ResponseUtils.filter(uri)).append(" -->").append("\n");
            
            // the structure attached to the session represents the steps In the form...
            Stack structure = (Stack)SessionObject.retrieve("STRUCTURE_STACK", request);
            if(log.isDebugEnabled()){
                log.debug("structure=" + structure);            
            }
            // The URI comment above sits in sb, which is printed only inside this branch, so an
            // absent or empty stack produces no output at all.
            if(structure != null && structure.size() != 0){
                sb.append("<table class='").append(structureBarClass).append("'");
                sb.append(" border='0' cellpadding='0' cellspacing='0'>").append("\n");

                sb.append("  <tr>").append("\n");
                padding(sb, leftPadding, leftClass);

                // Stack iterates in Vector index order, from the first pushed step to the most
                // recently pushed one.
                Iterator iterator = structure.iterator();
                // Counts steps already written; the post-increment in the delimiter test makes it
                // the 1-based position used by displayLink.
                int index = 0;
                while(iterator.hasNext()){
                    IHistoryBarStep step = (IHistoryBarStep)iterator.next();
                    String token = step.getToken();
                    String link = step.getLink();
                    String bundle = step.getBundle();               

                    // write a delimiter before every step except the first
                    if(index++ > 0){
                        sb.append("    <td");
                        if(!delimiterClass.equals("")){
                            sb.append(" class='").append(delimiterClass).append("'");                   
                        }
                        sb.append(">").append(delimiter).append("</td>").append("\n");
                    }           

                    // every step but the last is rendered as a link
                    boolean displayLink = index < structure.size();

                    // write each step in tags...
                    sb.append("    <td");
                    if(!stepClass.equals("")){
                        sb.append(" class='").append(stepClass).append("'");                    
                    }
                    sb.append(">");         
            
                    // resolve the title and replace spaces with non-breaking spaces...
                    String title = RequestUtils.message(pageContext, bundle, Globals.LOCALE_KEY, token);
                    // A missing message for the token aborts the whole tag instead of rendering a
                    // partial bar.
                    if(title == null){
                        log.error("StructureTag.doStartTag cannot resolve message for token=" + token);
                        throw new JspException("StructureTag.doStartTag cannot resolve message for token=" + token);
                    }else{
                        // Non-breaking spaces keep a multi-word title on one line inside its cell.
                        title = StringUtils.replace(title, " ", "&nbsp;");
                    }
                    // With three steps, index reaches 1, 2 and 3, so displayLink is true, true,
                    // false: the top step is plain text, and an earlier step is also plain text
                    // when its link is null.
                    if(displayLink && link != null){
                        sb.append("<a href='").append(link).append("'");
                        sb.append(" class='").append(linkStepClass).append("'");
                        sb.append(">" + title + "</a>");
                    }else{
                        sb.append(title);
                    }
            
                    sb.append("</td>").append("\n");
                }
        
                // adding right padding...
                padding(sb, rightPadding, rightClass);

                sb.append("  </tr>").append("\n");
                sb.append("</table>").append("\n");
                // The whole table is buffered and written in one println, so an exception thrown
                // mid-loop leaves nothing half-written in the page.
                pageContext.getOut().println(sb.toString());
            }
        }catch(IOException ioe){
            throw new JspException(ioe);
        }
        return SKIP_BODY;
    }   
    
    /**
     * Appends one fixed-width spacer cell, or nothing when padding is null; for example, padding
     * "10" with class "pad" gives <td class='pad' width='10'> holding the padding image or a
     * non-breaking space.
     */
    protected void padding(StringBuffer sb, String padding, String paddingClass){
        if(padding != null){
            sb.append("    <td");
            if(!paddingClass.equals("")){
                sb.append(" class='").append(paddingClass).append("'");
            }
            sb.append(" width='").append(padding).append("'>");
            if(paddingImage != null){
                sb.append("<img src='").append(paddingImage).append("' border='0'>");
            }else{
                sb.append("&nbsp;");
            }
            sb.append("</td>").append("\n");                            
        }   
    }
    
}
