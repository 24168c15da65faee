/*
 * Opens a TCP link to a call server and registers each stored house number on it. The server's
 * host, port and heartbeat port come either from a comma-separated config string or from an HTTP
 * lookup keyed by this device's house code. All work runs as tasks on one shared single-thread
 * executor, so the connection fields are written by one task at a time. Callers get the singleton
 * from getInstance, set the context and listener, then call connect. The listener receives the
 * socket on success, or nulls on any failure.
 */
package com.welbefen.call.service;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.welbefen.call.database.DatabaseHelper;
import com.welbefen.call.utlis.ByteConverter;
import com.welbefen.call.utlis.CallInfo;
import com.welbefen.call.utlis.CommonUtils;
import com.welbefen.call.utlis.PacketHeaders;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *	代理服务器相关使用
 */
public class ProxyConnector {
	
	private static final String TAG = "c";
	private Context context;
	private SocketConnectListener listener;
	private Socket socket=null;
	private int port;
	private String host;
	private int heartbeatPort=9090;
	private DataOutputStream output;
	/**
	 * Not read or changed anywhere in this class.
	 */
	int attemptCount = 0;
	private Cursor houseCursor = null;
	private DatabaseHelper dbHelper = null;
	
	//单例模式 ：
	private static volatile ProxyConnector instance = null;
	/**
	 * Created lazily by getInstance, so connect and fetchAndConnect need getInstance to have run
	 * first.
	 */
	public static ExecutorService executor;//线程池
	
	// for debug
	private boolean debugMode = false;
	/**
	 * The system property overrides the base address, and the servlet path is always appended;
	 * FetchConfigTask rebuilds this value on every run.
	 */
	private String serverUrl=System.getProperty("huiservers.server", "http://203.0.113.10:6767") + "/proxyserver/ProxyServlet";
	private String debugUrl="";
	private boolean closed = false;
	private int counter = 0;
	
	public void setContext(Context context) {
		this.context = context;
	}
	public void setDebugMode(boolean mode) {
		debugMode=mode;
	}
	public void setDebugUrl(String url) {
		debugUrl=url;
	}
    public void setListener(SocketConnectListener listener){
        this.listener=listener;
    }
    
	/**
	 * Double-checked creation of the single instance; the executor is then created once if still
	 * missing.
	 */
	public static ProxyConnector getInstance(){
		if (instance == null) {
			synchronized (ProxyConnector.class) {
				if (instance == null) {
					instance = new ProxyConnector();
				}
			}
		}
		if (executor == null) {
			//单一线程池
			executor=Executors.newSingleThreadExecutor();
		}
		return instance;
	}
	
	/**
	 * A non-empty config such as "h,8000,9090" sets host to h, port to 8000 and heartbeatPort to
	 * 9090. A null or empty config makes the task look the address up over HTTP instead.
	 */
	public void connect(final String config) {
		if (config!=null && !"".equals(config)) {
			executor.submit(new Callable(){
				@Override
				public Integer call() {
					String [] values = config.trim().split(",");
					try {
						host=values[0].trim();
						port=Integer.parseInt(values[1].trim());
						heartbeatPort=Integer.parseInt(values[2].trim());
					}
					catch(Exception e) {
						e.printStackTrace();
						listener.onSocketConnected(null, null);
						return 147;
					}
					
					serverInfo = new CallInfo();
					serverInfo.setHostIp(host);
					serverInfo.setPort(port);
					serverInfo.setUdpPort(heartbeatPort);
					return connectSocket(serverInfo);
				}
			});
		}
		else{	//通过网络获取到连接服务器的ip地址和端口号
			fetchAndConnect();
		}
	}
	public void fetchAndConnect() {
		//开起另外一个线程
		executor.submit(new FetchConfigTask());
	}

