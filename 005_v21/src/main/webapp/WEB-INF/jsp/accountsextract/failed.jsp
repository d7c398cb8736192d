<%@ taglib prefix="s" uri="/struts-tags" %>
<p class="error"><s:text name="accountsExtract.sage.failed"/></p>
<a href="invokeAccountsExtract.action"><s:text name="button.back"/></a>
