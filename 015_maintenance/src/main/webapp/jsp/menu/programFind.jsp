<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="program.find.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a> |
<a href="<html:rewrite page='/viewMenuMaintFind.do'/>"><bean:message key="menu.maintenance.title"/></a>
<h1><bean:message key="program.find.title"/></h1>
<html:errors/>
<html:form action="/ProgramFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="program.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="program.search.equals"/></html:option>
    <html:option value="3"><bean:message key="program.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="program.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="program.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="menu.maintenance.detail.programId"/></th><th><bean:message key="program.title"/></th><th><bean:message key="program.strutsAction"/></th><th></th></tr>
  <logic:present name="programFindForm" property="list">
  <logic:iterate id="row" name="programFindForm" property="list">
  <tr><td><bean:write name="row" property="primaryKey"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="stateFile" ignore="true"/></td>
    <td><a href="<html:rewrite page='/editProgram.do'/>?paramPrimaryKey=<bean:write name="row" property="primaryKey"/>"><bean:message key="program.edit"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
