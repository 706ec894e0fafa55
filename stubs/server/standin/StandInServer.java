/*
 * Stand-in for the company's server and its update service, which can't be had here.
 * JDK only; start it from the project's root with: java stubs/server/standin/StandInServer.java
 * It listens at the serverip and serverName of src/main/assets/property.properties, keeps its
 * state in memory and loads its tasks, one seeded account and the latest version from
 * data.properties beside this file.
 *   u.do: add, login, getUserByAccount, update     t.do: list, attend, mylist, getcontent
 *   update: the update check (GET, versionCode)
 * Bodies are URL-encoded form fields; replies are
 * <reponse><status>1|0</status><msg>...</msg></reponse>.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's user, task and update-check calls from in-memory state. start reads the host,
 * port and path prefix from the app properties, loads the tasks, the seeded account with its task
 * statuses and the latest version from the data file, and binds one context per endpoint. Each
 * u.do and t.do request body is decoded into a field map and answered by userOperation or
 * taskOperation, which are synchronized on the instance that holds the shared maps and lists; the
 * update check reads only the query string. A session key is a random UUID mapped to an account
 * and is created only by login, so calls that go through sessionUser need a login first, and all
 * state is lost when the process stops. Tasks must be numbered 1, 2, 3 and so on in the data file,
 * as loading stops at the first missing name, and reply sends every answer with status 200, typed
 * as JSON when the body starts with a brace and as XML otherwise.
 */
public class StandInServer {
    static final String[] USER_FIELDS = {"id", "account", "password", "name", "sex", "age", "nation",
            "address", "phone", "alipay", "cardAccount", "cardNo", "sessionKey"};

    static class Task {
        int id;
        int appType;
        String name, remark, filename;
        String[] sentences;
    }

    static class UserTask {
        int id, taskId, userId, status, uploadProgress;
        String environment = "";
    }

    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final List<Task> tasks = new ArrayList<>();
    final List<UserTask> userTasks = new ArrayList<>();
    final Properties data = new Properties();
    int nextUserId = 1, nextUserTaskId = 1;

    public static void main(String[] args) throws Exception {
        HttpServer server = start("src/main/assets/property.properties", "stubs/server/standin/data.properties");
        System.out.println("stand-in server listening on " + server.getAddress());
    }

    /** Starts the server at the address the app's properties give, with the given data file. */
    public static HttpServer start(String appProperties, String dataFile) throws Exception {
        Properties app = load(appProperties);
        URI address = URI.create(app.getProperty("serverip"));
        String base = "/" + app.getProperty("serverName") + "/";
        StandInServer state = new StandInServer();
        state.loadData(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(base + "u.do", ex -> state.reply(ex, state.userOperation(form(ex))));
        server.createContext(base + "t.do", ex -> state.reply(ex, state.taskOperation(form(ex))));
        server.createContext(base + "update", ex -> state.reply(ex, state.checkUpdate(ex.getRequestURI().getRawQuery())));
        server.start();
        return server;
    }

    static Properties load(String path) throws Exception {
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        return p;
    }

    void loadData(String dataFile) throws Exception {
        data.putAll(load(dataFile));
        for (int id = 1; data.containsKey("task." + id + ".name"); id++) {
            Task task = new Task();
            task.id = id;
            task.appType = Integer.parseInt(data.getProperty("task." + id + ".appType"));
            task.name = data.getProperty("task." + id + ".name");
            task.remark = data.getProperty("task." + id + ".remark", "");
            task.filename = data.getProperty("task." + id + ".filename");
            task.sentences = data.getProperty("task." + id + ".sentences").split("\\|");
            tasks.add(task);
        }
        Map<String, String> user = new LinkedHashMap<>();
        for (String field : USER_FIELDS) {
            user.put(field, data.getProperty("user." + field, ""));
        }
        int userId = addUser(user);
        for (String joined : data.getProperty("user.tasks", "").split(",")) {
            String[] taskAndStatus = joined.split(":");
            UserTask userTask = attend(userId, Integer.parseInt(taskAndStatus[0]));
            userTask.status = Integer.parseInt(taskAndStatus[1]);
        }
    }

    /** Form fields of the body, URL-decoded. */
    static Map<String, String> form(HttpExchange ex) throws java.io.IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return fields(body);
    }

