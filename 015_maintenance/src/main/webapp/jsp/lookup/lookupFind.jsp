<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="com.cytelin.v21.star.framework.application.SessionObject" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- The lookup of the type the calling screen stored under "lookup" (PersonUser: the start menus);
     choosing a row calls the screen's returnPath with lookupPrimaryKey. --%>
<% pageContext.setAttribute("lookupType", String.valueOf(SessionObject.retrieve("lookup", request))); %>
<html>
<head><title><bean:message key="lookup.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpLookup.do'/>"><bean:message key="lookup.back"/></a>
<h1><bean:message key="lookup.title"/></h1>
<html:errors/>
<html:form action="/LookupFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="lookup.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="lookup.search.equals"/></html:option>
    <html:option value="3"><bean:message key="lookup.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="lookup.find"/></html:submit>
</html:form>
<table border="1">
  <logic:present name="lookupFindForm" property="list">
  <logic:iterate id="row" name="lookupFindForm" property="list">
  <tr><td><bean:write name="row" property="primaryKey"/></td>
    <logic:equal name="lookupType" value="PersonUser"><td><bean:write name="row" property="menuTitle" ignore="true"/></td></logic:equal>
    <td><a href="<html:rewrite page='/'/><bean:write name="lookupFindForm" property="returnPath" ignore="true"/>?lookupPrimaryKey=<bean:write name="row" property="primaryKey"/>"><bean:message key="lookup.select"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
