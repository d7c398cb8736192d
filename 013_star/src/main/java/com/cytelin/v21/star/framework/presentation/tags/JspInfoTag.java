/*
 * Writes an HTML debug comment giving a JSP's source path and revision, taken from version-control
 * keyword strings passed as attributes. The path and revision are each worked out once per
 * folder-plus-workfile key. They are kept in static maps shared by every instance and thread, and
 * access to each map is synchronized on that map. extractTagInfo turns one keyword string into its
 * bare value. The comment is written only while the static enabled flag is true, and the tag body
 * is always skipped.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class JspInfoTag
    extends TagSupport
{
    // Object attributes
    private String   starteamWorkfile;       // Use with $Workfile$ starteam tag
    private String   starteamFolder;         // Use with $Folder$ starteam tag
    private String   starteamRevision;	     // Use with $Revision$ starteam tag
    
    // Class attributes
    private static boolean enabled = true;
    private static String starteamWebDirPath;
    /**
     * Both caches are keyed by getKey(): jspPaths holds the joined path and jspRevisions holds the
     * revision text. This class only ever adds entries, so they last as long as the class is
     * loaded.
     */
    private static HashMap jspPaths                  = new HashMap();
    private static HashMap jspRevisions              = new HashMap();

    
    
    //--------------------------------------------------
    // Getters and Setters
    //--------------------------------------------------
    
    
    public String getStarteamWorkfile()
    {
        return starteamWorkfile;
    }
    
    public void setStarteamWorkfile(String starteamWorkfile)
    {
        this.starteamWorkfile = starteamWorkfile;
    }

    public String getStarteamFolder()
    {
        return starteamFolder;
    }
    
    public void setStarteamFolder(String starteamFolder)
    {
        this.starteamFolder = starteamFolder;
    }

    public String getStarteamRevision()
    {
        return starteamRevision;
    }
    
    public void setStarteamRevision(String starteamRevision)
    {
        this.starteamRevision = starteamRevision;
    }
    
    
    
    //--------------------------------------------------
    // Main methods
    //--------------------------------------------------
    
    
    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag()
        throws JspException
    {
        if (enabled)
        {
            String jspPath = getJspPath();
            String jspVersion = getJspVersion();
            
            
            StringBuffer buffer = new StringBuffer();
            buffer.append("<!--\n");
            buffer.append("===================================\n");
            buffer.append("==  J S P   D E B U G   I N F O  ==\n");
            buffer.append("===================================\n");
            buffer.append("== Start of:   ").append(jspPath).append("\n");
            buffer.append("== Version:    ").append(jspVersion).append("\n");
            buffer.append("===================================\n");
            buffer.append("-->\n");
            
        
            try
            {
                pageContext.getOut().println(buffer.toString());
            }
            catch (IOException ioe)
            {
                throw new JspException(ioe);
            }
        }
        
        // SKIP_BODY means the tag's body is never evaluated, whether or not the comment was
        // written.
        return SKIP_BODY;
    }

    
    
    //--------------------------------------------------
    // Utility methods
    //--------------------------------------------------
    
    
    private String getJspVersion()
    {
        String jspVersion = "";
        
        String key = getKey();
        
        // If we haven't figured out the version yet, work it out now
        synchronized (jspRevisions)
        {
        // The first revision cached for a key is returned on later calls with that key, even when
        // starteamRevision now holds different text.
        if (jspRevisions.containsKey(key))
        {
            jspVersion = (String)jspRevisions.get(key);
        }
        else
        {
            jspVersion = extractTagInfo("Revision", starteamRevision);
            jspRevisions.put(key, jspVersion);
        }
        }

        return jspVersion;
    }
    
    
    
    private String getKey()
    {
        // Plain concatenation. If both attributes are null the key is nullnull, and pairs that
        // join to the same text, such as a + bc and ab + c, share one cache entry.
        return starteamFolder + starteamWorkfile;
    }
    
    
    
    private String getJspPath()
    {
        // The folder and workfile tags return in the format:
        // $Folder: /WebContent/WEB-INF/jsp/admin$
        // $Workfile: exceptionPage.jsp$
        //
        // And we need the output to look like:
        // /WebContent/WEB-INF/jsp/admin/exceptionPage.jsp
        
        String jspPath = "";
        String key = getKey();

        synchronized (jspPaths)
        {
        if (jspPaths.containsKey(key))
        {
            jspPath = (String)jspPaths.get(key);
        }
        else
        {
            String folder = extractTagInfo("Folder", starteamFolder);
            String workfile = extractTagInfo("Workfile", starteamWorkfile);
            
            // An unexpanded keyword yields an empty part. For example, an unexpanded folder with
            // workfile exceptionPage.jsp gives /exceptionPage.jsp.
            jspPath = folder + "/" + workfile;
            
            jspPaths.put(key, jspPath);
        }
        }
        
        return jspPath;
    }

    
    
    /**
     * Removes every $, strips a leading "Name: " prefix, and maps a bare keyword to empty. For
     * "$Revision$", removing $ leaves Revision, which equals tagName, so "" is returned.
     */
    private String extractTagInfo(String tagName, String value)
    {
        value = StringUtils.replace(value, "$", "");
        
        if (value.startsWith(tagName + ": "))
        {
            value = value.substring(tagName.length() + 2);
        }

        if (tagName.equals(value))
        {
            value = "";
        }
        
        return value;
    }
}
