/*
 * A splash screen. It plays an entry animation, then checks connectivity. If there is no network,
 * it offers the wireless settings and runs the check again on return. If there is a network, a
 * background thread asks UpdateVersionService for the latest version, compares it with the
 * installed one and posts a message to the handler on the main thread. The handler then either
 * opens MainActivity_start or shows an update dialog. Accepting the update downloads the APK into
 * the external Download folder with a progress bar, checks that its package name and signatures
 * match the installed app, and then starts the installer.
 */
package com.galberel.zsclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.galberel.bean.UpdateInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.UpdateVersionService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchActivity extends Activity implements Animation.AnimationListener {

	private ImageView imgView;
	private Animation animation;

	/**
	 * These device details are filled in onAnimationEnd and sent to the update service.
	 */
	private String simOperator;
	private String phoneNumber;
	private String phoneModel;
	private String phoneRemark;

	private String versionName;
	protected String deptResult;

	/**
	 * Handler message codes; 0 means go to the main screen.
	 */
	private static final int UPDATE = 1;
	private static final int DOWN_ERROR = 2;

	private UpdateInfo versionInfo;
	/**
	 * Replaced entirely by the parser result on each update check.
	 */
	private List<UpdateInfo> version = new ArrayList<UpdateInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.welcome);

		// 获取版本号码
		try {
			// If this fails, versionName stays null. Comparing it then throws in handleWebService,
			// which goes on to the main page.
			versionName = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		initImageView();
	}

	private void initImageView() {
		imgView = (ImageView) findViewById(R.id.iv_launch);
		// 装载动画
		animation = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		// 为动画设置监听器
		animation.setAnimationListener(this);
		// 开始动画
		imgView.startAnimation(animation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Read each time the check runs, including reruns from onActivityResult.
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		simOperator = telManager.getSimOperator();
		phoneNumber = telManager.getLine1Number();
		// 判断联网情况
		if (NetWorkStatus()) {
			phoneModel = Build.MODEL;
			phoneRemark = Build.BRAND;
			this.handleWebService();
		}
	}

	/**
	 * Back from the network settings: the check runs again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request and result codes are ignored. Whatever happened in settings, the whole check
		// runs again, and if the device is still offline the dialog appears again.
		onAnimationEnd(animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * 请求网络设置
	 */
	protected boolean NetWorkStatus() {
		boolean netSataus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		// A null active network counts as unavailable.
		if (info != null) {
			netSataus = info.isAvailable();
		}

		if (!netSataus) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("网络设置");
			b.setMessage("是否设置网络?");
			b.setPositiveButton("是", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// The result of this call comes back through onActivityResult.
					startActivityForResult(
							new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
				}
			});

			b.setNeutralButton("否", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					// Declining closes the splash screen and does not go on to the main page.
					finish();
				}
			}).show();
		}
		return netSataus;
	}

	/**
	 * 跳转到主页面
	 */
	protected void loginMain() {
		Intent intent = new Intent(this, MainActivity_start.class);
		startActivity(intent);
		// finish removes the splash from the back stack, so Back does not return to it.
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/*
	 * 得到当前版本号码
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		return packInfo.versionName;
	}

	/*
	 * 调用webService获取最新版本信息
	 */
	private void handleWebService() {
		// The network call runs off the main thread, and every outcome is posted to the handler so
		// that UI work happens on the main thread.
		new Thread() {
			@Override
			public void run() {
				UpdateVersionService uvs = new UpdateVersionService();
				String result = uvs.getVerInfo(simOperator, phoneNumber,
						phoneModel, phoneRemark);
				version = JsonParser.getInstance().getVersionInf(result);
				if (version != null && version.size() > 0) {
					versionInfo = version.get(0);
					// 判断获取到的最新版本号码是否大于当前版本
					try {
						// Versions are compared part by part as numbers, so "1.10" is newer than
						// "1.9" and "1.2.3" newer than "1.2". A part that is not a number throws
						// and is treated as "no update".
						String[] newVersion = versionInfo.getVersion().split("\\.");
						String[] curVersion = versionName.split("\\.");
						int compare = 0;
						// Missing parts count as 0, so new "2.0" against current "2" compares 2
						// with 2, then 0 with 0. The loop ends with compare 0 and goes to the main
						// screen.
						for (int i = 0; compare == 0 && i < Math.max(newVersion.length, curVersion.length); i++) {
							compare = Integer.compare(i < newVersion.length ? Integer.parseInt(newVersion[i]) : 0,
									i < curVersion.length ? Integer.parseInt(curVersion[i]) : 0);
						}
						if (compare > 0) {
							handler.sendEmptyMessage(UPDATE);
						} else {
							handler.sendEmptyMessage(0);
						}
					} catch (Exception e) {
						// This also covers a null versionName or a null server version; both lead
						// to the main screen.
						handler.sendEmptyMessage(0);
					}
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	/*
	 * 显示更新升级对话框
	 */
	protected void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本升级");
		builder.setMessage("检测到最新版本,是否更新?");
		// 当点确定按钮时从服务器上下载
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Choosing yes does not open the main screen; the app continues from the
				// installer.
				downLoadApk();
			}
		});
		// 当点取消按钮时进入主页面
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				loginMain();
			}
		}).show();
	}

	/*
	 * 从服务器中下载APK
	 */
	protected void downLoadApk() {
		// Declared final so the download thread can update and dismiss it.
		final ProgressDialog pd;
		pd = new ProgressDialog(this);// 进度条对话框
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					// 截取文件名称
					String urlStr = versionInfo.getUrl();
					// The file name is the text after the last "/", so "a/b/c.apk" gives "c.apk".
					// With no slash, index is -1 and the whole string is kept.
					int index = urlStr.lastIndexOf("/");
					String tmpFileName = urlStr.substring(index + 1);
					File file = LaunchActivity.getFileFromServer(
							versionInfo.getUrl(), pd, tmpFileName);
					// A null file, which means external storage was not mounted, also fails this
					// check.
					if (!isSignedAsInstalledApp(file)) {
						if (file != null) {
							file.delete();
						}
						// The exception lands in the catch below, which dismisses the progress bar
						// and posts DOWN_ERROR.
						throw new Exception("APK package or signature mismatch");
					}
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					pd.dismiss();
					handler.sendEmptyMessage(DOWN_ERROR);
					e.printStackTrace();
				}
			}
		}.start();
	}

	private boolean isSignedAsInstalledApp(File file) {
		// Returns false for null, because getFileFromServer returns null when storage is
		// unavailable.
		if (file == null || !file.isFile()) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
				PackageManager.GET_SIGNATURES);
		// The archive must parse, must carry this app's package name and must have at least one
		// signature.
		if (archive == null || !getPackageName().equals(archive.packageName)
				|| archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element and in order, so
			// they must have the same length and the same signatures in each position.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/*
	 * 安装APK文件
	 */
	protected void installApk(File file) {
		// ACTION_VIEW with the package-archive MIME type asks the system to open the package
		// installer for the file.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
		finish();// 如果没有点击确定安装按钮，也会导致无法重新下载APK
	}

	/**
	 * 方法描述：getFileFromServer方法, 参数：path Apk的下载地址,pd ProgressDialog
	 * 返回: 下载后的文件，sdcard不可用时为null
	 * @throws Exception 
	 */
	protected static File getFileFromServer(String path, ProgressDialog pd,
			String apkName) throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Without mounted external storage, nothing is downloaded and null is returned.
			System.out.println("enter getfilefromserver-->" + path);
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 300000 ms is a five-minute connect timeout.
			conn.setConnectTimeout(300000);
			// 获取到文件的大小
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			System.out.println("path---->"
					+ Environment.getExternalStorageDirectory());
			File downloadDir = new File(
					Environment.getExternalStorageDirectory().getPath()
							+ "/Download");
			if (!downloadDir.exists()) {
				System.out.println("file--->enter here");
				// mkdir creates only the last directory level, under the external storage root.
				downloadDir.mkdir();
			}

			// getName keeps only the last path part, so "x/y.apk" becomes "y.apk". An empty name,
			// "." or ".." is rejected so the file cannot be written to the folder itself or its
			// parent.
			String fileName = new File(apkName).getName();
			if (fileName.length() == 0 || ".".equals(fileName)
					|| "..".equals(fileName)) {
				throw new Exception("Invalid file name: " + apkName);
			}
			File file = new File(downloadDir, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			// The finally block closes the streams and disconnects even if reading fails; the
			// exception then passes on to downLoadApk.
			try {
				byte[] buffer = new byte[1024];
				int len;
				int total = 0;
				// Reads in 1024-byte chunks. total is the running byte count, for example 1024
				// after the first full read and 2048 after the second.
				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
					pd.setProgress(total);
				}
			} finally {
				fos.close();
				bis.close();
				is.close();
				conn.disconnect();
			}
			return file;
		}
		return null;

	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and can touch the UI.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each code matches at most one of these checks; any other value is ignored.
			if (msg.what == 0) {
				// 跳转到主界面
				loginMain();
			}
			if (msg.what == UPDATE) {
				// 提示更新
				showUpdateDialog();
			}
			if (msg.what == DOWN_ERROR) {
				SystemWarn.SystemToastWarn(LaunchActivity.this, "APP下载错误，请重新再试！",
						null);
			}
		}
	};

}
