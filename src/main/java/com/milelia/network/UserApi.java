/*
 * Client for the account calls on the server's update URL: registering, updating and logging in a
 * user. addUser and updateUser serialize a User to XML and send it URL-encoded in the xml form
 * field. login takes two round trips: the first returns a session key, the second fetches the user
 * by account, which is then normalized and stored through UserDao. buffer, response, userResponse
 * and account are instance fields that every call overwrites.
 */
package com.milelia.network;

import android.content.Context;

import com.iflytek.lockscreen.ivp.HttpUtil;
import com.iflytek.lockscreen.ivp.ServerUrls;
import com.milelia.db.UserDao;
import com.milelia.entity.ResponseResult;
import com.milelia.entity.User;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 *         创建一个关于接口API的类，用于进行访问服务器
 *
 *         通过StringBuffer来进行封装数据
 */
public class UserApi {
    StringBuffer buffer;
    ResponseResult response;
    private XStream xstream = createXStream();

    /**
     * Same whitelist as TaskApi: every type is denied except null, primitives, String, the list
     * types, Date and classes in com.milelia.entity.
     */
    private static XStream createXStream() {
        XStream xs = new XStream();
        xs.addPermission(NoTypePermission.NONE);
        xs.addPermission(NullPermission.NULL);
        xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xs.allowTypes(new Class[]{String.class, List.class, ArrayList.class,
                LinkedList.class, Date.class});
        xs.allowTypesByWildcard(new String[]{"com.milelia.entity.*"});
        return xs;
    }
    /**
     * Set by login and reused to build the second request of that login.
     */
    String account;

    Context context;

    public UserApi(Context context) {

        this.context = context;
    }

    /**
     * Returns status 0 with the timeout text on an empty reply; after an exception it returns
     * whatever response last held.
     */
    public ResponseResult addUser(User userInfo) {
        try
        {
            // Without this alias XStream would name the root element after the fully qualified
            // class name.
            xstream.alias("user", User.class);
            String xml = xstream.toXML(userInfo);
            response = new ResponseResult();
            response.setStatus(0);
            buffer = new StringBuffer();
            // The XML contains characters such as < and &, which would break the form body unless
            // encoded.
            buffer.append("xml=" + URLEncoder.encode(xml, "UTF-8"));
            buffer.append("&operate=add");
            String reponse = HttpUtil.post(ServerUrls
                            .getUpdateUrl(),
                    buffer.toString());

            if (reponse == null || reponse.equals("")) {
                response.setMsg("网络连接超时");
            } else {
                xstream.alias("reponse", ResponseResult.class);
                response = (ResponseResult) xstream.fromXML(reponse);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    public ResponseResult updateUser(User userInfo) {
        try
        {
            String sessionKey = UserDao.getSessionKey();
            xstream.alias("user", User.class);
            String xml = xstream.toXML(userInfo);
            response = new ResponseResult();
            response.setStatus(0);
            buffer = new StringBuffer();
            buffer.append("xml=" + URLEncoder.encode(xml, "UTF-8"));
            buffer.append("&operate=update&sessionKey=" + sessionKey);
            String reponse = HttpUtil.post(ServerUrls
                            .getUpdateUrl(),
                    buffer.toString());

            if (reponse == null || reponse.equals("")) {
                response.setMsg("网络连接超时");
            } else {
                xstream.alias("reponse", ResponseResult.class);
                response = (ResponseResult) xstream.fromXML(reponse);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Reply of login's second request, the user lookup.
     */
    ResponseResult userResponse;

    /**
     * 用户登录
     *
     * @param account
     * @param password
     * @return
     */
    public ResponseResult login(String account, String password) {
        try
        {
            // Starts as null so the catch block can see whether the login reply was ever parsed.
            response = null;

            buffer = new StringBuffer();
            // UTF-8 encoding keeps characters such as & or = in the account or password from
            // splitting the form fields.
            buffer.append("account=" + URLEncoder.encode(account, "UTF-8"));
            buffer.append("&password=" + URLEncoder.encode(password, "UTF-8"));
            buffer.append("&operate=login");
            this.account = account;
            String reponse = HttpUtil.post(ServerUrls.getUpdateUrl(),
                    buffer.toString());
            if (reponse == null || reponse.equals("")) {
                response = new ResponseResult();
                response.setStatus(0);
                response.setMsg("网络连接超时");
                return response;
            } else {
                xstream.alias("reponse", ResponseResult.class);
                response = (ResponseResult) xstream.fromXML(reponse);
                if (response.getStatus() == 1) {
                    //如果登陆成功，则获取用户信息
                    String sessionKey = response.getMsg();
                    response.setMsg("登陆成功");
                    buffer = new StringBuffer();
                    buffer.append("account=" + URLEncoder.encode(this.account, "UTF-8"));
                    buffer.append("&operate=getUserByAccount&sessionKey="
                            + sessionKey);


                    // The same parameters go both in the URL query string and in the body.
                    String userReply = HttpUtil.post(ServerUrls
                                    .getUpdateUrl() + "?" + buffer.toString(),
                            buffer.toString());
                    // An empty lookup reply makes login return null, not the successful login
                    // response.
                    if (userReply == null || userReply.equals("")) {
                        userResponse = null;
                        return userResponse;
                    } else {
                        xstream.alias("reponse", ResponseResult.class);
                        userResponse = (ResponseResult) xstream
                                .fromXML(userReply);
                    }
                    // Login counts as failed if the lookup fails, even though the server accepted
                    // the credentials.
                    if (userResponse == null || userResponse.getStatus() == 0) {
                        //登陆成功，但是获取用户信息失败，不进入系统
                        response.setStatus(0);
                        response.setMsg("本地保存用户失败");
                    } else {
                        //获取成功，增加本地用户数据
                        String userXml = userResponse.getMsg();

                        // An exception from here on is caught. Unless the user is already stored, the
                        // login then fails with the same text as above.
                        xstream.alias("user", User.class);
                        User user = (User) xstream.fromXML(userXml);
                        // Only the exact value "男" becomes "M"; any other value, including null,
                        // becomes "F".
                        if("男".equals(user.getSex())){
                            user.setSex("M");
                        }else{
                            user.setSex("F");
                        }

                        // The session key from the first reply is kept on the user that is saved
                        // locally.
                        user.setSessionKey(sessionKey);
                        UserDao userDao = new UserDao(context);
                        userDao.insertUser(user);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the exception came before the login reply was parsed, response is still null and
            // null is returned; a reply already at status 0 is returned unchanged.
            if (response != null && response.getStatus() == 1 && new UserDao(context).getUserId() <= 0) {
                response.setStatus(0);
                response.setMsg("本地保存用户失败");
            }
        }
        return response;
    }

}
