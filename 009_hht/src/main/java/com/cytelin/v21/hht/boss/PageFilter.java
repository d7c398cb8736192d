/*
 * Renders a text page from a classpath resource, replacing tags line by line with values from
 * objects produced by function classes. execute reads the page named by params "Page", or the
 * home-page tag, and asks MapTags for each line's first tag. #LOOP runs a function and repeats the
 * block up to #ENDLOOP once per ResultSet row or Vector element. #SELECT runs a function and keeps
 * its first row or element as the current object. Lines without tags are copied, and any other
 * line is mapped against the current object. That object carries over from line to line, and any
 * ResultSet it holds is closed before it is replaced and when the page ends.
 */
package com.cytelin.v21.hht.boss;

import com.cytelin.v21.hht.boss.utils.MapTags;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;


public class PageFilter extends Function
{

	private final static Logger log = Logger.getLogger(PageFilter.class);

	// Object Data Variables
	int pos = 0;
	
        HttpSession session;
	/**
	 * Set from the session on each execute; it hides the contact field inherited from Function,
	 * which loggedIn fills.
	 */
	Contact contact = null;
	MapTags mapTags;
	




	/**
	 * Returns the mapped page, null when the resource is missing, or the text built so far if an
	 * exception is thrown partway through the page.
	 */
	public Object execute(Hashtable params)
	{

		Object object = null;
		StringBuffer returnPage = new StringBuffer("");

		// Initialise the Tag Mapper
		mapTags = new MapTags(params);	
		
		
		// Is this user logged in?
		session = (HttpSession)params.get("session");
                
		if (session != null)
		{        
			contact = (Contact)session.getValue("contact");
		}
		

		String pagePath = (String)params.get("Page");
		if (pagePath == null)
		{
			pagePath = Tags.getTag("#URL_HomePage");
		}



		BufferedReader bufferedReader = null;
		try
		{

			// Try to open specified page
			InputStream is = ClassLoader.getSystemResourceAsStream(pagePath);

			if (is == null)
			{
				log.warn("Page " + pagePath + " Does not Exist");
				return(null);
			}

			// Create the read objects
			InputStreamReader fileReader = new InputStreamReader(is);
			bufferedReader = new BufferedReader(fileReader);


			boolean moreLines = true;

			// now page through html file until there are no more lines
			while (moreLines)
			{

				// Read in the text
				String text = (String) bufferedReader.readLine();
				// Rewinds the mapper for each new line, because findTag is called a second time on
				// the same line to get the function tag that follows #LOOP or #SELECT.
				mapTags.setPos(0);
				
				if (text == null)
				{
					moreLines = false;
					continue;
				}


				// Look for a tag in the line
				String tag = mapTags.findTag(text);

				if (tag.equals("#LOOP"))
				{
					log.trace("Looping...");
					String function = mapTags.findTag(text);
					log.trace("Function is [" + function + "]");

					// Closes any ResultSet left from an earlier #LOOP or #SELECT before object is
					// replaced.
					closeResultSet(object);
					object = processFunction(function, params);
					// If the function could not be run, the #LOOP line is written unchanged and
					// the lines after it, including the body, are handled as ordinary lines.
					if (object == null)
					{
						returnPage.append(text).append("\n");
						continue;
					}

					StringBuffer loopBuffer = new StringBuffer("");
					while (moreLines)
					{

						// Read in the text
						text = (String) bufferedReader.readLine();
						if (text == null)
						{
							moreLines = false;
							continue;
						}

						// The #ENDLOOP line itself is dropped; if the file ends first, the body
						// collected so far is still used.
						if (text.indexOf("#ENDLOOP") != -1)
						{
							break;
						}

						loopBuffer.append(text).append("\n");
					}

					String loopString = loopBuffer.toString();


					if (object instanceof ResultSet)
					{
						log.trace("Function returned ResultSet");

						// Cast ResultSet object
						ResultSet rs = (ResultSet)object;

						// Each row maps the whole body once, with clearFields and a rewind before
						// each row.
						while (rs.next())
						{
							mapTags.clearFields();
							mapTags.setPos(0);

							String mappedText = mapTags.mapTags(loopString, object, params);
							returnPage.append(mappedText).append("\n");
						}

						rs.close();
						continue;
					}






					if (object instanceof Vector)
					{
						log.trace("Function returned Vector");

						// Cast Vector Object
						Vector rv = (Vector)object;

						Enumeration e = rv.elements();
						while (e.hasMoreElements())
						{
							// object becomes each element in turn and is left holding the last
							// one, so later lines are mapped against it.
							object = (Object)e.nextElement();

							mapTags.setPos(0);

							String mappedText = mapTags.mapTags(loopString, object, params);
							returnPage.append(mappedText).append("\n");
						}
					}

					// For any other return type, the collected body is not written.
					continue;
				}






				if (tag.equals("#SELECT"))
				{
					String function = mapTags.findTag(text);

					closeResultSet(object);
					object = processFunction(function, params);
					if (object == null)
					{
						returnPage.append(text).append("\n");
						continue;
					}

					if (object instanceof ResultSet)
					{

						// Cast ResultSet object
						ResultSet rs = (ResultSet)object;

						// Only the first row is positioned on; the open ResultSet stays in object
						// for the following lines.
						rs.next();
						mapTags.clearFields();
						continue;
					}


					if (object instanceof Vector)
					{
						log.debug("Function returned Vector");

						// Cast Vector Object
						Vector rv = (Vector)object;

						// An empty Vector leaves no current object, so later lines are mapped
						// against null.
						object = rv.isEmpty() ? null : rv.elementAt(0);

						mapTags.clearFields();
					}

					continue;
				}






				// Do we have a blank line
				if (tag.equals(""))
				{
					if (mapTags.isIgnoring())
					{
						continue;
					}

					returnPage.append(text).append("\n");
					continue;
				}



				mapTags.setPos(0);

				String mappedText = mapTags.mapTags(text, object, params);

				returnPage.append(mappedText).append("\n");

			}

		}
		catch (Exception e)
		{
			log.error("Caught Exception: ", e);
		}
		finally
		{
			closeResultSet(object);
			if (bufferedReader != null)
			{
				try
				{
					bufferedReader.close();
				}
				catch (Exception e)
				{
					log.error("Caught Exception: ", e);
				}
			}
		}


		return(returnPage.toString());
	}





	/**
	 * The tag is resolved through Tags to a class name. Returns null on any failure (unknown
	 * class, no public no-argument constructor, no public execute(Hashtable), or an exception
	 * inside execute), and callers then write the tag line unchanged.
	 */
	private Object processFunction(String functionTag, Hashtable params)
	{

		Object object = null;
		log.debug("Creating function [" + Tags.getTag(functionTag) + "]");

		try
		{

			// Create the Java bean
			Class c = Class.forName(Tags.getTag(functionTag));
			Object function = c.newInstance();

			// Execute the method with the parameters
			Method method = c.getMethod("execute", Hashtable.class);

			if (method != null)
			{
				object = method.invoke(function, params);
			}

		}
		catch (Exception e)
		{
			log.error("Caught Exception: ", e);
		}

		return(object);
	}

	private void closeResultSet(Object object)
	{
		if (object instanceof ResultSet)
		{
			try
			{
				((ResultSet)object).close();
			}
			catch (Exception e)
			{
				log.error("Caught Exception: ", e);
			}
		}
	}
}
