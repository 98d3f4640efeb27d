/*
 * Edits the signed-in user's profile: it shows the cached values from UserManager and sends
 * changed gender, birthday or avatar to the server. Nickname and introduction are edited on
 * EditProfileActivity instead. Each edit stores its value in a field and then calls updateProfile
 * with a numeric type. updateProfile copies that field into param, and on success writes the value
 * back to UserManager and refreshes analytics user data. A three-column album grid is filled from
 * the picture selector and saved to the local ProfileAlbum table on a background thread when the
 * screen finishes.
 */
package com.cb.meeya.ugc;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.base.GlideEngine;
import com.cb.meeya.baseres.LoadingBarHelper;
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding;
import com.cb.meeya.ugc.databinding.ActivityProfileBinding;
import com.cb.report.Analytics;
import com.cb.ugc.ProfilePresenter;
import com.db.database.dao.ProfileAlbumManager;
import com.db.database.entity.ProfileAlbum;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.App;
import com.library.common.glide.ImageLoader;
import com.library.common.handler.ZThreadPool;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.IBaseView;
import com.library.common.user.UserManager;
import com.library.common.utils.PictureUtil;
import com.library.common.view.CommonToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.net.httpworker.entity.AlbumBean;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered under this ARouter path so other modules can open the screen by path rather than by
 * class.
 */
@Route(path = "/ugc/profile/activity")
public class ProfileActivity extends BaseActivity<ProfilePresenter, IBaseView> implements OpenAlbumTipDialog.ConfirmListener {

    /**
     * Gender code sent for update type 2; 3 is shown as Boy and any other value as Girl.
     */
    private int gender = 3;
    /**
     * Birthday as year-MM-dd, built by the date dialogs and sent for update type 4.
     */
    private String birthday;
    /**
     * Year read from Calendar when a date dialog opens; the type 4 success handler computes age
     * from this and selectYear.
     */
    private int nowYear;
    private int selectYear;

    /**
     * 存储权限权限请求码
     */
    public final int REQUEST_STORAGE_CODE = 1002; //相机

    /**
     * Request code for the album picker; the camera/avatar flow uses REQUEST_STORAGE_CODE.
     */
    public final int REQUEST_STORAGE_ALBUM_CODE = 1003; //相册