    static Map<String, String> fields(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    synchronized String userOperation(Map<String, String> form) {
        String operate = form.getOrDefault("operate", "");
        switch (operate) {
            case "add": {
                Map<String, String> user = xmlFields(form.get("xml"));
                String account = user.getOrDefault("account", "");
                if (account.isEmpty() || users.containsKey(account)) {
                    return result(0, "账号已存在");
                }
                addUser(user);
                return result(1, "注册成功");
            }
            case "login": {
                Map<String, String> user = users.get(form.get("account"));
                if (user == null || !user.get("password").equals(form.get("password"))) {
                    return result(0, "账号或密码错误");
                }
                String key = UUID.randomUUID().toString();
                sessions.put(key, user.get("account"));
                return result(1, key);
            }
            case "getUserByAccount": {
                Map<String, String> user = sessionUser(form);
                if (user == null || !user.get("account").equals(form.get("account"))) {
                    return result(0, "登录已过期，请重新登录");
                }
                StringBuilder xml = new StringBuilder("<user>");
                for (String field : USER_FIELDS) {
                    String value = user.get(field);
                    if (field.equals("sex")) {
                        value = "M".equals(value) ? "男" : "女";
                    } else if (field.equals("password") || field.equals("sessionKey")) {
                        value = "";
                    }
                    xml.append('<').append(field).append('>').append(escape(value))
                            .append("</").append(field).append('>');
                }
                return result(1, xml.append("</user>").toString());
            }
            case "update": {
                Map<String, String> user = sessionUser(form);
                if (user == null) {
                    return result(0, "登录已过期，请重新登录");
                }
                Map<String, String> changes = xmlFields(form.get("xml"));
                for (String field : new String[]{"address", "phone", "alipay", "cardAccount", "cardNo"}) {
                    user.put(field, changes.getOrDefault(field, ""));
                }
                return result(1, "修改成功");
            }
            default:
                return result(0, "未知操作");
        }
    }

    synchronized String taskOperation(Map<String, String> form) {
        String operate = form.getOrDefault("operate", "");
        Map<String, String> user = sessionUser(form);
        String key = form.getOrDefault("sessionKey", "");
        if (user == null && !key.isEmpty() && !operate.equals("getcontent")) {
            return result(0, "登录已过期，请重新登录");
        }
        int userId = user == null ? 0 : Integer.parseInt(user.get("id"));
        switch (operate) {
            case "list": {
                int appType = Integer.parseInt(form.getOrDefault("appType", "-1"));
                StringBuilder xml = new StringBuilder("<list>");
                for (Task task : tasks) {
                    if (task.appType != appType) {
                        continue;
                    }
                    xml.append("<task><id>").append(task.id).append("</id><name>").append(escape(task.name))
                            .append("</name><status>").append(userTask(userId, task.id) == null ? "参与" : "已参与")
                            .append("</status><remark>").append(escape(task.remark)).append("</remark></task>");
                }
                return result(1, xml.append("</list>").toString());
            }
            case "attend": {
                Task task = task(Integer.parseInt(form.getOrDefault("taskId", "0")));
                if (user == null) {
                    return result(0, "请先登录");
                }
                if (task == null) {
                    return result(0, "任务不存在");
                }
                if (userTask(userId, task.id) != null) {
                    return result(0, "您已参与该任务");
                }
                attend(userId, task.id);
                return result(1, task.filename + "|" + sentencesJson(task));
            }
            case "mylist": {
                if (user == null) {
                    return result(0, "请先登录");
                }
                int status = Integer.parseInt(form.getOrDefault("status", "0"));
                boolean includeText = "1".equals(form.get("includeText"));
                StringBuilder xml = new StringBuilder("<list>");
                for (UserTask userTask : userTasks) {
                    if (userTask.userId != userId || userTask.status != status) {
                        continue;
                    }
                    Task task = task(userTask.taskId);
                    String sentences = escape(sentencesJson(task));
                    xml.append("<task><id>").append(userTask.id).append("</id><taskid>").append(task.id)
                            .append("</taskid><userid>").append(userId).append("</userid><name>")
                            .append(escape(task.name)).append("</name><filename>").append(escape(task.filename))
                            .append("</filename><content>").append(sentences)
                            .append("</content><intStatus>").append(userTask.status)
                            .append("</intStatus><sentenceSum>").append(task.sentences.length)
                            .append("</sentenceSum><uploadProgress>").append(userTask.uploadProgress)
                            .append("</uploadProgress><environment>").append(escape(userTask.environment))
                            .append("</environment>");
                    if (includeText) {
                        xml.append("<contents>").append(sentences).append("</contents>");
                    }
                    xml.append("</task>");
                }
                return result(1, xml.append("</list>").toString());
            }
            case "getcontent": {
                int id = Integer.parseInt(form.getOrDefault("usertaskid", "0"));
                for (UserTask userTask : userTasks) {
                    if (userTask.id == id) {
                        return result(1, sentencesJson(task(userTask.taskId)));
                    }
                }
                return result(0, "任务不存在");
            }
            default:
                return result(0, "未知操作");
        }
    }

    /** The update check: the latest version of the data file against the versionCode asked with. */
    String checkUpdate(String query) {
        int asked = Integer.parseInt(fields(query).getOrDefault("versionCode", "0"));
        int latest = Integer.parseInt(data.getProperty("update.versionCode"));
        if (latest <= asked) {
            return "{\"data\":{\"hasUpdate\":false}}";
        }
        return "{\"data\":{\"hasUpdate\":true,\"versionCode\":" + latest + ",\"versionName\":"
                + json(data.getProperty("update.versionName")) + ",\"notes\":"
                + json(data.getProperty("update.notes")) + "}}";
    }

    int addUser(Map<String, String> fields) {
        Map<String, String> user = new LinkedHashMap<>();
        for (String field : USER_FIELDS) {
            user.put(field, fields.getOrDefault(field, ""));
        }
        user.put("id", "" + nextUserId);
        users.put(user.get("account"), user);
        return nextUserId++;
    }

    UserTask attend(int userId, int taskId) {
        UserTask userTask = new UserTask();
        userTask.id = nextUserTaskId++;
        userTask.userId = userId;
        userTask.taskId = taskId;
        userTasks.add(userTask);
        return userTask;
    }

    Map<String, String> sessionUser(Map<String, String> form) {
        String account = sessions.get(form.getOrDefault("sessionKey", ""));
        return account == null ? null : users.get(account);
    }

    Task task(int id) {
        for (Task task : tasks) {
            if (task.id == id) {
                return task;
            }
        }
        return null;
    }

    UserTask userTask(int userId, int taskId) {
        for (UserTask userTask : userTasks) {
            if (userTask.userId == userId && userTask.taskId == taskId) {
                return userTask;
            }
        }
        return null;
    }

    /** The task's sentences as the JSON array of {number, text} the app reads. */
    static String sentencesJson(Task task) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < task.sentences.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"number\":").append(i + 1)
                    .append(",\"text\":").append(json(task.sentences[i])).append('}');
        }
        return json.append(']').toString();
    }

    static Map<String, String> xmlFields(String xml) {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml == null ? "" : xml);
        while (m.find()) {
            fields.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
        }
        return fields;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String result(int status, String msg) {
        return "<reponse><status>" + status + "</status><msg>" + escape(msg) + "</msg></reponse>";
    }

    void reply(HttpExchange ex, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{")
                ? "application/json; charset=UTF-8" : "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
