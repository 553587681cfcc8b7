/*
 * Carries one notification: its level, an optional cause, a system code and a map of further named
 * values.
 */
package com.belvalin.wsscclib.xtpt.api.notice;

import com.belvalin.wsscclib.xtpt.api.NoticeLevel;

import java.util.Map;

public interface NoticeContext {

	NoticeLevel getNoticeLevel();

	void setNoticeLevel(NoticeLevel level);

	Throwable getCause();

	Map<String, Object> getOthers();

	String getSysCode();

}
