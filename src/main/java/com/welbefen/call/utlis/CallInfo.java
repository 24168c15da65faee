/*
 * Plain mutable holder for a host string and three ints (port, UDP port, ssrc), each exposed
 * through a getter and setter with no validation.
 */
package com.welbefen.call.utlis;

public class CallInfo {

	private String hostIp;
	private int port;
	private int udpPort;
	private int ssrc;
	public int getSsrc() {
		return ssrc;
	}
	public void setSsrc(int ssrc) {
		this.ssrc = ssrc;
	}
	public String getHostIp() {
		return hostIp;
	}
	public void setHostIp(String hostIp) {
		this.hostIp = hostIp;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public int getUdpPort() {
		return udpPort;
	}
	public void setUdpPort(int udpPort) {
		this.udpPort = udpPort;
	}
	
}
