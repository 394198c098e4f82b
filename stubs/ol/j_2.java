// Stands in for Spring for Android's RestTemplate (not served), under the obfuscated names the
// merged app.task.TaggedHolder (kind 18) uses: g = its request factory, f = its message converters,
// b(url, method, request, responseType, uriVariables) = exchange, which hands the request to the
// app's own rest.RestClient (HttpURLConnection with Jackson) and returns its answer.
package ol;

import java.util.ArrayList;

import gl.e_2;
import request.RequestParams;
import response.CommandResponse;
import rest.RestClient;
import typeref.ResponseType;

public class j_2 {

    public mf.c_2 g;

    public final ArrayList f = new ArrayList();

    public final RestClient client = new RestClient();

    public CommandResponse b(String url, e_2 method, RequestParams request, ResponseType responseType,
            Object... uriVariables) {
        for (int number = RestClient.GET; number <= RestClient.DELETE; number++) {
            if (RestClient.methodName(number).equals(method.name())) {
                return client.execute(url, number, request, responseType, uriVariables);
            }
        }
        throw new h_2("Unsupported HTTP method " + method);
    }
}
