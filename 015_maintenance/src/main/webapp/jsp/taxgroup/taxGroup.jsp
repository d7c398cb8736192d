<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="taxGroup.title"/></title></head>
<body>
<h1><bean:message key="taxGroup.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/TaxGroup">
  <table>
    <tr><td>code</td><td><star:text property="code"/></td></tr>
    <tr><td>description</td><td><star:text property="description"/></td></tr>
    <tr><td>percentToTax</td><td><star:text property="percentToTax"/></td></tr>
  </table>
  <html:hidden property="organisationalUnitKey"/>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Back"/>
</html:form>
</body>
</html>
