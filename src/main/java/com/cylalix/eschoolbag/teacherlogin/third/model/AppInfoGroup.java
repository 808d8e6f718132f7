/*
 * A group is itself an AppInfo that holds an ordered list of child entries. addChild and
 * removeChild keep each child's parent link in step with its membership in the list.
 */
package com.cylalix.eschoolbag.teacherlogin.third.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppInfoGroup extends AppInfo implements Serializable {
	
	private String category;

	private List<AppInfo> childList = new ArrayList<AppInfo>();

	@Override
	public String toString() {
		return "AppInfoGroup{" +
				"category='" + category + '\'' +
				", childList=" + childList +
				'}';
	}

	public void addChild(AppInfo item) {
		item.setParent(this);
		childList.add(item);
	}

	public void addChild(int index, AppInfo item) {
		item.setParent(this);
		childList.add(index, item);
	}

	public AppInfo removeChild(int index) {
		// A bad index throws before any parent link is touched.
		AppInfo item = childList.remove(index);
		item.setParent(null);
		return item;
	}

	public boolean removeChild(AppInfo item) {
		// Only the element removed from this list has its parent link cleared. List removal matches
		// by AppInfo.equals.
		int index = childList.indexOf(item);
		if (index < 0) {
			return false;
		}
		childList.remove(index).setParent(null);
		return true;
	}

	public int getChildCount() {
		return childList.size();
	}
	
	public List<AppInfo> getChildList() {
		// Returns the field itself, so adding to it directly does not set parent links.
		return childList;
	}

	public AppInfo getChild(int index) {
		return childList.get(index);
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
	
}
