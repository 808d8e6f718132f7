/*
 * Pairs one overall XueqingTaskInfo with a list of further XueqingTaskInfo entries. Both stay null
 * until set and are returned by reference, not copied.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.util.List;

public class XueqingTaskResponse {

    private XueqingTaskInfo holisticTask;
    private List<XueqingTaskInfo> holisticTaskList;

    public XueqingTaskInfo getHolisticTask() {
        return holisticTask;
    }

    public void setHolisticTask(XueqingTaskInfo holisticTask) {
        this.holisticTask = holisticTask;
    }

    public List<XueqingTaskInfo> getHolisticTaskList() {
        return holisticTaskList;
    }

    public void setHolisticTaskList(List<XueqingTaskInfo> holisticTaskList) {
        this.holisticTaskList = holisticTaskList;
    }
}
