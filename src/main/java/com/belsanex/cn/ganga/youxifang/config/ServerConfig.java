/*
 * Loads a bundled resource once, XOR-decodes it, checks that it starts with a fixed 32-bit value
 * and keeps the string that follows as callbackUrl. getInstance does the parsing and
 * readConfigBytes supplies the raw bytes.
 */
package com.belsanex.cn.ganga.youxifang.config;

import android.util.Log;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class ServerConfig {
	
	private static ServerConfig instance = null;
	
	public String callbackUrl;
	
	
	public static ServerConfig getInstance(){
		if(instance == null){
			try{
				// The instance is stored before parsing, so any failure below leaves a non-null
				// instance with a null callbackUrl, and later calls do not retry.
				instance = new ServerConfig();
				
				IPW pw = readConfigBytes();
				
				byte[] bytes = IBH.decodeXorVB1(pw.toByteArray(), 7);
				
				IPR pr = new IPR(bytes);
				
				int magic = pr.readI32();
				if(magic != -1995896575){
					throw new Exception();
				}
				
				instance.callbackUrl = pr.readUTF8AsStringWithLength(2);
				
				Log.e("sfwarning","callbackurl:  " + instance.callbackUrl);
				
			}catch(Throwable err){
				Exception e = new Exception("don't find the necessary configuration file");
				e.printStackTrace();
			}
		}
		return instance;
	}

	private static IPW readConfigBytes(){
		InputStream is = null;
		try{
			is = ServerConfig.class.getResourceAsStream(IR.Base() + new String(ConfigResource.path));
			
			IPW pw = new IPW();
			
			byte[] buff = new byte[1024];
			int len;
			
			// read returns -1 only at end of stream, so looping while len >= 0 copies every chunk
			// into pw.
			while((len = is.read(buff, 0, buff.length)) >= 0){
				pw.write(buff, 0, len);
			}
			
			return pw;
		}catch(Throwable err){
			
		}finally{
			try{
			if(is != null)is.close();
			}catch(Throwable err){
			}
		}
		
		return null;
	}
}
