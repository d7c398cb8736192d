<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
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
    <tr><td>code</td><td><star:text property="code"/></td></tr>
    <tr><td>orgUnit</td><td><star:text property="orgUnit"/></td></tr>
    <tr><td>orgUnitName</td><td><star:text property="orgUnitName"/></td></tr>
    <tr><td>name</td><td><star:text property="name"/></td></tr>
    <tr><td>statusCode</td><td><star:text property="statusCode"/></td></tr>
    <tr><td>statusCodeName</td><td><star:text property="statusCodeName"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