    /**
     * Activity result code for album picks, kept separate from PictureConfig.CHOOSE_REQUEST so
     * onActivityResult can tell the two pickers apart.
     */
    public static final int RESULT_ALBUM_CODE = 1004; //相册
    private ProfileAlbumAdapter profileAlbumAdapter;
    private GenderDialog genderDialog;
    /**
     * Base64 of the cropped avatar, sent as the type 5 update value.
     */
    private String imageBase64;
    /**
     * Local path of the cropped avatar, saved and shown only after the type 5 update succeeds.
     */
    private String imgPath = "";
    /**
     * Value of the current update request, chosen by type inside updateProfile.
     */
    private String param;
    private BirthdayDialog birthdayDialog;
    private CommonToolBarMeeyaBinding toolBarMeeyaBinding;
    private ActivityProfileBinding viewBinding;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this).titleBar(toolBarMeeyaBinding.titleBarView)
                .statusBarDarkFont(false).keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewBinding(View contentView) {
        viewBinding = ActivityProfileBinding.bind(contentView);
        toolBarMeeyaBinding = CommonToolBarMeeyaBinding.bind(contentView);
    }

    @Nullable
    @Override
    public ProfilePresenter createPresenter() {
        return initPresenter(ProfilePresenter.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Nickname (type 1) and introduction (type 3) open EditProfileActivity with that type;
        // gender uses a local dialog and update type 2.
        toolBarMeeyaBinding.tvToolbarTitle.setText(R.string.profile);
        toolBarMeeyaBinding.ivToolbarBack.setOnClickListener(v -> finish());
        viewBinding.rlAge.setOnClickListener(v -> showBirthdayDateDialog());
        viewBinding.rlPortrait.setOnClickListener(v -> checkStoragePermission(REQUEST_STORAGE_CODE));
        viewBinding.rlNickName.setOnClickListener(v -> goEditProfilePage(1));
        viewBinding.rlGender.setOnClickListener(v -> {
            // The gender dialog and its listener are created once and reused. The dialog is
            // preselected from the stored gender, not from the unsaved field.
            if (genderDialog == null) {
                genderDialog = new GenderDialog();
                genderDialog.setListener(genderInt -> {
                    // The field and label change before the request; UserManager only gets the new
                    // gender after the server reports success.
                    gender = genderInt;
                    if (genderInt == 3) {
                        viewBinding.tvGender.setText("Boy");
                    } else {
                        viewBinding.tvGender.setText("Girl");
                    }
                    updateProfile(2);
                });
            }
            genderDialog.showGenderDia(this, UserManager.instance().getGender());
        });
        viewBinding.rlIntroduction.setOnClickListener(v -> goEditProfilePage(3));
    }

    @Override
    public void initData() {
        // Adapter callbacks send album taps to the permission flow, image and video viewers, or
        // the local database.
        profileAlbumAdapter = new ProfileAlbumAdapter(this, new ProfileAlbumAdapter.ProfileAlbumListener() {
            @Override
            public void openAlbumSelector() {
                //开启存储权限
                if (!UserManager.instance().isOpenAlbumTip()) {
                    OpenAlbumTipDialog openAlbumTipDialog = new OpenAlbumTipDialog();
                    openAlbumTipDialog.setConfirmListener(ProfileActivity.this);
                    openAlbumTipDialog.showDialog(ProfileActivity.this, null);
                } else {
                    checkStoragePermission(REQUEST_STORAGE_ALBUM_CODE);
                }
            }

            @Override
            public void lookAlbum(@Nullable String path) {
                // PhotoPreviewActivity takes a list, so one tapped path is wrapped in a single
                // AlbumBean. The user id comes from Integer.parseInt on the uid string, which
                // throws if the uid is not numeric.
                ArrayList<AlbumBean> albumBeans = new ArrayList<>();
                AlbumBean albumBean = new AlbumBean();
                albumBean.setUser_id(Integer.parseInt(UserManager.instance().getUid()));
                albumBean.setResource(path);
                albumBean.setState(0);
                albumBeans.add(albumBean);
                Intent intent = new Intent(App.getContext(), PhotoPreviewActivity.class);
                intent.putParcelableArrayListExtra("album", albumBeans);
                startActivity(intent);
            }

            @Override
            public void playVideo(@Nullable String path) {
                // The player runs inside a full-screen dialog. Dismissing the dialog releases
                // every GSY video, so playback stops when the user backs out.
                StandardGSYVideoPlayer player = new StandardGSYVideoPlayer(ProfileActivity.this);
                new GSYVideoOptionBuilder().setUrl(path).build(player);
                Dialog dialog = new Dialog(ProfileActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(player);
                dialog.setOnDismissListener(d -> GSYVideoManager.releaseAllVideos());
                dialog.show();
                player.startPlayLogic();
            }

            @Override
            public void deleteAlbum(@NonNull ProfileAlbum profileAlbum) {
                // Room-style DAO work is done on a pool thread to keep the delete off the main
                // thread.
                ZThreadPool.getInstance(0).execute(() -> ProfileAlbumManager.getInstance().delete(profileAlbum));
            }
        });
        // Three-column grid for album thumbnails.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewBinding.recyclerView.setLayoutManager(gridLayoutManager);
        viewBinding.recyclerView.setAdapter(profileAlbumAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that changes saved on EditProfileActivity show when the user
        // comes back.
        refreshProfileUI();
        Analytics.INSTANCE.track("profile_edit_page");
    }

    private void refreshProfileUI() {
        viewBinding.tvNickName.setText(UserManager.instance().getName());
        if (UserManager.instance().getGender() == 3) {
            viewBinding.tvGender.setText(R.string.boy);
        } else {
            viewBinding.tvGender.setText(R.string.girl);
        }
        int age = UserManager.instance().getAge();
        // When no age is stored (a value below 0), 23 is shown; for example, getAge() of -1
        // displays "23".
        viewBinding.tvAge.setText(String.valueOf(age > -1 ? age : 23));
        String introduce = UserManager.instance().getIntroduction();
        viewBinding.tvIntroduction.setText(introduce);
        viewBinding.tvLocation.setText(UserManager.instance().getCity());
        String avatar = UserManager.instance().getAvatar();
        ImageLoader.INSTANCE.loadImgCenterCrop(this, avatar, viewBinding.ivUserAvatar);
    }


    /**
     * The type extra tells EditProfileActivity which field to edit: 1 for nickname, 3 for
     * introduction.
     */
    private void goEditProfilePage(int type) {
        Intent intent = new Intent(getBaseContext(), EditProfileActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    public void showBirthdayDateDialog() {

        // The dialog is built once; currentYear is captured then and used by every later confirm
        // for the year check and the age.
        if (birthdayDialog == null) {
            Calendar calendar = Calendar.getInstance();
            nowYear = calendar.get(Calendar.YEAR);
            int currentYear = calendar.get(Calendar.YEAR);
            birthdayDialog = new BirthdayDialog(this);
            birthdayDialog.setOnConfirmListener((year, month, day) -> {
                // Birth years in the current year or later are rejected with a toast, and no
                // request is sent.
                if (year >= currentYear) {
                    CommonToast.makeText().show(R.string.date_error);
                } else {
                    selectYear = year;
                    String monthStr;
                    // Month and day are padded to two digits as received, with no offset; month 3
                    // and day 7 give "...-03-07".
                    if (month < 10) {
                        monthStr = "0" + month;
                    } else {
                        monthStr = month + "";
                    }
                    String dayStr;
                    if (day < 10) {
                        dayStr = "0" + day;
                    } else {
                        dayStr = day + "";
                    }
                    birthday = String.format("%s-%s-%s", year, monthStr, dayStr);
                    // Age is counted as current year minus birth year plus one. A birth year 20
                    // below the current one gives 21. It is stored here before the request and
                    // stored again on success from nowYear and selectYear.
                    UserManager.instance().saveAge(currentYear - year + 1);
                    updateProfile(4);
                }
            });
        }
        birthdayDialog.show();
    }

    /**
     * 选择年龄
     */
    public void selectAge(View view) {
        // Alternative picker using the platform DatePickerDialog, preset to today's date.
        DatePickerDialog dialog = null;
        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        dialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, (datePicker, year, month, day) -> {
            // The same year check as the birthday dialog, here against nowYear.
            if (year >= nowYear) {
                CommonToast.makeText().show(R.string.date_error);
            } else {
                selectYear = year;
                String monthStr;
                // DatePickerDialog reports months from 0, so one is added before padding; January
                // (0) becomes "01".
                if ((month + 1) < 10) {
                    monthStr = "0" + (month + 1);
                } else {
                    monthStr = (month + 1) + "";
                }

                String dayStr;
                if (day < 10) {
                    dayStr = "0" + day;
                } else {
                    dayStr = day + "";
                }

                birthday = String.format("%s-%s-%s", year, monthStr, dayStr);
                updateProfile(4);
            }
        }, nowYear, nowMonth, nowDay);
        // The dialog is passed as its own button listener; pressing the positive button makes the
        // dialog deliver the date to the callback above.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), dialog);//设置按钮
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), dialog);
        dialog.show();
        // The window is resized after show(). A screen 1080 px wide gives a dialog width of 972
        // px.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        window.setAttributes(lp);
    }


    /**
     * 检查相机和存储权限
     */
    public void checkStoragePermission(int permissionCode) {
        // Both camera and external-storage write are required; if either is missing, both are
        // requested under the given code and the picker opens later from onPermissionsGranted.
        if (!EasyPermissions.hasPermissions(App.getContext(), Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //无权限
            String msg = "";
            EasyPermissions.requestPermissions(this, msg, permissionCode,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {//有权限
            // Code 1002 opens the cropping avatar picker, and 1003 opens the album picker; any
            // other code does nothing.
            if (permissionCode == REQUEST_STORAGE_CODE) {
                showPicSelectDialog();
            }
            if (permissionCode == REQUEST_STORAGE_ALBUM_CODE) {
                showAblumSelectDialog();
            }
        }
    }

    /**
     * Confirm callback from OpenAlbumTipDialog; continues into the album permission flow.
     */
    @Override
    public void onClickListener(View view) {
        checkStoragePermission(REQUEST_STORAGE_ALBUM_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which calls onPermissionsGranted on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Single-image avatar picker with camera option. It crops to 4:5 and compresses. The result
     * arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST with a cut path set.
     */
    @Override
    public void showPicSelectDialog() {

        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.translate_right_to_center, R.anim.translate_center_to_right);

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .isCompress(true)
                .isCamera(true)
                .cutOutQuality(60)
                .showCropFrame(true)
                .showCropGrid(true)
                .scaleEnabled(true)
                .minimumCompressSize(100)
                .withAspectRatio(4, 5)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isZoomAnim(false)
                .setLanguage(LanguageConfig.ENGLISH)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择相册照片
     */
    public void showAblumSelectDialog() {
        // Album picker for one image or video, uncropped, returning under RESULT_ALBUM_CODE.
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.translate_right_to_center, R.anim.translate_center_to_right);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .isEnableCrop(false)
                .isCompress(true)
                .isCamera(true)
                .cutOutQuality(60)
                .showCropFrame(true)
                .showCropGrid(true)
                .scaleEnabled(true)
                .minimumCompressSize(100)
                .withAspectRatio(4, 5)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isZoomAnim(false)
                .setLanguage(LanguageConfig.ENGLISH)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(RESULT_ALBUM_CODE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == REQUEST_STORAGE_CODE) {
            showPicSelectDialog();
        }

        if (requestCode == REQUEST_STORAGE_ALBUM_CODE) {
            showAblumSelectDialog();
        }
    }


    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }


    @Override
    public void finish() {
        // Album items in the adapter are saved on a pool thread before the activity closes. The
        // delete callback removes items from the database right away, while additions are only
        // stored here.
        ZThreadPool.getInstance(0).execute(
                () -> ProfileAlbumManager.getInstance().insertOrReplace(profileAlbumAdapter.getRealData())
        );
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers are ignored. Both request codes read the picked media through
        // PictureSelector.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //上传
                if (selectList.size() > 0) {
                    // Cropping is on for this request, so the cut path is used; it is encoded to
                    // Base64 and uploaded as type 5.
                    imgPath = selectList.get(0).getCutPath();
                    imageBase64 = PictureUtil.ImageToBase64(imgPath);
                    updateProfile(5);
                }
            }

            if (requestCode == RESULT_ALBUM_CODE) {
                // Each picked item that is an image or a video becomes a ProfileAlbum tagged with
                // the current uid; other MIME types are skipped.
                for (LocalMedia localMedia : selectList) {
                    boolean isImage = PictureMimeType.isHasImage(localMedia.getMimeType());
                    boolean isVideo = PictureMimeType.isHasVideo(localMedia.getMimeType());
                    if (isImage || isVideo) {
                        ProfileAlbum profileAlbum = new ProfileAlbum();
                        profileAlbum.setImageId(localMedia.getId());
                        profileAlbum.setPath(localMedia.getRealPath());
                        profileAlbum.setIsVideo(isVideo);
                        profileAlbum.setSize(localMedia.getSize());
                        profileAlbum.setUid(UserManager.instance().getUid());
                        profileAlbumAdapter.addProfileAlbum(profileAlbum);
                    }
                }
            }
        }

    }

    /**
     * Sends one profile field. Type 2 sends gender, 4 the birthday string, 5 the avatar Base64;
     * other types reuse whatever param already holds. The loading bar is hidden in both callbacks.
     */
    private void updateProfile(int type) {
        LoadingBarHelper.show(this);
        if (type == 4) {
            param = birthday;
        } else if (type == 5) {
            param = imageBase64;
        } else if (type == 2) {
            param = String.valueOf(gender);
        }
        UserRepo.INSTANCE.userUpdate(this, type, param, new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse t) {
                LoadingBarHelper.hide();
                // Local state changes only when the response reports success; a failed response
                // just hides the loading bar with no toast.
                if (t.isSuccess()) {
                    if (type == 4) {
                        // Age is recomputed from the years set when the date was picked; current
                        // year minus birth year plus one.
                        UserManager.instance().saveAge(nowYear - selectYear + 1);
                        viewBinding.tvAge.setText(String.format("%s", nowYear - selectYear + 1));
                    } else if (type == 5) {
                        UserManager.instance().saveAvatar(imgPath);
                        ImageLoader.INSTANCE.loadImgCenterCrop(ProfileActivity.this, imgPath, viewBinding.ivUserAvatar, R.drawable.shape_placeholder);
                    } else if (type == 2) {
                        UserManager.instance().saveGender(gender);
                    }
                    CommonToast.makeText().show(R.string.success);
                    // After any successful update, user info is fetched again to update the
                    // analytics user.
                    refreshUserInfoData();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LoadingBarHelper.hide();
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfoData() {
        UserRepo.INSTANCE.userInfo(this, new BaseObserver<UserData>() {
            @Override
            public void onSuccess(BaseResponse<UserData> userDataResp) {
                UserData userData = userDataResp.getData();
                // Empty responses and failures leave the analytics user unchanged.
                if (userData == null) {
                    return;
                }
                Analytics.INSTANCE.setUser(userData);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
