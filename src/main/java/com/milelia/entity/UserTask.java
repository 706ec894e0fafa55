/*
 * Holds one user's participation in a task: identifiers, the recording file and text, progress
 * counters and the parsed list of text items. Every accessor reads or writes its own field, except
 * setContents, which also rebuilds contentList and totalCount from the JSON text it receives.
 * Instances are filled from server XML by TaskApi.listUserTasks or built by TaskApi.attendTask and
 * then stored through UserTaskDao.
 */
package com.milelia.entity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与任务
 */
public class UserTask {
    /**
     * This entity lives in com.milelia.entity, so the XStream whitelist in TaskApi and UserApi
     * accepts it.
     */
    private int id;
    /**
     * Kept separate from id; nothing in this class links the two values.
     */
    private int usertaskid;
    private int userid;
    private int taskid;
    private int taskContentId; //文本Id
    private String content;
    /**
     * JSON array text; setContents turns it into contentList and totalCount, so the three fields
     * agree only when contents was last set through that setter.
     */
    private String contents; //所有文本内容
    private String name;             //任务名称
    private String filename;         //录音文件
    private String remark;
    private int number;              //第几遍
    private int status;              //录音的状态
    private int uploadProgress;      //上传的进度
    private int isBack;              //是否为补录
    private int intStatus;
    /**
     * Written by setTotalCount or derived by setContents; a later call to either one overwrites
     * the other's value.
     */
    private int totalCount;          //总文本条数
    private String environment;       //录音环境
    private int sentenceSum;          //总的分句段数
    /**
     * Stays null until setContentList is called or setContents gets non-empty text; after
     * setContents it is never null, possibly empty.
     */
    private List<RecordTextItem> contentList;

    @Override
    public String toString() {
        // contentList is printed through the list's own toString, so each RecordTextItem shows as
        // its toString output.
        return "UserTask{" +
                "id=" + id +
                ", usertaskid=" + usertaskid +
                ", userid=" + userid +
                ", taskid=" + taskid +
                ", taskContentId=" + taskContentId +
                ", content='" + content + '\'' +
                ", contents='" + contents + '\'' +
                ", name='" + name + '\'' +
                ", filename='" + filename + '\'' +
                ", remark='" + remark + '\'' +
                ", number=" + number +
                ", status=" + status +
                ", uploadProgress=" + uploadProgress +
                ", isBack=" + isBack +
                ", intStatus=" + intStatus +
                ", totalCount=" + totalCount +
                ", environment='" + environment + '\'' +
                ", sentenceSum=" + sentenceSum +
                ", contentList=" + contentList +
                '}';
    }

    public int getUsertaskid() {
        return usertaskid;
    }

    public void setUsertaskid(int usertaskid) {
        this.usertaskid = usertaskid;
    }

    public int getSentenceSum() {
        return sentenceSum;
    }

    public void setSentenceSum(int sentenceSum) {
        this.sentenceSum = sentenceSum;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * A later setContents with non-empty text that parses to a list replaces this value with that
     * list's size.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Sets the list without touching contents or totalCount, so those may no longer match it.
     */
    public void setContentList(List<RecordTextItem> contentList) {
        this.contentList = contentList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public int getTaskContentId() {
        return taskContentId;
    }

    public void setTaskContentId(int taskContentId) {
        this.taskContentId = taskContentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public int getIntStatus() {
        return intStatus;
    }

    public void setIntStatus(int intStatus) {
        this.intStatus = intStatus;
    }

    public String getContents() {
        return contents;
    }

    /**
     * Null or "" stores the text but leaves contentList and totalCount as they were, so earlier
     * derived values survive.
     */
    public void setContents(String contents) {
        this.contents = contents;
        if(null != contents && !contents.equals("")) {
            // fastjson maps each array element onto RecordTextItem fields; text that is not a JSON
            // array makes parseArray throw, and the exception reaches the caller after contents
            // has already been assigned.
            List<RecordTextItem> list = JSON.parseArray(contents, RecordTextItem.class);
            if(null != list) {
                // Example: "[{...},{...},{...}]" yields three items, so totalCount becomes 3.
                totalCount = list.size();
            }else{
                // A null parse result still gives a non-null empty contentList, but totalCount
                // keeps its previous value instead of dropping to 0.
                list = new ArrayList<RecordTextItem>();
            }
            contentList = list;
        }

    }

    public List<RecordTextItem> getContentList() {
        return contentList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
