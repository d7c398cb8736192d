/*
 * Writes a script block into the page that configures a client-side menu object, giving each
 * top-level item an equal share of the page width. doStartTag counts the top menus in the
 * request's MenuRepository and stores the count and the derived width in fields. It then calls
 * generateMenuJavascript, which reads elementWidth, so the width must be set before generation.
 * Everything else in the script is fixed text: a browser-check object, menu-wide settings, and
 * styling for three menu levels.
 */
package com.cytelin.v21.star.maintenance.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import net.sf.navigator.menu.MenuRepository;

/**
 * TagSupport class that generated the struts menu configuration code This allows a dynamic number of menu items to be added to the menu bar and the look and feel
 * can still be configured.
 */
public class MenuConfigTag extends TagSupport
{
	// Total number of top-level menu items
	int menuSize;
	// per-item element width (top-level menu items)
	float elementWidth;

	// Logger
	private static ILog log = LogFactory.getLog(MenuConfigTag.class);

	/**
	 * Attempt to retrieve the MenuRepository from the request and use it to calculate the number of top-level menu items. This is then used to compute the width
	 * available to each element.
	 * 
	 * @throws JspException
	 *         Thrown when an IOException occurs
	 * @return Servlet integer
	 */
	public int doStartTag() throws JspException
	{
		// Only IOException is caught here; a missing repository or an empty top-menu list fails
		// below with an unchecked exception.
		try
		{
			// The MenuRepository must already be stored under the request attribute "repository"
			// before this tag runs.
			MenuRepository menuRepository = (MenuRepository) pageContext.getRequest().getAttribute("repository");
			// menuSize and elementWidth are fields because generateMenuJavascript takes no
			// arguments and reads the width from the instance.
			menuSize = menuRepository.getTopMenus().size();

			// The count is logged before the width is derived, so a count of zero shows up in the
			// debug log before the division throws.
			log.debug("Creating Javascript for struts menu tag. Total number of menu items = " + menuSize);
			// Compute menu XX% width for each element.
			elementWidth = 100 / menuSize;

			// Now create the Javascript, and write it to the output stream of the servlet
			JspWriter out = pageContext.getOut();
			// The whole script is rebuilt on every use of the tag.
			out.println(generateMenuJavascript());
		}
		catch (IOException e)
		{
			// The rethrown JspException carries only the text of the IOException, not the
			// exception object itself.
			log.error("IOException throws when attempting to generate MenuConfigTag" + e.getMessage());
			// rethrow as a jsp exception
			throw new JspException(e.toString());
		}
		// Any body of the tag is not evaluated.
		return SKIP_BODY;
	}

