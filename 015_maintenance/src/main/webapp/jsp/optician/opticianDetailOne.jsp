<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="optician.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="optician.mainMenu"/></a>
<h1><bean:message key="optician.title"/></h1>
<a href="<html:rewrite page='/OpticianDetailOne.do?forward=Details'/>"><bean:message key="optician.tab.details"/></a> | <a href="<html:rewrite page='/OpticianDetailOne.do?forward=Address'/>"><bean:message key="optician.tab.address"/></a>
<br/>
<html:errors/>
<html:form action="/OpticianDetailOne">
  <table>
    <tr><td><bean:message key="optician.surname"/></td><td><star:text property="surname"/></td></tr>
    <tr><td><bean:message key="optician.forename"/></td><td><star:text property="forename"/></td></tr>
    <tr><td><bean:message key="optician.type"/></td><td><star:select property="opticianType">
      <html:option value="1"><bean:message key="optician.type.internal"/></html:option>
      <html:option value="2"><bean:message key="optician.type.external"/></html:option>
    </star:select></td></tr>
    <tr><td><bean:message key="optician.empLicense"/></td><td><star:text property="empLicense"/></td></tr>
  </table>
  <html:submit property="prevButton"><bean:message key="optician.previous"/></html:submit>
  <html:submit property="nextButton"><bean:message key="optician.next"/></html:submit>
  <html:submit property="saveButton"><bean:message key="optician.save"/></html:submit>
</html:form>
</body>
</html>
