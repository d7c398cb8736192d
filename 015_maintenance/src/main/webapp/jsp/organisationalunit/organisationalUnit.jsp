<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="organisationalunit.title"/></title></head>
<body>
<h1><bean:message key="organisationalunit.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrganisationalUnit">
  <table>
    <tr><td>code</td><td><star:text property="code"/></td></tr>
    <tr><td>name</td><td><star:text property="name"/></td></tr>
    <tr><td>type</td><td><star:text property="type"/></td></tr>
    <tr><td>typeConstant</td><td><star:text property="typeConstant"/></td></tr>
    <tr><td>typeName</td><td><star:text property="typeName"/></td></tr>
    <tr><td>description</td><td><star:text property="description"/></td></tr>
    <tr><td>shortName</td><td><star:text property="shortName"/></td></tr>
    <tr><td>geogRegionCode</td><td><star:text property="geogRegionCode"/></td></tr>
    <tr><td>geogRegionTypeConstant</td><td><star:text property="geogRegionTypeConstant"/></td></tr>
    <tr><td>addressLineOne</td><td><star:text property="addressLineOne"/></td></tr>
    <tr><td>addressLineTwo</td><td><star:text property="addressLineTwo"/></td></tr>
    <tr><td>addressLineThree</td><td><star:text property="addressLineThree"/></td></tr>
    <tr><td>addressLineFour</td><td><star:text property="addressLineFour"/></td></tr>
    <tr><td>addressLineFive</td><td><star:text property="addressLineFive"/></td></tr>
    <tr><td>addressPostCode</td><td><star:text property="addressPostCode"/></td></tr>
    <tr><td>addressEmail</td><td><star:text property="addressEmail"/></td></tr>
    <tr><td>addressWeb</td><td><star:text property="addressWeb"/></td></tr>
    <tr><td>addressPhone</td><td><star:text property="addressPhone"/></td></tr>
    <tr><td>addressFax</td><td><star:text property="addressFax"/></td></tr>
    <tr><td>addressTelex</td><td><star:text property="addressTelex"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
<html:link page="/organisationalUnitLookupType.do">Choose the type</html:link>
<html:link page="/editOrganisationalUnitCompany.do">Company</html:link>
<html:link page="/editOrganisationalUnitOutlet.do">Outlet</html:link>
<html:link page="/editOrganisationalUnitCashOffice.do">Cash office</html:link>
<html:link page="/editOrganisationalUnitPrintDisplay.do">Print/display</html:link>
<html:link page="/editOrganisationalUnitPrintReceipts.do">Receipts</html:link>

</body>
</html>
