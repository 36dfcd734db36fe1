/*
 * Stand-in for the app's backend server (R.string.backend_url), for runs and tests on this
 * machine. It keeps one account's score and sign-in day in memory and answers the app's form
 * posts to /api with {"success":true,"data":...} or {"success":false,"message":"..."}.
 * Start: java stubs/backend/BackendStub.java, with -DshowMall=false, -DcomponentName=... or
 * -DplatformUrl=... as wanted.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStub {
  static final String BASE = "http://localhost:8089/";
  static final int DAY_POINTS = 5;

  private final HttpServer server;
  private final boolean showMall;
  private final String componentName;
  private final String platformUrl;
  private int totalScore;
  private int guoqiScore;
  private LocalDate signedOn;

  public BackendStub(boolean showMall, String componentName, String platformUrl) throws IOException {
    this.showMall = showMall;
    this.componentName = componentName;
    this.platformUrl = platformUrl;
    server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
    server.createContext("/api", this::answer);
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    new BackendStub(Boolean.parseBoolean(System.getProperty("showMall", "true")), System.getProperty("componentName", "示例社区"),
        System.getProperty("platformUrl", BASE + "platform"));
    System.out.println("backend stand-in at " + BASE);
  }

  private void answer(HttpExchange exchange) throws IOException {
    Map<String, String> form = new HashMap<>();
    for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
      String[] pair = field.split("=", 2);
      form.put(URLDecoder.decode(pair[0], UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], UTF_8) : "");
    }
    String call = form.get("model") + "/" + form.get("method");
    boolean signedToday = LocalDate.now().equals(signedOn);
    String json;
    if (call.equals("common/showMall")) {
      json = success(String.valueOf(showMall));
    } else if (call.equals("customer/score")) {
      json = success(String.format("{\"totalScore\":%d,\"guoqiScore\":%d,\"isRegister\":\"%s\",\"centerUrl\":\"%s\",\"indexUrl\":\"%s\"}",
          totalScore, guoqiScore, signedToday ? "1" : "0", BASE + "scoreCenter", BASE + "scoreMall"));
    } else if (call.equals("customer/register") && !signedToday) {
      signedOn = LocalDate.now();
      totalScore += DAY_POINTS;
      json = success(String.valueOf(DAY_POINTS));
    } else if (call.equals("customer/register")) {
      json = "{\"success\":false,\"message\":\"今天已经签过到了\"}";
    } else if (call.equals("community/componentInfo")) {
      json = success(String.format("{\"componentName\":\"%s\",\"platformUrl\":\"%s\"}", componentName, platformUrl));
    } else {
      json = "{\"success\":false,\"message\":\"未知请求 " + call + "\"}";
    }
    byte[] body = json.getBytes(UTF_8);
    exchange.sendResponseHeaders(200, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }

  private static String success(String data) {
    return "{\"success\":true,\"data\":" + data + "}";
  }
}
