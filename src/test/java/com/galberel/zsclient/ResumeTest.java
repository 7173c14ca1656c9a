/*
 * Checks the resume hub, its four editors, the preview and the head photo. hub() logs in, builds
 * the hub for that user number and waits until the completeness text is filled or the hub has
 * closed itself. open() clicks a part of the hub and opens the screen it starts, which receives
 * the user number and the resume's key. Edits are saved with the title's right button and read
 * back through saved(), which fetches and parses account 1001's resume. The photo tests answer the
 * album, camera and crop requests by hand with files written in the test.
 */
package com.galberel.zsclient;

import static com.galberel.zsclient.Screens.logIn;
import static com.galberel.zsclient.Screens.text;
import static com.galberel.zsclient.Screens.toasted;
import static com.galberel.zsclient.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.bean.ConstantDic;
import com.galberel.bean.Resume;
import com.galberel.db.ConstantDicDao;
import com.galberel.db.EntryTimeDao;
import com.galberel.db.RegionDao;
import com.galberel.util.Constant;
import com.galberel.util.JsonParser;
import com.galberel.webservice.ResumeService;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The resume hub, its editors, the preview and the head photo (zhangsan; lisi's resume stays new). */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

	/** The hub as the user centre opens it for a logged-in account, once the resume is shown. */
	static MyResumeActivity2 hub(String userNo, String name, String password) {
		// The login must be stored before the hub is built because the hub reads the account while
		// it starts.
		logIn(userNo, name, password);
		MyResumeActivity2 hub = Robolectric.buildActivity(MyResumeActivity2.class,
				new Intent().putExtra("user_no", userNo)).setup().get();
		// Either the resume arrives and fills the completeness text, or the login is refused and
		// the hub finishes; waiting on both lets the wrong-password test use this helper too.
		Screens.until(() -> text(hub, R.id.tv_user_info_check).length() > 0 || hub.isFinishing());
		return hub;
	}

	static MyResumeActivity2 hub() {
		return hub("1001", "zhangsan", "123456");
	}

	/** Clicks a part of the hub and starts the screen it opens. */
	static <T extends Activity> T open(Activity hub, int id) {
		hub.findViewById(id).performClick();
		// Screens.open fails if the click started nothing, so a hub part without a handler shows
		// up here.
		return Screens.open(Screens.nextStarted(hub));
	}

	/** Clicks the row and picks the item of the list it shows. */
	static void pick(Activity activity, int id, int item) {
		activity.findViewById(id).performClick();
		// Item is an index into the list that the row's dialog offers.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Saving is done by the title bar's right button, and every outcome, whether success, a
	 * validation error or a server refusal, is reported as a toast.
	 */
	static void save(Activity editor, String toast) {
		editor.findViewById(R.id.title_right_btn).performClick();
		assertTrue(toasted(toast));
	}

	/** zhangsan's resume as the stand-in has it now. */
	static Resume saved() {
		// Fetches account 1001's resume with its password and parses the reply, so the checks read
		// what was stored and not what the screen holds.
		return (Resume) JsonParser.getInstance()
				.getResumeDetail(new ResumeService().getResumeByuserno("1001", "123456")).get("resume");
	}

	@Test
	public void hubShowsTheResumeAndOpensEachPart() {
		MyResumeActivity2 hub = hub();
		// The hub's title line joins the resume name and the date with a tab, a bar and a tab.
		assertEquals(saved().getName() + "	|	2014-03-12", text(hub, R.id.tv_resume_titleinfo));
		for (int id : new int[] { R.id.tv_user_info_check, R.id.tv_education_check, R.id.tv_workexp_check,
				R.id.tv_job_check }) {
			assertEquals("完整", text(hub, id));
		}
		// Parallel arrays: part i opens screens[i], and each of them is given user number 1001 and
		// resume key R1001.
		int[] parts = { R.id.rl_user_info, R.id.rl_education, R.id.rl_workexp, R.id.rl_job_intent, R.id.tv_see_resume };
		Class<?>[] screens = { UserInfoActivity.class, EducationActivity.class, WorkExpActivity.class,
				JobIntentActivity.class, ResumeDetailActivity.class };
		for (int i = 0; i < parts.length; i++) {
			hub.findViewById(parts[i]).performClick();
			Intent next = shadowOf(hub).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals("1001", next.getStringExtra("user_no"));
			assertEquals("R1001", next.getStringExtra("resume_pkid"));
		}
	}

	@Test
	public void aNewAccountsEmptyResumeOpensInEveryEditor() {
		MyResumeActivity2 hub = hub("1002", "lisi", "654321");
		assertEquals("不完整", text(hub, R.id.tv_user_info_check));
		assertEquals("不完整", text(hub, R.id.tv_job_check));
		// Each editor opens for an empty resume with its field left blank.
		assertEquals("", text((JobIntentActivity) open(hub, R.id.rl_job_intent), R.id.tv_salary));
		assertEquals("", text((UserInfoActivity) open(hub, R.id.rl_user_info), R.id.tv_sex));
		assertEquals("", text((EducationActivity) open(hub, R.id.rl_education), R.id.tv_education));
		assertEquals("", text((WorkExpActivity) open(hub, R.id.rl_workexp), R.id.tv_workexp));
	}

	@Test
	public void aWrongPasswordClosesTheHub() {
		// A wrong password makes the hub finish with the server's error toast; hub() returns once
		// it is finishing.
		MyResumeActivity2 hub = hub("1001", "zhangsan", "wrong");
		assertTrue(hub.isFinishing());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void basicInformationIsSavedAndComesBack() {
		UserInfoActivity info = open(hub(), R.id.rl_user_info);
		// Before any edit, the nation and certificate type already show their default values.
		assertEquals("汉族", text(info, R.id.tv_nation));
		assertEquals("居民身份证", text(info, R.id.tv_certificate_type));
		type(info, R.id.tv_name, "张珊");
		// Each pick is a list index; the saved resume keeps the chosen item's code, for example
		// sex item 1 is stored as code "2".
		pick(info, R.id.rl_sex, 1);
		pick(info, R.id.ly_in_the_code, 1);
		pick(info, R.id.rl_native_place, 1);
		type(info, R.id.tv_phone, "13900139000");
		type(info, R.id.tv_email, "zhangshan@example.com");
		type(info, R.id.tv_certificate_no, "11010519491231002X");
		save(info, "更新简历成功！");
		Resume resume = saved();
		assertEquals("张珊", resume.getName());
		assertEquals("2", resume.getSex());
		assertEquals("22", resume.getXldm());
		assertEquals("020", resume.getNativePlace());
		assertEquals("11010519491231002X", resume.getIDNumber());
		// A new hub fetches the resume again, so the editor shows the saved values and not the
		// fields just typed.
		UserInfoActivity again = open(hub(), R.id.rl_user_info);
		assertEquals("张珊", text(again, R.id.tv_name));
		assertEquals("女", text(again, R.id.tv_sex));
		assertEquals("硕士", text(again, R.id.tv_in_the_code));
		assertEquals("北京市", text(again, R.id.tv_native_place));
		assertEquals("13900139000", text(again, R.id.tv_phone));
	}

	@Test
	public void aBadPhoneEmailOrIdNumberIsRefused() {
		UserInfoActivity info = open(hub(), R.id.rl_user_info);
		String name = saved().getName();
		type(info, R.id.tv_name, "不该保存");
		// A ten-digit mobile number is refused; validation stops at the first bad field, so each
		// later check needs the earlier fields fixed first.
		type(info, R.id.tv_phone, "1380013800");
		save(info, info.getString(R.string.error_tip_mobile));
		type(info, R.id.tv_phone, "13800138000");
		type(info, R.id.tv_email, "zhangsan@");
		save(info, info.getString(R.string.error_tip_email));
		type(info, R.id.tv_email, "zhangsan@example.com");
		type(info, R.id.tv_certificate_no, "420106199005120014");
		save(info, info.getString(R.string.error_tip_card));
		// The name typed at the start was never saved, because every save above was refused.
		assertEquals(name, saved().getName());
	}

	@Test
	public void educationIsSavedAloneAndItsBackArrowCloses() {
		Resume before = saved();
		EducationActivity education = open(hub(), R.id.rl_education);
		assertEquals(before.getEducation(), text(education, R.id.tv_education));
		type(education, R.id.tv_education, "2010-2013 华中科技大学 软件工程 硕士");
		save(education, "更新简历成功！");
		Resume after = saved();
		assertEquals("2010-2013 华中科技大学 软件工程 硕士", after.getEducation());
		// Saving the education screen leaves the parts kept by the other editors untouched.
		assertEquals(before.getWorkExp(), after.getWorkExp());
		assertEquals(before.getEvaluation(), after.getEvaluation());
		assertEquals(before.getSalary(), after.getSalary());
		// The left title button closes the editor.
		education.findViewById(R.id.title_left_btn).performClick();
		assertTrue(education.isFinishing());
	}

	@Test
	public void workExperienceIsSavedAlone() {
		Resume before = saved();
		WorkExpActivity workexp = open(hub(), R.id.rl_workexp);
		type(workexp, R.id.tv_workexp, "2016-2020 宜昌某公司 测试工程师");
		save(workexp, "更新简历成功！");
		Resume after = saved();
		assertEquals("2016-2020 宜昌某公司 测试工程师", after.getWorkExp());
		assertEquals(before.getEducation(), after.getEducation());
		assertEquals(before.getWorkPlace(), after.getWorkPlace());
		// An empty work experience is refused with a prompt to enter it.
		type(workexp, R.id.tv_workexp, "");
		save(workexp, "请输入工作经验！");
	}

	@Test
	public void jobIntentionIsSavedAlone() {
		Resume before = saved();
		JobIntentActivity job = open(hub(), R.id.rl_job_intent);
		// Indices into each dialog's list; the resume stores codes, so index 3 of the work place
		// list becomes "0104" and index 6 of the salary list becomes "99".
		pick(job, R.id.rl_workplace, 3);
		pick(job, R.id.rl_workstation, 1);
		pick(job, R.id.rl_salary, 6);
		pick(job, R.id.rl_entrytime, 0);
		type(job, R.id.tv_self_evaluation, "吃苦耐劳");
		save(job, "更新简历成功！");
		Resume after = saved();
		assertEquals("0104", after.getWorkPlace());
		assertEquals("32", after.getWorkStation());
		assertEquals("99", after.getSalary());
		assertEquals("115", after.getEntryTime());
		assertEquals("吃苦耐劳", after.getEvaluation());
		assertEquals(before.getEducation(), after.getEducation());
		assertEquals(before.getWorkExp(), after.getWorkExp());
		assertEquals(before.getName(), after.getName());
	}

	@Test
	public void editorsOpenedBeforeTheHubHasTheResumeShowTheServersRefusal() {
		logIn("1001", "zhangsan", "123456");
		// the hub's resume_pkid is "" until its resume has come
		Intent early = new Intent().putExtra("user_no", "1001").putExtra("resume_pkid", "");
		// Editors built with an empty resume key all get the server's "resume does not exist"
		// refusal when saving, whatever was filled in.
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, early).setup().get();
		pick(info, R.id.rl_sex, 1);
		type(info, R.id.tv_phone, "13900139000");
		type(info, R.id.tv_email, "zhangshan@example.com");
		type(info, R.id.tv_certificate_no, "11010519491231002X");
		JobIntentActivity job = Robolectric.buildActivity(JobIntentActivity.class, early).setup().get();
		pick(job, R.id.rl_salary, 6);
		WorkExpActivity workexp = Robolectric.buildActivity(WorkExpActivity.class, early).setup().get();
		type(workexp, R.id.tv_workexp, "2016-2020 宜昌某公司 测试工程师");
		EducationActivity education = Robolectric.buildActivity(EducationActivity.class, early).setup().get();
		type(education, R.id.tv_education, "2010-2013 华中科技大学 软件工程 硕士");
		for (Activity editor : new Activity[] { info, job, workexp, education }) {
			// Cleared for each editor so that the toast assertion reads only that editor's
			// refusal.
			ShadowToast.reset();
			save(editor, "简历不存在");
		}
	}

	@Test
	public void previewShowsWhatWasSaved() {
		Resume resume = saved();
		ResumeDetailActivity preview = open(hub(), R.id.tv_see_resume);
		assertEquals(resume.getName(), text(preview, R.id.tv_name));
		assertEquals(resume.getMobile(), text(preview, R.id.tv_Mobile));
		assertEquals(resume.getEducation(), text(preview, R.id.tv_education));
		assertEquals(resume.getWorkExp(), text(preview, R.id.tv_workexp));
		assertEquals(resume.getEvaluation(), text(preview, R.id.tv_Evaluation));
		// The preview shows names, not codes: the work place, station, salary and entry time codes
		// are looked up in the local tables.
		assertEquals(new RegionDao(preview).query(resume.getWorkPlace()).getCity_name(), text(preview, R.id.tv_WorkPlace));
		assertEquals(new ConstantDicDao(preview).queryPosition(resume.getWorkStation()).getItem_name(), text(preview, R.id.tv_WorkStation));
		assertEquals(new ConstantDicDao(preview).querySalary(resume.getSalary()).getItem_name(), text(preview, R.id.tv_Salary));
		assertEquals(new EntryTimeDao(preview).queryById(resume.getEntryTime()).getTimeName(), text(preview, R.id.tv_EntryTime));
	}

	@Test
	public void dictionaryRowsAreFoundByTheirIds() {
		ConstantDicDao dic = new ConstantDicDao(RuntimeEnvironment.getApplication());
		List<ConstantDic> male = dic.findById("1");
		// Id "1" gives exactly one dictionary row.
		assertEquals(1, male.size());
		assertEquals("男", male.get(0).getItem_name());
		assertEquals("武汉市", new RegionDao(RuntimeEnvironment.getApplication()).findById("355").get(0).getCity_name());
		List<ConstantDic> salaries = dic.querySalary();
		// The salary dictionary holds seven items, and each can be found again by its own item id.
		assertEquals(7, salaries.size());
		for (ConstantDic salary : salaries) {
			assertEquals(salary.getItem_name(), dic.querySalary(salary.getItem_id()).getItem_name());
		}
	}

	@Test
	public void repliesWithAnEmptyOrNoBirthdayStillGiveTheResume() {
		// A reply that has no birthday still gives a resume, with the birthday set to an empty
		// string.
		Resume detail = (Resume) JsonParser.getInstance()
				.getResumeDetail("{\"message\":{\"status\":\"1\",\"resume\":{\"name\":\"张三\"}}}").get("resume");
		assertEquals("张三", detail.getName());
		assertEquals("", detail.getBirthday());
		// The brief reply's status is copied into the map, and its empty birthday stays empty.
		Map<?, ?> brief = JsonParser.getInstance().getBriefInfo("{\"message\":{\"status\":\"1\",\"brief\":"
				+ "{\"name\":\"张三\",\"mail\":\"\",\"birthday\":\"\",\"mobile\":\"\",\"sex\":\"1\"}}}");
		assertEquals("1", brief.get("status"));
		assertEquals("", ((Resume) brief.get("resume")).getBirthday());
	}

	/** The hub, its head image loaded, with the photo dialog's item clicked. */
	static MyResumeActivity2 choosePhoto(int item) {
		// Mounted storage is needed for the photo files; it must be set before the hub opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyResumeActivity2 hub = hub();
		ImageView head = hub.findViewById(R.id.iv_headimg);
		// the old picture's load is long done when a user picks a new one
		ImageLoader.getInstance().cancelDisplayTask(head);
		// Item 0 of the photo dialog takes a picture from the album, and item 1 takes one with the
		// camera.
		pick(hub, R.id.iv_headimg, item);
		return hub;
	}

	@Test
	public void headPhotoFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
		MyResumeActivity2 hub = choosePhoto(0);
		// The app's own icon serves as the picked image, and the same bytes are later compared
		// with the uploaded file.
		byte[] png = Files.readAllBytes(new File("src/main/res/drawable/icon.png").toPath());
		File album = new File(hub.getCacheDir(), "album.png");
		Files.write(album.toPath(), png);
		IntentForResult chooser = shadowOf(hub).getNextStartedActivityForResult();
		// The album answers with a file URI, and the hub then asks for a crop of that same URI.
		shadowOf(hub).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
		IntentForResult crop = shadowOf(hub).getNextStartedActivityForResult();
		assertEquals(Uri.fromFile(album), crop.intent.getData());
		// The crop writes to the output URI the hub chose, a .png file; the test writes that file
		// itself because no crop screen runs.
		File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
		assertTrue(cropped.getName().endsWith(".png"));
		Files.write(cropped.toPath(), png);
		shadowOf(hub).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertTrue(toasted("头像上传成功"));
		ImageView head = hub.findViewById(R.id.iv_headimg);
		// After a successful upload the hub shows the cropped bitmap at 200 pixels wide.
		assertEquals(200, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
		// The file stored at the resume's new path must hold exactly the uploaded bytes.
		try (InputStream in = new URL(Constant.HEADPATH + saved().getPath()).openStream()) {
			assertArrayEquals(png, in.readAllBytes());
		}
		MyResumeActivity2 again = hub();
		// A new hub and its preview both load the new head image from its address, each shown at a
		// width of 48.
		for (Activity screen : new Activity[] { again, open(again, R.id.tv_see_resume) }) {
			ImageView shown = screen.findViewById(R.id.iv_headimg);
			assertTrue(Screens.until(() -> shown.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 48));
		}
	}

	/** The system's media scanner: it answers the scan of the camera's file with its address. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Whatever the method, the answer is a file URI for the path given in arg, stored under
		 * EXTRA_STREAM; the other operations return nothing.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void aCameraPhotoTheCropLeftNoFileForIsNotUploaded() {
		// Registers the scanner under the media store's authority so the hub's call to it reaches
		// this class.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		String path = saved().getPath();
		MyResumeActivity2 hub = choosePhoto(1);
		IntentForResult camera = shadowOf(hub).getNextStartedActivityForResult();
		Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(hub).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(hub).getNextStartedActivityForResult();
		assertEquals(shot, crop.intent.getData());
		// The crop is told to write to a file other than the camera's shot; nothing is ever
		// written there, so the upload finds no file.
		assertNotEquals(shot, crop.intent.getParcelableExtra("output"));
		shadowOf(hub).receiveResult(crop.intent, Activity.RESULT_OK, null);
		TextView loading = ShadowDialog.getLatestDialog().findViewById(R.id.loading_text);
		// The loading dialog's text changes to the upload failure message, the dialog then closes,
		// and the resume keeps its earlier photo path.
		assertTrue(Screens.until(() -> "图像不存在，上传失败·".equals(loading.getText().toString())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(path, saved().getPath());
	}
}
