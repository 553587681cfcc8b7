/*
 * Holds one host's address, port and priority. A host is known either by IP or by name, and each
 * setter clears the other form. A stored name is resolved through DNS on each getHostIp call, and
 * equals compares those resolved addresses, falling back to the names.
 */
package com.icbc.hsm.socket.base;

import com.icbc.hsm.stat.StatService;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HostInfo {
	private Logger logger=LoggerFactory.getLogger(HostInfo.class);
	protected int priority = 1;//主机划分成优先级组

	protected String hostDNS = null;
	protected String hostIp =null;
	protected int port = -1;

	public boolean equals(Object whi){//用来比较两个主机是否相等
		if(!(whi instanceof HostInfo)){
			return false;
		}
		// A port of -1 means unset, and such a host equals nothing.
		if(port==-1||port!=((HostInfo)whi).getPort()){
			return false;
		}
		String ip = getHostIp();
		if (ip!=null && ip.equals(((HostInfo)whi).getHostIp())) {
			return true;
		} else if (hostDNS !=null && hostDNS.equalsIgnoreCase(((HostInfo)whi).getHostName())){
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 取IP地址
	 * @return IP地址
	 */
	public String getHostIp() {
		if (hostIp != null) return hostIp;
		
		if(hostDNS==null) return null;
		
		String hostIp =null;	
		try {
			// The result goes to a local variable that shadows the field, so it is not kept; a
			// failed lookup is logged, reported to StatService and returns null.
			hostIp = InetAddress.getByName(hostDNS).getHostAddress();//一个UNKnownHost可能导致的延迟
		} catch (UnknownHostException e) {
			StatService.getInstance().addMessage("ERROR", "UnknownHost: " + hostDNS);
			logger.error("UnknownHost:" + hostDNS);
		}
		return hostIp;
	}

	/**
	 * 获得主机的名字
	 * @return 返回此主机的名字
	 */
	public String getHostName() { return hostDNS; }

	/**
	 * 获得此主机的监听端口
	 * @return 返回此主机的监听端口
	 */
	public int getPort() { return port; }

	/**
	 * 返回主机的优先级
	 * @return 返回主机的优先级
	 */
	public int getPriority() { return priority; }

	/**
	 * 设置主机的IP地址
	 * @param hostIp 主机的IP地址
	 */
	public void setHostIp(String hostIp) { 
	  if(hostIp!=null) {this.hostIp=hostIp;hostDNS=null;} 
	}

	/**
	 * 设置主机的名称
	 * @param hostName 主机的名称
	 */
	public void setHostName(String hostName) {
		if(hostName!=null) {
			this.hostDNS = hostName;		
			hostIp=null;//以最新的hostName为准
		}
	}

	/**
	 * 设置此主机的监听端口
	 * @param port 主机的监听端口
	 */
	public void setPort(int port) { this.port = port; }

	/**
	 * 设置主机的优先级
	 * @param priority 主机的优先级
	 */
	public void setPriority(int priority) { this.priority = priority; }

	/**
	 * Prints the hostIp field, which is null while the host is known only by name.
	 */
	public String toString() { return new StringBuffer().append("加载成功！ hostIp=").append(hostIp).append(" port=").append(port).append("priority=").append(priority).toString(); }

}
