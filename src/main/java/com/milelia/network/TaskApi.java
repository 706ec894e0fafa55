/*
 * Client for the task calls on the server's track URL: listing all tasks, joining a task and
 * listing the current user's own tasks. Each method builds a form body in the buffer field, posts
 * it with HttpUtil and parses the XML reply into a ResponseResult whose status is 1 on success. On
 * success msg carries the payload, either a second XML document of tasks or a "filename|content"
 * pair. buffer, response, the XStream aliases and the attend fields are instance state shared by
 * all calls, so concurrent calls on one instance overwrite each other's values.
 */
package com.milelia.network;

import android.content.Context;

import com.iflytek.lockscreen.ivp.HttpUtil;
import com.iflytek.lockscreen.ivp.ServerUrls;
import com.milelia.config.AppConfig;
import com.milelia.db.UserDao;
import com.milelia.db.UserTaskDao;
import com.milelia.entity.ResponseResult;
import com.milelia.entity.Task;
import com.milelia.entity.UserTask;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 *         创建一个关于接口API的类，用于进行访问服务器
 *
 *         通过StringBuffer来进行封装数据
 */
public class TaskApi {

    /**
     * Holds the reply of the most recent call; each method replaces it.
     */
    ResponseResult response;
    StringBuffer buffer;

    /**
     * One XStream per instance; aliases registered inside the methods stay on it for later calls.
     */
    private XStream xstream = createXStream();

    /**
     * Every type is denied first. Then null, primitives, String, the list types, Date and anything
     * in com.milelia.entity are allowed. A reply naming any other class fails in fromXML.
     */
    private static XStream createXStream() {
        XStream xs = new XStream();
        xs.addPermission(NoTypePermission.NONE);
        xs.addPermission(NullPermission.NULL);
        xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
        // List is aliased as "list" below and XStream builds its default implementation,
        // ArrayList, for that element, so the concrete types must be allowed as well.
        xs.allowTypes(new Class[]{String.class, List.class, ArrayList.class,
                LinkedList.class, Date.class});
        // A single * matches classes directly in the package, so Task and UserTask pass but a
        // class in a subpackage would be rejected.
        xs.allowTypesByWildcard(new String[]{"com.milelia.entity.*"});
        return xs;
    }

    /**
     * 上下文
     */
    Context context;

    /**
     * The context is handed to UserDao and UserTaskDao when a call needs local data.
     */
    public TaskApi(Context context) {

        this.context = context;
    }

    /**
     * 获取任务列表
     *
     * @return
     */
    public List<Task> listTasks() {
        // Returns null for an empty reply, a status-0 reply or any exception, so a caller cannot
        // tell these cases apart.
        try
        {
            String sessionKey = UserDao.getSessionKey();
            UserDao userDao = new UserDao(context);

            buffer = new StringBuffer();
            buffer.append("userId=" + userDao.getUserId());
            buffer.append("&appType=" + AppConfig.getAppType());
            // Example body: "userId=5&appType=<type>&operate=list&sessionKey=<key>"; the values
            // are appended as they are, without URL encoding.
            buffer.append("&operate=list&sessionKey=" + sessionKey);

            String reponse = HttpUtil.post(ServerUrls
                            .getTrackUrl(),
                    buffer.toString());
            if (reponse == null || reponse.equals("")) {
                response = null;
            } else {
                // The reply's root element is named "reponse" and is mapped onto ResponseResult.
                xstream.alias("reponse", ResponseResult.class);
                response = (ResponseResult) xstream.fromXML(reponse);
            }

            if (response == null || response.getStatus() == 0) {
                return null;
            }


            String msg = response.getMsg();
            // "task" is bound to Task here but to UserTask in listUserTasks; the latest alias
            // wins, so each method registers its own mapping right before parsing.
            xstream.alias("list", java.util.List.class);
            xstream.alias("task", Task.class);
            return (List<Task>) xstream.fromXML(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies of attendTask's arguments, read back when the local UserTask is built; each call
     * overwrites them.
     */
    int taskId, userId;
    String taskName;

    /**
     * 参与任务
     *
     * @param userId
     * @param taskId
     * @return
     */
    public ResponseResult attendTask(int userId, int taskId, String taskName) {
        // Never throws: exceptions are printed and the current response is returned, which may be
        // the pre-filled failure, the parsed reply or null.
        try
        {
            String sessionKey = UserDao.getSessionKey();
            // Pre-filled failure so an empty reply still yields status 0 with the timeout message.
            response = new ResponseResult();
            response.setStatus(0);

            buffer = new StringBuffer();
            buffer.append("userId=" + userId);
            buffer.append("&taskId=" + taskId);
            buffer.append("&operate=attend&sessionKey=" + sessionKey);
            this.taskId = taskId;
            this.userId = userId;
            this.taskName = taskName;
            String reponse = HttpUtil.post(ServerUrls.getTrackUrl(),
                    buffer.toString());

            if (reponse == null || reponse.equals("")) {
                response.setMsg("网络连接超时");
            } else {
                xstream.alias("reponse", ResponseResult.class);
                response = (ResponseResult) xstream.fromXML(reponse);
                // Only status 1 stores the task locally; any other status returns the server's
                // reply unchanged.
                if (response.getStatus() == 1) {

                    UserTaskDao userTaskDao = new UserTaskDao(context);

                    UserTask task = new UserTask();
                    task.setTaskid(this.taskId);
                    task.setUserid(this.userId);
                    task.setName(this.taskName);
                    String msg = response.getMsg();
                    // Splits at the first "|": "a.wav|hello|x" gives filename "a.wav" and content
                    // "hello|x". With no "|", substring(0, -1) throws, so nothing is stored and
                    // the parsed reply returns with status 1 and the server's msg.
                    String filename = msg.substring(0, msg.indexOf("|"));
                    String content = msg.substring(msg.indexOf("|") + 1);

                    task.setFilename(filename);
                    task.setContent(content);
                    userTaskDao.insertUserTask(task);
                    // The success text replaces msg only after insertUserTask returns, so a failed
                    // insert keeps the server's raw msg.
                    response.setMsg("参与成功，请进行录音");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * 获取用户的任务列表 包含内容
     *
     * @return
     */
    public List<UserTask> listUserTasks(int status, boolean isInludeText) {
        // Unlike the other methods there is no try/catch here; network or parsing exceptions reach
        // the caller.
        String sessionKey = UserDao.getSessionKey();
        UserDao userDao = new UserDao(context);

        buffer = new StringBuffer();
        buffer.append("userId=" + userDao.getUserId());
        buffer.append("&appType=" + AppConfig.getAppType());
        buffer.append("&status=" + status);
        // includeText is sent as 1 or 0 so the server can decide whether each task carries its
        // text.
        if (isInludeText)
            buffer.append("&includeText=1");
        else
            buffer.append("&includeText=0");
        buffer.append("&operate=mylist&sessionKey=" + sessionKey);

        String reponse = HttpUtil.post(ServerUrls
                        .getTrackUrl(),
                buffer.toString());
        if (reponse == null || reponse.equals("")) {
            response = null;
        } else {
            xstream.alias("reponse", ResponseResult.class);
            response = (ResponseResult) xstream.fromXML(reponse);
        }

        if (response == null || response.getStatus() == 0) {
            return null;
        }

        String msg = response.getMsg();
        xstream.alias("list", java.util.List.class);
        xstream.alias("task", UserTask.class);
        // XStream writes fields directly rather than through setters, so setContents does not run
        // and contentList and totalCount come only from elements present in the XML.
        return (List<UserTask>) xstream.fromXML(msg);
    }


}
