<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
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
    <tr><td>code</td><td><html:text property="code"/></td></tr>
    <tr><td>name</td><td><html:text property="name"/></td></tr>
    <tr><td>type</td><td><html:text property="type"/></td></tr>
    <tr><td>typeConstant</td><td><html:text property="typeConstant"/></td></tr>
    <tr><td>typeName</td><td><html:text property="typeName"/></td></tr>
    <tr><td>description</td><td><html:text property="description"/></td></tr>
    <tr><td>shortName</td><td><html:text property="shortName"/></td></tr>
    <tr><td>geogRegionCode</td><td><html:text property="geogRegionCode"/></td></tr>
    <tr><td>geogRegionTypeConstant</td><td><html:text property="geogRegionTypeConstant"/></td></tr>
    <tr><td>addressLineOne</td><td><html:text property="addressLineOne"/></td></tr>
    <tr><td>addressLineTwo</td><td><html:text property="addressLineTwo"/></td></tr>
    <tr><td>addressLineThree</td><td><html:text property="addressLineThree"/></td></tr>
    <tr><td>addressLineFour</td><td><html:text property="addressLineFour"/></td></tr>
    <tr><td>addressLineFive</td><td><html:text property="addressLineFive"/></td></tr>
    <tr><td>addressPostCode</td><td><html:text property="addressPostCode"/></td></tr>
    <tr><td>addressEmail</td><td><html:text property="addressEmail"/></td></tr>
    <tr><td>addressWeb</td><td><html:text property="addressWeb"/></td></tr>
    <tr><td>addressPhone</td><td><html:text property="addressPhone"/></td></tr>
    <tr><td>addressFax</td><td><html:text property="addressFax"/></td></tr>
    <tr><td>addressTelex</td><td><html:text property="addressTelex"/></td></tr>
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
