<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="addressSubType.title"/></title></head>
<body>
<h1><bean:message key="addressSubType.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/AddressSubType">
  <table>
    <tr><td>constant</td><td><star:text property="constant"/></td></tr>
    <tr><td>name</td><td><star:text property="name"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
