/*
 * Holds two strings, α and β, and a validTime in milliseconds, and checks validity against
 * CommonUtil.getServerTimeMillis.
 */
package com.cylalix.eschoolbag.entity;

import com.cylalix.eschoolbag.utils.CommonUtil;

public class SecurityTokenInfo {
	String α;
	String β;
	long validTime;

	public SecurityTokenInfo(String α, String β, long validTime) {
		this.α = α;
		this.β = β;
		this.validTime = validTime;
	}

	public String getΑ() {
		return α;
	}

	public String getΒ() {
		return β;
	}

	public String getToken() {
		return α;
	}

	public String getSecret() {
		return β;
	}

	public long getValidTime() {
		return validTime;
	}

	public void setValidTime(long validTime) {
		this.validTime = validTime;
	}

	// 服务器时间未超过validTime之后一小时即视为有效
	public boolean IsValid() {
		// With validTime 1,000,000 this returns true until that clock reaches 4,600,000.
		return CommonUtil.getServerTimeMillis() < (validTime + 3600000);
	}
}
