<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="stockProfile.title"/></title></head>
<body>
<h1><bean:message key="stockProfile.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/StockProfileDetail">
  <table>
    <tr><td>Code</td><td><star:text property="code"/></td></tr>
    <tr><td>Name</td><td><star:text property="name"/></td></tr>
    <tr><td>From</td><td><star:text property="fromDate" size="10"/> to <star:text property="toDate" size="10"/> (blank: open)</td></tr>
    <tr><td>Live</td><td><star:checkbox property="live" value="true"/></td></tr>
    <tr><td><bean:message key="stockProfile.field.minStock"/></td><td><star:text property="defaultMinimumStock" size="6"/></td></tr>
    <tr><td><bean:message key="stockProfile.field.maxStock"/></td><td><star:text property="defaultMaximumStock" size="6"/></td></tr>
    <tr><td>Days cover</td><td><star:text property="defaultDaysCover" size="6"/></td></tr>
    <tr><td><bean:message key="stockProfile.field.reorderLevel"/></td><td><star:text property="defaultReorderLevel" size="6"/></td></tr>
  </table>
  <input type="submit" name="nextButton" value="Products"/>
  <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
