<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="optician.find.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="optician.mainMenu"/></a>
<h1><bean:message key="optician.find.title"/></h1>
<html:errors/>
<html:form action="/OpticianFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="optician.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="optician.search.equals"/></html:option>
    <html:option value="3"><bean:message key="optician.search.contains"/></html:option>
  </star:select>
  <star:select property="opticianType">
    <html:option value="0"><bean:message key="optician.type.all"/></html:option>
    <html:option value="1"><bean:message key="optician.type.internal"/></html:option>
    <html:option value="2"><bean:message key="optician.type.external"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="optician.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="optician.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="optician.surname"/></th><th><bean:message key="optician.forename"/></th><th><bean:message key="optician.empLicense"/></th><th></th></tr>
  <logic:present name="opticianFindForm" property="list">
  <logic:iterate id="row" name="opticianFindForm" property="list">
  <tr><td><bean:write name="row" property="surname" ignore="true"/></td><td><bean:write name="row" property="forename" ignore="true"/></td><td><bean:write name="row" property="empLicence" ignore="true"/></td><td><a href="<html:rewrite page='/editOptician.do'/>?personPrimaryKey=<bean:write name="row" property="primaryKey"/>"><bean:message key="optician.edit"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
