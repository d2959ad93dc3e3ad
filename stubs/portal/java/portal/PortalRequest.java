/*
 * Part of the portal stand-in (see PortalServer): one request as the routes read it, with its path
 * parameters, its officer (from the Bearer token), its JSON body and its multipart parts.
 */
package portal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

public class PortalRequest {

    /** One part of a multipart body. */
    public static class Part {
        public String filename;
        public String contentType;
        public byte[] bytes;

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final PortalServer server;
    private final RecordedRequest recorded;
    private final Map<String, String> params;
    private final byte[] body;
    private Map<String, Part> parts;

    PortalRequest(PortalServer server, RecordedRequest recorded, Map<String, String> params) {
        this.server = server;
        this.recorded = recorded;
        this.params = params;
        this.body = recorded.getBody().readByteArray();
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name) {
        return Integer.parseInt(params.get(name));
    }

    /** The NRP of the officer whose token came with the request, or null. */
    public String nrp() {
        String auth = recorded.getHeader("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return server.officerOf(auth.substring(7));
    }

    public RecordedRequest recorded() {
        return recorded;
    }

    public JsonObject json() {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The parts of a multipart/form-data body by name; a repeated name keeps each as name, name#2... */
    public Map<String, Part> parts() {
        if (parts != null) return parts;
        parts = new LinkedHashMap<>();
        String type = recorded.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = value(headers, "name=\"");
            part.filename = value(headers, "filename=\"");
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) part.contentType = line.substring(13).trim();
            }
            int from = headerEnd + 4;
            int to = next - 2;
            part.bytes = new byte[Math.max(0, to - from)];
            System.arraycopy(body, from, part.bytes, 0, part.bytes.length);
            String key = name;
            for (int n = 2; parts.containsKey(key); n++) key = name + "#" + n;
            parts.put(key, part);
            at = next;
        }
        return parts;
    }

    /** A text field of a multipart body, or null. */
    public String field(String name) {
        Part part = parts().get(name);
        return part == null ? null : part.text();
    }

    private static String value(String headers, String key) {
        int i = headers.indexOf(key);
        if (i < 0) return null;
        int from = i + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
