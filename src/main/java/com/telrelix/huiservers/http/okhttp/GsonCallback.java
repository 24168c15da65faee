/*
 * Turns the response string into T, taken from the subclass's generic type argument. If parsing
 * fails, it parses again as BaseResp with data cleared, posts ModelLoginOverTime when status is 2,
 * and passes that on cast to T. If both parses fail, onFailure(-2) is called.
 */
package com.telrelix.huiservers.http.okhttp;

import com.telrelix.huiservers.model.ModelLoginOverTime;
import com.telrelix.huiservers.util.GsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class GsonCallback<T> extends StringCallback {
	public abstract void onSuccess(T str);
	boolean over;

	@Override
	public void onSuccess(String str) {
		// Works only for subclasses with a concrete type argument, such as new
		// GsonCallback<BaseResp>() {}.
		Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		try {
			T post = GsonUtil.getGson().fromJson(str, type);
			// Set before the subclass handler runs, so an exception thrown inside it triggers
			// neither the fallback nor a failure.
			over = true;
			onSuccess(post);
		} catch (Exception e) {
			e.printStackTrace();
			if (over) return;
			try {
				// 解析失败时按通用响应结构再解析一次
				BaseResp resp = GsonUtil.getGson().fromJson(str, BaseResp.class);
				resp.setData(null);
				over = true;
				if (resp.getStatus() == 2) {
					EventBus.getDefault().post(new ModelLoginOverTime());
				}
				onSuccess((T) resp);
			} catch (Exception e1) {
				e.printStackTrace();
				if (over) return;
				onFailure(-2);
			}
		}
	}
}
