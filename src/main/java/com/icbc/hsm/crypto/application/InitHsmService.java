/*
 * Sets up and tears down the process-wide HSM connection. The main init fills the client IP and
 * application name in HSMConstants when they are unset, registers one HSM host and an optional
 * Kafka endpoint, loads the default properties, and then initializes the singleton
 * HsmConnectionPool. The other init overloads adapt their arguments and delegate to it, and once
 * the pool reports itself initialized, further init calls only log an error.
 */
package com.icbc.hsm.crypto.application;

import com.icbc.hsm.journal.KafkaInfo;
import com.icbc.hsm.properties.HsmProperties;
import com.icbc.hsm.socket.base.HostInfo;
import com.icbc.hsm.socket.pool.HsmConnectionPool;
import com.icbc.hsm.stat.StatService;
import com.icbc.hsm.utils.HSMConstants;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InitHsmService {

	private static Logger logger =LoggerFactory.getLogger(InitHsmService.class);
	
	public static void init(String appName,String hsmIp ,int hsmPort,String kfka_ip_port) throws UnknownHostException{
		
   		HsmConnectionPool pool = HsmConnectionPool.getInstance();
		if(!pool.isPoolInit()){
			if (HSMConstants.CLIENT_IP == null) {
				HSMConstants.CLIENT_IP = InetAddress.getLocalHost()
						.getHostAddress();
			}
			if (HSMConstants.APP_NAME == null) {
				HSMConstants.APP_NAME = appName;
			}
			
			List<HostInfo> hosts = new ArrayList<HostInfo>();
			HostInfo info = new HostInfo();
			// isIP returns true for names, so a host name goes to setHostName and a literal
			// address to setHostIp; an unresolvable name throws UnknownHostException to the
			// caller.
			if(isIP(hsmIp)){
				info.setHostName(hsmIp);
			}else{
				info.setHostIp(hsmIp);
			}
			info.setPort(hsmPort);
			hosts.add(info);
			// Kafka is set only for a non-empty value that is not the text "null" in any letter
			// case.
			if(kfka_ip_port != null && !kfka_ip_port.equalsIgnoreCase("null") && !kfka_ip_port.equalsIgnoreCase("")){
				KafkaInfo.setkfkIpPort(kfka_ip_port);
			}
			
			pool.setHostList(hosts);
			pool.setConnectionType(2);
			
			// Default properties are applied before initPool so the pool starts with them; a
			// failed pool init is only logged, not thrown.
			HsmProperties.getInstance().manageProperties(HsmProperties.default_properityMap);
					
			if(!pool.initPool()) {
				logger.error("HSM connection pool initilization failed!!!!");
				return;
			}
		}else{
			logger.error("HSM connection pool had initilization !!!");
		}
	}
	
	

	@Deprecated 
	public static void init(String appName,String hsmIp ,int hsmPort,String kafkaIps, int kafkaPort) throws UnknownHostException{
		
		String kafkaIP = null;
		// Builds a comma-separated host:port list, so "a, b" with port 9092 becomes
		// "a:9092,b:9092"; a null list or a port of 0 or less passes null, which leaves Kafka
		// unset.
		if(kafkaIps != null && kafkaPort >0){
			String kafkaPortStr = Integer.toString(kafkaPort);
			String[] kafkaIpArray = kafkaIps.split(",");
			kafkaIP = "";
			for(String ip:kafkaIpArray){
				kafkaIP += ip.trim()+":"+kafkaPortStr+",";
			}
			kafkaIP = kafkaIP.substring(0, kafkaIP.length()-1);
		}
		
		init(appName,hsmIp,hsmPort,kafkaIP);
		
	}
	
	public static void init(String clientIP,String appName,String hsmIp){
		// Setting CLIENT_IP first means the delegated init skips the local host lookup; the HSM
		// port is fixed at 8889, and a bad host is logged rather than thrown.
		if (HSMConstants.CLIENT_IP == null) {
			HSMConstants.CLIENT_IP = clientIP;
		}
		
		if (HSMConstants.APP_NAME == null) {
			HSMConstants.APP_NAME = appName;
		}
		
		try {			
			InitHsmService.init(appName,hsmIp,8889, null);
		} catch (UnknownHostException e) {
			 e.printStackTrace();
			 logger.error("提供的ip 错误，请检查 \n"+e.getStackTrace()+"\n"+e.getMessage());
		}
		
	}

	// true when the argument is a host name, i.e. differs from its resolved address
	private static boolean isIP(String str) throws UnknownHostException{
		if (str==null) {
			return false;
		}
 
		// getHostAddress returns a dotted IPv4 literal unchanged, so it compares equal, while a
		// name resolves to a different string and an unknown name throws.
		return !str.equalsIgnoreCase(InetAddress.getByName(str).getHostAddress());
	}

	public static void shutdown() {
		// Stops the statistics service before destroying the connection pool.
		StatService.getInstance().destory();
		HsmConnectionPool.getInstance().destroyPool();
	}
}
