/*
 * Fans notices out to registered NoticeService instances on a thread pool, filtered by level.
 * Callers register services and may set the pool size, then call any notice overload; each
 * overload funnels into notice(NoticeContext), which creates the shared scheduled pool on first
 * use and submits one task per matching service. All state is static, so registrations and the
 * pool are shared process-wide.
 */
package com.belvalin.wsscclib.xtpt.notice;

import com.belvalin.wsscclib.xtpt.api.NoticeLevel;
import com.belvalin.wsscclib.xtpt.api.XtptEventContext;
import com.belvalin.wsscclib.xtpt.api.notice.NoticeContext;
import com.belvalin.wsscclib.xtpt.api.notice.NoticeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Notification {
    private static final Log logger = LogFactory.getLog("Notification");
    private static ExecutorService executorService;
    /**
     * Synchronized so registration can run alongside notice, which loops over a copy so a
     * concurrent register cannot disturb the iteration.
     */
    private static Collection<NoticeService> services = Collections.synchronizedCollection(new ArrayList<NoticeService>());
    private static volatile boolean init = false;
    /**
     * Read only when the pool is first created, so a change after the first notice has no effect.
     */
    private static int maxPoolSize = 2;

    public static void setMaxPoolSize(int maxPoolSize) {
        Notification.maxPoolSize = maxPoolSize;
    }

    public static void register(NoticeService service) {
        // Services without a level default to ERROR, which the level filter in notice relies on,
        // since it reads the level's ordinal.
        if (service.getNoticeLevel() == null) {
            service.setNoticeLevel(NoticeLevel.ERROR);
        }
        services.add(service);
    }

    private static synchronized void initialize() {
        // Paired with the volatile check in notice so the pool is created once even when several
        // threads send their first notice together.
        if (init) {
            return;
        }
        executorService = Executors.newScheduledThreadPool(maxPoolSize);
        init = true;
    }

    public static void notice(XtptEventContext xtptEventContext) {
        notice(xtptEventContext, NoticeLevel.ERROR);
    }

    public static void notice(XtptEventContext xtptEventContext, NoticeLevel noticeLevel) {
        final NoticeContext context = NoticeContextBuilder.build(xtptEventContext, noticeLevel);
        Notification.notice(context);
    }

    public static void notice(String message, Throwable throwable) {
        final NoticeContext context = NoticeContextBuilder.build(message, throwable);
        Notification.notice(context);
    }

    public static void notice(final NoticeContext context) {
        if (context == null) {
            return;
        }
        if (!init) {
            initialize();
        }
        // A missing level defaults to ERROR, and this writes that level into the caller's context
        // object.
        if (context.getNoticeLevel() == null) {
            context.setNoticeLevel(NoticeLevel.ERROR);
        }
        for (final NoticeService service : new ArrayList<NoticeService>(services)) {
            // Levels run from FATAL to INFO. A service gets the notices at its own level and the
            // graver ones, and skips those of a higher ordinal.
            if (service.getNoticeLevel().ordinal() < context.getNoticeLevel().ordinal()) {
                continue;
            }
            logger.debug(String.format("submit notice[%s].", service.getName()));
            // Each delivery runs on a pool thread, so notice returns before services finish; an
            // exception from doNotice stays inside the discarded Future and is not logged here.
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    logger.debug(String.format("notice[%s] start.", service.getName()));
                    service.doNotice(context);
                    logger.debug(String.format("notice[%s] finish.", service.getName()));
                }
            });
        }
    }
}