	/**
	 * Generate the javascript necessary to configure the look and feel of menu items
	 * 
	 * @return the string of javascript needed to configure the look and feel of struts menu items.
	 */
	private String generateMenuJavascript()
	{
		// Starts with room for 5000 characters; the buffer grows if the script is longer.
		StringBuffer sb = new StringBuffer(5000);
		sb.append("<script type=\"text/javascript\">\n");
		// lib_bwcheck is a constructor: called with new, it sets a flag on the new object for each
		// browser family and returns that object, which is kept in the global bw.
		sb
			.append("\nfunction lib_bwcheck(){ //Browsercheck (needed)");
		// Every fragment starts with a newline. The trailing // remarks are JavaScript line
		// comments, so a fragment appended without that newline would be swallowed by the previous
		// comment. Statements written without semicolons also rely on the line break to end.
		sb
			.append("\nthis.ver=navigator.appVersion; this.agent=navigator.userAgent");
		sb
			.append("\nthis.dom=document.getElementById?1:0");
		// ie5 and ie6 require both the version substring and getElementById support, whereas ie4
		// is set only when document.all exists without getElementById.
		sb
			.append("\nthis.ie5=(this.ver.indexOf(\"MSIE 5\")>-1 && this.dom)?1:0;");
		sb
			.append("\nthis.ie6=(this.ver.indexOf(\"MSIE 6\")>-1 && this.dom)?1:0;");
		sb
			.append("\nthis.ie4=(document.all && !this.dom)?1:0;");
		sb
			.append("\nthis.ie=this.ie4||this.ie5||this.ie6");
		sb
			.append("\nthis.mac=this.agent.indexOf(\"Mac\")>-1");
		sb
			.append("\nthis.opera5=this.agent.indexOf(\"Opera 5\")>-1");
		// ns6 is true for any DOM browser whose appVersion parses to 5 or more, so it does not
		// single out one browser.
		sb
			.append("\nthis.ns6=(this.dom && parseInt(this.ver) >= 5) ?1:0;");
		sb
			.append("\nthis.ns4=(document.layers && !this.dom)?1:0;");
		// bw is truthy in every DOM browser, because this.dom is one of the alternatives.
		sb
			.append("\nthis.bw=(this.ie6 || this.ie5 || this.ie4 || this.ns4 || this.ns6 || this.opera5 || this.dom)");
		sb
			.append("\nreturn this");
		sb
			.append("\n}");
		sb
			.append("\nvar bw=new lib_bwcheck() //Making browsercheck object");
		sb
			.append("\nvar mDebugging=2 //General debugging variable. Set to 0 for no debugging, 1 for alerts or 2 for status debugging.");
		// makeCoolMenu is not defined in this script, so the script that defines it must be loaded
		// on the page before this block runs. The new object is assigned to the global oCMenu,
		// which every later line configures.
		sb
			.append("\noCMenu=new makeCoolMenu(\"oCMenu\") //Making the menu object. Argument: menuname");
		sb
			.append("\noCMenu.useframes=0 //Do you want to use the menus as coolframemenu or not? (in frames or not) - Value: 0 || 1");
		sb
			.append("\noCMenu.frame=\"\" //The name of your main frame (where the menus should appear). Leave empty if you're not using frames - Value: \"main_frame_name\"");
		sb
			.append("\noCMenu.useclick=0 //If you want the menu to be activated and deactivated onclick only set this to 1. - Value: 0 || 1");
		sb
			.append("\noCMenu.useNS4links=1");
		sb
			.append("\noCMenu.NS4padding=2");
		sb
			.append("\noCMenu.checkselect=1");
		// The offline and online base addresses are fixed strings and are not derived from the
		// request.
		sb
			.append("\noCMenu.offlineUrl=\"file:///C|/Inetpub/wwwroot/dhtmlcentral/\" //Value: \"path_to_menu_file_offline/\"");
		sb
			.append("\noCMenu.onlineUrl=\"http://www.dhtmlcentral.com/coolmenus/examples/withoutframes/\" //Value: \"path_to_menu_file_online/\"");
		sb
			.append("\noCMenu.pagecheck=1 //Do you want the menu to check whether any of the subitems are out of the bouderies of the page and move them in again (this is not perfect but it hould work) - Value: 0 || 1");
		sb
			.append("\noCMenu.checkscroll=1 //Do you want the menu to check whether the page have scrolled or not? For frames you should always set this to 1. You can set this to 2 if you want this feature only on explorer since netscape doesn't support the window.onscroll this will make netscape slower (only if not using frames) - Value: 0 || 1 || 2");
		sb
			.append("\noCMenu.resizecheck=1 //Do you want the page to reload if it's resized (This should be on or the menu will crash in Netscape4) - Value: 0 || 1");
		sb
			.append("\noCMenu.wait=500 //How long to wait before hiding the menu on mouseout. Netscape 6 is a lot slower then Explorer, so to be sure that it works good enough there you should not have this lower then 500 - Value: milliseconds");
		sb
			.append("\noCMenu.usebar=1 //If you want to use a background-bar for the top items set this on - Value: 1 || 0");
		// The bar colour is the same literal as level 0's bgcoloroff and bgcoloron, so the top
		// items blend into the bar; change them together.
		sb
			.append("\noCMenu.barcolor=\"#228B22\" //The color of the background bar - Value: \"color\"");
		sb
			.append("\noCMenu.barwidth=\"100%\" //The width of the background bar. Set this to \"menu\" if you want it to be the same width as the menu. (this will change to match the border if you have one) - Value: px || \"%\" || \"menu\"");
		sb
			.append("\noCMenu.barheight=\"menu\" //The height of the background bar. Set this to \"menu\" if you want it to be the same height as the menu. (this will change to match the border if you have one) - Value: px || \"%\" || \"menu\"");
		sb
			.append("\noCMenu.barx=\"menu\" //The left position of the bar. Set this to \"menu\" if you want it be the same as the left position of the menu. (this will change to match the border if you have one)  - Value: px || \"%\" || \"menu\"");
		sb
			.append("\noCMenu.bary=\"menu\" //The top position of the bar Set this to \"menu\" if you want it be the same as the top position of the menu. (this will change to match the border if you have one)  - Value: px || \"%\" || \"menu\"");
		sb
			.append("\noCMenu.barinheritborder=0 //Set this to 1 if you want the bar to have the same border as the top menus - Value: 0 || 1");
		// Laying the top items out in one row is what makes the per-item percentage widths add up
		// across the page.
		sb
			.append("\noCMenu.rows=1 //This controls whether the top items is supposed to be laid out in rows or columns. Set to 0 for columns and 1 for row - Value 0 || 1");
		sb
			.append("\noCMenu.fromleft=0 //This is the left position of the menu. (Only in use if menuplacement below is 0 or aligned) (will change to adapt any borders) - Value: px || \"%\"");
		sb
			.append("\noCMenu.fromtop=\"6.8%\" //This is the left position of the menu. (Only in use if menuplacement below is 0 or aligned) (will change to adapt any borders) - Value: px || \"%\"");
		sb
			.append("\noCMenu.pxbetween=\"0%\" //How much space you want between each of the top items. - Value: px || \"%\"");
		sb
			.append("\noCMenu.menuplacement=\"left\"");
		// Each level[n] object holds defaults for menu depth n: 0 for the top bar, and 1 and 2 for
		// nested submenus. Only level 0's width is computed; levels 1 and 2 use fixed percentages.
		sb
			.append("\noCMenu.level[0]=new Array() //Add this for each new level");
		sb
			.append("\noCMenu.level[0].width=\"");
		// The width comes from the integer division 100 / menuSize, done before widening to float,
		// and is appended as a float, so it always has a decimal part. Three menus give 33.0%,
		// four give 25.0%, and seven give 14.0%, which together fill 98% of the width.
		sb.append(elementWidth);
		// The percent sign and closing quote finish the JavaScript string opened by the previous
		// append.
		sb
			.append("%\" //The default width for each level[0] (top) items. You can override this on each item by spesifying the width when making the item. - Value: px || \"%\"");
		// Heights are fixed numbers while widths are percentages, so top items stretch with the
		// window but keep their height.
		sb
			.append("\noCMenu.level[0].height=50 //The default height for each level[0] (top) items. You can override this on each item by spesifying the height when making the item. - Value: px || \"%\"");
		sb
			.append("\noCMenu.level[0].bgcoloroff=\"#228B22\" //The default background color for each level[0] (top) items. You can override this on each item by spesifying the backgroundcolor when making the item. - Value: \"color\"");
		sb
			.append("\noCMenu.level[0].bgcoloron=\"#228B22\" //The default \"on\" background color for each level[0] (top) items. You can override this on each item by spesifying the \"on\" background color when making the item. - Value: \"color\"");
		sb
			.append("\noCMenu.level[0].textcolor=\"#9ACD32\" //The default text color for each level[0] (top) items. You can override this on each item by spesifying the text color when making the item. - Value: \"color\"");
		sb
			.append("\noCMenu.level[0].hovercolor=\"white\" //The default \"on\" text color for each level[0] (top) items. You can override this on each item by spesifying the \"on\" text color when making the item. - Value: \"color\"");
		sb
			.append("\noCMenu.level[0].style=\"padding:12px; font-family:tahoma,arial,helvetica; font-size:9px; font-weight:bold\" //The style for all level[0] (top) items. - Value: \"style_settings\"");
		// align is assigned again further down, with "bottom"; in JavaScript the later assignment
		// replaces this one.
		sb
			.append("\noCMenu.level[0].align=\"center\"");
		sb
			.append("\noCMenu.level[0].border=0 //The border size for all level[0] (top) items. - Value: px");
		sb
			.append("\noCMenu.level[0].bordercolor=\"green\" //The border color for all level[0] (top) items. - Value: \"color\"");
		sb
			.append("\noCMenu.level[0].offsetX=1 //The X offset of the submenus of this item. This does not affect the first submenus, but you need it here so it can be the default value for all levels. - Value: px");
		sb
			.append("\noCMenu.level[0].offsetY=1 //The Y offset of the submenus of this item. This does not affect the first submenus, but you need it here so it can be the default value for all levels. - Value: px");
		sb
			.append("\noCMenu.level[0].NS4font=\"tahoma,arial,helvetica\"");
		sb
			.append("\noCMenu.level[0].NS4fontSize=\"3\"");
		// With clip at 0, the clippx and cliptim values below take effect only if clipping is
		// switched on.
		sb
			.append("\noCMenu.level[0].clip=0 //Set this to 1 if you want the submenus of this level to \"slide\" open in a animated clip effect. - Value: 0 || 1");
		sb
			.append("\noCMenu.level[0].clippx=5 //If you have clip spesified you can set how many pixels it will clip each timer in here to control the speed of the animation. - Value: px");
		sb
			.append("\noCMenu.level[0].cliptim=5 //This is the speed of the timer for the clip effect. Play with this and the clippx to get the desired speed for the clip effect (be carefull though and try and keep this value as high or possible or you can get problems with NS4). - Value: milliseconds");
		sb
			.append("\noCMenu.level[0].filter=0 //VALUE: 0 || \"filter specs\"");
		sb
			.append("\noCMenu.level[0].align=\"bottom\" //Value: \"top\" || \"bottom\" || \"left\" || \"right\"");
		// Levels 1 and 2 share the same style, offsets, border and colours and differ only in
		// width and height, so a change meant for all submenus must be made in both blocks.
		sb
			.append("\noCMenu.level[1]=new Array() //Add this for each new level (adding one to the number)");
		sb
			.append("\noCMenu.level[1].width=\"13%\"");
		sb
			.append("\noCMenu.level[1].height=30");
		sb
			.append("\noCMenu.level[1].style=\"padding:7px; font-family:tahoma, arial,helvetica; font-size:8pt\"");
		sb
			.append("\noCMenu.level[1].align=\"center\"");
		sb
			.append("\noCMenu.level[1].offsetX=-4");
		sb
			.append("\noCMenu.level[1].offsetY=0");
		sb
			.append("\noCMenu.level[1].border=1");
		sb
			.append("\noCMenu.level[1].bordercolor=\"#228B22\"");
		sb
			.append("\noCMenu.level[1].bgcoloroff=\"white\"");
		sb
			.append("\noCMenu.level[1].bgcoloron=\"#9ACD32\"");
		sb
			.append("\noCMenu.level[1].textcolor=\"black\"");
		sb
			.append("\noCMenu.level[1].hovercolor=\"white\"");
		sb
			.append("\noCMenu.level[1].NS4fontSize=\"2\"");
		sb
			.append("\noCMenu.level[2]=new Array() //Add this for each new level (adding one to the number)");
		sb
			.append("\noCMenu.level[2].width=\"10%\"");
		sb
			.append("\noCMenu.level[2].height=25");
		sb
			.append("\noCMenu.level[2].style=\"padding:7px; font-family:tahoma, arial,helvetica; font-size:8pt\"");
		sb
			.append("\noCMenu.level[2].align=\"center\"");
		sb
			.append("\noCMenu.level[2].offsetX=-4");
		sb
			.append("\noCMenu.level[2].offsetY=0");
		sb
			.append("\noCMenu.level[2].border=1");
		sb
			.append("\noCMenu.level[2].bordercolor=\"#228B22\"");
		sb
			.append("\noCMenu.level[2].bgcoloroff=\"white\"");
		sb
			.append("\noCMenu.level[2].bgcoloron=\"#9ACD32\"");
		sb
			.append("\noCMenu.level[2].textcolor=\"black\"");
		sb
			.append("\noCMenu.level[2].hovercolor=\"white\"");
		sb
			.append("\noCMenu.level[2].NS4fontSize=\"2\"");
		// The string closes right after the empty quotes, so everything from // onward is a
		// JavaScript comment and top items get no arrow image; cmSubMenuImage below is a live
		// string.
		sb
			.append("\ncmTopMenuImage=''//&nbsp;&nbsp;&nbsp;<img src=\"/maintenance/jsp/images/strutsMenu/Darrow.gif\">'");
		// The image path is absolute and tied to /maintenance; it does not use the request's
		// context path.
		sb
			.append("\ncmSubMenuImage='&nbsp;&nbsp;&nbsp;<img src=\"/maintenance/jsp/images/strutsMenu/Rarrow.gif\">'");
		sb
			.append("\ncmBGColorOn=''");
		sb
			.append("\ncmBGColorOff=''");
		sb
			.append("\ncmTxtColor=''");
		sb
			.append("\ncmHoverColor=''");
		// The closing tag begins with a newline so that the last statement and its comment end
		// before it.
		sb
			.append("\n</script>");

		// The full script is logged at debug level on every render, in addition to being returned.
		log.debug("Javascript is " + sb.toString());
		// Returns the complete block, including the opening and closing script tags, ready to
		// print as is.
		return sb.toString();
	}

}
