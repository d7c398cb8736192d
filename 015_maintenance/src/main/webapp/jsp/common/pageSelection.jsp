<%@ taglib uri="/tags/struts-tiles" prefix="tiles" %>
<%-- star.pageSelection: previous / next page of a find list (action = the XFindPage.do path) --%>
<tiles:useAttribute name="action" classname="java.lang.String"/>
<td><a href="<%=action%>?page=previous">&lt;&lt;</a> <a href="<%=action%>?page=next">&gt;&gt;</a></td>
