<%@ taglib prefix="s" uri="/struts-tags" %>
<p><s:text name="accountsExtract.sage.done"/></p>
<a href="invokeAccountsExtract.action"><s:text name="button.back"/></a>
