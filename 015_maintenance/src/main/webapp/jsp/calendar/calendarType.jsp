<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="calendarType.title"/></title></head>
<body>
<h1><bean:message key="calendarType.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/CalendarType">
  <table>
    <tr><td>code</td><td><star:text property="code"/></td></tr>
    <tr><td>description</td><td><star:text property="description"/></td></tr>
    <tr><td>constant</td><td><star:text property="constant"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
