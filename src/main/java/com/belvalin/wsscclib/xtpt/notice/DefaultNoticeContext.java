/*
 * Holds what a notice needs. The system code and the cause are fixed at construction, while the
 * level can be changed later through setNoticeLevel.
 */
package com.belvalin.wsscclib.xtpt.notice;

import com.belvalin.wsscclib.xtpt.api.NoticeLevel;
import com.belvalin.wsscclib.xtpt.api.notice.NoticeContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Notice built from a system code, a level and the exception that caused it.
 */
public class DefaultNoticeContext implements NoticeContext {

	private final String				sysCode;
	private NoticeLevel					noticeLevel;
	private final Throwable				cause;
	/**
	 * getOthers returns this live map, so callers add extra entries to it directly. It starts
	 * empty and, being a HashMap, accepts null keys and values and is not synchronised.
	 */
	private final Map<String, Object>	others	= new HashMap<String, Object>();

	public DefaultNoticeContext(String sysCode, NoticeLevel noticeLevel, Throwable cause) {
		this.sysCode = sysCode;
		this.noticeLevel = noticeLevel;
		this.cause = cause;
	}

	@Override
	public NoticeLevel getNoticeLevel() {
		return noticeLevel;
	}

	@Override
	public void setNoticeLevel(NoticeLevel level) {
		this.noticeLevel = level;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}

	@Override
	public Map<String, Object> getOthers() {
		return others;
	}

	@Override
	public String getSysCode() {
		return sysCode;
	}
}
