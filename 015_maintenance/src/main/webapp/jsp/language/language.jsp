<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="language.title"/></title></head>
<body>
<h1><bean:message key="language.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/Language">
  <table>
    <tr><td>name</td><td><star:text property="name"/></td></tr>
    <tr><td>code</td><td><star:text property="code"/></td></tr>
    <tr><td>altCode</td><td><star:text property="altCode"/></td></tr>
    <tr><td>url</td><td><star:text property="url"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
