<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="priceBand.title"/></title></head>
<body>
<h1><bean:message key="priceBand.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/PriceBand">
  <table>
    <tr><td>code</td><td><star:text property="code"/></td></tr>
    <tr><td>name</td><td><star:text property="name"/></td></tr>
    <tr><td>active</td><td><star:checkbox property="active"/></td></tr>
    <tr><td>taxIncluded</td><td><star:checkbox property="taxIncluded"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
</html:form>
</body>
</html>
