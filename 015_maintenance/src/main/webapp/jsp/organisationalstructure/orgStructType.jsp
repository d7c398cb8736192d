<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="orgStructType.title"/></title></head>
<body>
<h1><bean:message key="orgStructType.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrgStructType">
  <table>
    <tr><td>orgUnitCode</td><td><star:text property="orgUnitCode"/></td></tr>
    <tr><td>orgUnitName</td><td><star:text property="orgUnitName"/></td></tr>
    <tr><td>name</td><td><star:text property="name"/></td></tr>
    <tr><td>description</td><td><star:text property="description"/></td></tr>
    <tr><td>live</td><td><star:text property="live"/></td></tr>
    <tr><td>fromDate</td><td><star:text property="fromDate"/></td></tr>
    <tr><td>toDate</td><td><star:text property="toDate"/></td></tr>
    <tr><td>constant</td><td><star:text property="constant"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
