/*
 * Background loop that sleeps timeInterval milliseconds, then calls checkProperties on the given
 * HsmProperties; an interrupt during the sleep ends the loop.
 */
package com.icbc.hsm.properties;

public class CheckPropertiesThread implements Runnable{
	private int timeInterval;
	private HsmProperties function;
	
	public CheckPropertiesThread(int timeInterval,HsmProperties function){
		this.timeInterval=timeInterval;
		this.function=function;
	}

	public void run() {
		while(true){			
			try {
				Thread.sleep(timeInterval);
			} catch (InterruptedException e) {
				break;
			}
			function.checkProperties();
		}
	}

}
