<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="devicePersonality.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpDevicePersonality.do'/>">Main menu</a>
<h1><bean:message key="devicePersonality.title"/></h1>
<html:errors/>
<html:form action="/saveDevicePersonality">
  <html:hidden property="primaryKey"/>
  <table>
    <tr><td>Code</td><td><star:text property="code"/></td></tr>
    <tr><td>Name</td><td><star:text property="name"/></td></tr>
    <tr><td>Device type</td><td><bean:write name="devicePersonalityForm" property="deviceTypeName" ignore="true"/><html:hidden property="deviceTypeName"/></td></tr>
    <tr><td>Print receipt</td><td><star:checkbox property="printReceipt"/></td></tr>
    <tr><td>Receipt from value</td><td><star:text property="rcptFromVal"/></td></tr>
    <tr><td>Single line per item</td><td><star:checkbox property="singleLinePerItem"/></td></tr>
  </table>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
<a href="<html:rewrite page='/resetDevicePersonality.do'/>">Back to the list</a>
</body>
</html>
