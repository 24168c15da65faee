/*
 * Collects two handwritten signatures through a pop-up pad, previews each one, then uploads both
 * as JPEG files together with the room's ids to the deliverHouse/autographDo endpoint. Tapping
 * sign1 or sign2 opens showSign, whose confirm button stores the drawing in signBitmap1 or
 * signBitmap2. Tapping next runs upData, which reads both bitmaps, so both signatures must be
 * given first. A successful upload triggers a push call for the same room, posts
 * HandoverStatuEvent, returns RESULT_OK and closes the screen.
 */
package com.telrelix.huiservers.handover;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.renovation.JpushRenoPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignatureActivity extends CommonActivity {
	TextView sign1Tx, sign2Tx;
	ImageView sign1Img, sign2Img;
	/**
	 * Null until the matching dialog is confirmed; signing again replaces the earlier bitmap.
	 */
	Bitmap signBitmap1, signBitmap2;
	/**
	 * Passed on unchanged from the intent extra as the "string" upload parameter.
	 */
	String string;
	/**
	 * Must be present in the intent extras, since upData and the success path read its ids with no
	 * null check.
	 */
	HouseBean house;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		back();
		title("签字");
		sign1Tx = (TextView) findViewById(R.id.sign1);
		sign1Img = (ImageView) findViewById(R.id.sign1_img);
		sign2Tx = (TextView) findViewById(R.id.sign2);
		sign2Img = (ImageView) findViewById(R.id.sign2_img);

		sign1Tx.setOnClickListener(this);
		sign2Tx.setOnClickListener(this);

		string = getIntent().getStringExtra("string");
		house = (HouseBean) getIntent().getSerializableExtra("house");

		findViewById(R.id.next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.sign1:
				showSign(1);
				break;
			case R.id.sign2:
				showSign(2);
				break;
			case R.id.next:
				try {
					upData();
				} catch (IOException e) {
					e.printStackTrace();
					SmartToast.showInfo("签名保存失败");
				}
				break;
		}
	}

	/**
	 * Builds a fresh dialog on every call, so a redone signature never reuses an old pad; index 1
	 * or 2 picks which bitmap and preview receive the result.
	 */
	private void showSign(final int index) {
		final Dialog dialog = new Dialog(context, R.style.my_dialog);
		dialog.setContentView(R.layout.layout_sign);
		final SignaturePad pad = (SignaturePad) dialog.findViewById(R.id.signature_pad);
		dialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pad.clear();
			}
		});
		dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty pad leaves the dialog open so the user can still sign.
				if (pad.isEmpty()) {
					SmartToast.showInfo("请签字");
					return;
				}
				dialog.dismiss();
				if (index == 1) {
					// The bitmap is taken only once the pad holds a drawing.
					signBitmap1 = pad.getSignatureBitmap();
					sign1Img.setImageBitmap(signBitmap1);
				}
				if (index == 2) {
					signBitmap2 = pad.getSignatureBitmap();
					sign2Img.setImageBitmap(signBitmap2);
				}
			}
		});
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// A full-width layout gives the pad the whole screen width to draw on.
		p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(p);
		dialog.show();
	}

	private void upData() throws IOException {
		// Enforces the required order: both signatures before next.
		if (null == signBitmap1 || null == signBitmap2) {
			SmartToast.showInfo("请签字");
			return;
		}
		// The first file goes to the app cache dir, while the second uses the default temp
		// directory; both are deleted once the upload completes.
		final File file1 = File.createTempFile("sign1", ".jpg", getCacheDir());
		FileOutputStream fos = new FileOutputStream(file1);
		signBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		fos.close();

		final File file2 = File.createTempFile("sign2", ".jpg");
		FileOutputStream fos1 = new FileOutputStream(file2);
		signBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos1);
		fos1.close();

		String url = ApiHttpClient.BASE_URL + "deliverHouse/autographDo";
		paramMap.put("string", string);
		paramMap.put("company_id", house.getCompany_id());
		paramMap.put("community_id", house.getCommunity_id());
		paramMap.put("room_id", house.getRoom_id());
		// img_num stays in step with the two entries, img0 and img1, added to fileMap below.
		paramMap.put("img_num", "2");

		Map<String, File> fileMap = new HashMap<>();
		fileMap.put("img0", file1);
		fileMap.put("img1", file2);
		smallDialog.show();
		MyOkHttp.get().upload(url, paramMap, fileMap, new GsonCallback<BaseResp>() {

			@Override
			public void onFailure(int failureCode) {
				// Temp files are removed on failure too, so a retry writes new ones.
				file1.delete();
				file2.delete();
				smallDialog.dismiss();
				SmartToast.showInfo("网络异常");
			}

			@Override
			public void onSuccess(BaseResp baseResp) {
				file1.delete();
				file2.delete();
				smallDialog.dismiss();
				// The server message is shown whether or not the response reports success; only a
				// successful one ends the screen.
				SmartToast.showInfo(baseResp.getMsg());
				if (baseResp.isSuccess()) {
					HashMap<String, String> params = new HashMap<>();
					params.put("company_id", house.getCompany_id());
					params.put("community_id", house.getCommunity_id());
					params.put("room_id", house.getRoom_id());
					// The push uses the same three ids that were sent with the upload.
					new JpushRenoPresenter().jpushJiaoFang(params);
					EventBus.getDefault().post(new HandoverStatuEvent());
					// The result is set before finish so the calling screen receives RESULT_OK.
					setResult(RESULT_OK);
					finish();
				}
			}
		});


	}
}
