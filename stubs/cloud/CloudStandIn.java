/*
 * Stand-in for the cloud manager API, an outside server that can't be had here. A single-file
 * program for the JDK's `java` launcher, with no dependencies:
 *
 *   java stubs/cloud/CloudStandIn.java TOKEN      (from the project's root)
 *
 * On localhost:8089 it answers GET /targetCollection with collections.json beside it, when
 * X-Version is present and X-Token equals TOKEN; otherwise 401 with a CloudError JSON body.
 * Any other path serves the file of that name from this folder (the cover images).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CloudStandIn {

  private static final int PORT = 8089;

  public static void main(String[] args) throws IOException {
    if (args.length != 1) {
      System.err.println("usage: java stubs/cloud/CloudStandIn.java TOKEN");
      System.exit(2);
    }
    String token = args[0];
    Path folder = Paths.get("stubs", "cloud").toAbsolutePath();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      if (path.equals("/targetCollection")) {
        String version = exchange.getRequestHeaders().getFirst("X-Version");
        if (version == null || !token.equals(exchange.getRequestHeaders().getFirst("X-Token"))) {
          send(exchange, 401, "application/json", ("{\"code\": 401, \"reason\": \"Unauthorized\", "
              + "\"message\": \"The X-Token or X-Version header is missing or invalid.\"}").getBytes("UTF-8"));
        } else {
          send(exchange, 200, "application/json", Files.readAllBytes(folder.resolve("collections.json")));
        }
        return;
      }
      Path file = folder.resolve(path.substring(1)).normalize();
      if (file.startsWith(folder) && Files.isRegularFile(file)) {
        send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
      } else {
        send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
      }
    });
    server.start();
    System.out.println("Cloud stand-in on http://localhost:" + PORT + "/");
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
    System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
  }
}
