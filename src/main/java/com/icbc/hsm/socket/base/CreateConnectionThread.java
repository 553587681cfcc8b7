/*
 * Puts a time limit on a pool connection attempt. createConnection starts a thread that retries
 * pool.createNew, waits up to timeout milliseconds, then interrupts the thread. It returns
 * whatever conn holds at that point, which is null if nothing was created yet.
 */
package com.icbc.hsm.socket.base;

import com.icbc.hsm.socket.pool.HsmConnection;
import com.icbc.hsm.socket.pool.HsmConnectionPool;

/**
 * 在独立线程中创建连接，超过指定时间仍未连接成功则返回null，继续执行下面的程序
 *
 */
public class CreateConnectionThread extends Thread{
 	private volatile HsmConnection conn=null;
 	private HsmConnectionPool pool=null;
 
 	public CreateConnectionThread(HsmConnectionPool pool) {
 		this.pool = pool;
 	}
 
 	
 	public static HsmConnection createConnection(int timeout,HsmConnectionPool pool){
 		Thread connThread = new CreateConnectionThread(pool);
 		connThread.start();
 		try {
			connThread.join(timeout);//等待指定的超时时间，然后继续
			connThread.interrupt();//中断重试			
		} catch (InterruptedException e) {
		}
		return ((CreateConnectionThread)connThread).getConnection();
  	}

	public HsmConnection getConnection(){
 		return conn;
 	}
 
 	public void run() {
 		try {
			// A null from createNew retries at once; a success sets the socket timeout, and the
			// loop ends after a one-second sleep. conn is volatile so the caller's read sees it.
			while (!isInterrupted()&&conn==null) {// 循环直到连接创建成功或者被外部connThread.interrupt()中断
				conn=pool.createNew();
				if(conn!=null){
					conn.setTimeout(pool.getSockTimeout());
					sleep(1000);
				}
			}
		} catch (InterruptedException e) {
		}
 	}
}
