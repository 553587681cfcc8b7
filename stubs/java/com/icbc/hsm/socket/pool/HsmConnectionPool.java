package com.icbc.hsm.socket.pool;

import com.icbc.hsm.socket.base.HostInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Stands in for the pool of connections to the security module; no module is attached, so none opens.
public class HsmConnectionPool {

    private static final Logger logger = LoggerFactory.getLogger(HsmConnectionPool.class);

    private static final HsmConnectionPool INSTANCE = new HsmConnectionPool();

    private final List<HostInfo> hosts = new ArrayList<HostInfo>();

    public static HsmConnectionPool getInstance() {
        return INSTANCE;
    }

    public boolean isPoolInit() {
        return false;
    }

    public synchronized void setHostList(List<HostInfo> hostList) {
        hosts.clear();
        hosts.addAll(hostList);
    }

    public void setConnectionType(int type) {
    }

    /**
     * @return false: no security module answers
     */
    public synchronized boolean initPool() {
        logger.error("no security module at {} host(s)", hosts.size());
        return false;
    }

    public synchronized void destroyPool() {
        hosts.clear();
    }

    /**
     * @return null: no security module answers
     */
    public HsmConnection createNew() {
        return null;
    }

    public int getSockTimeout() {
        return 0;
    }

    public int getConnCount() {
        return 0;
    }

    public void checkFreeTime() {
    }

    public void checkMinConn() {
    }

    public void checkHostAvailable() {
    }

    public void checkConnChange(int oldConnCount) {
    }
}
