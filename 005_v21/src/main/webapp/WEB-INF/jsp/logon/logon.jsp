<%@ taglib prefix="s" uri="/struts-tags" %>
<s:form action="logon" method="post">
    <s:textfield name="username" key="logon.username"/>
    <s:password name="password" key="logon.password"/>
    <s:submit key="logon.submit"/>
</s:form>
