/*
 * Wraps one private SharedPreferences file, writing ints and booleans and reading booleans. Each
 * save opens an editor and commits synchronously, and a missing boolean key reads as false.
 */
package com.welbefen.call.utlis;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	private SharedPreferences shared;
	
	public SharedPrefs(Context context){
		shared = context.getSharedPreferences("ajbdoorbeer.xml",
				Context.MODE_PRIVATE);
	}
	
	public void saveInt(String key,int value){
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public void saveBoolean(String key,boolean value){
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public boolean getBoolean(String key){
		return shared.getBoolean(key, false);
	}
}
