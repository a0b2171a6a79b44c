/*
 * Lets the user exchange points for wallet money in three fixed amounts. Touching one of three
 * images stores 1000, 5000 or 10000 in jifenFlag and opens a confirm dialog that cannot be
 * cancelled; confirming closes it and calls exchangeMoney with the stored user's id and that
 * amount. exchangeMoney checks the network, shows a progress dialog and starts a SeverSocketThread
 * that sends the "api_score_to_money" action and replies to the handler with code 23. The handler
 * closes the progress dialog, parses the reply into ExchangeWalletRes, shows the message for its
 * backcode, and on 1001 asks the host PointActy to reload the score.
 */
package com.melverio.jx.frag;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.acty.PointActy;
import com.melverio.jx.model.ExchangeWalletRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * 兑换钱包界面
 *
 */
public class ExchageWalletFrag extends Fragment implements View.OnTouchListener,View.OnClickListener{
	private ProgressDialog progressDialog;
	private View walletView;
	private ImageView ten_Iv;
	private ImageView fifty_Iv;
	private ImageView hundred_Iv;
	private Dialog exchangeDialog;
	private Button exchange_Cancel_Btn;
	private Button exchange_Sure_Btn;
	private TextView exchange_Msg_Tv;
	/**
	 * 0 until an image is touched, then holds the last chosen amount; only onTouch sets it.
	 */
	private long jifenFlag = 0; //判断兑换的 1000还是5000还是10000积分  0无效，根据这个判断兑换
	/**
	 * Read once when the view is created; its mid is parsed as an int when the user confirms.
	 */
	private UserModel userModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		walletView = inflater.inflate(
				R.layout.frag_exchage_wallet,
				container, false);
		userModel = UserInfoUtils.getUser(getActivity());
		initView(walletView);
		initListener();
		return walletView;
	}

	public void initView(View view) {
		ten_Iv = (ImageView) view.findViewById(R.id.ten_iv);
		fifty_Iv = (ImageView) view.findViewById(R.id.fifty_iv);
		hundred_Iv = (ImageView) view.findViewById(R.id.hundred_iv);
	}

	public void initListener() {
		// The fragment itself handles touches on all three images and, through onClick, the two
		// dialog buttons.
		ten_Iv.setOnTouchListener(this);
		fifty_Iv.setOnTouchListener(this);
		hundred_Iv.setOnTouchListener(this);

	}


	/**
	 * 积分兑换钱包
	 * userId：用户ID
	 *
	 */
	public void exchangeMoney(int userId,long jifen) {
		// Without a connection only a toast is shown and no request is sent.
		boolean netFlag = NetUtils.checkNetStates(getActivity());
		if (netFlag) {
			progressDialog = DialogUtils.showVersionProDialog(getActivity());
			progressDialog.show();
			// Request parameters: the action name, the user id and the point amount.
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("Action", "api_score_to_money");
			hashMap.put("userId", userId);
			hashMap.put("exchangeFen", jifen);
			// The thread reports back through handler with what = 23, the case handleMessage
			// switches on.
			SeverSocketThread sever = new SeverSocketThread(
					"http://www.server.example/HomeJX/index.php?s=API", hashMap, handler,
					23);
			sever.start();
		} else {
			DialogUtils.showToast(getActivity(), GetStringUtils.getResString(
					R.string.strg_net_status, getActivity()));
		}

	}

	/**
	 * Bound to the Looper of the thread that constructs the fragment, so handleMessage runs on
	 * that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 23:
					// The progress dialog is closed first, even if the fragment has since left its
					// activity.
					if (progressDialog != null && progressDialog.isShowing()) {
						DialogUtils.stopProgressDialog(progressDialog);
					}
					// Without an activity there is nothing to toast through or cast, so the reply
					// is dropped.
					if (getActivity() == null) {
						return;
					}
					String backStrg = (String) msg.obj;
					Log.i("info", backStrg);
					// The reply string is turned into ExchangeWalletRes; its backcode selects the
					// toast text.
					ExchangeWalletRes exchangeWalletRes = GsonUtil.json2bean(backStrg, ExchangeWalletRes.class);
					DialogUtils.showToast(getActivity(),
							GetStringUtils.exchangeWalletMsg(exchangeWalletRes.getBackcode()));
					// Only this code triggers the reload, and the cast requires the host activity
					// to be PointActy.
					if (exchangeWalletRes.getBackcode() == 1001) {
						((PointActy) getActivity()).loadScore(); // 兑换成功, 宿主重新加载可用积分
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Example: touching hundred_iv sets jifenFlag to 10000 and shows the hundred_strg text.
		switch (v.getId()) {
			case R.id.hundred_iv:
				jifenFlag = 10000;
				
				showDialog(GetStringUtils.getResString(R.string.hundred_strg, getActivity()));
				break;
			case R.id.fifty_iv:
				jifenFlag = 5000;
				showDialog(GetStringUtils.getResString(R.string.fifty_strg, getActivity()));
				break;
			case R.id.ten_iv:
				jifenFlag = 1000;
				showDialog(GetStringUtils.getResString(R.string.ten_strg, getActivity()));
				break;
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the view's normal handling still runs.
		return false;
	}

	/**
	 * 弹出兑换提示框
	 *
     */
	public void showDialog(String msg) {
		// Each call inflates a new dialog and replaces the previous exchangeDialog reference.
		View dialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_exchange, null);
		exchangeDialog = new Dialog(getActivity(),
				R.style.email_dialog_screen);
		exchange_Cancel_Btn = (Button) dialogView
				.findViewById(R.id.exchange_cancel_btn);
		exchange_Sure_Btn = (Button) dialogView
				.findViewById(R.id.exchange_sure_btn);
		exchange_Msg_Tv = (TextView) dialogView
				.findViewById(R.id.exchange_msg_tv);
		exchange_Msg_Tv.setText(msg);
		exchange_Cancel_Btn.setOnClickListener(this);
		exchange_Sure_Btn.setOnClickListener(this);
		exchangeDialog.setContentView(dialogView);
		// Neither back nor an outside tap closes it; only the two buttons do.
		exchangeDialog.setCancelable(false);
		exchangeDialog.setCanceledOnTouchOutside(false);
		exchangeDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.exchange_cancel_btn:
				// Cancel only closes the dialog; jifenFlag keeps its value until the next touch.
				if (exchangeDialog != null && exchangeDialog.isShowing()) {
					exchangeDialog.dismiss();
				}
				break;
			case R.id.exchange_sure_btn:
				//兑换的业务，先关闭Dialog
				if (exchangeDialog != null && exchangeDialog.isShowing()) {
					exchangeDialog.dismiss();
				}
				// Uses the amount stored by the touch that opened the dialog; Integer.parseInt
				// throws NumberFormatException if mid is not a number.
				exchangeMoney(Integer.parseInt(userModel.getMid()),jifenFlag);
				break;
			default:
				break;
		}
	}

}
