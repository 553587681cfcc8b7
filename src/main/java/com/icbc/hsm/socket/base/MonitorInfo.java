/*
 * Same IP-or-name address model as HostInfo, without priority or equals. A setter with non-null
 * input clears the other form, and getHostIp resolves a stored name through DNS on each call.
 */
package com.icbc.hsm.socket.base;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorInfo {
	private Logger logger=LoggerFactory.getLogger(MonitorInfo.class);
	protected String hostDNS = null;
	protected String hostIp =null;
	/**
	 * Stays -1 until setPort is called.
	 */
	protected int port = -1;

	/**
	 * 取IP地址
	 * @return IP地址
	 */
	public String getHostIp() {
		if(hostIp!=null) return hostIp;
		
		if(hostDNS==null) return null;
		
		String hostIp =null;	
		try {
			// A lookup failure is only logged and returns null; the resolved address is not stored
			// in the field.
			hostIp = InetAddress.getByName(hostDNS).getHostAddress();//一个UNKnownHost可能导致的延迟
		} catch (UnknownHostException e) {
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
	 * 设置主机的IP地址
	 * @param hostIp 主机的IP地址
	 */
	public void setHostIp(String hostIp) { 
	  if(hostIp!=null)  {this.hostIp=hostIp;hostDNS=null;}
	}

	/**
	 * 设置主机的名称
	 * @param hostName 主机的名称
	 */
	public void setHostName(String hostName) {
		if(hostName!=null){
			this.hostDNS = hostName;		
			hostIp=null;//以最新的hostName为准
		}
	}

	/**
	 * 设置此主机的监听端口
	 * @param port 主机的监听端口
	 */
	public void setPort(int port) { this.port = port; }
	
}
