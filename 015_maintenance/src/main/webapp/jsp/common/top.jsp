<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%-- the top line of every screen: back to the menu, log off --%>
<p class="top"><html:link page="/menu.do"><bean:message key="menu.title" bundle="application"/></html:link> |
<html:link page="/logoff.do"><bean:message key="menu.logoff" bundle="application"/></html:link></p>
