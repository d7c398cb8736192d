<%-- JSON-RPC call of an action's @SMDMethod (the json interceptor with enableSMD answers it). --%>
<script type="text/javascript">
function smdCall(action, method, params, done) {
    var x = new XMLHttpRequest();
    x.open("POST", action, true);
    x.setRequestHeader("Content-Type", "application/json-rpc");
    x.onreadystatechange = function() {
        if (x.readyState == 4 && done) { done(JSON.parse(x.responseText).result); }
    };
    x.send(JSON.stringify({method: method, params: params, id: 1}));
}
</script>
