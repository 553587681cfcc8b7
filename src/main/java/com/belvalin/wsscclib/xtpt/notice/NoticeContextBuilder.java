/*
 * Builds DefaultNoticeContext objects for Notification, either from an event context's message
 * code and exception at a chosen level, or from a bare code and throwable at ERROR level.
 */
package com.belvalin.wsscclib.xtpt.notice;

import com.belvalin.wsscclib.xtpt.api.NoticeLevel;
import com.belvalin.wsscclib.xtpt.api.XtptEventContext;
import com.belvalin.wsscclib.xtpt.api.notice.NoticeContext;

public class NoticeContextBuilder {

    public static NoticeContext build(XtptEventContext context, NoticeLevel noticeLevel) {
        // The event context must carry a message, since its code is read directly.
        NoticeContext noticeContext = new DefaultNoticeContext(
                context.getMessage().getCode(), noticeLevel, context.getException());
        return noticeContext;
    }

    public static NoticeContext build(String code, Throwable exception) {
        NoticeContext noticeContext = new DefaultNoticeContext(
                code, NoticeLevel.ERROR, exception);
        return noticeContext;
    }
}
