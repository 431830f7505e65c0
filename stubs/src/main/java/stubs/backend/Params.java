// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// Params: the request parameters, merged from the query string and the body (url-encoded or
// multipart; the body wins). A multipart file part is stored in the state as an uploaded file and
// its parameter value is the generated store name.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Params {

    private final Map<String, String> values = new LinkedHashMap<>();

    /** The value of a parameter, "" if it was not sent. */
    public String get(String name) {
        String value = values.get(name);
        return value == null ? "" : value;
    }

    static Params read(HttpExchange exchange, BackendState state) throws IOException {
        Params params = new Params();
        params.addEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            params.addMultipart(body, boundary(type), state);
        } else {
            params.addEncoded(new String(body, UTF_8));
        }
        return params;
    }

    private void addEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) {
                values.put(URLDecoder.decode(name, UTF_8), URLDecoder.decode(value, UTF_8));
            }
        }
    }

    private void addMultipart(byte[] body, String boundary, BackendState state) {
        // ISO-8859-1 maps bytes 1:1 to chars, so file contents survive the round trip.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            String name = split < 0 ? null : attribute(part.substring(0, split), "name");
            if (name != null) {
                String fileName = attribute(part.substring(0, split), "filename");
                byte[] bytes = part.substring(split + 4).replaceFirst("\\r\\n\\z", "").getBytes(ISO_8859_1);
                values.put(name, fileName == null ? new String(bytes, UTF_8) : state.storeFile(fileName, bytes));
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(ISO_8859_1), UTF_8) : null;
    }

    private static String boundary(String contentType) {
        int at = contentType.toLowerCase().indexOf("boundary=");
        String boundary = at < 0 ? "" : contentType.substring(at + 9).split(";")[0].trim();
        return boundary.replace("\"", "");
    }
}
