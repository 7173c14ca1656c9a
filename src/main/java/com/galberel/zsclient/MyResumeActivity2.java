/*
 * Shows the user's resume summary and lets the user replace the portrait. onCreate reads the
 * stored password, and initView takes user_no from the launching intent; if it is non-empty,
 * getResumeByuserno fetches the resume, caches it through ResumeDao and records its pkid and
 * number. checkData runs after that fetch and on every onResume, rereads the cached row and labels
 * each of four sections complete or incomplete. Tapping the portrait starts a pick-or-shoot, crop
 * and upload chain through onActivityResult, whose steps share protraitPath, protraitFile and the
 * two Uri fields.
 */
package com.galberel.zsclient;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.bean.Resume;
import com.galberel.db.ResumeDao;
import com.galberel.util.Constant;
import com.galberel.util.ImageUtils;
import com.galberel.util.JsonParser;
import com.galberel.util.LoadingDialog;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.TimeUtil;
import com.galberel.webservice.ResumeService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MyResumeActivity2 extends BaseActivity implements View.OnClickListener {
	 /**
	  * Side length in pixels of the square crop output, passed as both outputX and outputY.
	  */
	 private static final int CROP = 200;
	 /**
	  * Folder on external storage that holds both camera shots and crop outputs; it is created on
	  * demand by the two temp-file helpers.
	  */
	 private static final String FILE_SAVEPATH = Environment
	            .getExternalStorageDirectory().getAbsolutePath()
	            + "/wjandroid/Portrait/";
	private RelativeLayout rl_user_info;
	private RelativeLayout rl_education;
	private RelativeLayout rl_workexp;
	private RelativeLayout rl_job_intent;
	PreferencesHelper prefHelper;
	private ImageView iv_headimg;
	private TextView tv_see_resume,tv_resume_titleinfo;
	private String user_no = "", user_pwd = "";
	/**
	 * Stays empty until a fetch succeeds, so the section screens opened before then receive an
	 * empty resume_pkid extra.
	 */
	private String resume_pkid = "";
	/**
	 * Stays null until getResumeByuserno succeeds; checkData does nothing while it is null.
	 */
	private Resume localResume = null;
	private ResumeDao resumeDao;
	 private Bitmap protraitBitmap;
	 
	    DisplayImageOptions options;
	private File protraitFile;
	private String protraitPath;
	private LoadingDialog loading;
	private TextView tv_job_check;
	private TextView tv_education_check;
	private TextView tv_workexp_check;
	private TextView tv_user_info_check;
	private ImageLoader mLoader;
	/**
	 * Resume number from the server reply, sent with the uploaded portrait; it is set only after a
	 * successful fetch.
	 */
	protected String resume_no;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_resume);
		prefHelper = new PreferencesHelper(this);
		// Calls toString on the stored value with no null check, so a missing password entry would
		// throw here.
		user_pwd = prefHelper.getValue("password").toString();
		resumeDao = new ResumeDao(this);
		loading = new LoadingDialog(this);
		 mLoader = ImageLoader.getInstance();
		 // The bundled head_img drawable stands in while the portrait loads, when its URL is empty
		 // and when loading fails.
		 options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.head_img)
			.showImageForEmptyUri(R.drawable.head_img)
			.showImageOnFail(R.drawable.head_img)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
		// initView must run before initData, because it reads user_no from the intent that
		// initData tests.
		initView();
		initData();
	}

	private void initData() {
		// With no user_no extra nothing is fetched, so localResume stays null and the section
		// labels keep their layout text.
		if(user_no!=null&&!"".equals(user_no)){
			
			getResumeByuserno();
		}
		
	
	}
	
	private void checkData(){
		// Only the in-memory resume gates the refresh; the displayed values come from the DAO row
		// for resume_pkid, so edits saved by the section screens appear when this activity
		// resumes.
		if(localResume!=null){
			localResume = resumeDao.query(resume_pkid);
			if (localResume != null) {

				String name = localResume.getName();
				String sex = localResume.getSex();
				String nation = localResume.getNation();
				String birthday = localResume.getBirthday();
				String mobile = localResume.getMobile();
				String mail = localResume.getMail();
				String location = localResume.getLocation();
				String nativeplace = localResume.getNativePlace();
				String idNumber = localResume.getIDNumber();
				String idcardtype = localResume.getIDCardType();
				String Xldm = localResume.getXldm();

				// The personal-info section counts as complete only when all eleven fields are
				// non-null and non-empty; one blank field, for example an empty mail, gives "不完整"
				// (incomplete).
				if (name != null && !"".equals(name) && sex != null
						&& !"".equals(sex) && nation != null
						&& !"".equals(nation) && birthday != null
						&& !"".equals(birthday) && mobile != null
						&& !"".equals(mobile) && mail != null
						&& !"".equals(mail) && location != null
						&& !"".equals(location) && nativeplace != null
						&& !"".equals(nativeplace) && idNumber != null
						&& !"".equals(idNumber) && Xldm != null
						&& !"".equals(Xldm) && idcardtype != null
						&& !"".equals(idcardtype)) {

					tv_user_info_check.setText("完整");
				} else {

					tv_user_info_check.setText("不完整");
				}

				String workplace = localResume.getWorkPlace();
				String workstation = localResume.getWorkStation();
				String salary = localResume.getSalary();
				String entrytime = localResume.getEntryTime();
				String evaluation = localResume.getEvaluation();

				// Job intent needs all five of workplace, workstation, salary, entry time and
				// evaluation to be filled.
				if (workplace != null && !"".equals(workplace)
						&& workstation != null && !"".equals(workstation)
						&& salary != null && !"".equals(salary)
						&& entrytime != null && !"".equals(entrytime)
						&& evaluation != null && !"".equals(evaluation)) {

					tv_job_check.setText("完整");
				} else {

					tv_job_check.setText("不完整");
				}
				String workexp = localResume.getWorkExp();
				if (workexp != null && !"".equals(workexp)) {

					tv_workexp_check.setText("完整");
				} else {

					tv_workexp_check.setText("不完整");
				}

				String education = localResume.getEducation();
				if (education != null && !"".equals(education)) {

					tv_education_check.setText("完整");
				} else {

					tv_education_check.setText("不完整");
				}

				// The default head image is set first so that a stale portrait is not shown while
				// the loader fetches the new one.
				iv_headimg.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.head_img));
				String m_url="";
						// Backslashes become forward slashes so the stored path can be appended to
						// a URL; for example "img\\a.jpg" becomes "img/a.jpg". An empty path
						// leaves the URL as Constant.HEADPATH alone.
						if(localResume.getPath()!=null&&!localResume.getPath().equals("")){
							m_url = localResume.getPath().replace("\\", "/");
								}
			mLoader.displayImage(Constant.HEADPATH+m_url,iv_headimg,options);
			}
		}
	}

	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("我的简历");
		user_no = getIntent().getStringExtra("user_no");
		tv_see_resume = (TextView) findViewById(R.id.tv_see_resume);
		tv_resume_titleinfo=(TextView)findViewById(R.id.tv_resume_titleinfo);
		rl_user_info = (RelativeLayout) findViewById(R.id.rl_user_info);
		rl_education = (RelativeLayout) findViewById(R.id.rl_education);
		rl_workexp = (RelativeLayout) findViewById(R.id.rl_workexp);
		rl_job_intent = (RelativeLayout) findViewById(R.id.rl_job_intent);
		iv_headimg = (ImageView) findViewById(R.id.iv_headimg);
		iv_headimg.setOnClickListener(this);
		tv_see_resume.setOnClickListener(this);
		rl_user_info.setOnClickListener(this);
		rl_education.setOnClickListener(this);
		rl_workexp.setOnClickListener(this);
		rl_job_intent.setOnClickListener(this);

		tv_job_check = (TextView) findViewById(R.id.tv_job_check);
		tv_education_check = (TextView) findViewById(R.id.tv_education_check);
		tv_workexp_check = (TextView) findViewById(R.id.tv_workexp_check);

		tv_user_info_check = (TextView) findViewById(R.id.tv_user_info_check);

	}

	@Override
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
		// A single intent is filled per branch; every section screen receives the same two extras,
		// user_no and resume_pkid.
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.iv_headimg:
            CharSequence[] items = {getString(R.string.img_from_album),getString(R.string.img_from_camera)};
            imageChooseItem(items);
			break;
		case R.id.tv_see_resume:
			i.putExtra("user_no", user_no);
			i.putExtra("resume_pkid", resume_pkid);
			i.setClass(MyResumeActivity2.this, ResumeDetailActivity.class);
			startActivity(i);
			break;

		case R.id.rl_user_info:

			i.putExtra("user_no", user_no);
			i.putExtra("resume_pkid", resume_pkid);
			i.setClass(MyResumeActivity2.this, UserInfoActivity.class);
			startActivity(i);
			break;

		case R.id.rl_education:
			i.putExtra("user_no", user_no);
			i.putExtra("resume_pkid", resume_pkid);
			i.setClass(MyResumeActivity2.this, EducationActivity.class);
			startActivity(i);
			break;

		case R.id.rl_workexp:
			i.putExtra("user_no", user_no);
			i.putExtra("resume_pkid", resume_pkid);
			i.setClass(MyResumeActivity2.this, WorkExpActivity.class);
			startActivity(i);
			break;

		case R.id.rl_job_intent:
			i.putExtra("user_no", user_no);
			i.putExtra("resume_pkid", resume_pkid);
			i.setClass(MyResumeActivity2.this, JobIntentActivity.class);
			startActivity(i);
			break;

		default:
			break;
		}
	}
	
	
	private void getResumeByuserno() {
		// working() calls the service and parses the reply into the map field. Then sendMessage
		// gets the service's flag, and workSucessed reads the map on success.
		final ProgressLoading pdialog = new ProgressLoading(this, true) {
			private Map map;


			@Override
			protected void working() {
				ResumeService resumeService = new ResumeService();
				String result = resumeService.getResumeByuserno(user_no,
						user_pwd);
				map = JsonParser.getInstance().getResumeDetail(result);
				sendMessage(resumeService.isFlag());
			}

			@Override
			protected void workSucessed() {


				// A status of "0" means the fetch failed: the server message is shown and the
				// screen closes. Any other status is treated as success, even if the map holds no
				// resume.
				if (!map.get("status").equals("0")) {
					
					localResume = (Resume) map.get("resume");
					if (localResume != null) {

						// The header shows the name and creation date separated by a tab, a bar
						// and a tab.
						tv_resume_titleinfo.setText(localResume.getName()+ "	|	"+localResume.getCrt_date());
						
						resume_pkid = localResume.getPkid();
						resume_no = localResume.getNo();
						// The fetched resume is written to the local database before checkData,
						// because checkData rereads it from there by resume_pkid.
						resumeDao.update(localResume);
						checkData();
					}
					Log.d("test","resume_pkid==="+resume_pkid);
				} else {
					Toast.makeText(MyResumeActivity2.this,
							map.get("message") + "", Toast.LENGTH_SHORT).show();
					finish();
				}
			}

		};
		pdialog.show();
	}
	
	

	    
	    
	    @Override
		protected void onResume() {

			super.onResume();
			// On the first start localResume is still null, so this call does nothing until the
			// fetch has finished.
			checkData();
		}
	    
	    
	    
	    public void imageChooseItem(CharSequence[] items) {
	        AlertDialog imageDialog = new AlertDialog.Builder(this)
	                .setTitle("上传头像")
	                .setIcon(android.R.drawable.btn_star)
	                .setItems(items, new DialogInterface.OnClickListener() {
	                    public void onClick(
	                            DialogInterface dialog, int item) {
	                        // Item 0 is the album entry and item 1 the camera entry, matching the
	                        // order of the items array built in OnViewClick.
	                        if (item == 0) {
	                            startImagePick();
	                        } else if (item == 1) {
	                            startActionCamera();
	                        }
	                    }
	                }).create();
	        imageDialog.show();
	    }
	    
	    
	    private void startImagePick() {
	        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        intent.addCategory(Intent.CATEGORY_OPENABLE);
	        intent.setType("image/*");
	        // Request code 2 routes the chosen image URI to the crop step in onActivityResult.
	        startActivityForResult(Intent.createChooser(intent, "选择图片"),
	                2);
	    }

	    private void startActionCamera() 
	    {
	        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	        // getCameraTempFile also stores the file URI in origUri, which onActivityResult later
	        // reads, because the camera result carries no data for a file it was told to write.
	        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
	        startActivityForResult(cameraintent,
	                1);
	    }
	    private Uri cropUri;  
	    private Uri origUri;  
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, 
	 Intent data) 
	    {
	        // Results other than RESULT_OK, such as a cancelled pick, shot or crop, are ignored
	        // and stop the chain.
	        if (resultCode == Activity.RESULT_OK) 
	        {
	            // request codes: 1 camera, 2 gallery, 0 crop
	            switch (requestCode) 
	            {  
	                case 1:    
	                    startActionCrop(origUri);
	                    break;  
	                case 2:  
	                    startActionCrop(data.getData());
	                    break;    
	                case 0:  
	                    uploadNewPhoto();    
	                    break;    
	                default:    
	                    break;    
	            }    
	        }    
	    } 
	    
	   
	    private Uri getCameraTempFile() 
	    {  
	        Uri imgUri = null;    
	        String storageState = Environment.getExternalStorageState();    
	        // When external storage is not mounted the user sees a toast and the method returns
	        // null before any field is changed.
	        if (storageState.equals(Environment.MEDIA_MOUNTED)) 
	        {
	            File savedir = new File(FILE_SAVEPATH);    
	            if (!savedir.exists())
	            {    
	                savedir.mkdirs();    
	            }    
	        }
	        else    
	        {    
	            Toast.makeText(this, "无法保存上传的头像，请检查SD卡是否挂载",
	Toast.LENGTH_SHORT).show(); 
	            return null;    
	        } 

	        // The 14-digit year-to-second stamp makes each shot's file name unique unless two are
	        // taken within the same second.
	        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());    

	        String imgName = "osc_camera_" + time + ".jpg";    
	        protraitPath = FILE_SAVEPATH + imgName;
	        protraitFile = new File(protraitPath);
	        imgUri = Uri.fromFile(protraitFile);
	        this.cropUri = imgUri;  
	        // The crop step reads origUri, and getUploadTempFile later replaces cropUri with the
	        // crop output.
	        this.origUri = this.cropUri;
	        return imgUri;    
	    }
	    
	    private void startActionCrop(Uri data)
	    {
	        // The request asks for a 1:1 crop scaled to CROP by CROP pixels and written to a new
	        // file, not returned in the intent.
	        Intent intent = new Intent("com.android.camera.action.CROP");
	        intent.setDataAndType(data, "image/*");
	        intent.putExtra("output", getUploadTempFile(data));
	        intent.putExtra("crop", "true");
	        intent.putExtra("aspectX", 1);
	        intent.putExtra("aspectY", 1);
	        intent.putExtra("outputX", CROP);
	        intent.putExtra("outputY", CROP);
	        intent.putExtra("scale", true);
	        intent.putExtra("scaleUpIfNeeded", true);
	        startActivityForResult(intent,
	                0);
	    }

	    private Uri getUploadTempFile(Uri uri)
	    {
	        Uri imgUri = null;
	        String storageState = Environment.getExternalStorageState();
	        if (storageState.equals(Environment.MEDIA_MOUNTED))
	        {
	            File savedir = new File(FILE_SAVEPATH);
	            if (!savedir.exists()) 
	            {
	                savedir.mkdirs();
	            }
	        }
	        else
	        {
	            Toast.makeText(this, "无法保存上传的头像，请检查SD卡是否挂载",
	Toast.LENGTH_SHORT).show();
	            return null;
	        }

	        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());    
	        // The source file path is resolved first by one helper and, if that yields an empty
	        // result, by a lookup through this activity; it is used only to pick the file
	        // extension.
	        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);    

	        if(TimeUtil.isEmpty(thePath))
	        {    
	            thePath = ImageUtils.getAbsoluteImagePath(MyResumeActivity2.this, uri);    
	        }    

	        // The name defaults to a .jpg extension; if getFileFormat returns, for example, "png",
	        // the name ends in ".png" instead.
	        String imageName = timeStamp + ".jpg";
	        String imageFormat = TimeUtil.getFileFormat(thePath);
	        if(!TimeUtil.isEmpty(imageFormat)){
	        	imageName = timeStamp + "." + imageFormat;
	        }
	        
	        String imgName = "osc_crop_"+ imageName;    
	        // This overwrites the camera path, so the upload reads the cropped file and not the
	        // original shot.
	        protraitPath = FILE_SAVEPATH + imgName;
	        protraitFile = new File(protraitPath);

	        imgUri = Uri.fromFile(protraitFile);
	        this.cropUri = imgUri;

	        return imgUri;
	    }
	    
	    
	    
	    /**
	     * Handler codes: 1 carries the parsed server reply, -1 an exception, -2 a missing or
	     * undecodable image.
	     * The no-argument Handler binds to the creating thread, so UI updates run there.
	     */
	    private void uploadNewPhoto() {
			// The handler is built on the calling thread, so its messages from the worker thread
			// are handled there.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (loading != null) {
						loading.dismiss();
					}
					if (msg.what == 1 && msg.obj != null) {
						Map res = (Map) msg.obj;

						Toast.makeText(MyResumeActivity2.this,
								res.get("msg") + "", Toast.LENGTH_SHORT).show();
						// The portrait changes only when the reply status is "1"; the server's msg
						// text is shown in either case.
						if (res != null && ("1".equals(res.get("status")))) {
							iv_headimg
									.setImageBitmap(protraitBitmap);
							
						}
					} else if (msg.what == -1&& msg.obj != null) {
						loading.setLoadText("上传出错·");
						loading.hide();
					}
					else if (msg.what == -2) {
						loading.setLoadText("图像不存在，上传失败·");
						loading.hide();
					}
				}
			};

			if (loading != null) {
				loading.setLoadText("正在上传头像···");
				loading.show();
			}

			new Thread() {
				public void run() {
					// A 200 by 200 thumbnail is decoded only to check that the image is readable
					// and to show it after a successful upload; the full file is what gets sent.
					if (!TimeUtil.isEmpty(protraitPath) && protraitFile.exists()) {
						
						protraitBitmap = ImageUtils.loadImgThumbnail(
								protraitPath, 200, 200);
					} else {
						MyResumeActivity2.this
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										loading.setLoadText("图像不存在，上传失败·");
										loading.hide();
									}
								});
						// Leaving the bitmap null sends the code -2 message below, so the error
						// text is applied both here and in the handler.
						protraitBitmap = null;
					}
					if (protraitBitmap != null) {
						Message msg = new Message();  
					// The file is copied in 1024-byte chunks into memory, and the whole byte array
					// is Base64-encoded as one string for the service call.
					try (FileInputStream fis=new FileInputStream(protraitFile)) {
							 // read the cropped file and upload it Base64-encoded
						     ByteArrayOutputStream baos=new ByteArrayOutputStream();
							  byte[] buffer=new byte[1024];
							  int count = 0;
							  // read returns -1 at end of file, which ends the loop; with a
							  // non-empty buffer it never returns 0.
							  while((count=fis.read(buffer))>=0){
						  baos.write(buffer, 0, count);
							  }
							  
								BASE64Encoder encoder=new BASE64Encoder();
							    String uploadBuffer=new String(encoder.encode(baos.toByteArray()));
							    ResumeService resumeService = new ResumeService();
				        		// The image is linked to resume_no, which is set only by a
				        		// successful resume fetch.
				        		String result=resumeService.addResumeImg(resume_no, uploadBuffer);
				        			Map map= JsonParser.getInstance().IsXcmsActivityInfoDetail(result);
				        			  msg.what=1;
							      msg.obj=map;
				        	
							
						} catch (Exception e) {
							
							// Any failure while reading, encoding, calling or parsing becomes code
							// -1 with the exception attached.
							msg.what = -1;  
							msg.obj=e;		
							
						}
						handler.sendMessage(msg);  
					} else {
						Message msg = new Message();  
						msg.what = -2;  
						handler.sendMessage(msg);
					}
				};
			}.start();
		}
		
	    
}
