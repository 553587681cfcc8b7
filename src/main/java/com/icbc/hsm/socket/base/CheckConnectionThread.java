/*
 * Periodic pool maintenance loop: after each sleep of timeInterval milliseconds it checks free
 * time, minimum connections, host recovery and connection-count change; an interrupt during the
 * sleep ends it.
 */
package com.icbc.hsm.socket.base;

import com.icbc.hsm.socket.pool.HsmConnectionPool;

/**
 * 定时检查连接池的空闲时间、最小连接数、主机可用性以及连接数变化
 *
 */
public class CheckConnectionThread implements Runnable{
	private int timeInterval;
	private HsmConnectionPool pool;
	private int oldConnCount;
	public CheckConnectionThread(int timeInterval,HsmConnectionPool pool){
		this.timeInterval=timeInterval;
		this.pool=pool;
		oldConnCount=pool.getConnCount();//first invoke
	}
	public void run() {
		while(true){			
			try {
				Thread.sleep(timeInterval);
			} catch (InterruptedException e) {
				break;
			}
			pool.checkFreeTime();
			pool.checkMinConn();
			pool.checkHostAvailable();//检查主机是否已经恢复,recovery
			pool.checkConnChange(oldConnCount);
			// The baseline is taken at construction and refreshed after each round, so
			// checkConnChange compares with the previous round's count.
			oldConnCount=pool.getConnCount();
		}
	}

}