	/**
	 * Same parsing and connect steps as connect, but the config string comes from the server
	 * lookup.
	 */
	private class FetchConfigTask implements Callable{
		@Override
		public Integer call() {
			// A debug URL that already ends with the servlet path is used as is; otherwise the
			// path is appended to it.
			if(debugUrl != null && !"".equals(debugUrl)) {
				Log.e(TAG,"debugMode:"+debugMode);
				if(debugUrl.endsWith("/proxyserver/ProxyServlet"))
					serverUrl=debugUrl;
				else
					serverUrl=debugUrl+"/proxyserver/ProxyServlet";
				Log.e(TAG,"debugURL:"+serverUrl);
			}else
				serverUrl=System.getProperty("huiservers.server", "http://203.0.113.10:6767") + "/proxyserver/ProxyServlet";
			String config = httpGet(serverUrl+"?houseCode="+CommonUtils.getHouseNo(context));
			// httpGet returns null on any request error, so both an error and an empty body end
			// here with 147.
			if (null==config || "".equals(config)) {
				listener.onSocketConnected(null, null);
				return 147;
			}
			else {	//连接服务器
				try {
					String [] values = config.trim().split(",");
					host=values[0].trim();
					port=Integer.parseInt(values[1].trim());
					heartbeatPort=Integer.parseInt(values[2].trim());
				}
				catch(Exception e) {
					e.printStackTrace();
					listener.onSocketConnected(null, null);
					return 147;
				}
				serverInfo = new CallInfo();
				serverInfo.setHostIp(host);
				serverInfo.setPort(port);
				serverInfo.setUdpPort(heartbeatPort);
				return connectSocket(serverInfo);
			}
		}
	}
	private CallInfo serverInfo=null;
    /**
     * Reads the whole response body and ends each line with a newline; the caller's trim removes
     * the final newline before splitting. Connect and read each time out after ten seconds.
     */
    private String httpGet(String url) {
    	HttpURLConnection conn = null;
    	String ret = null;
    	Log.e(TAG, "url="+url);

        try {
        	URL serverURL = new URL(url);
	        conn = (HttpURLConnection) serverURL.openConnection();
	        conn.setConnectTimeout(10000);
	        conn.setReadTimeout(10000);

            InputStream is = conn.getInputStream();
            if(is != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line=reader.readLine())!=null) {
                    sb.append(line).append("\n");
                 }
                is.close();
                ret = sb.toString();
                Log.e(TAG, "ret="+ret);
           }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        finally {
        	if(conn!=null)
        		conn.disconnect();
        }
        return ret;
    }
    //进入服务器的时候连接，返回 144 表示成功，145 表示失败
	private int connectSocket(CallInfo cinfo) {
		Log.e(TAG,"开始尝试建立连接！。。。");
		DatabaseHelper helper = null;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), 10*1000);
			Log.e(TAG, "keepaliveserver"+" Connection established to"+"-- "+ host + ":" + port);
			
			output = new DataOutputStream(socket.getOutputStream());
			helper = new DatabaseHelper(context);
			String houseSQL = "select * from tb_house order by House_Id";
			houseCursor = helper.query(houseSQL);

			if(null != houseCursor && houseCursor.getCount() > 0){
				Log.i(TAG, "cursor count:"+houseCursor.getCount());
				while (houseCursor.moveToNext()) {
					String houseNo = houseCursor.getString(houseCursor.getColumnIndex("House_No"));
					int houseSeq = houseCursor.getInt(houseCursor.getColumnIndex("House_Seq"));
					Log.e(TAG, "houseNo1数据是:"+houseNo);
					if (houseNo != null && houseNo.length() > 0) {
						// Each 26-byte packet is a 10-byte header followed by the house field. A
						// 12-byte house number fills bytes 10 to 21, and bytes 22 to 25 are zero.
						// Any other length copies 14 bytes into 10 to 23, the first byte of the
						// sequence text into 24, and a zero into 25.
						byte[] bytesSendBuffer = new byte[26];
						byte [] padding = new byte[]{0,0,0,0};
						byte[] houseBytes = ByteConverter.toBytes(houseNo);
						byte[] seqBytes = ByteConverter.toBytes(""+houseSeq);
						System.arraycopy(PacketHeaders.headerD, 0, bytesSendBuffer, 0, 10);
						if (houseBytes.length == 12) {
							System.arraycopy(houseBytes, 0, bytesSendBuffer, 10, 12);
							System.arraycopy(padding, 0, bytesSendBuffer, 22, 4);
						} else {
							// A house encoding shorter than 14 bytes makes this copy throw, which
							// is handled by the catch below as a failed connect.
							System.arraycopy(houseBytes, 0, bytesSendBuffer, 10, 14);
							System.arraycopy(seqBytes, 0, bytesSendBuffer, 24, 1);
							System.arraycopy(padding, 0, bytesSendBuffer, 25, 1);
						}
						KeepAliveService.log(TAG+"---->connect start HEX String is:\n\t" + ByteConverter.toHexString(bytesSendBuffer) +"  30000");
						output.write(bytesSendBuffer, 0, 26);
						output.flush();
					}
				}
				if (houseCursor != null) {
					houseCursor.close();
					houseCursor = null;
				}
				helper.close();
				// The listener gets the open socket, and writes to it continue through the same
				// stream.
				listener.onSocketConnected(socket, cinfo);
				return 144;
			}
			Log.e(TAG, "null == cursor || cursor.getCount() <= 0");
			if (houseCursor != null) {
				houseCursor.close();
				houseCursor = null;
			}
			helper.close();
			closeSocket();
		} catch (Exception e) {
			e.printStackTrace();
			KeepAliveService.log(TAG+"---->Unexpected I/O error: "+e.toString());
			Log.e(TAG,"---->Unexpected I/O error: "+e.toString());
			if (houseCursor != null) {
				houseCursor.close();
				houseCursor = null;
			}
			if (helper != null) {
				helper.close();
				helper = null;
			}
			closeSocket();
			CommonUtils.callCancel(context);
			CommonUtils.setCallIn(context, false);
		}
		listener.onSocketConnected(null, null);
		return 145;
	}

	/**
	 * Setting the field to null makes a second call do nothing.
	 */
	private void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			socket = null;
		}
	}

}
