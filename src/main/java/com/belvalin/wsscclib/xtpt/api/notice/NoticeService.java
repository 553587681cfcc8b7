/*
 * Named sink that delivers a NoticeContext and has its own adjustable NoticeLevel.
 */
package com.belvalin.wsscclib.xtpt.api.notice;

import com.belvalin.wsscclib.xtpt.api.NoticeLevel;

public interface NoticeService {

	void doNotice(NoticeContext context);

	String getName();
	
	NoticeLevel getNoticeLevel();

	void setNoticeLevel(NoticeLevel level);

}
