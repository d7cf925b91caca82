/*
 * Drives new-user sign-up: onCreate builds the form, fills the province spinner from bundled area
 * JSON, fills the trade spinner from a fixed list and pre-fills the phone field from the SIM.
 * submitRegistration then runs a chain of server calls in a fixed order: nickname check, user ID
 * fetch, register, passport, mobile bind, session key, verification SMS. Each step runs only if
 * the one before succeeded, and the first failure ends the chain with a toast or a dialog.
 * showErrorDialog turns one of the DLG_ codes into an AlertDialog, and the code-input dialog is
 * the one that carries the flow on. submitRegistration reads the nickname, password and phone
 * fields, so they must hold values before it is called.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class RegActivity extends Activity {

	/**
	 * Holds the ID returned by the getUserId request; it is set only after the nickname check
	 * passes and is then passed to every later registration call.
	 */
	String userId;

	EditText usernameEt;
	EditText passwordEt;
	EditText confirmPasswordEt;
	EditText nicknameEt;

	private Spinner provinceSpinner;
	Spinner citySpinner;
	private Spinner tradeSpinner;

	/**
	 * Form values read by submitRegistration; in onCreate only phoneNumber is set, and only when
	 * the SIM reports a number.
	 */
	String phoneNumber;
	String password;
	String verifyCode;
	String nickname;
	String province, city;
	String trade;
	String registerPassword;
	String confirmedPassword;

	/**
	 * cityList holds every city parsed from the asset file; cityNameList backs cityAdapter and
	 * starts with only the placeholder entry.
	 */
	List cityList;
	List cityNameList;
	ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;
	ArrayAdapter tradeAdapter;

	/**
	 * Key returned by getMobileCode; sendVerificationCode needs it to send the SMS code.
	 */
	String sessionKey;

	// 所有对话框的编号
	private final int DLG_PHONE_TAKEN = 0;
	private final int DLG_NICKNAME_TAKEN = 1;
	private final int DLG_CLIENT_ERROR = 2;
	private final int DLG_SERVER_ERROR = 3;
	private final int DLG_REG_FAILED = 4;
	private final int DLG_PASSWORD_MISMATCH = 5;
	private final int DLG_SELECT_CITY = 6;
	private final int DLG_SELECT_TRADE = 7;
	private final int DLG_REQUIRED = 8;
	/**
	 * The only code whose dialog has a custom view and both a confirm and a cancel button; it is
	 * shown only after the SMS code was sent.
	 */
	private final int DLG_CODE_INPUT = 9;
	private final int DLG_CODE_WRONG = 10;
	private final int DLG_PASSWORD_LENGTH = 11;
	private final int DLG_NICKNAME_LENGTH = 12;

	ApiClient api = new ApiClient();

	/**
	 * Entry 0 is a prompt label rather than a trade, so spinner position 0 means no trade has been
	 * chosen.
	 */
	private static final String[] industries = new String[] { "选择您从事的行业", "房地产开发商", "供应商",
			"服务商", "投资银行家", "公关专家" };

	/**
	 * Each server reply is checked twice: first the raw HTTP code, then the code after
	 * ApiClient.parseResponse unwraps it, and the flow goes on only when both are 200. A timeout
	 * is tested before any response code.
	 */
	public final void submitRegistration() {
		// check if nickname has been taken
		Response tempResponse = api.getUserDetailByRealName(nickname);
		if (tempResponse.isTimeout()) {
			ToastUtils.showTimeoutToast(this);
		} else if (tempResponse.getResponseCode() == 200) {
			// continue, maintain the flow
			tempResponse = ApiClient.parseResponse(tempResponse);
			if (tempResponse.getResponseCode() == 200) {
				// continue, maintain the flow
				String tempJson = tempResponse.getJsonData();
				// A nickname lookup that finds no user returns the literal text "null" as its
				// payload; any other payload means the name is taken.
				if (tempJson.equals("null")) {
					// nickname has not been taken, continue
					// get an ID from the API server
					String requestUrl = api.getBaseUrl()
							+ "/bizapi/sltRouter?appkey=YOUR_APP_KEY"
							+ "&sig=&json=&callmethod=GET&timestamp=1306736620864&method=k8.resource.getUserId&"
							+ "authmethod=TEXT&v=1.0&format=json&isGzip=1";
					// The request's method parameter, k8.resource.getUserId, selects the ID
					// service; the rest of the query is fixed.
					Response idResponse = NetworkUtils.fetchResult(requestUrl);
					if (idResponse.isTimeout()) {
						ToastUtils.showTimeoutToast(this);
					} else if (idResponse.getResponseCode() == 200) {
						// continue, maintain the flow
						idResponse = ApiClient.parseResponse(idResponse);
						if (idResponse.getResponseCode() == 200) {
							// The parsed payload is used as the user ID exactly as returned.
							userId = idResponse.getJsonData();
							// register receives both the registration password and the confirmed
							// password, so the server sees both values.
							boolean regIsOk = api.register(userId, nickname,
									registerPassword, phoneNumber,
									confirmedPassword);
							if (regIsOk) {
								// The passport call gets the MD5 hex digest of the password field,
								// not the plain text.
								String md5 = ApiClient.md5Hex(password);
								api.registerPassport(userId, md5, phoneNumber);
								// at this point, the user has been registered,
								// ask for mobile verification
								api.sendMobileBind(userId, phoneNumber);
								// Binding must come before this call, because the session key
								// fetched here is what sendVerificationCode needs.
								sessionKey = api.getMobileCode(userId);
								boolean codeSentIsOk = api.sendVerificationCode(
										sessionKey, phoneNumber);
								if (codeSentIsOk) {
									// everything seem to be running fine,
									// pop the code input dialog
									showErrorDialog(DLG_CODE_INPUT);
								} else {
									// failed to send verification code
									showErrorDialog(DLG_SERVER_ERROR);
								}

							} else {
								// registration failed
								showErrorDialog(DLG_REG_FAILED);
							}
						} else {
							// server error
							ToastUtils.showServerErrorToast(this);
						}
					} else {
						// server error
						ToastUtils.showServerErrorToast(this);
					}
				} else {
					// stop, nickname taken, pop a dialog
					showErrorDialog(DLG_NICKNAME_TAKEN);
				}
			} else if (tempResponse.getResponseCode() == 500) {
				// A parsed code of 500 is also read as a taken nickname, but it is reported with a
				// toast instead of the DLG_NICKNAME_TAKEN dialog.
				ToastUtils.showMessage(this, "昵称已被注册过");
				// stop, nickname taken
			} else {
				// server error
				ToastUtils.showServerErrorToast(this);
			}
		} else {
			// server error
			ToastUtils.showServerErrorToast(this);
		}
	}

	/**
	 * show a dialog based on the situation
	 * 
	 * @param code
	 *            id of the dialog
	 */
	public final void showErrorDialog(int code) {
		// Each case builds, creates and shows its dialog at once; a code with no case shows
		// nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (code) {
		case DLG_PHONE_TAKEN:
			builder.setMessage("手机号已注册过了，重新注册")
					.setPositiveButton("确定", new RegDialogNoOpListener1(this))
					.create().show();
			break;
		case DLG_NICKNAME_TAKEN:
			builder.setMessage("昵称已注册过了，重新注册")
					.setPositiveButton("确定", new RegDialogNoOpListener2(this))
					.create().show();
			break;
		case DLG_CLIENT_ERROR:
			builder.setMessage("客户端请求出错，请重新注册")
					.setPositiveButton("确定", new RegDialogNoOpListener3(this))
					.create().show();
			break;
		case DLG_SERVER_ERROR:
			builder.setMessage("服务器端错误，请重新注册")
					.setPositiveButton("确定", new RegDialogNoOpListener4(this))
					.create().show();
			break;
		case DLG_REG_FAILED:
			builder.setMessage("注册失败，请重新注册")
					.setPositiveButton("确定", new RegDialogNoOpListener5(this))
					.create().show();
			break;
		case DLG_PASSWORD_MISMATCH:
			builder.setMessage("密码不一致，请确认")
					.setPositiveButton("确定", new RegDialogNoOpListener6(this))
					.create().show();
			break;
		case DLG_SELECT_CITY:
			builder.setMessage("请选择城市")
					.setPositiveButton("确定", new RegDialogNoOpListener7(this))
					.create().show();
			break;
		case DLG_SELECT_TRADE:
			builder.setMessage("请选择行业")
					.setPositiveButton("确定", new RegDialogNoOpListener9(this))
					.create().show();
			break;
		case DLG_REQUIRED:
			builder.setMessage("本页内容为必填项")
					.setPositiveButton("确定", new RegDialogNoOpListener8(this))
					.create().show();
			break;
		// The inflated view is handed to the confirm listener so it can read the code typed into
		// that view.
		case DLG_CODE_INPUT:
			// dialog to enter the verification code
			View content = LayoutInflater.from(this).inflate(
					R.layout.mobilecode_dialog, null);
			builder.setTitle("输入验证码")
					.setView(content)
					.setPositiveButton("确定",
							new RegConfirmListener(this, content))
					.setNegativeButton("取消",
							new RegDialogCancelListener(this)).create().show();
			break;
		case DLG_CODE_WRONG:
			builder.setMessage("验证码错误，请重新输入").setPositiveButton("确定",
					new RegActivityStatusListener(this)).create().show();
			break;
		case DLG_PASSWORD_LENGTH:
			builder.setMessage("密码为6-10位字符")
					.setPositiveButton("确定", new RegDialogNoopListener(this))
					.create().show();
			break;
		case DLG_NICKNAME_LENGTH:
			builder.setMessage("昵称为2-20位字符，中、英")
					.setPositiveButton("确定",
							new RegActivityNoopListener(this)).create().show();
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		// getLine1Number can return null when the SIM does not report a number, which is why its
		// use below is guarded.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String number = tm.getLine1Number();

		usernameEt = (EditText) this.findViewById(R.id.username_et);
		passwordEt = (EditText) this.findViewById(R.id.regpass_et);
		confirmPasswordEt = (EditText) this.findViewById(R.id.conpass_et);
		nicknameEt = (EditText) this.findViewById(R.id.nickname_et);
		provinceSpinner = (Spinner) this.findViewById(R.id.regpro_sp);
		citySpinner = (Spinner) this.findViewById(R.id.regcity_sp);
		tradeSpinner = (Spinner) this.findViewById(R.id.regtrade_sp);
		Button registerButton = (Button) this.findViewById(R.id.regweibo_btn);
		Button cancelButton = (Button) this.findViewById(R.id.regcancel_btn);

		// read common address lists from two assets files
		String provinceJson = NetworkUtils.readAssetText("json-province.json",
				this);
		String cityJson = NetworkUtils.readAssetText("json-city.json", this);
		ApiResponseParser parser = new ApiResponseParser();
		// Both lists come from local assets, so the province and city options are available
		// without a network call.
		List provinceList = ApiResponseParser.parseAreas(provinceJson);
		cityList = ApiResponseParser.parseAreas(cityJson);
		List<String> provinceNames = new ArrayList<String>();
		// The placeholder sits at position 0, so spinner position n maps to provinceList index
		// n-1.
		provinceNames.add("省份");
		for (AreaAddress areaAddress : (List<AreaAddress>) provinceList) {
			provinceNames.add(areaAddress.getAreaName());
		}
		cityNameList = new ArrayList<String>();
		cityNameList.add("城市");
		provinceAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceNames);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner
				.setOnItemSelectedListener(new RegActivityItemSelectedListener(
						this));
		// cityAdapter wraps cityNameList itself, so entries added to that list show through the
		// adapter once it is attached to a spinner.
		cityAdapter = new ArrayAdapter<String>(getBaseContext(),
				android.R.layout.simple_spinner_item, cityNameList);
		// Each spinner gets its own listener instance of one shared class, which must tell the
		// three spinners apart.
		citySpinner.setOnItemSelectedListener(new RegActivityItemSelectedListener(
				this));
		tradeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, industries);
		tradeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tradeSpinner.setAdapter(tradeAdapter);
		tradeSpinner.setOnItemSelectedListener(new RegActivityItemSelectedListener(
				this));

		// register and cancel button listeners
		registerButton.setOnClickListener(new RegClickListener(this));
		cancelButton.setOnClickListener(new RegClickListener(this));

		// fill in the phone number determined from SIM card, if any
		if (number != null) {
			phoneNumber = number;
			usernameEt.setText(phoneNumber);
		}
	}
}
