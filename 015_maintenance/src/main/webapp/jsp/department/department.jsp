<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="department.title"/></title></head>
<body>
<h1><bean:message key="department.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/Department">
  <table>
    <tr><td>code</td><td><html:text property="code"/></td></tr>
    <tr><td>orgUnit</td><td><html:text property="orgUnit"/></td></tr>
    <tr><td>orgUnitName</td><td><html:text property="orgUnitName"/></td></tr>
    <tr><td>name</td><td><html:text property="name"/></td></tr>
    <tr><td>statusCode</td><td><html:text property="statusCode"/></td></tr>
    <tr><td>statusCodeName</td><td><html:text property="statusCodeName"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
